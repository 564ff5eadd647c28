package net.brineza.helper;

import android.app.Application;
import android.content.Context;

/**
 * The application; keeps its context for static use.
 */
public class VPlayApplication extends Application {

    /**
     * Set in onCreate, so getContext returns null until the application has been created.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
