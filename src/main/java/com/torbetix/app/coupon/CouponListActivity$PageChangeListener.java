/*
 * Receives ViewPager page events for a CouponListActivity. The pager calls onPageScrolled while a
 * swipe moves, onPageScrollStateChanged when dragging or settling starts or ends, and
 * onPageSelected with the new page index. All three bodies are native.
 */
package com.torbetix.app.coupon;

import androidx.viewpager.widget.ViewPager;

import shellsuperv.vmppro;

import app.util.ListUtils;
import com.torbetix.app.coupon.widget.CouponTypeView;
import com.torbetix.app.helpfeedback.model.Category;
import org.greenrobot.eventbus.EventBus;
public final class CouponListActivity$PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CouponListActivity activity;

    static {
        vmppro.init(185);
        vmppro.init(184);
        vmppro.init(183);
    }

    public CouponListActivity$PageChangeListener(CouponListActivity activity) {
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
        if (category != null) {
            EventBus.getDefault().post(new CouponTypeView.CouponMallTypeClickEvent(-1, category));
        }
        CouponListActivity._access$cdpClickTabEvent(activity, position);
    }
}
