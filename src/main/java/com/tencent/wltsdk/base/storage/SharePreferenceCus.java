/*
 * Hands out private-mode SharedPreferences files by name, opened on the application held by
 * BaseApplication, so callers need no Context; it works only once that application has been set.
 */
package com.tencent.wltsdk.base.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wltsdk.base.system.BaseApplication;

/**
 * 自定义的 SharePreference
 * 建议使用 MmkvStorage
 *
 */
@SuppressWarnings("unused")
public final class SharePreferenceCus {

    public static final SharePreferenceCus INSTANCE = new SharePreferenceCus();

    public final SharedPreferences instance(
            String name
    ) {
        return BaseApplication.Companion.getInstance()
                .getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
