// SOOMLA stand-in.
package com.soomla.store.domain;

public interface PurchasableVirtualItem extends VirtualItem {

    String getPriceCurrencyId();

    int getPrice();
}
