/*
 * Carries one refreshing flag, set at construction and read through getRefreshing; the field stays
 * public and writable.
 */
package app.state.holder;

public  final class  RefreshingHolder {

        public boolean refreshing ;

        public final boolean getRefreshing() {
            return refreshing;
        }

        public RefreshingHolder(boolean refreshing) {
            this.refreshing = refreshing;
        }
    }
