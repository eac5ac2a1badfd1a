package app.extensions;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.reflect.KProperty;

/**
 * Property delegate reading an intent extra (activity) or argument (fragment) on first use; the
 * default stands in when it is absent. Made by {@link DelegateFactory}.
 */
public final class ExtraDelegate<T> {
    public final String extraName;
    public final T defaultValue;
    private boolean read;
    private T value;

    public ExtraDelegate(String extraName, T defaultValue) {
        this.extraName = extraName;
        this.defaultValue = defaultValue;
    }

    @SuppressWarnings("unchecked")
    public final T getValue(Object thisRef, KProperty<?> property) {
        if (!read) {
            Bundle extras = null;
            if (thisRef instanceof Activity) {
                Intent intent = ((Activity) thisRef).getIntent();
                extras = intent != null ? intent.getExtras() : null;
            } else if (thisRef instanceof Fragment) {
                extras = ((Fragment) thisRef).getArguments();
            }
            Object extra = extras != null ? extras.get(extraName) : null;
            value = extra != null ? (T) extra : defaultValue;
            read = thisRef != null;
        }
        return value;
    }
}
