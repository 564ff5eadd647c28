// SOOMLA stand-in.
package com.soomla.store.events;

import com.soomla.store.domain.virtualGoods.VirtualGood;

public record GoodBalanceChangedEvent(VirtualGood getGood, int getBalance, int getAmountAdded) {
}
