/*
 * A Robolectric test that plays the game engine's side. HostActivity forwards each lifecycle call
 * to the VPlayHelper singleton, and declareStore fills ShadowStoreItem's static fields with what
 * the native side reports. The run method builds a StoreItem and prints its balances as it gives
 * coins and makes purchases, then moves the activity on so the store gets lifecycle calls.
 * declareStore must run before the StoreItem is built, since StoreItemTest shows the constructor
 * already hands over the secret and public key.
 */
package net.brineza;

import android.app.Activity;
import android.os.Bundle;

import com.soomla.store.domain.NonConsumableItem;
import com.soomla.store.domain.virtualCurrencies.*;
import com.soomla.store.domain.virtualGoods.VirtualGood;

import net.brineza.helper.VPlayHelper;
import net.brineza.plugins.soomla.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

// The README's start: does the game engine's part.
@RunWith(EngineTestRunner.class)
public class HostExample {

    // The engine's activity, handing its lifecycle to the plug-ins.
    public static class HostActivity extends Activity {

        /**
         * Each override calls super first and only then notifies the plug-ins.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            VPlayHelper.getInstance().notifyPluginsCreate(savedInstanceState);
        }

        @Override
        protected void onStart() {
            super.onStart();
            VPlayHelper.getInstance().notifyPluginsStart();
        }

        @Override
        protected void onResume() {
            super.onResume();
            VPlayHelper.getInstance().notifyPluginsResume();
        }

        @Override
        protected void onPause() {
            super.onPause();
            VPlayHelper.getInstance().notifyPluginsPause();
        }

        @Override
        protected void onStop() {
            super.onStop();
            VPlayHelper.getInstance().notifyPluginsStop();
        }

        @Override
        protected void onDestroy() {
            super.onDestroy();
            VPlayHelper.getInstance().notifyPluginsDestroy();
        }

        @Override
        public void onBackPressed() {
            // The activity's own back handling runs only when no plug-in reports the press as
            // consumed.
            if (!VPlayHelper.getInstance().notifyPluginsOnBackPressed()) {
                super.onBackPressed();
            }
        }
    }

    private static void printBalances(StoreItem store) throws Exception {
        System.out.println("balances: coins " + store.getItemBalance("coins") + ", sword " + store.getItemBalance("sword"));
    }

    // The store that the game declares.
    public static void declareStore() {
        ShadowStoreItem.secret = "secret";
        ShadowStoreItem.publicKey = "public-key";
        ShadowStoreItem.version = 3;
        ShadowStoreItem.currencies = new VirtualCurrency[]{new VirtualCurrency("coins")};
        ShadowStoreItem.goods = new VirtualGood[]{new VirtualGood("sword", "coins", 30)};
        // coins_100 and no_ads have no price currency, so StoreInventory buys them through market
        // billing instead of with coins.
        ShadowStoreItem.currencyPacks = new VirtualCurrencyPack[]{new VirtualCurrencyPack("coins_100", null, 99)};
        ShadowStoreItem.nonConsumableItems = new NonConsumableItem[]{new NonConsumableItem("no_ads", null, 199)};
    }

    @Test
    public void run() throws Exception {
        // setup() takes the activity through create, start and resume before any StoreItem exists,
        // so the store receives none of those calls.
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
        declareStore();

        // The engine creates its plug-in items once the activity is resumed.
        StoreItem store = new StoreItem(1);
        printBalances(store);
        store.giveAmount("coins", 50);
        printBalances(store);
        // The sword costs 30 coins, so 50 coins become 20 and the sword balance becomes 1.
        store.buyItemWithItemId("sword");
        printBalances(store);
        // This goes to the market, whose billing cancels it, so the balances stay at 20 coins and
        // one sword.
        store.buyItemWithItemId("coins_100");
        printBalances(store);
        store.restoreTransactions();
        System.out.println("no_ads owned: " + store.nonConsumableItemExists("no_ads"));

        host.pause().resume();
        host.get().onBackPressed();
        host.pause().stop().destroy();
    }
}
