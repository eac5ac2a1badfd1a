/*
 * Builds a PreferenceProperty from a key, a default value and a file name; only the key is
 * null-checked here.
 */
package app.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceFactoryKt {
    public static final <T> PreferenceProperty<T> create(String name, T defaultValue, String fileName) {
        Intrinsics.checkNotNullParameter(name, "name");
        return new PreferenceProperty<>(name, defaultValue, fileName);
    }
}
