/*
 * Keeps the coupon mall tab strip and analytics in step with the ViewPager. For each selected page
 * it takes the category at that position from the activity and posts a CouponMallTypeClickEvent
 * plus a click_coupon_center_tab event. The scroll callbacks are left empty.
 */
package com.torbetix.app.couponmall;

import androidx.viewpager.widget.ViewPager;

import shellsuperv.vmppro;

import app.analytics.Analytics;
import app.util.ListUtils;
import com.torbetix.app.couponmall.widget.CouponMallTypeView;
import com.torbetix.app.helpfeedback.model.Category;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import org.greenrobot.eventbus.EventBus;
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final CouponMallActivity activity;

    static {
        vmppro.init(4135);
        vmppro.init(4134);
        vmppro.init(4133);
    }

    public PageChangeListener(CouponMallActivity activity) {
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
        Category category = (Category) ListUtils.getOrNull(CouponMallActivity._access$getCategories$p(activity), position);
        // A position with no category, where getOrNull gives null, posts nothing.
        if (category != null) {
            EventBus.getDefault().post(new CouponMallTypeView.CouponMallTypeClickEvent(-1, category));
            // tab_title is type_name, which setupView fills with the type code rather than the
            // display name.
            Analytics.INSTANCE.onEvent("click_coupon_center_tab", MapsKt.mapOf(TuplesKt.to("tab_title", category.getType_name())));
        }
    }
}
