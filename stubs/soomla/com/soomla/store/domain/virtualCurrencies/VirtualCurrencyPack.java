// SOOMLA stand-in.
package com.soomla.store.domain.virtualCurrencies;

import com.soomla.store.domain.PurchasableVirtualItem;

/**
 * Unlike SOOMLA's pack, this one names no currency or amount to grant.
 */
public record VirtualCurrencyPack(String getItemId, String getPriceCurrencyId, int getPrice) implements PurchasableVirtualItem {
}
