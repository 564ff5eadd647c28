// SOOMLA stand-in: keeps the application's context.
package com.soomla;

import android.content.Context;

public class SoomlaApp {

    private static Context context;

    public static void setExternalContext(Context context) {
        SoomlaApp.context = context;
    }

    public static Context getAppContext() {
        return context;
    }
}
