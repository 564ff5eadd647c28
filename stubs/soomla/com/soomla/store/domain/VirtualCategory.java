// SOOMLA stand-in.
package com.soomla.store.domain;

import java.util.ArrayList;

public record VirtualCategory(String getName, ArrayList<String> getGoodsItemIds) {
}
