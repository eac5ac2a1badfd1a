package app.util;

import java.util.Collection;
import java.util.List;

/**
 * Index-safe list access: an index outside the list (or a null list) gives null instead of
 * throwing.
 */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> T getOrNull(List<? extends T> list, int index) {
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    public static <T> T get(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T getItem(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    public static <T> T safeGet(List<? extends T> list, int index) {
        return getOrNull(list, index);
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    /** Size of the collection, 0 for null. */
    public static int getSize(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    public static int size(Collection<?> collection) {
        return getSize(collection);
    }
}
