/*
 * Checks VPlayHelper's listener registry by registering dynamic proxies of IPluginActivity, which
 * append each call they get to one list, and then comparing that list with the expected calls. The
 * helper is a singleton that outlives each test, so every listener a test adds is kept in
 * listeners and removed after the test.
 */
package net.brineza.helper;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.Proxy;
import java.util.*;

import net.brineza.plugins.IPluginActivity;
import net.brineza.plugins.soomla.EngineTestRunner;

import org.junit.*;
import org.junit.runner.RunWith;

@RunWith(EngineTestRunner.class)
public class VPlayHelperTest {

    private final VPlayHelper helper = VPlayHelper.getInstance();
    private final List<IPluginActivity> listeners = new ArrayList<>();
    // Each call that reaches a listener: the method's name, then its arguments.
    private final List<Object> calls = new ArrayList<>();

    private IPluginActivity addListener(boolean consumesBack) {
        // Calls declared by Object are answered by identity, which lets the registry compare the
        // proxy and remove it. Every IPluginActivity call is logged and returns consumesBack. The
        // proxy mechanism ignores that value for void methods, so only onPluginBackPressed uses
        // it.
        IPluginActivity listener = (IPluginActivity) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPluginActivity.class}, (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? proxy == args[0] : System.identityHashCode(proxy);
                    }
                    calls.add(method.getName());
                    // A method with no parameters gets null args from the proxy mechanism, hence
                    // the empty array.
                    calls.addAll(Arrays.asList(args == null ? new Object[0] : args));
                    return consumesBack;
                });
        helper.addPluginActivityListener(listener);
        listeners.add(listener);
        return listener;
    }

    @After
    public void removeListeners() {
        listeners.forEach(helper::removePluginActivityListener);
    }

    @Test
    public void registryKeepsEachListenerOnceUntilRemoved() {
        IPluginActivity listener = addListener(false);
        // A second add of the same listener must not register it twice: the single start below
        // yields one logged call.
        helper.addPluginActivityListener(listener);
        VPlayHelper.getInstance().notifyPluginsStart();
        helper.removePluginActivityListener(listener);
        // After removal this start reaches no listener, so the log still holds one entry.
        helper.notifyPluginsStart();
        assertEquals(Collections.singletonList("onPluginStart"), calls);
    }

    @Test
    public void lifecycleReachesListenersWithItsArguments() {
        addListener(false);
        Bundle savedState = new Bundle();
        Bundle outState = new Bundle();
        Configuration configuration = new Configuration();
        Intent data = new Intent();
        helper.notifyPluginsCreate(savedState);
        helper.notifyPluginsStart();
        helper.notifyPluginsResume();
        helper.notifyPluginsActivityResult(7, -1, data);
        helper.notifyPluginsSaveInstanceState(outState);
        helper.notifyPluginsOnConfigurationChanged(configuration);
        helper.notifyPluginsPause();
        helper.notifyPluginsStop();
        helper.notifyPluginsDestroy();
        // Bundle and Intent compare by identity, so this also proves that the very objects passed
        // in reach the listener, in call order.
        assertEquals(Arrays.asList("onPluginCreate", savedState, "onPluginStart", "onPluginResume",
                "onPluginActivityResult", 7, -1, data, "onSaveInstanceState", outState,
                "onPluginConfigurationChanged", configuration, "onPluginPause", "onPluginStop",
                "onPluginDestroy"), calls);
    }

    @Test
    public void backPressIsConsumedWhenAnyListenerConsumesIt() {
        assertFalse(helper.notifyPluginsOnBackPressed());
        addListener(false);
        assertFalse(helper.notifyPluginsOnBackPressed());
        // Two consume it, so one of them comes after the other in any order.
        addListener(true);
        addListener(true);
        // Drops the call logged by the second check above.
        calls.clear();
        // Three logged calls show that the helper still asks the remaining listeners after one of
        // them consumes the press.
        assertTrue(helper.notifyPluginsOnBackPressed());
        assertEquals(Collections.nCopies(3, "onPluginBackPressed"), calls);
    }
}
