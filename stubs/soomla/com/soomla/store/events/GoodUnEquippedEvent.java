// SOOMLA stand-in.
package com.soomla.store.events;

import com.soomla.store.domain.virtualGoods.VirtualGood;

public record GoodUnEquippedEvent(VirtualGood getGood) {
}
