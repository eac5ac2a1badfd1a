/*
 * Shows confirmation dialogs through CommonDialog for receiving coupons and for choosing guests,
 * and logs an analytics event when a button is clicked. showReceiveDialog delegates to
 * showCouponDialog with a do-nothing cancel callback. showCouponDialog asks for confirmation only
 * for designee coupons and otherwise runs couponReceive at once. showConfirmDialog runs an
 * optional callback and then opens the guest selection screen, while the confirm button of
 * showCouponReceiveDialog opens the VIP info screen. savedName is static, so it is one value
 * shared by every caller.
 */
package f.l.a.coupon.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.torbetix.app.guest.SelectGuestListActivity;
import com.torbetix.app.vip.VipInfoActivity;
import com.torbetix.app.widget.CommonDialog;

import app.analytics.Analytics;
import app.member.adapter.CouponItemData;
import app.util.CodeUtil;

import kotlin.jvm.functions.Function0;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;

/**
 * 辅助：持有静态状态，提供优惠券相关对话框的展示逻辑。
 */
public final class CouponDialogHelper {
    /**
     * It is null until setSavedName runs; the instance getter and the static setter both touch
     * this single static value.
     */
    public static String savedName;
    public static final CouponDialogHelper INSTANCE = new CouponDialogHelper();

    public String getSavedName() { return savedName; }

    public static void setSavedName(String name) { savedName = name; }

    /**
     * Passing NoopAction means cancelling a designee dialog here only logs the cancel event and
     * calls back nothing.
     */
    public void showReceiveDialog(@Nullable FragmentActivity activity, @Nullable CouponItemData couponData, String name, @NonNull Function0<Unit> couponReceive) {
        showCouponDialog(activity, couponData, name, couponReceive, NoopAction.INSTANCE);
    }

    public void showCouponDialog(@Nullable FragmentActivity activity, @Nullable CouponItemData couponData, String name, @NonNull Function0<Unit> couponReceive, @NonNull Function0<Unit> cancelCallback) {
        // A null coupon shows no dialog and never runs couponReceive.
        if (couponData == null) return;
        if (couponData.isDesigneeCoupon()) {
            // A designee coupon with a null activity shows nothing and does not run couponReceive
            // either.
            if (activity != null) {
                // The coupon's designee tip is used as the format pattern, with name as its only
                // argument.
                CommonDialog.Companion.show$default(
                        CommonDialog.Companion,
                        activity,
                        String.format(couponData.getDesigneeTip(), name),
                        null,
                        null,
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The cancel event is logged before the caller's cancel callback
                                // runs, and it carries no properties.
                                Analytics.INSTANCE.onEvent("click_passholder_interests_vouchers_ups_cancel", null);
                                cancelCallback.invoke();
                                return Unit.INSTANCE;
                            }
                        },
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // The confirm event carries the coupon id and title, and
                                // couponReceive runs only after it is logged.
                                app.analytics.Analytics.INSTANCE.onEvent(
                                        "click_passholder_interests_vouchers_ups_ok",
                                        MapsKt.mapOf(
                                                TuplesKt.to("coupon_id", couponData.getCouponId()),
                                                TuplesKt.to("coupon_title", couponData.getCouponTitle())
                                        )
                                );
                                couponReceive.invoke();
                                return Unit.INSTANCE;
                            }
                        },
                        12,
                        null
                );
            }
        } else {
            // A non-designee coupon is received straight away, with no dialog and no analytics
            // event, even when activity is null.
            couponReceive.invoke();
        }
    }

    /**
     * 带默认参数的调用：mask 含 8 时 ticketId 取 null，含 0x10 时 beforeDismiss 取 null。
     */
    public static void showConfirmDialog$default(CouponDialogHelper helper, FragmentActivity activity, String message, String wholesalerCode, String ticketId, Function0 beforeDismiss, int mask, Object marker) {
        // Worked masks: 8 gives a null ticketId and keeps beforeDismiss; 0x18 nulls both; 0 passes
        // both through unchanged.
        helper.showConfirmDialog(activity, message, wholesalerCode, (mask & 8) != 0 ? null : ticketId, (mask & 0x10) != 0 ? null : beforeDismiss);
    }

    /**
     * The cancel button uses SpecifyVoucherCancelAction, which only logs its event; the confirm
     * button does the navigation.
     */
    public static void showConfirmDialog(@NonNull final FragmentActivity activity, @Nullable String message, final String wholesalerCode, final String ticketId, @Nullable Function0<Unit> beforeDismiss) {

        // A null message is shown as an empty string.
        CommonDialog.Companion.show$default(CommonDialog.Companion, activity, message != null ? message : "", null, null, SpecifyVoucherCancelAction.INSTANCE, new Function0<Unit>() {
            @Override public Unit invoke() {
                // beforeDismiss runs before the guest list screen is started, so its effects
                // happen first.
                if (beforeDismiss != null) beforeDismiss.invoke();
                SelectGuestListActivity.Companion.start(activity, wholesalerCode, ticketId); return Unit.INSTANCE;
            }
        }, 12, null);
    }

    /**
     * Nothing is shown when activity is null; couponData may be null and only feeds the analytics
     * properties.
     */
    public void showCouponReceiveDialog(@Nullable FragmentActivity activity, @Nullable CouponItemData couponData, @Nullable String name, @NonNull Function0<Unit> couponReceive) {
        if (activity != null) {
            // name is used as the format pattern with one empty-string argument, and a null name
            // becomes an empty message.
            CommonDialog.Companion.show$default(
                    CommonDialog.Companion,
                    activity,
                    String.format(name != null ? name : "", ""),
                    null,
                    null,
                    PassholderDismissAction.INSTANCE,
                    new Function0<Unit>() {
                        @Override public Unit invoke() {
                            // With a null couponData, the id and title are logged as null values.
                            app.analytics.Analytics.INSTANCE.onEvent(
                                    "click_passholder_interests_vouchers_ups_ok",
                                    MapsKt.mapOf(
                                            TuplesKt.to("coupon_id", couponData != null ? couponData.getCouponId() : null),
                                            TuplesKt.to("coupon_title", couponData != null ? couponData.getCouponTitle() : null)
                                    )
                            );
                            VipInfoActivity.Companion.start(activity, false);
                            return Unit.INSTANCE;
                        }
                    },
                    12,
                    null
            );
        }
    }

}
