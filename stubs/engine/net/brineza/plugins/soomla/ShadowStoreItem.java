// Engine stand-in: StoreItem's native side under Robolectric. It answers from the store that its
// caller declares, and records and prints each event callback as one line: its name and arguments.
package net.brineza.plugins.soomla;

import com.soomla.store.domain.NonConsumableItem;
import com.soomla.store.domain.virtualCurrencies.*;
import com.soomla.store.domain.virtualGoods.VirtualGood;

import org.robolectric.annotation.*;

import java.util.*;

@Implements(StoreItem.class)
public class ShadowStoreItem {

    public static String secret;
    public static String publicKey;
    public static int version;
    public static VirtualCurrency[] currencies;
    public static VirtualGood[] goods;
    public static VirtualCurrencyPack[] currencyPacks;
    public static NonConsumableItem[] nonConsumableItems;

    public static final List<String> callbacks = new ArrayList<>();

    private static void record(String line) {
        callbacks.add(line);
        System.out.println(line);
    }

    @Implementation
    protected static void eventCallback1(long nativeRef, String event) {
        record(event);
    }

    @Implementation
    protected static void eventCallback2(long nativeRef, String event, boolean value) {
        record(event + " " + value);
    }

    @Implementation
    protected static void eventCallback3(long nativeRef, String event, String itemId) {
        record(event + " " + itemId);
    }

    @Implementation
    protected static void eventCallback4(long nativeRef, String event, String itemId, String relatedItemId) {
        record(event + " " + itemId + " " + relatedItemId);
    }

    @Implementation
    protected static void eventCallback5(long nativeRef, String event, String itemId, int balance, int amountAdded) {
        record(event + " " + itemId + " " + balance + " " + amountAdded);
    }

    @Implementation
    protected static String getSecret(long nativeRef) {
        return secret;
    }

    @Implementation
    protected static String getPublicKey(long nativeRef) {
        return publicKey;
    }

    @Implementation
    protected static int getAssetsVersion(long nativeRef) {
        return version;
    }

    @Implementation
    protected static VirtualCurrency[] getAssetsCurrencies(long nativeRef) {
        return currencies;
    }

    @Implementation
    protected static VirtualCurrencyPack[] getAssetsCurrencyPacks(long nativeRef) {
        return currencyPacks;
    }

    @Implementation
    protected static VirtualGood[] getAssetsGoods(long nativeRef) {
        return goods;
    }

    @Implementation
    protected static NonConsumableItem[] getAssetsNonConsumableItems(long nativeRef) {
        return nonConsumableItems;
    }
}
