/*
 * Stores in MMKV whether the home barge tip has been closed. The flag comes from
 * OrderedFoodCache's MMKV, and every method does nothing or returns false when that store is null.
 * performCloseBargeTip writes true. performOpenBargeTip resets the flag to false, but only when it
 * is currently true.
 */
package com.torbetix.app.home.model;

import com.tencent.mmkv.MMKV;

import app.util.OrderedFoodCache;

public final class HomeBargeTipModel {
    public static final HomeBargeTipModel INSTANCE = new HomeBargeTipModel();

    public static final String MMKV_HOME_CLOSE_BARGE_DIALOG = "home_close_barge_tip_dialog";

    /**
     * Returns true only when the key exists and its stored value is true, which is the state
     * performCloseBargeTip leaves. A missing key gives false.
     */
    public final boolean hasOpenBargeTipDialog() {
        MMKV mmkv = OrderedFoodCache.instance.getCacheMmkv();
        if (mmkv != null && mmkv.containsKey(MMKV_HOME_CLOSE_BARGE_DIALOG)) {
            MMKV mmkv1 = OrderedFoodCache.instance.getCacheMmkv();
            return mmkv1 != null && mmkv1.getBoolean(MMKV_HOME_CLOSE_BARGE_DIALOG, false);
        }
        return false;
    }

    public final void performCloseBargeTip() {
        MMKV mmkv = OrderedFoodCache.instance.getCacheMmkv();
        if (mmkv != null) {
            mmkv.putBoolean(MMKV_HOME_CLOSE_BARGE_DIALOG, true);
        }
    }

    public final void performOpenBargeTip() {
        // This check skips a write when the flag is already false or absent, so a missing key
        // stays missing.
        if (hasOpenBargeTipDialog()) {
            MMKV mmkv = OrderedFoodCache.instance.getCacheMmkv();
            if (mmkv != null) {
                mmkv.putBoolean(MMKV_HOME_CLOSE_BARGE_DIALOG, false);
            }
        }
    }
}
