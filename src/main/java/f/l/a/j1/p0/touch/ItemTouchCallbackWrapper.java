/*
 * Subclasses ItemTouchHelper and hands its ItemTouchDelegate to the superclass as the callback.
 * Each setter forwards to that same delegate, so flags, enable switches and listeners set here
 * change how the helper handles touches. The no-argument constructor creates a new delegate.
 */
package f.l.a.j1.p0.touch;

import androidx.recyclerview.widget.ItemTouchHelper;

public class ItemTouchCallbackWrapper extends ItemTouchHelper {

    /**
     * The same object passed to super, kept so the setters can reach the live callback.
     */
    public ItemTouchDelegate helper;

    public ItemTouchCallbackWrapper() {
        this(new ItemTouchDelegate());
    }

    public ItemTouchCallbackWrapper(ItemTouchDelegate helper) {
        super(helper);
        this.helper = helper;
    }

    public void setFlagsProvider(ItemFlagsProvider provider) {
        helper.setFlagsProvider(provider);
    }

    public void setSwipeEnabled(boolean enabled) {
        helper.setSwipeEnabled(enabled);
    }

    public void setMoveListener(ItemMoveListener listener) {
        helper.setMoveListener(listener);
    }

    public void setSwipeListener(ItemSwipeListener listener) {
        helper.setSwipeListener(listener);
    }

    public void setDragEnabled(boolean enabled) {
        helper.setDragEnabled(enabled);
    }
}
