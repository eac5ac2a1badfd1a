/*
 * setFactors first detaches any earlier list and then registers sizer, which resizes each child
 * when it attaches to the window; reset removes that listener, so one Scroller sizes at most one
 * list at a time.
 */
package app.member.privilege.decoration;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Sizes the cards of a gallery list by the list's width: each card is widthRate of it wide and
 * heightRate of it high, so the neighbouring cards show at the sides.
 */
public final class Scroller {
    public RecyclerView recyclerView;
    public float widthRate;
    public float heightRate;

    public final RecyclerView.OnChildAttachStateChangeListener sizer = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            RecyclerView list = Scroller.this.recyclerView;
            // This is the width inside the left and right padding; a helper with no list, or a
            // list not yet laid out, gives 0, and the child then keeps its own size.
            int width = list == null ? 0 : list.getWidth() - list.getPaddingLeft() - list.getPaddingRight();
            if (width <= 0) {
                return;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // Both sides scale by the width, e.g. width 1000, widthRate 0.8 and heightRate 0.5
            // give an 800 x 500 card; the int cast drops any fraction.
            params.width = (int) (width * Scroller.this.widthRate);
            params.height = (int) (width * Scroller.this.heightRate);
            view.setLayoutParams(params);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    public final void setFactors(RecyclerView recyclerView, float widthRate, float heightRate) {
        reset();
        this.recyclerView = recyclerView;
        this.widthRate = widthRate;
        this.heightRate = heightRate;
        recyclerView.addOnChildAttachStateChangeListener(this.sizer);
    }

    public final void reset() {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnChildAttachStateChangeListener(this.sizer);
        }
        this.recyclerView = null;
    }
}
