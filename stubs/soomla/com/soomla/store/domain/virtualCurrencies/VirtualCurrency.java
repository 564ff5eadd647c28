// SOOMLA stand-in.
package com.soomla.store.domain.virtualCurrencies;

import com.soomla.store.domain.VirtualItem;

public record VirtualCurrency(String getItemId) implements VirtualItem {
}
