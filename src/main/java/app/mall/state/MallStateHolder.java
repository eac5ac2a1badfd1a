/*
 * Holds one process-wide enabled flag, false at start, read and written through the singleton or
 * the public static field.
 */
package app.mall.state;

public final class MallStateHolder {
    public static final MallStateHolder INSTANCE = new MallStateHolder();

    public static boolean enabled = false;

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean value) {
        enabled = value;
    }
}
