package app.util;

import shellsuperv.vmppro;

public final class NativeGuard {
    public static final NativeGuard INSTANCE;
    static {
        // Native init must run before INSTANCE is created.
        vmppro.init(6301);
        INSTANCE = new NativeGuard();
    }
    public final native boolean a();
    public static long timestamp;
}
