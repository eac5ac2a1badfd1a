/*
 * Shows one coupon, passed in under the "data" argument, in a bottom sheet with two tabs:
 * instruction text and a calendar of usable dates. Companion.showDialog builds the dialog with
 * that argument and shows it. onViewCreated wires the close, confirm, root and tab clicks, then
 * opens on the instruction tab. Picking the calendar tab sends a calendar request, and the view
 * only switches to the calendar once a successful response with data arrives. All view lookups go
 * through a per-id cache that is emptied in onDestroyView, so each layout instance fills its own
 * entries.
 */
package com.torbetix.app.couponmall.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponDetailResponse;
import com.torbetix.app.couponmall.model.CouponCalendarRequest;
import com.torbetix.app.couponmall.model.CouponCalendarResponse;
import com.torbetix.app.couponmall.widget.CouponCalendarView;
import com.torbetix.app.couponmall.widget.CouponsMsgView;
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog;
import com.torbetix.app.order.detail.model.TicketUseableCalendarResponse;
import com.torbetix.app.order.detail.widget.MaxHeightScrollView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;
import com.torbetix.app.widget.CameraLoadingView;
import com.torbetix.app.widget.MatchParentBottomLayout;

import app.extensions.ActivityLauncher;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ViewUtilsKt;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppNative;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class ChooseCouponDialog extends BottomSheetDialogFragment {
    /**
     * Maps view ids to found views. It is created on first lookup and cleared when the view is
     * destroyed, so views from an old layout are not handed out again.
     */
    public HashMap _$_findViewCache;
    public static final ChooseCouponDialog.Companion Companion = new ChooseCouponDialog.Companion((DefaultConstructorMarker)null);
    /**
     * Reads the "data" fragment argument. It is set in the constructor and read through
     * getCouponData.
     */
    public final ExtraProperty dataDelegate$;
    /**
     * Holds one property reference, used at index 0 by getCouponData.
     */
    public static final KProperty[] $$delegatedProperties;

    static {
        // Property reference handed to the "data" argument delegate
        PropertyReference1Impl dataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ChooseCouponDialog.class), "data", "getData()Lcom/torbetix/app/coupon/model/CouponDetailResponse$CouponData;");
        Reflection.property1(dataProperty);
        $$delegatedProperties = new KProperty[]{dataProperty};
    }

    /**
     * Reached from the calendar tab click through access$reloadCalendar, and only when the
     * calendar is hidden.
     */
    public final void reloadCalendar() {
        this.requestCalendar();
    }

    /**
     * Shows the instruction pane, hides the calendar pane and highlights the instruction tab. It
     * reads the coupon again on each call, so the binding always uses the current argument.
     */
    public final void showCouponMsg() {
        MaxHeightScrollView scrollView = (MaxHeightScrollView)this._$_findCachedViewById(R.id.sv_coupons_msg);
        scrollView.setVisibility(View.VISIBLE);
        scrollView = (MaxHeightScrollView)this._$_findCachedViewById(R.id.sv_coupons_calendar);
        scrollView.setVisibility(View.GONE);
        AppTextView tabView = (AppTextView)this._$_findCachedViewById(R.id.tv_instruction);
        this.setTabStyle((TextView)tabView, true);
        tabView = (AppTextView)this._$_findCachedViewById(R.id.tv_coupon_calendar);
        this.setTabStyle((TextView)tabView, false);
        // Mask 2: the first flag falls back to its default value
        CouponsMsgView.bindCoupon$default((CouponsMsgView)this._$_findCachedViewById(R.id.couponsMsgView), this.getCouponData(), false, false, 2, null);
    }

    /**
     * Shows the loading view before the request is sent. The observer hides it again before
     * looking at the outcome, so it is cleared on success and on failure alike.
     */
    public final void requestCalendar() {
        CameraLoadingView loadingView = (CameraLoadingView)this._$_findCachedViewById(R.id.dialog_loading);
        loadingView.setVisibility(View.VISIBLE);
        CameraLoadingView tipView = (CameraLoadingView)this._$_findCachedViewById(R.id.dialog_loading);
        String loadingText = AppNative.getString(R.string.loading);
        tipView.setTipText(loadingText);
        ((CameraLoadingView)this._$_findCachedViewById(R.id.dialog_loading)).showLoading();
        ApiService apiService = ApiClient.getApi();
        // The mask 31 is binary 11111, so all five constructor parameters take their default
        // values and the nulls passed in are ignored.
        CouponCalendarRequest request = new CouponCalendarRequest(null, null, null, null, null, 31, (DefaultConstructorMarker)null);
        CouponDetailResponse.CouponData couponData = this.getCouponData();
        // When no coupon argument is present, each of the three ids set here is left null rather
        // than failing.
        request.setCoupon_id(couponData != null ? couponData.getCoupon_id() : null);
        couponData = this.getCouponData();
        request.setUser_coupon_id(couponData != null ? couponData.getId() : null);
        couponData = this.getCouponData();
        // The type code is filled from the coupon's sku id.
        request.setType_code(couponData != null ? couponData.getSku_id() : null);
        // The fragment itself is the lifecycle owner, so the LiveData observer is removed when the
        // fragment is destroyed.
        apiService.getCouponCalendar(request).observe(this, new Observer<ApiResponse<CouponCalendarResponse>>() {
            @Override
            public final void onChanged(ApiResponse<CouponCalendarResponse> response) {
                ((CameraLoadingView)ChooseCouponDialog.this._$_findCachedViewById(R.id.dialog_loading)).hideLoading();
                // Any response that is not an ApiSuccessResponse takes the else branch, like a
                // success whose data is null.
                if (response instanceof ApiSuccessResponse) {
                    CouponCalendarResponse.CalendarList calendarList = ((CouponCalendarResponse)((ApiSuccessResponse)response).getBody()).getData();
                    // The panes and tab styles switch only here. A failed request therefore leaves
                    // the instruction pane in view, and clicking the calendar tab again retries.
                    if (calendarList != null) {
                        MaxHeightScrollView scrollView = (MaxHeightScrollView)ChooseCouponDialog.this._$_findCachedViewById(R.id.sv_coupons_msg);
                        scrollView.setVisibility(View.GONE);
                        scrollView = (MaxHeightScrollView)ChooseCouponDialog.this._$_findCachedViewById(R.id.sv_coupons_calendar);
                        scrollView.setVisibility(View.VISIBLE);
                        AppTextView tabView = (AppTextView)ChooseCouponDialog.this._$_findCachedViewById(R.id.tv_instruction);
                        ChooseCouponDialog.access$setTabStyle(ChooseCouponDialog.this, (TextView)tabView, false);
                        tabView = (AppTextView)ChooseCouponDialog.this._$_findCachedViewById(R.id.tv_coupon_calendar);
                        ChooseCouponDialog.access$setTabStyle(ChooseCouponDialog.this, (TextView)tabView, true);
                        CouponCalendarView calendarView = (CouponCalendarView)ChooseCouponDialog.this._$_findCachedViewById(R.id.couponCalendarView);
                        List<TicketUseableCalendarResponse.TicketUseableCalendarData> calendarData = calendarList.getList();
                        CouponDetailResponse.CouponData currentData = ChooseCouponDialog.access$getCouponData(ChooseCouponDialog.this);
                        // The coupon's unapplicable data marks dates in the calendar. It is null
                        // when there is no coupon.
                        calendarView.updateCalendar(calendarData, currentData != null ? currentData.getUnapplicable_data() : null);
                    } else {
                        MemberCalendarDialog.FACTORY.a();
                    }
                } else {
                    MemberCalendarDialog.FACTORY.a();
                }

            }
        });
    }

    /**
     * Close, confirm and a click on the root layout all just dismiss the dialog. Every handler is
     * registered through onClick2 with the same 1000L argument.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatImageView closeView = (AppCompatImageView)this._$_findCachedViewById(R.id.close);
        ViewUtilsKt.onClick2((View)closeView, 1000L, () -> {
            ChooseCouponDialog.this.dismiss();
            return Unit.INSTANCE;
        });
        AppTextView textView = (AppTextView)this._$_findCachedViewById(R.id.confirmView);
        ViewUtilsKt.onClick2((View)textView, 1000L, () -> {
            ChooseCouponDialog.this.dismiss();
            return Unit.INSTANCE;
        });
        textView = (AppTextView)this._$_findCachedViewById(R.id.tv_instruction);
        // The instruction tab is wired only when the lookup finds it in the layout.
        if (textView != null) {
            ViewUtilsKt.onClick2((View)textView, 1000L, () -> {
                MaxHeightScrollView scrollView = (MaxHeightScrollView)ChooseCouponDialog.this._$_findCachedViewById(R.id.sv_coupons_msg);
                // A click on the tab that is already showing does nothing, so the coupon is not
                // bound again.
                if (!(scrollView.getVisibility() == View.VISIBLE)) {
                    ChooseCouponDialog.access$showCouponMsg(ChooseCouponDialog.this);
                }
                return Unit.INSTANCE;
            });
        }

        textView = (AppTextView)this._$_findCachedViewById(R.id.tv_coupon_calendar);
        ViewUtilsKt.onClick2((View)textView, 1000L, () -> {
            MaxHeightScrollView scrollView = (MaxHeightScrollView)ChooseCouponDialog.this._$_findCachedViewById(R.id.sv_coupons_calendar);
            // Each switch to the hidden calendar tab sends a new request instead of reusing
            // earlier results.
            if (!(scrollView.getVisibility() == View.VISIBLE)) {
                ChooseCouponDialog.access$reloadCalendar(ChooseCouponDialog.this);
            }
            return Unit.INSTANCE;
        });
        MatchParentBottomLayout rootView = (MatchParentBottomLayout)this._$_findCachedViewById(R.id.root_view);
        ViewUtilsKt.onClick2((View)rootView, 1000L, () -> {
            ChooseCouponDialog.this.dismiss();
            return Unit.INSTANCE;
        });
        // The dialog opens on the instruction tab without any network call.
        this.showCouponMsg();
    }

    /**
     * A selected tab gets blue text on a light-blue rounded background. Any other tab gets
     * dark-grey text on a light-grey one. The two tabs are always styled as a pair, one true and
     * one false.
     */
    public final void setTabStyle(TextView textView, boolean selected) {
        int color;
        if (selected) {
            color = AppNative.getColor(R.color.color_text_0368D9);
            textView.setTextColor(color);
            textView.setBackgroundResource(R.drawable.bg_e5effb_radius_16);
        } else {
            color = AppNative.getColor(R.color.color_text_333333);
            textView.setTextColor(color);
            textView.setBackgroundResource(R.drawable.bg_f9f9f9_radius_16);
        }

    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // Inflates with the fragment's own context and not the given inflater. attachToRoot is
        // false, so the caller decides where the view is attached.
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.view_choose_coupon_layout, container, false);
        return view;
    }

    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }

    }

    /**
     * Returns null, without caching, while the fragment has no view. A miss is looked up under the
     * current root and stored. A stored null is looked up again on the next call, because get
     * cannot tell it apart from a missing entry.
     */
    public View _$_findCachedViewById(int viewId) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View)this._$_findViewCache.get(viewId);
        if (cachedView == null) {
            View rootView = this.getView();
            if (rootView == null) {
                return null;
            }

            cachedView = rootView.findViewById(viewId);
            this._$_findViewCache.put(viewId, cachedView);
        }

        return cachedView;
    }

    /**
     * Static bridges used by the click lambdas and the observer to reach this instance's methods.
     */
    public static final void access$setTabStyle(ChooseCouponDialog $this, TextView textView, boolean selected) {
        $this.setTabStyle(textView, selected);
    }

    public static final void access$showCouponMsg(ChooseCouponDialog $this) {
        $this.showCouponMsg();
    }

    public static final void access$reloadCalendar(ChooseCouponDialog $this) {
        $this.reloadCalendar();
    }

    /**
     * Returns the coupon from the fragment arguments, or null if the argument holds null.
     */
    public final CouponDetailResponse.CouponData getCouponData() {
        return (CouponDetailResponse.CouponData)this.dataDelegate$.getFragmentValue(this, $$delegatedProperties[0]);
    }

    public static final CouponDetailResponse.CouponData access$getCouponData(ChooseCouponDialog $this) {
        return $this.getCouponData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView so that lookups made during a later onViewCreated find
        // views in the new layout.
        this._$_clearFindViewByIdCache();
    }

    public ChooseCouponDialog() {
        // The argument key "data" must match the key used in Companion.showDialog.
        this.dataDelegate$ = ExtraUtils.extraOf("data");
    }

    public static final class Companion {
        /**
         * Each call creates a new dialog under a fresh random tag, so repeated calls can stack
         * several dialogs in the same fragment manager.
         */
        public static void showDialog(FragmentActivity fragmentActivity, CouponDetailResponse.CouponData data) {
            ChooseCouponDialog dialog = (ChooseCouponDialog)ActivityLauncher.launch(ChooseCouponDialog.class, new Pair[]{TuplesKt.to("data", data)});
            FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
            String tag = UUID.randomUUID().toString();
            dialog.show(fragmentManager, tag);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
