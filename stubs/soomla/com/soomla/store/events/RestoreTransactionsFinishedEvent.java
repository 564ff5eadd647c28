// SOOMLA stand-in.
package com.soomla.store.events;

public record RestoreTransactionsFinishedEvent(boolean isSuccess) {
}
