/*
 * Tracks swipe direction and a logical page counter for a ViewPager2 that loops by jumping away
 * from its two end items. onPageScrollStateChanged sets dragging and scrollState. onPageScrolled
 * infers the direction from pixel offsets while dragging. During settling, onPageSelected moves
 * logicalPage by one and notifies the listener once per new position. When scrolling goes idle on
 * an end item, the pager jumps without animation to the matching inner item.
 */
package app.ui.widget;

import androidx.viewpager2.widget.ViewPager2;

public class LoopPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 viewPager;

    public int currentPage;
    public int itemCount;
    public int lastOffset = -1;
    public boolean forward = false;
    public boolean dragging = false;
    public int scrollState;

    public OnLoopPageListener listener;
    public int logicalPage = 1;
    public int lastNotifiedPage = -1;

    public LoopPageChangeListener(ViewPager2 viewPager, int itemCount) {
        this.viewPager = viewPager;
        this.currentPage = 0;
        this.itemCount = itemCount;
    }

    public interface OnLoopPageListener {
        void onLoopPageChanged(boolean forward, int loopPosition);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
        // A growing offset means forward and a shrinking offset means backward. Equal offsets keep
        // the previous direction.
        if (dragging) {
            if (lastOffset > positionOffsetPixels) {
                forward = false;
            } else if (lastOffset < positionOffsetPixels) {
                forward = true;
            }
        }
        lastOffset = positionOffsetPixels;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // When settling lands on a different page, the index comparison replaces the direction
        // inferred while dragging.
        if (scrollState == ViewPager2.SCROLL_STATE_SETTLING && position != currentPage) {
            forward = position > currentPage;
        }
        currentPage = position;

        if (scrollState == ViewPager2.SCROLL_STATE_SETTLING) {
            // lastNotifiedPage stops a repeated selection of the same position from notifying
            // twice. logicalPage moves by exactly one step either way until idle resets it to
            // currentPage.
            if (listener != null && lastNotifiedPage != position) {
                if (forward) {
                    logicalPage++;
                }
                if (!forward) {
                    logicalPage--;
                }
                listener.onLoopPageChanged(forward, logicalPage);
                lastNotifiedPage = position;
            }
            // Reset after each settle.
            forward = false;
        }
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        dragging = (state == ViewPager2.SCROLL_STATE_DRAGGING);
        this.scrollState = state;
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // With fewer than two items, or with logicalPage outside 0..itemCount-1, no jump
            // happens. logicalPage then also keeps its value.
            if (itemCount < 2) return;
            if (logicalPage < 0 || logicalPage > itemCount - 1) return;

            // Example with itemCount 5: settling on 4 jumps to 1, and settling on 0 jumps to 3,
            // both without animation.
            if (currentPage == itemCount - 1 && logicalPage == itemCount - 1) {
                viewPager.setCurrentItem(1, false);
                currentPage = 1;
            } else if (currentPage == 0 && logicalPage == 0) {
                viewPager.setCurrentItem(itemCount - 2, false);
                currentPage = itemCount - 2;
            }
            logicalPage = currentPage;
        }
    }

    public void setListener(OnLoopPageListener listener) {
        this.listener = listener;
    }
}
