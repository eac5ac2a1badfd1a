/*
 * Pairs a primitive selected flag with a boxed label flag; label may be null, while selected
 * always holds true or false.
 */
package app.state.holder;

public final class ToggleStateHolder {
    public boolean selected;
    public Boolean label;

    public ToggleStateHolder(boolean selected, Boolean label) {
        this.selected = selected;
        this.label = label;
    }

    public final Boolean getLabel() {
        return label;
    }

    public final boolean getSelected() {
        return selected;
    }
}
