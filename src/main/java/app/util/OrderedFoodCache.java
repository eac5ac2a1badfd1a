/*
 * Keeps ordered-food price data and scan-order data in MMKV stores. Price entries go as Gson JSON
 * into a per-day store whose ID is "ordered-food&" plus today's date. Each time that store is
 * fetched, its ID is also written as a key into the "ordered-food" index store.
 * clearOrderedFoodKeys walks that index to wipe and unregister every other day's store. Scan-order
 * data lives in the separate "cache-ubr" store.
 */
package app.util;

import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.mmkv.MMKV;
import com.torbetix.app.orderfood.model.OrderPriceData;

import kotlin.jvm.internal.Intrinsics;

public final class OrderedFoodCache {
    public static final OrderedFoodCache instance = new OrderedFoodCache();

    /**
     * Clears every ordered-food store except today's.
     */
    public final void clearOrderedFoodKeys() {
        MMKV mmkv = getOrderedFoodMmkv();
        if (mmkv != null) {
            String[] keys = mmkv.allKeys();
            if (keys != null) {
                for (String key : keys) {
                    BuglyLog.e("clearOrderedFoodKey", "cacheKey -> " + key);
                    // Compared with the key for the current date, so a store registered before
                    // midnight counts as old once the date changes.
                    if (!Intrinsics.areEqual((Object) key, (Object) instance.getTodayKey())) {
                        BuglyLog.e("clearOrderedFoodKey", "removeKey start-> " + key);
                        OrderedFoodCache cache = instance;
                        MMKV dayMmkv = cache.getMmkv(key);
                        if (dayMmkv != null) {
                            // Empties the contents of that day's store, then drops its name from
                            // the index so later passes no longer visit it.
                            dayMmkv.clearAll();
                        }
                        mmkv.removeValueForKey(key);
                        BuglyLog.e("clearOrderedFoodKey", "removeKey end -> " + key);
                    }
                }
            }
        }
    }

    public final MMKV getCacheMmkv() {
        return getMmkv("cache-ubr");
    }

    public final void saveScanOrderData(String value) {
        MMKV mmkv = getCacheMmkv();
        if (mmkv != null) {
            mmkv.putString("scanOrderData", value);
        }
    }

    public final MMKV getMmkv(String mmapID) {
        return MMKV.mmkvWithID(mmapID);
    }

    public final MMKV getOrderedFoodMmkv() {
        return getMmkv("ordered-food");
    }

    public final String getTodayKey() {
        // The date comes from DateHelper in the device's default locale and time zone, giving
        // "ordered-food&" followed by a yyyy-MM-dd string.
        return "ordered-food&" + DateHelper.instance.b("yyyy-MM-dd");
    }

    public final OrderPriceData getOrderPrice(String key) {
        OrderPriceData data = null;
        if (key == null || key.length() == 0) {
            return null;
        }
        MMKV mmkv = getTodayMmkv();
        // Only today's store is read, so prices saved on an earlier date are not found even if
        // they have not been cleared yet.
        if (mmkv != null && mmkv.containsKey(key)) {
            String json = mmkv.decodeString(key, "");
            BuglyLog.e("ordered-food", json);
            data = new Gson().fromJson(json, OrderPriceData.class);
        }
        return data;
    }

    public final String getScanOrderData() {
        MMKV mmkv = getCacheMmkv();
        // Returns "" when the key is missing, and null only when getCacheMmkv gave no store.
        return mmkv != null ? mmkv.getString("scanOrderData", "") : null;
    }

    /**
     * Registers today's store in the ordered-food index and returns it.
     */
    public final MMKV getTodayMmkv() {
        String todayKey = getTodayKey();
        MMKV mmkv = getOrderedFoodMmkv();
        if (mmkv != null) {
            // Writing an empty value registers today's store ID in the index; repeated calls
            // overwrite the same key.
            mmkv.encode(todayKey, "");
        }
        return getMmkv(todayKey);
    }

    public final void saveOrderPrice(String key, OrderPriceData data) {
        if (key == null || key.length() == 0) {
            return;
        }
        if (data == null) {
            // A null value removes the entry rather than storing JSON null.
            removeOrderPrice(key);
        } else {
            MMKV mmkv = getTodayMmkv();
            if (mmkv != null) {
                mmkv.encode(key, new Gson().toJson(data));
            }
        }
    }

    public final void removeOrderPrice(String key) {
        if (key == null || key.length() == 0) {
            return;
        }
        MMKV mmkv = getTodayMmkv();
        if (mmkv != null) {
            mmkv.removeValueForKey(key);
        }
    }
}
