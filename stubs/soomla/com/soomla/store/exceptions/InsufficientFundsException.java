// SOOMLA stand-in.
package com.soomla.store.exceptions;

public class InsufficientFundsException extends Exception {

    public InsufficientFundsException(String itemId) {
        super(itemId);
    }
}
