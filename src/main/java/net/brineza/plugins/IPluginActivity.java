/*
 * Lifecycle callbacks that VPlayHelper's notifyPlugins methods pass on to registered plug-ins.
 */
package net.brineza.plugins;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The host activity's lifecycle, as VPlayHelper hands it to a plugin.
 */
public interface IPluginActivity {

    void onPluginCreate(Bundle savedInstanceState);

    void onPluginStart();

    void onPluginResume();

    void onPluginPause();

    void onPluginStop();

    void onPluginDestroy();

    void onSaveInstanceState(Bundle outState);

    void onPluginConfigurationChanged(Configuration configuration);

    void onPluginActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * True marks the back press as consumed, so the host skips its own back handling.
     */
    boolean onPluginBackPressed();
}
