/*
 * Keeps the coupon category tabs in step with the ViewPager. When a page is selected, it looks up
 * the category at that index in the activity's categories and posts it on the default EventBus as
 * a CouponMallTypeClickEvent. It then reports a tab click for the same position. The scroll
 * callbacks do nothing.
 */
package com.torbetix.app.coupon;

import androidx.viewpager.widget.ViewPager;

import shellsuperv.vmppro;

import app.util.ListUtils;
import com.torbetix.app.coupon.widget.CouponTypeView;
import com.torbetix.app.helpfeedback.model.Category;
import org.greenrobot.eventbus.EventBus;
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CouponListActivity activity;

    static {
        vmppro.init(3616);
        vmppro.init(3615);
        vmppro.init(3614);
    }

    public PageChangeListener(CouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The tab strip follows the pager; id -1 marks the event as coming from the pager.
        Category category = (Category) ListUtils.getOrNull(CouponListActivity._access$getCategories$p(activity), position);
        // When no category comes back for the position, the event is skipped, but the tab click
        // below is still reported.
        if (category != null) {
            EventBus.getDefault().post(new CouponTypeView.CouponMallTypeClickEvent(-1, category));
        }
        CouponListActivity._access$cdpClickTabEvent(activity, position);
    }
}
