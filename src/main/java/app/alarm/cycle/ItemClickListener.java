package app.alarm.cycle;

import android.view.View;

/**
 * Click on a page of a cycling pager (CycleViewPager and its banners): the clicked view and the
 * position of the real page.
 */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
