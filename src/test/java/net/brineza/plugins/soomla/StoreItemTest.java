/*
 * Runs StoreItem against ShadowStoreItem and SOOMLA's singletons, checking the callback lines that
 * each store call and each bus event hands to native code. Each test declares the store through
 * HostExample, clears the lines and builds a fresh StoreItem. Afterwards the store leaves
 * VPlayHelper and the event bus, because both outlive the test and would otherwise pass later
 * events to it.
 */
package net.brineza.plugins.soomla;

import static org.junit.Assert.*;

import com.soomla.*;
import com.soomla.store.billing.google.GooglePlayIabService;
import com.soomla.store.domain.VirtualCategory;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrencyPack;
import com.soomla.store.domain.virtualGoods.*;
import com.soomla.store.events.*;
import com.soomla.store.exceptions.*;

import java.util.*;

import net.brineza.HostExample;
import net.brineza.helper.VPlayHelper;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

@RunWith(EngineTestRunner.class)
public class StoreItemTest {

    /**
     * This list is cleared before the store is built, so each test's first line is the one the
     * store's start produces.
     */
    private final List<String> callbacks = ShadowStoreItem.callbacks;
    private StoreItem store;

    @Before
    public void createStore() {
        HostExample.declareStore();
        callbacks.clear();
        store = new StoreItem(7);
    }

    @After
    public void removeStore() {
        VPlayHelper.getInstance().removePluginActivityListener(store);
        BusProvider.getInstance().unregister(store);
    }

    // The callbacks after the store's start, which reports billing supported.
    private void assertCallbacks(String... expected) {
        // Skips the start's billingSupported line at index 0.
        assertEquals(Arrays.asList(expected), callbacks.subList(1, callbacks.size()));
    }

    @Test
    public void startHandsTheStoreNativeSecretKeyAndApplicationContext() throws Exception {
        // Building the store hands the shadow's secret, the public key and Robolectric's
        // application to SOOMLA. The billing that starts reports support, which is the only
        // callback.
        assertEquals("secret", Soomla.getSecret());
        assertEquals("public-key", GooglePlayIabService.getInstance().getPublicKey());
        assertSame(RuntimeEnvironment.getApplication(), SoomlaApp.getAppContext());
        assertEquals(0, store.getItemBalance("sword"));
        assertEquals(Collections.singletonList("billingSupported true"), callbacks);
    }

    @Test
    public void assetsComeFromNativeCodeWithEveryGoodInOneCategory() {
        assertEquals(3, store.getVersion());
        VirtualCategory category = store.getCategories()[0];
        assertEquals("General", category.getName());
        assertEquals(Collections.singletonList("sword"), category.getGoodsItemIds());
        // Changing the shadow's goods after construction changes the category, so categories are
        // read from the native side on each call, not cached at start.
        ShadowStoreItem.goods = new VirtualGood[0];
        assertEquals(Collections.emptyList(), store.getCategories()[0].getGoodsItemIds());
    }

    @Test
    public void balanceChangesReachNativeCodeAndUnknownIdsThrow() throws Exception {
        // Coins go from 0 to 15, then 15 − 5 = 10, which is reported with −5 added. The sword is a
        // good, so its 2 arrives as goodBalanceChanged.
        store.giveAmount("coins", 15);
        store.takeAmount("coins", 5);
        store.giveAmount("sword", 2);
        assertEquals(10, store.getItemBalance("coins"));
        assertCallbacks("currencyBalanceChanged coins 15 15",
                "currencyBalanceChanged coins 10 -5", "goodBalanceChanged sword 2 2");
        // gold is not declared, so the lookup throws before any balance is written.
        assertThrows(VirtualItemNotFoundException.class, () -> store.giveAmount("gold", 1));
    }

    @Test
    public void nonConsumablesAreAddedAndRemoved() throws Exception {
        store.addNonConsumableItem("no_ads");
        assertTrue(store.nonConsumableItemExists("no_ads"));
        store.removeNonConsumableItem("no_ads");
        assertFalse(store.nonConsumableItemExists("no_ads"));
    }

    @Test
    public void buyingTakesCurrencyOrGoesToTheMarket() throws Exception {
        // The sword's price of 30 leaves 20 of the 50 coins. The second sword needs 30 but only 20
        // remain, so it throws and records no line. coins_100 goes to the market, whose billing
        // cancels it.
        store.giveAmount("coins", 50);
        store.buyItemWithItemId("sword");
        assertThrows(InsufficientFundsException.class, () -> store.buyItemWithItemId("sword"));
        store.buyItemWithItemId("coins_100");
        assertEquals(20, store.getItemBalance("coins"));
        assertEquals(1, store.getItemBalance("sword"));
        assertCallbacks("currencyBalanceChanged coins 50 50",
                "currencyBalanceChanged coins 20 -30", "goodBalanceChanged sword 1 1", "itemPurchased sword",
                "storePurchaseStarted coins_100", "storePurchaseCanceled coins_100");
    }

    @Test
    public void restoreIsReportedFromStartToFinish() {
        store.restoreTransactions();
        assertCallbacks("restoreAllTransactionsStarted", "restoreAllTransactionsFinished true");
    }

    @Test
    public void storeEventsReachNativeCodeUnderTheirNames() {
        VirtualGood sword = ShadowStoreItem.goods[0];
        VirtualCurrencyPack pack = ShadowStoreItem.currencyPacks[0];
        // Eleven events give seven lines: ItemPurchaseStarted, SoomlaStoreInitialized and both IAB
        // service events are not passed on. The upgrade line carries sword twice, not the
        // upgrade's own id sword_2.
        for (Object event : new Object[]{new BillingNotSupportedEvent(), new GoodEquippedEvent(sword),
                new GoodUnEquippedEvent(sword), new GoodUpgradeEvent(sword, new UpgradeVG("sword_2", "sword")),
                new MarketPurchaseEvent(pack), new MarketRefundEvent(pack), new UnexpectedStoreErrorEvent(),
                new ItemPurchaseStartedEvent(), new SoomlaStoreInitializedEvent(), new IabServiceStartedEvent(),
                new IabServiceStoppedEvent()}) {
            BusProvider.getInstance().post(event);
        }
        assertCallbacks("billingSupported false", "goodEquipped sword", "goodUnequipped sword", "goodUpgrade sword sword",
                "storePurchased coins_100", "storeRefund coins_100", "unexpectedError");
    }

    @Test
    public void pausedStoreForwardsNoEventsUntilResumed() throws Exception {
        // While paused, the balance still becomes 1 but no line is recorded. After resume the
        // second give reports a balance of 2 with 1 added.
        VPlayHelper.getInstance().notifyPluginsPause();
        store.giveAmount("coins", 1);
        VPlayHelper.getInstance().notifyPluginsResume();
        store.giveAmount("coins", 1);
        assertCallbacks("currencyBalanceChanged coins 2 1");
    }
}
