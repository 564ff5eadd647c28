// SOOMLA stand-in: billing that is supported but never takes payment: purchases come back cancelled.
package com.soomla.store.billing.google;

import com.soomla.BusProvider;
import com.soomla.store.domain.PurchasableVirtualItem;
import com.soomla.store.events.*;

public class GooglePlayIabService {

    private static final GooglePlayIabService instance = new GooglePlayIabService();

    private String publicKey;

    public static GooglePlayIabService getInstance() {
        return instance;
    }

    public void setPublicKey(String publicKey) {
        this.publicKey = publicKey;
    }

    public String getPublicKey() {
        return publicKey;
    }

    public void startBilling() {
        BusProvider.getInstance().post(new BillingSupportedEvent());
    }

    public void purchase(PurchasableVirtualItem item) {
        BusProvider.getInstance().post(new MarketPurchaseCancelledEvent(item));
    }
}
