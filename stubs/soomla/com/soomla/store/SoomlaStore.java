// SOOMLA stand-in: the store, holding the game's assets by id.
package com.soomla.store;

import com.soomla.BusProvider;
import com.soomla.store.billing.google.GooglePlayIabService;
import com.soomla.store.domain.VirtualItem;
import com.soomla.store.events.*;
import com.soomla.store.exceptions.VirtualItemNotFoundException;

import java.util.*;

public class SoomlaStore {

    private static final SoomlaStore instance = new SoomlaStore();

    private final Map<String, VirtualItem> items = new HashMap<>();

    public static SoomlaStore getInstance() {
        return instance;
    }

    public void initialize(IStoreAssets assets) {
        items.clear();
        for (VirtualItem[] list : new VirtualItem[][]{assets.getCurrencies(), assets.getGoods(),
                assets.getCurrencyPacks(), assets.getNonConsumableItems()}) {
            for (VirtualItem item : list) {
                items.put(item.getItemId(), item);
            }
        }
        BusProvider.getInstance().post(new SoomlaStoreInitializedEvent());
        GooglePlayIabService.getInstance().startBilling();
    }

    /**
     * Reports the restore's start and success at once, with no billing call, unlike SOOMLA, whose
     * restore goes through the billing service.
     */
    public void restoreTransactions() {
        BusProvider.getInstance().post(new RestoreTransactionsStartedEvent());
        BusProvider.getInstance().post(new RestoreTransactionsFinishedEvent(true));
    }

    <T extends VirtualItem> T getItem(String itemId, Class<T> type) throws VirtualItemNotFoundException {
        VirtualItem item = items.get(itemId);
        if (!type.isInstance(item)) {
            throw new VirtualItemNotFoundException(itemId);
        }
        return type.cast(item);
    }
}
