// SOOMLA stand-in.
package com.soomla.store.events;

import com.soomla.store.domain.PurchasableVirtualItem;

public record MarketPurchaseStartedEvent(PurchasableVirtualItem getPurchasableVirtualItem) {
}
