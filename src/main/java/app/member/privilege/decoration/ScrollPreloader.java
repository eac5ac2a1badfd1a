package app.member.privilege.decoration;

import android.view.View;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a horizontal card list one card at a time and tells the listener the position of the card
 * that comes to rest in the middle (and, on preload, the card shown first).
 */
public final class ScrollPreloader {

    public interface OnPageChangeListener {
        void onPageChange(int position);
    }

    public RecyclerView recyclerView;
    public PagerSnapHelper snapHelper;
    public OnPageChangeListener listener;
    public int currentPosition = RecyclerView.NO_POSITION;

    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                preload();
            }
        }
    };

    public final void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public final void attach(RecyclerView recyclerView, RecyclerView.Adapter<?> adapter) {
        reset();
        this.recyclerView = recyclerView;
        this.snapHelper = new PagerSnapHelper();
        this.snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    /**
     * Tells the listener the card in the middle when it is another one than last told.
     */
    public final void preload() {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null || recyclerView.getLayoutManager() == null || this.snapHelper == null) {
            return;
        }
        View center = this.snapHelper.findSnapView(recyclerView.getLayoutManager());
        int position = center == null ? 0 : recyclerView.getChildAdapterPosition(center);
        if (position != RecyclerView.NO_POSITION && position != this.currentPosition) {
            this.currentPosition = position;
            if (this.listener != null) {
                this.listener.onPageChange(position);
            }
        }
    }

    public final void reset() {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(this.scrollListener);
            if (this.snapHelper != null) {
                this.snapHelper.attachToRecyclerView(null);
            }
        }
        this.recyclerView = null;
        this.snapHelper = null;
        this.currentPosition = RecyclerView.NO_POSITION;
    }
}
