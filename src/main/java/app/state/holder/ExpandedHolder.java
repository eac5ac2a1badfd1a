/*
 * Carries one expanded flag, set at construction and read through getExpanded.
 */
package app.state.holder;

public final class ExpandedHolder {
    public boolean expanded;

    public ExpandedHolder(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean getExpanded() {
        return expanded;
    }
}
