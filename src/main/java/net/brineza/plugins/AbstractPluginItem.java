/*
 * Base for plug-in items tied to native code by a long reference. The constructor stores the
 * reference and registers the item with the VPlayHelper singleton, so the item gets the host's
 * lifecycle calls from then on. Every callback does nothing until a subclass overrides it.
 */
package net.brineza.plugins;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import net.brineza.helper.VPlayHelper;

/**
 * A plugin item made by native code; it joins VPlayHelper when created.
 */
public abstract class AbstractPluginItem implements IPluginActivity {

    protected long m_nativeRef;

    public AbstractPluginItem(long nativeRef) {
        m_nativeRef = nativeRef;
        VPlayHelper.getInstance().addPluginActivityListener(this);
    }

    protected void log(String message) {
        Log.d(VPlayHelper.LOG_TAG, message);
    }

    @Override
    public void onPluginCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onPluginStart() {
    }

    @Override
    public void onPluginResume() {
    }

    @Override
    public void onPluginPause() {
    }

    @Override
    public void onPluginStop() {
    }

    @Override
    public void onPluginDestroy() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onPluginConfigurationChanged(Configuration configuration) {
    }

    @Override
    public void onPluginActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean onPluginBackPressed() {
        // False leaves the back press to the host, which then runs its own back handling.
        return false;
    }
}
