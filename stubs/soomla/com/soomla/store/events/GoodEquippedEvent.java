// SOOMLA stand-in.
package com.soomla.store.events;

import com.soomla.store.domain.virtualGoods.VirtualGood;

public record GoodEquippedEvent(VirtualGood getGood) {
}
