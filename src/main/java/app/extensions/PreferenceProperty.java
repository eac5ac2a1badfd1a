/*
 * Wraps one SharedPreferences key as a Kotlin delegated property: getValue and setValue forward to
 * readValue and writeValue with the stored key. The preferences file is opened lazily on first
 * access through the application instance. The runtime type of the value or default decides which
 * typed getter or putter is used, so reads and writes of a key must agree on Long, String,
 * Integer, Boolean or Float.
 */
package app.extensions;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.util.Log;

import com.tencent.wltsdk.base.system.BaseApplication;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.KProperty;

public final class PreferenceProperty<T> {
    public final T defaultValue;

    public final String fileName;

    /**
     * Not opened until the first getPreferences call, so BaseApplication must already hold its
     * instance by then; after that the same SharedPreferences object is reused.
     */
    public final Lazy preferences = LazyKt.lazy(new PreferencesProvider());
    public final String key;
    /**
     * @Description:SharedPreference 文件
     */
    public final SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences.getValue();
    }


    public PreferenceProperty(String name, T defaultValue, String fileName) {
        Intrinsics.checkNotNullParameter(name, "name");
        this.key = name;
        this.defaultValue = defaultValue;
        this.fileName = fileName;
    }

    @SuppressLint("CommitPrefEdits")
    public void writeValue(String name, T value) {
        Intrinsics.checkNotNullParameter(name, "name");
        SharedPreferences.Editor editor = getPreferences().edit();
        Log.i("info", "调用" + name + " 的setValue() value参数值为：" + value);
        if (value instanceof Long) {
            editor = editor.putLong(name, ((Number) value).longValue());
        } else if (value instanceof String) {
            editor = editor.putString(name, (String) value);
        } else if (value instanceof Integer) {
            editor = editor.putInt(name, ((Number) value).intValue());
        } else if (value instanceof Boolean) {
            editor = editor.putBoolean(name, (Boolean) value);
        } else if (value instanceof Float) {
            editor = editor.putFloat(name, ((Number) value).floatValue());
        } else {
            throw new IllegalArgumentException("This type of data cannot be saved!");
        }
        editor.apply();
    }

    public T getValue(Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return (T)readValue(this.key, this.defaultValue);
    }

    public void setValue(Object thisRef, KProperty<?> property, T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        writeValue(this.key, value);
    }

    public T readValue(String name, T defaultValue) {
        Intrinsics.checkNotNullParameter(name, "name");
        SharedPreferences preferences = getPreferences();
        Log.i("info", "调用" + name + " 的getValue()");

        Object value;
        // Dispatches on the default's type, not on what is stored. A key holding a String that is
        // read with an Integer default makes SharedPreferences throw ClassCastException, and a
        // null default throws IllegalArgumentException.
        if (defaultValue instanceof Long) {
            value = preferences.getLong(name, ((Number) defaultValue).longValue());
        } else if (defaultValue instanceof String) {
            value = preferences.getString(name, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            value = preferences.getInt(name, ((Number) defaultValue).intValue());
        } else if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(name, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = preferences.getFloat(name, ((Number) defaultValue).floatValue());
        } else {
            throw new IllegalArgumentException("This type of data cannot be saved!");
        }
        return (T) value;
    }

    private final class PreferencesProvider extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
        public final SharedPreferences invoke() {
            // Mode 0 is Context.MODE_PRIVATE; the application context is used, so the preferences
            // object does not hold on to an activity.
            return BaseApplication.Companion.getInstance().getApplicationContext().getSharedPreferences(fileName, 0);
        }

        PreferencesProvider() {
            super(0);
        }
    }
}
