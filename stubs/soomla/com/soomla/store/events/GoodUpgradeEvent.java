// SOOMLA stand-in.
package com.soomla.store.events;

import com.soomla.store.domain.virtualGoods.VirtualGood;
import com.soomla.store.domain.virtualGoods.UpgradeVG;

public record GoodUpgradeEvent(VirtualGood getGood, UpgradeVG getCurrentUpgrade) {
}
