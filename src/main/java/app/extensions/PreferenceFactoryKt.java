package app.extensions;

import i.e0.d.Intrinsics;

public final class PreferenceFactoryKt {
    /**
     * Factory that keeps the name non-null check before building the delegate.
     */
    public static final <T> PreferenceProperty<T> create(String name, T defaultValue, String fileName) {
        Intrinsics.d(name, "name");
        return new PreferenceProperty<>(name, defaultValue, fileName);
    }
}
