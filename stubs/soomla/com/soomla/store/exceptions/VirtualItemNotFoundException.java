// SOOMLA stand-in.
package com.soomla.store.exceptions;

public class VirtualItemNotFoundException extends Exception {

    public VirtualItemNotFoundException(String itemId) {
        super(itemId);
    }
}
