// SOOMLA stand-in.
package com.soomla.store.events;

public class SoomlaStoreInitializedEvent {
}
