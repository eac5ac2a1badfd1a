/*
 * Runs when a coupon card is tapped. Unless the coupon counts as expired, it passes the coupon's
 * id, title and type to Analytics under click_my_coupon_list_card, then opens one of three detail
 * screens chosen by verification_type. It keeps only the adapter and model that
 * CouponAdapter.onBindItem hands it. The Context comes from the adapter's RecyclerView through
 * CouponAdapter.recyclerViewOf. invoke is the Function0 entry point the click helper calls.
 */
package app.coupon.adapter;

import android.view.ViewGroup;

import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponDetailUnderLineActivity;
import com.torbetix.app.coupon.UniversalCouponDetailActivity;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.coupon.model.UniversalCouponModel;

import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CouponClickAction extends Lambda implements Function0 {
    public final CouponAdapter adapter;
    public final CouponListResponse.CouponModel model;

    public final void handleClick() {
        // Used, given away and expired coupons do not open a detail page
        Integer is_used = this.model.is_used();
        if (is_used == null || is_used.intValue() != 2) {
            Integer is_give = this.model.is_give();
            if (is_give == null || is_give.intValue() != 1) {
                Integer status = this.model.getStatus();
                // The only early return needs is_used not 2, is_give not 1 and status 3. A coupon
                // with is_used 2, or with is_give 1, goes on to the analytics call and the screen
                // choice even when its status is 3.
                if (status != null && status.intValue() == 3) {
                    return;
                }
            }
        }
        Analytics.a(Analytics.INSTANCE, "click_my_coupon_list_card", "", kotlin.collections.MapsKt.mapOf(TuplesKt.to("coupon_id", this.model.getId()), TuplesKt.to("coupon_title", this.model.getTitle()), TuplesKt.to("coupon_type", this.model.getType())), false, false, 24, null);
        // Type 1 opens CouponDetailActivity and type 2 opens CouponDetailUnderLineActivity, both
        // with the list model. Type 3 opens the universal screen. A null or any other value opens
        // nothing, although the analytics call above has already been made.
        Integer verification_type = this.model.getVerification_type();
        if (verification_type != null && verification_type.intValue() == 1) {
            CouponDetailActivity.Companion couponDetailLauncher = CouponDetailActivity.Companion;
            ViewGroup recyclerView = CouponAdapter.recyclerViewOf(this.adapter);
            couponDetailLauncher.start(recyclerView.getContext(), this.model);
        } else if (verification_type != null && verification_type.intValue() == 2) {
            CouponDetailUnderLineActivity.Companion launcher = CouponDetailUnderLineActivity.Companion;
            ViewGroup recyclerView2 = CouponAdapter.recyclerViewOf(this.adapter);
            launcher.startWithModel(recyclerView2.getContext(), this.model);
        } else if (verification_type != null && verification_type.intValue() == 3) {
            // The universal screen takes its own model type, so five fields are copied from the
            // list model into a new UniversalCouponModel.
            UniversalCouponModel universalCouponModel = new UniversalCouponModel();
            CouponListResponse.CouponModel couponModel = this.model;
            universalCouponModel.setId(couponModel.getId());
            universalCouponModel.setCoupon_number(couponModel.getCoupon_number());
            universalCouponModel.setType(couponModel.getType());
            universalCouponModel.setType_name(couponModel.getType_name());
            universalCouponModel.setUnapplicable_data(couponModel.getUnapplicable_data());
            UniversalCouponDetailActivity.Launcher launcher2 = UniversalCouponDetailActivity.Companion;
            ViewGroup recyclerView3 = CouponAdapter.recyclerViewOf(this.adapter);
            launcher2.start(recyclerView3.getContext(), universalCouponModel);
        }
    }

    @Override
    public Object invoke() {
        handleClick();
        // Function0 must return a value, so Unit is returned once the click has been handled.
        return Unit.INSTANCE;
    }

    public CouponClickAction(CouponListResponse.CouponModel model, CouponAdapter adapter, BaseViewHolder2 holder, CouponListResponse.CouponModel couponModel) {
        // Arity 0 matches Function0, which takes no arguments.
        super(0);
        this.model = model;
        this.adapter = adapter;
    }
}
