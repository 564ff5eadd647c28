// SOOMLA stand-in: the one event bus of the process.
package com.soomla;

import com.squareup.otto.*;

public class BusProvider {

    private static final Bus bus = new Bus(ThreadEnforcer.ANY);

    public static Bus getInstance() {
        return bus;
    }
}
