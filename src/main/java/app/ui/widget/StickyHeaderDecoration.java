/*
 * Draws a header row over a RecyclerView so it stays near the top. onDrawOver scans the visible
 * rows for one whose first child is a RelativeLayout and records its adapter position. It measures
 * the header when needed, computes a vertical drawOffset and draws it through drawStickyView. When
 * no such row is visible, the last header is drawn again at offset zero. The layout manager, the
 * view, both offsets and the position list carry state between frames, and the layout manager must
 * be a LinearLayoutManager.
 */
package app.ui.widget;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;

import app.share.util.ShareUtils;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public LinearLayoutManager layoutManager;

    public View stickyView;
    public int drawOffset;
    public int pushOffset;
    /**
     * Holds the absolute adapter positions of headers seen so far. It persists across frames and
     * is cleared only when the first visible position is 1.
     */
    public final List<Integer> stickyPositions = new ArrayList<>();

    public final void recordStickyPosition(int position) {
        int absolutePosition = absolutePosition(position);
        // 一次刷新内不能重写
        if (!stickyPositions.contains(absolutePosition)) {
            stickyPositions.add(absolutePosition);
        }
    }

    /**
     * Turns a child index into an adapter position: child 2 with first visible item 10 gives 12.
     * It needs layoutManager, which onDrawOver assigns first.
     */
    public final int absolutePosition(int position) {
        return layoutManager.findFirstVisibleItemPosition() + position;
    }

    // 布局吸顶view
    public final void layoutStickyView(int parentWidth) {
        // Measures only when the view requests layout. Width is exactly parentWidth, and height is
        // exactly a positive layout height or otherwise unconstrained. The view is laid out at
        // 0,0.
        if (stickyView != null && stickyView.isLayoutRequested()) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
            ViewGroup.LayoutParams lp = stickyView.getLayoutParams();
            int heightSpec;
            if (lp != null && lp.height > 0) {
                heightSpec = View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY);
            } else {
                heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            stickyView.measure(widthSpec, heightSpec);
            stickyView.layout(0, 0, stickyView.getMeasuredWidth(), stickyView.getMeasuredHeight());
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        // Converts 10dp and 240dp to pixels, recomputing both on each frame from the context.
        final int gap = ShareUtils.dp2px(parent.getContext(), 10.0F);
        final int topGap = ShareUtils.dp2px(parent.getContext(), 240.0F);

        layoutManager = (LinearLayoutManager) parent.getLayoutManager();

        resetStickyPositions();
        boolean hasChanged = false;
        // Starts at child 1, skipping child 0, and the cast throws if a child is not a
        // RelativeLayout. Because of the break below, only the first matching row is handled.
        for (int i = 1; i < parent.getChildCount(); i++) {
            View view = ((RelativeLayout) parent.getChildAt(i)).getChildAt(0);
            if (view instanceof RelativeLayout) {
                hasChanged = true;
                stickyView = view;
                recordStickyPosition(i);
                // 上拉吸顶状态
                if (view.getTop() + gap <= topGap) {
                    layoutStickyView(parent.getMeasuredWidth());
                    // pushOffset is the header height plus two gaps. A header from top 300 to
                    // bottom 400 with gap 30 gives 400+30-300+30 = 160.
                    pushOffset = view.getBottom() + gap - view.getTop() + gap;
                }
                // 向下吸顶状态
                else if (stickyPositions.size() > 0) {
                    if (stickyPositions.size() == 1) {
                        layoutStickyView(parent.getMeasuredWidth());
                        pushOffset = view.getBottom() + gap - view.getTop() + gap;
                    } else {
                        // Looks up this header's position in the record. A match at index 1 or
                        // later means an earlier header was recorded before it.
                        int lastStickyPosition = stickyPositions.lastIndexOf(absolutePosition(i));
                        if (lastStickyPosition >= 1) {
                            layoutStickyView(parent.getMeasuredWidth());
                            pushOffset = view.getBottom() + gap - view.getTop() + gap;
                        }
                    }
                }

                // The header found at child index 1 gets the rounded drawable. When no header row
                // is found, the flat color below replaces it.
                if (i == 1) {
                    this.stickyView.setBackground(ContextCompat.getDrawable(parent.getContext(),R.drawable.bg_232323_radius20_corner_2));
                }

                // While the header sits below topGap but within pushOffset, the offset follows it.
                // Otherwise drawOffset starts at topGap, and a second header that has reached
                // pushOffset overrides it: pushOffset 160, gap 30 and top 100 give 160-100+30 =
                // 90.
                if (view.getTop() + gap > topGap && (view.getTop() + gap <= pushOffset)) {
                    drawOffset = pushOffset - view.getTop() + gap;
                } else {
                    drawOffset = topGap;
                    View nextV = findNextStickyView(parent, view);
                    if (nextV != null && (nextV.getTop() + gap <= pushOffset)) {
                        drawOffset = pushOffset - nextV.getTop() + gap;
                    }
                }

                drawStickyView(c);
                break;
            }
        }

        // No header row is visible, so the last stored header, if any, is redrawn at offset 0 with
        // a flat background.
        if (!hasChanged) {
            if (stickyView != null) {
                stickyView.setBackgroundColor(ContextCompat.getColor(parent.getContext(), R.color.color_232323));
            }
            drawOffset = 0;
            // 底部
            if (layoutManager.findFirstVisibleItemPosition() + parent.getChildCount() == parent.getAdapter().getItemCount()) {
                // At the end of the list, where the first visible position plus child count equals
                // the item count, pushOffset is recomputed from the last header. A non-empty
                // record implies stickyView was set alongside it.
                if (stickyPositions.size() > 0) {
                    layoutStickyView(parent.getMeasuredWidth());
                    pushOffset = stickyView.getBottom() + gap - stickyView.getTop() + gap;
                }
            }
            drawStickyView(c);
        }
    }

    // 第一个可见位置为1时清空记录
    public final void resetStickyPositions() {
        // Runs before each scan, so recorded positions survive scrolling until item 1 is the first
        // one visible.
        if(layoutManager.findFirstVisibleItemPosition() == 1){
            stickyPositions.clear();
        }
    }

    public final View findNextStickyView(RecyclerView parent, View curView) {
        View nextV = null;
        int nextCounter = 0;
        int childSize = parent.getChildCount();
        // 第一个跳过
        for (int j = 1; j < childSize; j++) {
            // Tests the child itself, unlike onDrawOver, which unwraps child i first. nextV ends
            // as the second match.
            View childView = parent.getChildAt(j);
            if (childView instanceof RelativeLayout && ((RelativeLayout) childView).getChildAt(0) instanceof RelativeLayout) {
                nextCounter++;
                nextV = childView;
            }
            if (nextCounter == 2) {
                break;
            }
        }
        // A matching child is a row whose first child is a sticky header, as in onDrawOver. Returns
        // a view only after two matching children; otherwise it is null.
        return nextCounter < 2 ? null : nextV;
    }

    public final void drawStickyView(Canvas c) {
        // Shifts the header up by drawOffset. save and restoreToCount keep the translation from
        // affecting later drawing.
        if (stickyView == null) return;
        int restoreCount = c.save();
        c.translate(0, -drawOffset);
        stickyView.draw(c);
        c.restoreToCount(restoreCount);
    }
}
