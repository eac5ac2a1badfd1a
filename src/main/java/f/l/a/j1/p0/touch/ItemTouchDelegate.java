/*
 * Every setter only stores a value, and each ItemTouchHelper callback reads the current fields, so
 * the setup can change between gestures without rebuilding the helper. A listener that is null
 * turns its callbacks into no-ops.
 */
package f.l.a.j1.p0.touch;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Callback behind ItemTouchCallbackWrapper: long-press drag (and, when enabled, swipe) of list
 * rows, with the directions given by a flags provider (up/down by default), moves reported to the
 * move listener and drag state changes to the swipe listener.
 */
public class ItemTouchDelegate extends ItemTouchHelper.Callback {
    /**
     * Optional; when null, the default directions in getMovementFlags apply to every row.
     */
    private ItemFlagsProvider flagsProvider;
    private ItemMoveListener moveListener;
    private ItemSwipeListener swipeListener;
    private boolean dragEnabled;
    private boolean swipeEnabled;

    public void setFlagsProvider(ItemFlagsProvider provider) {
        this.flagsProvider = provider;
    }

    public void setMoveListener(ItemMoveListener listener) {
        this.moveListener = listener;
    }

    public void setSwipeListener(ItemSwipeListener listener) {
        this.swipeListener = listener;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int drag;
        int swipe;
        if (flagsProvider != null) {
            drag = flagsProvider.getDragDirs(recyclerView, viewHolder);
            swipe = flagsProvider.getSwipeDirs(recyclerView, viewHolder);
        } else {
            drag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipe = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        // Directions are masked by the switches: with no provider, drag on and swipe off, rows
        // move up and down and cannot be swiped.
        return makeMovementFlags(dragEnabled ? drag : 0, swipeEnabled ? swipe : 0);
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // ItemTouchHelper starts a drag on long press only when this returns true.
        return dragEnabled;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return swipeEnabled;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        // With no move listener, false is returned, so the helper does not treat the row as moved.
        return moveListener != null && moveListener.onItemMoved(source, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (swipeListener != null) {
            swipeListener.onItemSwiped(viewHolder, direction);
        }
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // ItemTouchHelper calls this with a null holder when the state goes back to idle; the
        // swipe listener hears every state change, with the action state passed as its second
        // argument.
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && moveListener != null) {
            moveListener.onItemSelected(viewHolder);
        }
        if (swipeListener != null) {
            swipeListener.onItemSwiped(viewHolder, actionState);
        }
    }
}
