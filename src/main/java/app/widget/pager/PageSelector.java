/*
 * Turns ViewPager callbacks into selected and deselected events, with fractional offsets, for each
 * page of an indicator. setPageCount resets the per-page state, setScrollState and setCurrentPage
 * mirror the pager, and onScroll works out which pages are blending and in which direction. Page
 * state lives in two sparse maps that the mark and offset methods update after notifying the
 * listener. smoothMode and the drag state decide whether non-adjacent offset updates reach the
 * listener.
 */
package app.widget.pager;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.viewpager.widget.ViewPager;

public class PageSelector
{
    /**
     * True after markDeselected and false after markSelected; an absent page reads false, so it
     * counts as not yet deselected.
     */
    public final SparseBooleanArray attachedPages = new SparseBooleanArray();
    /**
     * Last offset per page, where 1 is fully deselected and 0 fully selected, since
     * setSelectedOffset stores 1 minus its argument; an absent page reads 0.
     */
    public final SparseArray<Float> pageOffsets = new SparseArray<Float>();
    /**
     * The previous position + offset, compared with the new value to find the direction.
     */
    public float scrollPosition;
    public int pageCount;
    public int currentPosition;
    /**
     * The page that was current before the last setCurrentPage; setPageOffset lets its updates
     * through without the adjacency check.
     */
    public int lastPosition;
    public Listener listener;
    public boolean smoothMode;
    public int scrollState;

    public void onScroll(int position, float positionOffset, int positionOffsetPixels)
    {
        float newScrollPosition = position + positionOffset;
        // 滑动方向
        boolean goingLeft = scrollPosition <= newScrollPosition;
        if (scrollState != ViewPager.SCROLL_STATE_IDLE) { // trigger from move only
            // Returns before scrollPosition is updated, so a repeated value changes nothing.
            if (newScrollPosition == scrollPosition) return; // ignore updates from tap
            // 是否滚动到位置上
            boolean isClose;
            // 下一个位置
            int newPosition;
            // A zero offset while moving forward means the pager sits on a page boundary, so the
            // previous page is the partner; otherwise it is the next page. For example, position 1
            // with offset 0.3 pairs with page 2.
            if (positionOffset == 0f && goingLeft) {
                isClose = false;
                newPosition = position - 1;
            } else {
                isClose = true;
                newPosition = position + 1;
            }
            // simulate deselection of the other positions
            for (int i = 0; i < pageCount; i++) {
                // Every page except the two blending ones is pushed to offset 1 once; pages
                // already at 1 are skipped to avoid repeat callbacks.
                if (!(i == position || i == newPosition)) { // do not deselect current or new position yet
                    if (pageOffsets.get(i, 0f) != 1f) {
                        // 设置颜色的完全切换，直接切换到另外一种
                        setPageOffset(i, 1f, goingLeft, true); // this is transition from 0f to 1f in offset
                    }
                }
            }
            // 选择变化
            if (isClose) {
                // With position 1 and offset 0.3 going forward, page 1 stores 0.3 and page 2 is
                // told 0.3 and stores 0.7. Going backward, page 2 gets 0.7 and page 1 is told 0.7
                // and stores 0.3.
                if (goingLeft) {
                    // 开始位置颜色的切换
                    setPageOffset(position, positionOffset, true, false);
                    // 中间位置颜色的切换
                    setSelectedOffset(newPosition, positionOffset, true, false);
                } else {
                    float positionWithOffset = 1 - positionOffset;
                    // 设置位置颜色的改变
                    setPageOffset(newPosition, positionWithOffset, false, false);
                    // 开始位置颜色的改变，过渡到结束位置
                    setSelectedOffset(position, positionWithOffset, false, false);
                }
            } else {
                float positionWithOffset = 1 - positionOffset;
                // 设置到新位置的颜色
                setPageOffset(newPosition, positionWithOffset, true, false);
                // 选中位置的颜色
                setSelectedOffset(position, positionWithOffset, true, false);
            }
        } else { // tap case
            // simulate deselection of the other positions
            for (int i = 0; i < pageCount; i++) {
                // When idle, every non-current page is marked deselected if it is not already, and
                // its offset is forced to 1.
                if (i != currentPosition) {
                    if (!attachedPages.get(i)) markDeselected(i);
                    if (pageOffsets.get(i, 0f) != 1f) setPageOffset(i, 1f, false, true); // instant transition
                }
            }
            // simulate selection for current position
            setSelectedOffset(currentPosition, 1f, false, true);
            markSelected(currentPosition);
        }
        // Saved only after a handled update, and it becomes the reference for the next call's
        // direction.
        scrollPosition = newScrollPosition;
    }

    public final void setPageOffset(int position, float positionOffset, boolean goingLeft, boolean force)
    {
        // 非平滑模式且非拖动时，只通知上一个位置、尚未完成切换的相邻位置或强制更新的位置
        if (!smoothMode && position != lastPosition && scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            if (!force && !((position == currentPosition - 1 || position == currentPosition + 1)
                    && pageOffsets.get(position, 0f) != 1f)) return;
        }
        if (listener != null)
        {
            listener.onDeselectedOffset(position, pageCount, positionOffset, goingLeft);
        }
        // The offset is stored even when no listener is set, so the state stays current.
        pageOffsets.put(position, positionOffset);
    }

    public void setScrollState(int state)
    {
        scrollState = state;
    }

    public void setCurrentPage(int position)
    {
        // 记录上一次的位置
        lastPosition = currentPosition;
        // 设置新位置
        currentPosition = position;
        // 选择新的位置
        markSelected(currentPosition);
        // 设置未选择的位置
        for (int i = 0; i < pageCount; i++)
        {
            // Pages already marked deselected are skipped, so onDeselected fires once per page
            // until that page is selected again.
            if (i != currentPosition && !attachedPages.get(i)) markDeselected(i);
        }
    }

    /**
     * 设置指标总个数
     */
    public void setPageCount(int pageCount)
    {
        this.pageCount = pageCount;

        // Both maps are cleared, so after a count change every page counts as not yet deselected
        // and at offset 0.
        attachedPages.clear();
        pageOffsets.clear();
    }

    public final void markDeselected(int position)
    {
        if (listener != null) listener.onDeselected(position, pageCount);
        attachedPages.put(position, true);
    }

    public final void setSelectedOffset(int position, float positionOffset, boolean goingLeft, boolean force)
    {
        // Outside smoothMode, only the current page, a drag or a forced call reaches the listener
        // and the map.
        if (smoothMode || position == currentPosition || scrollState == ViewPager.SCROLL_STATE_DRAGGING || force)
        {
            if (listener != null)
            {
                listener.onSelectedOffset(position, pageCount, positionOffset, goingLeft);
            }
            pageOffsets.put(position, 1 - positionOffset);
        }
    }

    public final void markSelected(int position)
    {
        if (listener != null) listener.onSelected(position, pageCount);
        attachedPages.put(position, false);
    }

    public void setListener(Listener listener)
    {
        this.listener = listener;
    }

    public void setSmoothMode(boolean smoothMode)
    {
        this.smoothMode = smoothMode;
    }

    /**
     * Each callback gets the page index and the page count; the offset callbacks also get the
     * fraction and the direction flag worked out in onScroll.
     */
    public interface Listener
    {
        void onSelected(int index, int count);
        void onSelectedOffset(int index, int count, float offset, boolean left);
        void onDeselected(int index, int count);
        void onDeselectedOffset(int index, int count, float offset, boolean left);
    }
}
