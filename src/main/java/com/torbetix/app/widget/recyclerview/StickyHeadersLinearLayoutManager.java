package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.StickyHeaderAdapter;

/**
 * Vertical list whose section headers (the rows the adapter's canSelect marks) stay at the top
 * while their section scrolls under them: after each layout the header of the first visible row
 * is lifted above the others and held at the top edge.
 */
public class StickyHeadersLinearLayoutManager<T extends RecyclerView.Adapter & StickyHeaderAdapter> extends LinearLayoutManager {

    public StickyHeadersLinearLayoutManager(Context context) {
        super(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        pinHeader();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        pinHeader();
        return scrolled;
    }

    /**
     * Holds the last header at or above the top edge at that edge; every other child sits where
     * the layout put it.
     */
    private void pinHeader() {
        View pinned = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setTranslationY(0f);
            child.setTranslationZ(0f);
            RecyclerView.Adapter adapter = child.getParent() instanceof RecyclerView ? ((RecyclerView) child.getParent()).getAdapter() : null;
            int position = getPosition(child);
            if (adapter instanceof StickyHeaderAdapter && ((StickyHeaderAdapter) adapter).canSelect(position)
                    && getDecoratedTop(child) <= 0) {
                pinned = child;
            }
        }
        if (pinned != null) {
            pinned.setTranslationY(-getDecoratedTop(pinned));
            pinned.setTranslationZ(1f);
        }
    }
}
