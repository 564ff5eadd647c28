// SOOMLA stand-in.
package com.soomla.store.domain.virtualGoods;

import com.soomla.store.domain.VirtualItem;

/**
 * Unlike SOOMLA's upgrade, this one is not purchasable and links no previous or next upgrade.
 */
public record UpgradeVG(String getItemId, String getGoodItemId) implements VirtualItem {
}
