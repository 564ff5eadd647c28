/*
 * Connects the SOOMLA store library to a native object identified by a long handle. The
 * constructor registers this object on the SOOMLA event bus and fetches a secret and a billing
 * public key from native code. It then hands itself to SoomlaStore as the asset catalogue, so the
 * store reads the version, currencies, goods, packs, categories and non-consumables back through
 * native getters. Inventory and purchase calls go straight to StoreInventory or SoomlaStore. Store
 * events come back through the @Subscribe handlers, each of which forwards a named native
 * callback; pause and resume switch that forwarding off and on.
 */
package net.brineza.plugins.soomla;

import com.soomla.BusProvider;
import com.soomla.Soomla;
import com.soomla.SoomlaApp;
import com.soomla.store.IStoreAssets;
import com.soomla.store.SoomlaStore;
import com.soomla.store.StoreInventory;
import com.soomla.store.billing.google.GooglePlayIabService;
import com.soomla.store.domain.NonConsumableItem;
import com.soomla.store.domain.VirtualCategory;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrency;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrencyPack;
import com.soomla.store.domain.virtualGoods.VirtualGood;
import com.soomla.store.events.BillingNotSupportedEvent;
import com.soomla.store.events.BillingSupportedEvent;
import com.soomla.store.events.CurrencyBalanceChangedEvent;
import com.soomla.store.events.GoodBalanceChangedEvent;
import com.soomla.store.events.GoodEquippedEvent;
import com.soomla.store.events.GoodUnEquippedEvent;
import com.soomla.store.events.GoodUpgradeEvent;
import com.soomla.store.events.IabServiceStartedEvent;
import com.soomla.store.events.IabServiceStoppedEvent;
import com.soomla.store.events.ItemPurchaseStartedEvent;
import com.soomla.store.events.ItemPurchasedEvent;
import com.soomla.store.events.MarketPurchaseCancelledEvent;
import com.soomla.store.events.MarketPurchaseEvent;
import com.soomla.store.events.MarketPurchaseStartedEvent;
import com.soomla.store.events.MarketRefundEvent;
import com.soomla.store.events.RestoreTransactionsFinishedEvent;
import com.soomla.store.events.RestoreTransactionsStartedEvent;
import com.soomla.store.events.SoomlaStoreInitializedEvent;
import com.soomla.store.events.UnexpectedStoreErrorEvent;
import com.soomla.store.exceptions.InsufficientFundsException;
import com.soomla.store.exceptions.VirtualItemNotFoundException;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import net.brineza.helper.VPlayApplication;
import net.brineza.plugins.AbstractPluginItem;

public class StoreItem extends AbstractPluginItem implements IStoreAssets {


    public StoreItem(long nativeRef) {
        super(nativeRef);

        log("Init new StoreItem...");

        // init listener
        BusProvider.getInstance().register(this);

        // init soomla store
        SoomlaApp.setExternalContext(VPlayApplication.getContext());
        // The object is registered on the bus before either initialize call. Events posted while
        // SOOMLA and the store start up, during which the store reads its catalogue through this
        // object, can therefore already reach the handlers below.
        Soomla.initialize(this.getSecret(nativeRef));
        SoomlaStore.getInstance().initialize(this);
        GooglePlayIabService.getInstance().setPublicKey(this.getPublicKey(nativeRef));
    }

    //region Activity related stuff

    @Override
    public void onPluginResume() {
        // Re-registers after onPluginPause removed this object, so store events reach the native
        // side again once the activity resumes.
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPluginPause() {
        // While paused, this object is off the bus. Events posted in that window are not forwarded
        // to native code.
        BusProvider.getInstance().unregister(this);
    }

    //endregion

    //region Common methods

    /**
     * Checks whether the item has been purchased.
     *
     * @param itemId is the Non Consumable item.
     * @return true whether item has been purchased
     */
    public boolean nonConsumableItemExists(String itemId) throws VirtualItemNotFoundException {
        // A lookup failure reaches the caller as VirtualItemNotFoundException; nothing in this
        // class catches it.
        return StoreInventory.nonConsumableItemExists(itemId);
    }

    /**
     * Give an item id and get the current balance for this item
     *
     * @param itemId is the item
     * @return the balance of the item
     */
    public int getItemBalance(String itemId) throws VirtualItemNotFoundException {
        return StoreInventory.getVirtualItemBalance(itemId);
    }

    /**
     * Marks a non consumable item as bought
     *
     * @param itemId is the non consumable item
     */
    public void addNonConsumableItem(String itemId) throws VirtualItemNotFoundException {
        StoreInventory.addNonConsumableItem(itemId);
    }

    /**
     * Removes a non consumable item from bought items.
     *
     * @param itemId is the non consumable item
     */
    public void removeNonConsumableItem(String itemId) throws VirtualItemNotFoundException {
        StoreInventory.removeNonConsumableItem(itemId);
    }

    /**
     * Restores the transactions
     */
    public void restoreTransactions() {
        // No result is returned here. The outcome is reported through onRestoreTransactionsStarted
        // and onRestoreTransactionsFinished below.
        SoomlaStore.getInstance().restoreTransactions();
    }

    /**
     * Buy given Product ID
     *
     * @param itemId is the item ID to buy
     */
    public void buyItemWithItemId(String itemId) throws VirtualItemNotFoundException, InsufficientFundsException {
        // Passes null as the payload argument. A virtual-currency shortfall is thrown as
        // InsufficientFundsException, while the progress of a market purchase is reported through
        // the purchase event handlers below.
        StoreInventory.buy(itemId, null);
    }

    /**
     * Gives amount of a specific item.
     *
     * @param itemId is the item
     * @param amount to give of the item
     */
    public void giveAmount(String itemId, int amount) throws VirtualItemNotFoundException {
        StoreInventory.giveVirtualItem(itemId, amount);
    }

    /**
     * Take amount of a specific item.
     *
     * @param itemId is the item
     * @param amount to take of the item
     */
    public void takeAmount(String itemId, int amount) throws VirtualItemNotFoundException {
        StoreInventory.takeVirtualItem(itemId, amount);
    }

    //endregion


    //region Store Assets
    @Override
    public int getVersion() {
        // Every asset getter asks the native side again on each call. Nothing is cached here, so
        // the catalogue is whatever the object behind m_nativeRef returns at that moment.
        return this.getAssetsVersion(m_nativeRef);
    }

    //region currencies array
    @Override
    public VirtualCurrency[] getCurrencies() {
        return this.getAssetsCurrencies(m_nativeRef);
    }
    //endregion

    //region for sale goods array
    @Override
    public VirtualGood[] getGoods() {
        return this.getAssetsGoods(m_nativeRef);
    }
    //endregion

    //region currencies packs array
    @Override
    public VirtualCurrencyPack[] getCurrencyPacks() {
        return this.getAssetsCurrencyPacks(m_nativeRef);
    }
    //endregion

    @Override
    public VirtualCategory[] getCategories() {
        // Calls getGoods again, so the goods list is fetched from native code a second time rather
        // than reused.
        VirtualGood[] goods = this.getGoods();
        ArrayList<String> goodsItemIds = new ArrayList<>();

        // Puts every good into one category named General. For goods with ids a and b, the result
        // is a single category holding [a, b]. With no goods, that category's id list is empty.
        for (int i = 0; i < goods.length; i++) {
            goodsItemIds.add(goods[i].getItemId());
        }

        return new VirtualCategory[]{
                new VirtualCategory("General", goodsItemIds)
        };
    }

    @Override
    public NonConsumableItem[] getNonConsumableItems() {
        return this.getAssetsNonConsumableItems(m_nativeRef);
    }

    //endregion


    //region Listeners

    @Subscribe
    public void onBillingNotSupported(BillingNotSupportedEvent billingNotSupportedEvent) {

        // Both billing events use the same event name, billingSupported, and differ only in the
        // boolean: false here, true below.
        eventCallback2(this.m_nativeRef, "billingSupported", false);
    }

    @Subscribe
    public void onBillingSupported(BillingSupportedEvent billingSupportedEvent) {

        eventCallback2(this.m_nativeRef, "billingSupported", true);
    }

    @Subscribe
    public void onCurrencyBalanceChanged(CurrencyBalanceChangedEvent currencyBalanceChangedEvent) {

        // The five-argument callback carries the item id, the balance after the change and the
        // amount added, in that order. Good balance changes use the same shape.
        eventCallback5(this.m_nativeRef, "currencyBalanceChanged", currencyBalanceChangedEvent.getCurrency().getItemId(), currencyBalanceChangedEvent.getBalance(), currencyBalanceChangedEvent.getAmountAdded());
    }

    @Subscribe
    public void onGoodBalanceChanged(GoodBalanceChangedEvent goodBalanceChangedEvent) {

        eventCallback5(this.m_nativeRef, "goodBalanceChanged", goodBalanceChangedEvent.getGood().getItemId(), goodBalanceChangedEvent.getBalance(), goodBalanceChangedEvent.getAmountAdded());
    }

    @Subscribe
    public void onVirtualGoodEquipped(GoodEquippedEvent virtualGoodEquippedEvent) {

        eventCallback3(this.m_nativeRef, "goodEquipped", virtualGoodEquippedEvent.getGood().getItemId());
    }

    @Subscribe
    public void onVirtualGoodUnequipped(GoodUnEquippedEvent virtualGoodUnEquippedEvent) {

        eventCallback3(this.m_nativeRef, "goodUnequipped", virtualGoodUnEquippedEvent.getGood().getItemId());
    }

    @Subscribe
    public void onGoodUpgradeEvent(GoodUpgradeEvent goodUpgradeEvent) {

        // Sends the upgraded good's id, plus the good item id recorded on its current upgrade as
        // the related id.
        eventCallback4(this.m_nativeRef, "goodUpgrade", goodUpgradeEvent.getGood().getItemId(), goodUpgradeEvent.getCurrentUpgrade().getGoodItemId());
    }

    @Subscribe
    public void onVirtualItemPurchased(ItemPurchasedEvent itemPurchasedEvent) {

        eventCallback3(this.m_nativeRef, "itemPurchased", itemPurchasedEvent.getPurchasableVirtualItem().getItemId());
    }

    /**
     * This handler has an empty body, so this event never reaches native code. Market purchase
     * starts are forwarded separately by onMarketPurchaseStarted.
     */
    @Subscribe
    public void onItemPurchaseStarted(ItemPurchaseStartedEvent itemPurchaseStartedEvent) {
    }

    @Subscribe
    public void onMarketPurchaseCancelled(MarketPurchaseCancelledEvent marketPurchaseCancelledEvent) {

        // The event name sent here is spelled storePurchaseCanceled, which differs from the
        // library's event class name. The native side must match this exact string.
        eventCallback3(this.m_nativeRef, "storePurchaseCanceled", marketPurchaseCancelledEvent.getPurchasableVirtualItem().getItemId());
    }

    @Subscribe
    public void onMarketPurchase(MarketPurchaseEvent marketPurchaseEvent) {

        eventCallback3(this.m_nativeRef, "storePurchased", marketPurchaseEvent.getPurchasableVirtualItem().getItemId());
    }

    @Subscribe
    public void onMarketPurchaseStarted(MarketPurchaseStartedEvent marketPurchaseStartedEvent) {

        eventCallback3(this.m_nativeRef, "storePurchaseStarted", marketPurchaseStartedEvent.getPurchasableVirtualItem().getItemId());
    }

    @Subscribe
    public void onRestoreTransactionsFinished(RestoreTransactionsFinishedEvent restoreTransactionsFinishedEvent) {

        // Only the success flag of the restore is passed on, through the boolean callback.
        eventCallback2(this.m_nativeRef, "restoreAllTransactionsFinished", restoreTransactionsFinishedEvent.isSuccess());
    }

    @Subscribe
    public void onRestoreTransactionsStarted(RestoreTransactionsStartedEvent restoreTransactionsStartedEvent) {

        eventCallback1(this.m_nativeRef, "restoreAllTransactionsStarted");
    }

    @Subscribe
    public void onUnexpectedErrorInStore(UnexpectedStoreErrorEvent unexpectedStoreErrorEvent) {

        // Only the event name is sent; the error event object is not read, so none of its detail
        // is passed on.
        eventCallback1(this.m_nativeRef, "unexpectedError");
    }

    /**
     * This handler is also empty, so the store's initialization is not reported to native code.
     */
    @Subscribe
    public void onSoomlaStoreInitialized(SoomlaStoreInitializedEvent soomlaStoreInitializedEvent) {
    }

    @Subscribe
    public void onMarketRefund(MarketRefundEvent marketRefundEvent) {

        // A refund is reported under storeRefund with the refunded item's id, in the same shape as
        // the purchase callbacks.
        eventCallback3(this.m_nativeRef, "storeRefund", marketRefundEvent.getPurchasableVirtualItem().getItemId());
    }

    @Subscribe
    public void onIabServiceStarted(IabServiceStartedEvent iabServiceStartedEvent) {
    }

    /**
     * Both billing service start and stop events are received but not forwarded.
     */
    @Subscribe
    public void onIabServiceStopped(IabServiceStoppedEvent iabServiceStoppedEvent) {
    }

    //endregion

    //region Native
    public static native void eventCallback1(long nativeRef, String event);

    /**
     * The callbacks differ only in payload. eventCallback1 sends just the event name, and
     * eventCallback2 adds a boolean. eventCallback3 adds an item id, eventCallback4 adds an item
     * id and a related id, and eventCallback5 adds an item id, a balance and an amount.
     */
    public static native void eventCallback2(long nativeRef, String event, boolean value);

    public static native void eventCallback3(long nativeRef, String event, String itemId);

    public static native void eventCallback4(long nativeRef, String event, String itemId, String relatedItemId);

    public static native void eventCallback5(long nativeRef, String event, String itemId, int balance, int amountAdded);

    /**
     * getSecret and getPublicKey are each read once, in the constructor. Their strings go straight
     * to Soomla.initialize and to the billing service.
     */
    public static native String getSecret(long nativeRef);

    public static native String getPublicKey(long nativeRef);

    //region Store assets native methods

    public static native int getAssetsVersion(long nativeRef);

    /**
     * These native getters back the IStoreAssets methods above. Each returns whatever arrays the
     * native object builds for the given handle.
     */
    public static native VirtualCurrency[] getAssetsCurrencies(long nativeRef);

    public static native VirtualCurrencyPack[] getAssetsCurrencyPacks(long nativeRef);

    public static native VirtualGood[] getAssetsGoods(long nativeRef);

    public static native NonConsumableItem[] getAssetsNonConsumableItems(long nativeRef);
    //endregion


    //endregion
}
