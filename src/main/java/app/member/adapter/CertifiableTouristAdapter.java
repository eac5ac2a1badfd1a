/*
 * Binds each certifiable tourist into a row. The row shows name, id-card number, the getTouristIp
 * text, product name and a validity period, plus a selection checkbox and a pair of oneself /
 * not-oneself toggles. The host wires behavior through setItemClickCallback and
 * setOneSelfCallback, and setOneSelfVisible decides whether the toggle pair shows; rows only pick
 * these up when they are bound again. Clicks never change the item themselves: they hand it to a
 * callback, which must update isChecked or isOneself and trigger a rebind before the checkbox or
 * toggle styling changes.
 */
package app.member.adapter;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.CodeUtil;
import app.util.DateHelper;
import com.torbetix.app.widget.AppTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CertifiableTouristAdapter extends BaseRecyclerAdapter<CertifiableTouristData> {
    /**
     * Starts as a shared no-op, so a toggle tap before setOneSelfCallback runs does nothing
     * instead of hitting a null reference. Both toggles fire this same callback, so the receiver
     * must read isOneself to know which state to switch to.
     */
    public Function1<? super CertifiableTouristData, Unit> oneSelfCallback = EmptyOneSelfCallback.INSTANCE;
    /**
     * Defaults to a no-op; it is fired only when a row that is not already checked is tapped.
     */
    public Function1<? super CertifiableTouristData, Unit> itemClickCallback = EmptyItemClickCallback.INSTANCE;

    /**
     * Read when a row is bound and again inside the oneself click listener, so a change shows on
     * rows bound later and also gates oneself taps on rows already on screen.
     */
    public boolean oneSelfVisible = true;

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_certifiable;
    }

    public CertifiableTouristAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * The Kotlin null check throws NullPointerException on a null callback before the field is
     * replaced; setItemClickCallback does the same.
     */
    public final void setOneSelfCallback(Function1<? super CertifiableTouristData, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "oneSelfCallback");
        this.oneSelfCallback = callback;
    }

    public final void setOneSelfVisible(boolean visible) {
        this.oneSelfVisible = visible;
    }

    public final void setItemClickCallback(Function1<? super CertifiableTouristData, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "itemClickCallBack");
        this.itemClickCallback = callback;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, CertifiableTouristData data, int position, int scrollState) {
        String startDateText;
        String memberValidityEndDate;
        String memberValidityStartDate;
        if (data != null) {
            AppTextView appTextView = holder != null ? (AppTextView) holder.getView(R.id.item_certifiable_tourist_name) : null;
            if (appTextView != null) {
                appTextView.setText(data.getTouristName());
            }
            AppTextView appTextView2 = holder != null ? (AppTextView) holder.getView(R.id.item_certifiable_id_card_number) : null;
            if (appTextView2 != null) {
                appTextView2.setText(data.getTouristIdCardNumber());
            }
            AppTextView appTextView3 = holder != null ? (AppTextView) holder.getView(R.id.item_certifiable_ip) : null;
            if (appTextView3 != null) {
                appTextView3.setText(data.getTouristIp());
            }
            AppTextView appTextView4 = holder != null ? (AppTextView) holder.getView(R.id.item_certifiable_product_name) : null;
            if (appTextView4 != null) {
                appTextView4.setText(CodeUtil.getFormattedString(R.string.member_product_name, data.getProductName()));
            }
            // Each date stays empty when the item has none, so the period template is still
            // filled, with a blank on that side. A present date must be numeric text:
            // Long.parseLong throws NumberFormatException otherwise, which aborts the rest of this
            // bind.
            String endDateText = "";
            if (!(data == null || (memberValidityEndDate = data.getMemberValidityEndDate()) == null)) {
                DateHelper dateHelper = DateHelper.instance;
                // The text is parsed as a long, passed with the yyyy-MM-dd pattern to DateHelper's
                // a, and the result is passed through d.
                endDateText = DateHelper.instance.d(dateHelper.a(Long.parseLong(memberValidityEndDate), "yyyy-MM-dd"));
            }
            if (data == null || (memberValidityStartDate = data.getMemberValidityStartDate()) == null) {
                startDateText = "";
            } else {
                DateHelper dateHelper2 = DateHelper.instance;
                startDateText = DateHelper.instance.d(dateHelper2.a(Long.parseLong(memberValidityStartDate), "yyyy-MM-dd"));
            }
            AppTextView appTextView5 = holder != null ? (AppTextView) holder.getView(R.id.item_certifiable_validity_date) : null;
            if (appTextView5 != null) {
                appTextView5.setText(CodeUtil.getFormattedString(R.string.member_info_valid_period, startDateText, endDateText));
            }
            CheckBox checkBox = holder != null ? (CheckBox) holder.getView(R.id.item_certifiable_select) : null;
            if (checkBox != null) {
                // isChecked is a nullable Boolean, and comparing it with true treats null like
                // false, so an unset item shows unchecked.
                checkBox.setChecked(Intrinsics.areEqual(data.isChecked(), (Object) true));
            }
            ConstraintLayout constraintLayout = holder != null ? (ConstraintLayout) holder.getView(R.id.item_certifiable_con) : null;
            if (constraintLayout != null) {
                // Tapping an already checked row does nothing, so a row cannot be deselected from
                // here; only an unchecked row reaches itemClickCallback.
                ViewUtilsKt.onClick(constraintLayout, 300, new Function0<Unit>() {

                    @Override // kotlin.jvm.functions.Function0
                    public Unit invoke() {
                        onItemClick();
                        return Unit.INSTANCE;
                    }

                    public final void onItemClick() {
                        if (!Intrinsics.areEqual(data.isChecked(), (Object) true)) {
                            itemClickCallback.invoke(data);
                        }
                    }
                });
            }
            // Starts as GONE and becomes VISIBLE only when oneSelfVisible is true, so both toggles
            // share one visibility.
            int notOneselfVisibility = View.GONE;
            AppTextView appTextView6 = holder != null ? (AppTextView) holder.getView(R.id.item_certifiable_oneself) : null;
            if (!(appTextView6 == null || appTextView6 == null)) {
                appTextView6.setVisibility(this.oneSelfVisible ? View.VISIBLE : View.GONE);
                // The oneself toggle is highlighted only when isOneself is exactly true, so a null
                // value highlights neither toggle.
                applySelectionStyle(appTextView6, Intrinsics.areEqual(data.isOneself(), (Object) true));
                ViewUtilsKt.onClick(appTextView6, 1000L, new Function0<Unit>() {

                    @Override // kotlin.jvm.functions.Function0
                    public Unit invoke() {
                        onOneselfClick();
                        return Unit.INSTANCE;
                    }

                    public final void onOneselfClick() {
                        // Fires only when the item is not already oneself and oneSelfVisible is
                        // currently true. A null isOneself passes this check, so the first tap on
                        // an unset item fires the callback.
                        if (!Intrinsics.areEqual(data.isOneself(), (Object) true)) {
                            if (oneSelfVisible) {
                                oneSelfCallback.invoke(data);
                            }
                        }
                    }
                });
            }
            AppTextView appTextView7 = holder != null ? (AppTextView) holder.getView(R.id.item_certifiable_not_oneself) : null;
            if (!(appTextView7 == null || appTextView7 == null)) {
                if (this.oneSelfVisible) {
                    notOneselfVisibility = View.VISIBLE;
                }
                appTextView7.setVisibility(notOneselfVisibility);
                // Highlighted only for an explicit false, mirroring the oneself toggle.
                applySelectionStyle(appTextView7, Intrinsics.areEqual(data.isOneself(), (Object) false));
                ViewUtilsKt.onClick(appTextView7, 1000L, new Function0<Unit>() {

                    @Override // kotlin.jvm.functions.Function0
                    public Unit invoke() {
                        onNotOneselfClick();
                        return Unit.INSTANCE;
                    }

                    public final void onNotOneselfClick() {
                        // Ignores taps when the item is already explicitly not oneself. Unlike the
                        // oneself toggle, it does not recheck oneSelfVisible.
                        if (!Intrinsics.areEqual(data.isOneself(), (Object) false)) {
                            oneSelfCallback.invoke(data);
                        }
                    }
                });
            }
        }
    }

    /**
     * The no-op default for oneSelfCallback; its Kotlin null check still throws if it is invoked
     * with null.
     */
    public static final class EmptyOneSelfCallback extends Lambda<Unit> implements Function1<CertifiableTouristData, Unit> {
        public static final EmptyOneSelfCallback INSTANCE = new EmptyOneSelfCallback();

        public EmptyOneSelfCallback() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(CertifiableTouristData certifiableTouristData) {
            ignore(certifiableTouristData);
            return Unit.INSTANCE;
        }

        public final void ignore(CertifiableTouristData certifiableTouristData) {
            Intrinsics.checkNotNullParameter(certifiableTouristData, "");
        }
    }

    /**
     * The same no-op shape, used as the default for itemClickCallback.
     */
    public static final class EmptyItemClickCallback extends Lambda<Unit> implements Function1<CertifiableTouristData, Unit> {
        public static final EmptyItemClickCallback INSTANCE = new EmptyItemClickCallback();

        public EmptyItemClickCallback() {
            super(1);
        }

        @Override // kotlin.jvm.functions.Function1
        public Unit invoke(CertifiableTouristData certifiableTouristData) {
            ignore(certifiableTouristData);
            return Unit.INSTANCE;
        }

        public final void ignore(CertifiableTouristData certifiableTouristData) {
            Intrinsics.checkNotNullParameter(certifiableTouristData, "");
        }
    }

    /**
     * When selected, the view gets the color_text_ffffff text color and the bg_0368d9_radius_8
     * drawable. Otherwise it gets color_text_0368D9 over the stroked white drawable. It returns
     * the same view it was given.
     */
    public final AppTextView applySelectionStyle(AppTextView appTextView, boolean selected) {
        int colorRes = R.color.color_text_0368D9;
        if (selected) {
            colorRes = R.color.color_text_ffffff;
        }
        appTextView.setTextColor(CodeUtil.getColor(colorRes));
        appTextView.setBackgroundResource(selected ? R.drawable.bg_0368d9_radius_8 : R.drawable.bg_white_radius_8_stroke_0_5_0368d9);
        return appTextView;
    }
}
