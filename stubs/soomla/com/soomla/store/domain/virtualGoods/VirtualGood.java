// SOOMLA stand-in.
package com.soomla.store.domain.virtualGoods;

import com.soomla.store.domain.PurchasableVirtualItem;

public record VirtualGood(String getItemId, String getPriceCurrencyId, int getPrice) implements PurchasableVirtualItem {
}
