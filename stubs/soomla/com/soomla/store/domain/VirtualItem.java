// SOOMLA stand-in.
package com.soomla.store.domain;

public interface VirtualItem {

    String getItemId();
}
