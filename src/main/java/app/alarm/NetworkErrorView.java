/*
 * Contract for screens that show a no-network or general error state. It also holds static helpers
 * that fill in omitted arguments from a bitmask before calling the view.
 */
package app.alarm;

public interface NetworkErrorView {

    void showNoNetWork(boolean reloadable);

    void showCommonError(String message, Integer code, boolean reloadable);

    /**
     * The short form passes no error code and sets reloadable to true.
     */
    default void showCommonError(String message) {
        showCommonError(message, null, true);
    }

    final class NetworkErrorViewDefaultsKt {
        /**
         * Bit 1 of defaultsMask replaces reloadable with true. A non-null marker always throws
         * UnsupportedOperationException.
         */
        public static void showNoNetWork(NetworkErrorView view, boolean reloadable, int defaultsMask, final Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showNoNetWork");
            } else {
                if ((defaultsMask & 1) != 0) {
                    reloadable = true;
                }

                view.showNoNetWork(reloadable);
            }
        }

        /**
         * Bit 2 clears code to null and bit 4 forces reloadable to true. A mask of 6 therefore
         * matches the one-argument default method, whatever code and reloadable were passed.
         */
        public static void showCommonError(NetworkErrorView view, String message, Integer code, boolean reloadable, int defaultsMask, final Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: showCommonError");
            } else {
                if ((defaultsMask & 2) != 0) {
                    code = null;
                }

                if ((defaultsMask & 4) != 0) {
                    reloadable = true;
                }

                view.showCommonError(message, code, reloadable);
            }
        }

    }
}
