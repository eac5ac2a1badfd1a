/*
 * Exposes one private SharedPreferences file, named after the package name plus "_sys", through
 * the SharedPreferences interface by forwarding every call to a delegate opened once in the
 * constructor. The shared INSTANCE is built when the class is first loaded, so BaseApplication
 * must already hold the application by then or construction throws. ShortCutUtilKt reads and
 * writes its shortcut flag through this instance.
 */
package com.tencent.wltsdk.base.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.tencent.wltsdk.base.system.BaseApplication;

import java.util.Map;
import java.util.Set;

/**
 * 系统的SharePreferences
 * 建议使用 MmkvStorage
 *
 */
@SuppressWarnings("unused")
@SuppressLint("CommitPrefEdits")
public final class SharePreferenceSys implements SharedPreferences {

    public static final SharePreferenceSys INSTANCE = new SharePreferenceSys();

    /**
     * Opened once; every read, edit and listener call goes to this file.
     */
    public final SharedPreferences delegate;

    public SharePreferenceSys() {
        // For example, package com.example.app gives the file com.example.app_sys, kept apart from
        // files opened through SharePreferenceCus unless one is given that same name.
        delegate = BaseApplication.Companion.getInstance().getSharedPreferences(
                BaseApplication.Companion.getInstance().getPackageName() + "_sys"
                , Context.MODE_PRIVATE
        );
    }

    @Override
    public boolean contains(String key) {
        return delegate.contains(key);
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public SharedPreferences.Editor edit() {
        // Returns the delegate's own editor, so changes made with it land in the _sys file once
        // committed or applied.
        return delegate.edit();
    }

    @Override
    public Map<String, ?> getAll() {
        return delegate.getAll();
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return delegate.getFloat(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return delegate.getLong(key, defValue);
    }

    @Override
    @Nullable
    public String getString(String key, @Nullable String defValue) {
        return delegate.getString(key, defValue);
    }

    @Override
    @Nullable
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        return delegate.getStringSet(key, defValues);
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }

}
