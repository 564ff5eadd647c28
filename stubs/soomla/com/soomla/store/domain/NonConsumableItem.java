// SOOMLA stand-in.
package com.soomla.store.domain;

public record NonConsumableItem(String getItemId, String getPriceCurrencyId, int getPrice) implements PurchasableVirtualItem {
}
