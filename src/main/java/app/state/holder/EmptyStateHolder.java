/*
 * Carries one empty flag, set at construction and read through getEmpty.
 */
package app.state.holder;

public final class EmptyStateHolder {
    public boolean empty;

    public EmptyStateHolder(boolean empty) {
        this.empty = empty;
    }

    public final boolean getEmpty() {
        return empty;
    }
}
