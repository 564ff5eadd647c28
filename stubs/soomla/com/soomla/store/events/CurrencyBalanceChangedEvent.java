// SOOMLA stand-in.
package com.soomla.store.events;

import com.soomla.store.domain.virtualCurrencies.VirtualCurrency;

public record CurrencyBalanceChangedEvent(VirtualCurrency getCurrency, int getBalance, int getAmountAdded) {
}
