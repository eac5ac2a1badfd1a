/*
 * Wraps a single page index that cannot change after construction.
 */
package app.banner;

public final class PageIndex {
    public final int index;

    public PageIndex(int index) {
        this.index = index;
    }

    public final int getIndex() {
        return this.index;
    }
}
