// SOOMLA stand-in: balances, kept in the application's SharedPreferences, and purchases.
package com.soomla.store;

import android.content.*;

import com.soomla.*;
import com.soomla.store.billing.google.GooglePlayIabService;
import com.soomla.store.domain.*;
import com.soomla.store.domain.virtualCurrencies.VirtualCurrency;
import com.soomla.store.domain.virtualGoods.VirtualGood;
import com.soomla.store.events.*;
import com.soomla.store.exceptions.*;

public class StoreInventory {

    private static SharedPreferences balances() {
        return SoomlaApp.getAppContext().getSharedPreferences("soomla_balances", Context.MODE_PRIVATE);
    }

    private static void setBalance(String itemId, int balance) {
        balances().edit().putInt(itemId, balance).apply();
    }

    public static int getVirtualItemBalance(String itemId) throws VirtualItemNotFoundException {
        SoomlaStore.getInstance().getItem(itemId, VirtualItem.class);
        return balances().getInt(itemId, 0);
    }

    // A balance never goes below 0.
    public static void giveVirtualItem(String itemId, int amount) throws VirtualItemNotFoundException {
        VirtualItem item = SoomlaStore.getInstance().getItem(itemId, VirtualItem.class);
        int before = balances().getInt(itemId, 0);
        int balance = Math.max(0, before + amount);
        setBalance(itemId, balance);
        if (item instanceof VirtualCurrency) {
            BusProvider.getInstance().post(new CurrencyBalanceChangedEvent((VirtualCurrency) item, balance, balance - before));
        } else if (item instanceof VirtualGood) {
            BusProvider.getInstance().post(new GoodBalanceChangedEvent((VirtualGood) item, balance, balance - before));
        }
    }

    public static void takeVirtualItem(String itemId, int amount) throws VirtualItemNotFoundException {
        giveVirtualItem(itemId, -amount);
    }

    public static boolean nonConsumableItemExists(String itemId) throws VirtualItemNotFoundException {
        SoomlaStore.getInstance().getItem(itemId, NonConsumableItem.class);
        return balances().getInt(itemId, 0) > 0;
    }

    public static void addNonConsumableItem(String itemId) throws VirtualItemNotFoundException {
        SoomlaStore.getInstance().getItem(itemId, NonConsumableItem.class);
        setBalance(itemId, 1);
    }

    public static void removeNonConsumableItem(String itemId) throws VirtualItemNotFoundException {
        SoomlaStore.getInstance().getItem(itemId, NonConsumableItem.class);
        setBalance(itemId, 0);
    }

    // An item with no price currency is bought on the market, through billing.
    public static void buy(String itemId, String payload) throws VirtualItemNotFoundException, InsufficientFundsException {
        PurchasableVirtualItem item = SoomlaStore.getInstance().getItem(itemId, PurchasableVirtualItem.class);
        String currencyId = item.getPriceCurrencyId();
        // Here a null price currency alone picks market billing, whereas in SOOMLA the item's
        // purchase type decides.
        if (currencyId == null) {
            BusProvider.getInstance().post(new MarketPurchaseStartedEvent(item));
            GooglePlayIabService.getInstance().purchase(item);
            return;
        }
        BusProvider.getInstance().post(new ItemPurchaseStartedEvent());
        if (getVirtualItemBalance(currencyId) < item.getPrice()) {
            throw new InsufficientFundsException(itemId);
        }
        takeVirtualItem(currencyId, item.getPrice());
        giveVirtualItem(itemId, 1);
        BusProvider.getInstance().post(new ItemPurchasedEvent(item));
    }
}
