/*
 * Carries one selectable flag, set at construction and read through getSelectable; the field stays
 * public and writable.
 */
package app.state.holder;

public final class SelectableHolder {

        public boolean selectable;

        public final boolean getSelectable() {
            return selectable;
        }

        public SelectableHolder(boolean selectable) {
            this.selectable = selectable;
        }
    }
