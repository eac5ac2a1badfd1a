/*
 * Read-only delegate that resolves a named extra from an activity's intent or a fragment's
 * arguments, falling back to a default.
 */
package app.extensions;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import kotlin.reflect.KProperty;

public final class ExtraProperty<T> {
    public final String extraName;
    public final T defaultValue;
    /**
     * Caches the first non-null extra found; while it is null, each read looks the extra up again.
     */
    public T value;

    public final T getValue(AppCompatActivity thisRef, KProperty<?> property) {
        this.value = (T) ExtraUtils.getExtraFromActivity(value, extraName, thisRef);
        // A missing extra yields defaultValue without storing it.
        return value == null ? defaultValue : value;
    }

    public final T getFragmentValue(Fragment thisRef, KProperty<?> property) {
        this.value = (T) ExtraUtils.getExtraFromFragment(value, extraName, thisRef);
        return value == null ? defaultValue : value;
    }

    public final T getValue(Fragment thisRef, KProperty<?> property) {
        return getFragmentValue(thisRef, property);
    }

    public ExtraProperty(String extraName, T defaultValue) {
        this.extraName = extraName;
        this.defaultValue = defaultValue;
    }
}
