/*
 * Carries one enabled flag, set at construction and read through getEnabled.
 */
package app.state.holder;

public final class EnabledHolder {
    public boolean enabled;

    public EnabledHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
