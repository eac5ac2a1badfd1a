package app.alarm.cycle;

import android.view.View;

/**
 * Supplies the pages of a cycle pager: how many there are and the view of each. Subclasses
 * override getView or createView.
 */
public abstract class PageViewSource {

    public abstract int getCount();

    /** The page view at position, 0 until getCount(). */
    public View getView(int position) {
        return createView(position);
    }

    public View createView(int position) {
        throw new UnsupportedOperationException("override getView or createView");
    }
}
