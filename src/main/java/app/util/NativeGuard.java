package app.util;

import shellsuperv.vmppro;

public final class NativeGuard {
    public static final NativeGuard INSTANCE;
    static {
        vmppro.init(6301);
        INSTANCE = new NativeGuard();
    }
    /**
     * Click guard: true when the previous accepted call was less than 500 ms ago.
     */
    public final boolean a() {
        long now = System.currentTimeMillis();
        if (now - timestamp < 500) {
            return true;
        }
        timestamp = now;
        return false;
    }
    public static long timestamp;
}
