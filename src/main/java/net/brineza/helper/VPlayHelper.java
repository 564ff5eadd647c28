/*
 * Keeps one process-wide set of plugin listeners and passes each activity lifecycle event on to
 * them. Plugins join with addPluginActivityListener and leave with removePluginActivityListener.
 * Each notify method hands its arguments, unchanged, to every listener in that shared set. Only
 * the back-press notification returns a value, which combines the answers of all listeners.
 */
package net.brineza.helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

import net.brineza.plugins.IPluginActivity;

public class VPlayHelper {

    /* **********************************************
     * ***************** ATTRIBUTES *****************
     * ********************************************** */

    public static final String LOG_TAG = "VPlayHelper-Java";


    /**
     * Created on the first getInstance call and then kept for the life of the process. The
     * constructor is private, so getInstance is the only way to obtain the instance.
     */
    private static VPlayHelper instance = null;

    /* **********************************************
     * **************** STATIC METHODS **************
     * ********************************************** */

    public static VPlayHelper getInstance() {
        if (instance == null) {
            instance = new VPlayHelper();
        }
        return instance;
    }


    /* **********************************************
     * ******************* METHODS ******************
     * ********************************************** */


    private Set<IPluginActivity> activityListeners;

    /**
     * Private constructor
     */
    private VPlayHelper() {
        // A HashSet ignores a second add of an equal listener, so a plugin registered twice is
        // notified once. Listeners are called in hash order, not in the order they registered.
        activityListeners = new HashSet<IPluginActivity>();
    }

    public void addPluginActivityListener(IPluginActivity listener) {
        this.activityListeners.add(listener);
    }

    public void removePluginActivityListener(IPluginActivity listener) {
        this.activityListeners.remove(listener);
    }

    public void notifyPluginsCreate(Bundle savedInstanceState) {
        // Each notify loop iterates the live set. A listener that adds or removes listeners from
        // inside its callback can make the loop throw ConcurrentModificationException.
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginCreate(savedInstanceState);
        }
    }

    public void notifyPluginsResume() {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginResume();
        }
    }

    public void notifyPluginsPause() {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginPause();
        }
    }

    public void notifyPluginsDestroy() {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginDestroy();
        }
    }

    public void notifyPluginsActivityResult(int requestCode, int resultCode, Intent data) {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginActivityResult(requestCode, resultCode, data);
        }
    }

    public void notifyPluginsSaveInstanceState(Bundle outState) {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onSaveInstanceState(outState);
        }
    }

    public boolean notifyPluginsOnBackPressed() {
        boolean consumed = false;

        for (IPluginActivity listener : this.activityListeners) {
            // The non-short-circuit |= calls every listener, even after one has consumed the
            // press. For answers false, true, false, all three listeners run and the result is
            // true. With no listeners the result stays false.
            consumed |= listener.onPluginBackPressed();
        }
        return consumed;
    }

    public void notifyPluginsStop() {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginStop();
        }
    }

    public void notifyPluginsStart() {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginStart();
        }
    }

    public void notifyPluginsOnConfigurationChanged(Configuration configuration) {
        for (IPluginActivity listener : this.activityListeners) {
            listener.onPluginConfigurationChanged(configuration);
        }
    }

}
