/*
 * Carries one visible flag, set at construction and read through getVisible.
 */
package app.state.holder;

public final class VisibleHolder {
    public boolean visible;

    public VisibleHolder(boolean visible) {
        this.visible = visible;
    }

    public final boolean getVisible() {
        return visible;
    }
}
