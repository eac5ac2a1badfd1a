/*
 * Carries one hidden flag, set at construction and read through getHidden.
 */
package app.state.holder;

public final class HiddenHolder {
    public boolean hidden;

    public HiddenHolder(boolean hidden) {
        this.hidden = hidden;
    }

    public final boolean getHidden() {
        return hidden;
    }
}
