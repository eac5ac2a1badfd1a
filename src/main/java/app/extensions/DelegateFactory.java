package app.extensions;

/**
 * Makes {@link ExtraDelegate}s for intent extras and fragment arguments.
 */
public final class DelegateFactory {
    private DelegateFactory() {
    }

    public static <T> ExtraDelegate<T> extra(String name, T defaultValue) {
        return new ExtraDelegate<>(name, defaultValue);
    }

    /** Absent extra reads as null. */
    public static <T> ExtraDelegate<T> extra(String name) {
        return new ExtraDelegate<>(name, null);
    }

    public static <T> ExtraDelegate<T> optionalExtra(String name) {
        return extra(name);
    }

    public static <T> ExtraDelegate<T> extraWithDefault(String name, T defaultValue) {
        return extra(name, defaultValue);
    }
}
