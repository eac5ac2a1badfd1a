/*
 * Bottom bar for a photo list that switches between two layouts chosen by a type string. In normal
 * it shows the exchange code, its count and an explanation link; in download it shows a select-all
 * box with its label and a download button. Callers push selection state in through
 * updateSelection, setSelectNumber and setIsAllSelect, and each of these restyles the download
 * button through refreshDownloadState. A tap on the box or its label flips the box and reports the
 * new state to the ToggleListener, while a tap on an enabled download button calls the listener's
 * onAction. Child views are looked up once and kept in viewCache.
 */
package com.torbetix.app.photoservice.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;
import app.extensions.ViewUtilsKt;
import app.callback.ToggleListener;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.HashMap;

public final class PhotoServiceBottomView extends ConstraintLayout {
    /**
     * Whether every item is selected. refreshDownloadState reads it; callers set it, and
     * toggleCheckAll copies it from the box's checked state.
     */
    public boolean allSelected;
    /**
     * Receives select-all changes and download taps. It may be null, in which case both are
     * skipped.
     */
    public ToggleListener checkAllListener;
    /**
     * Number of selected items. In the download layout, zero disables the download button; a null
     * passed to setSelectNumber becomes zero.
     */
    public int selectCount;
    /**
     * Only the exact values normal and download change visibilities or styling. Any other string
     * is stored, but it makes setCodeNumber and refreshDownloadState do nothing.
     */
    private String viewType = "normal";
    /**
     * Map from view id to the found child view, created on the first lookup.
     */
    public HashMap viewCache;

    /**
     * Returns the cached view for the id, or looks it up and stores it. A null lookup result is
     * stored too, but a null hit falls through to findViewById, so a missing view is searched for
     * again on every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Static bridge so the inner click-action classes can reach toggleCheckAll.
     */
    public static final void triggerToggleCheckAll(PhotoServiceBottomView photoServiceBottomView) {
        photoServiceBottomView.toggleCheckAll();
    }

    /**
     * Flips the select-all box, reports the new checked state to the listener, copies that state
     * into allSelected and then restyles. It runs in either layout, though refreshDownloadState
     * only acts in download.
     */
    public final void toggleCheckAll() {
        ((CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all)).setButtonDrawable(com.torbetix.app.R.drawable.bg_add_guest_selected2);
        CheckBox checkBox = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
        Intrinsics.checkNotNullExpressionValue((Object) checkBox, "photo_service_check_all");
        // Inverts the current state: for example, an unchecked box becomes checked and the
        // listener receives true.
        checkBox.setChecked(!((CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all)).isChecked());
        ToggleListener toggleListener = this.checkAllListener;
        if (toggleListener != null) {
            CheckBox checkBox2 = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
            Intrinsics.checkNotNullExpressionValue((Object) checkBox2, "photo_service_check_all");
            toggleListener.onActionChanged(Boolean.valueOf(checkBox2.isChecked()));
        }
        CheckBox checkBox3 = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
        Intrinsics.checkNotNullExpressionValue((Object) checkBox3, "photo_service_check_all");
        // allSelected is read back from the box after the listener returns. If the listener
        // changed the box through this view, that change is what gets stored.
        this.allSelected = checkBox3.isChecked();
        refreshDownloadState();
    }

    /**
     * Static bridge the download action uses to read the listener.
     */
    public static final ToggleListener checkAllListenerOf(PhotoServiceBottomView photoServiceBottomView) {
        return photoServiceBottomView.checkAllListener;
    }

    /**
     * Acts only when viewType is download: it restyles the download button and sets the select-all
     * box to match allSelected. For any other type it returns without touching a view.
     */
    public final void refreshDownloadState() {
        int resId;
        if (Intrinsics.areEqual((Object) this.viewType, (Object) "download")) {
            if (this.allSelected) {
                TextView downloadView = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_download);
                // In the all-selected branch, the button is enabled only when selectCount is
                // nonzero, while the background and text colour are always set to the blue and
                // white style.
                downloadView.setEnabled(this.allSelected && this.selectCount != 0);
                downloadView.setBackground(AppNative.getDrawable(com.torbetix.app.R.drawable.bg_blue_radius_24));
                downloadView.setTextColor(AppNative.getColor(com.torbetix.app.R.color.white));
                CheckBox checkBox = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
                Intrinsics.checkNotNullExpressionValue((Object) checkBox, "photo_service_check_all");
                checkBox.setChecked(true);
                return;
            }
            // Not all selected: the enabled state, background and text colour all follow
            // selectCount. For example, a count of 0 gives a disabled button with the ececec
            // background and c2c2c2 text, and 3 gives an enabled button with the blue background
            // and ffffff text.
            TextView downloadView2 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_download);
            downloadView2.setEnabled(this.selectCount != 0);
            if (this.selectCount == 0) {
                resId = com.torbetix.app.R.drawable.bg_ececec_radius_24;
            } else {
                resId = com.torbetix.app.R.drawable.bg_blue_radius_24;
            }
            downloadView2.setBackground(AppNative.getDrawable(resId));
            Context context;
            if (this.selectCount == 0) {
                context = downloadView2.getContext();
                resId = com.torbetix.app.R.color.color_text_c2c2c2;
            } else {
                context = downloadView2.getContext();
                resId = com.torbetix.app.R.color.color_text_ffffff;
            }
            // This branch resolves the colour through ContextCompat using the button's own
            // context, while the all-selected branch uses AppNative.
            downloadView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, resId));
            CheckBox checkBox2 = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
            Intrinsics.checkNotNullExpressionValue((Object) checkBox2, "photo_service_check_all");
            // Unchecks the box so that it agrees with allSelected being false.
            checkBox2.setChecked(false);
        }
    }

    /**
     * Replaces any previous listener. Passing null means neither select-all reports nor download
     * taps reach anyone.
     */
    public final void setCheckAllListener(final ToggleListener toggleListener) {
        this.checkAllListener = toggleListener;
    }

    /**
     * Writes the count as text only in the normal layout: null shows "0", and 12 shows "12". In
     * any other layout the call is ignored, so the count must be set again after switching back to
     * normal.
     */
    public final void setCodeNumber(Integer count) {
        if (Intrinsics.areEqual((Object) this.viewType, (Object) "normal")) {
            TextView textView = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_number);
            Intrinsics.checkNotNullExpressionValue((Object) textView, "photo_service_exchange_code_number");
            textView.setText(String.valueOf(count != null ? count.intValue() : 0));
        }
    }

    /**
     * Wires the same non-null callback to both the code label and the count label, so a tap on
     * either runs it. Each registration gets its own wrapper object and the same 1000 argument.
     */
    public final void setExchangeCodeClick(final Function0<Unit> exchangeCodeClick) {
        Intrinsics.checkNotNullParameter(exchangeCodeClick, "exchangeCodeClick");
        AppTextView appTextView = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code);
        Intrinsics.checkNotNullExpressionValue((Object) appTextView, "photo_service_exchange_code");
        ViewUtilsKt.onClick2(appTextView, 1000L, new PhotoServiceBottomView$ExchangeCodeClickAction(exchangeCodeClick));
        TextView textView = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_number);
        Intrinsics.checkNotNullExpressionValue((Object) textView, "photo_service_exchange_code_number");
        ViewUtilsKt.onClick2(textView, 1000L, new PhotoServiceBottomView$ExchangeCodeNumberClickAction(exchangeCodeClick));
    }

    /**
     * Wires the same non-null callback to both the explanation image and the explanation text, so
     * a tap on either runs it.
     */
    public final void setExchangeCodeExplainClick(final Function0<Unit> codeExplainClick) {
        Intrinsics.checkNotNullParameter(codeExplainClick, "codeExplainClick");
        ImageView imageView = (ImageView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_explain_img);
        Intrinsics.checkNotNullExpressionValue((Object) imageView, "photo_service_exchange_code_explain_img");
        ViewUtilsKt.onClick2(imageView, 1000L, new PhotoServiceBottomView$ExplainImageClickAction(codeExplainClick));
        TextView textView = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_explain_desc);
        Intrinsics.checkNotNullExpressionValue((Object) textView, "photo_service_exchange_code_explain_desc");
        ViewUtilsKt.onClick2(textView, 1000L, new PhotoServiceBottomView$ExplainDescClickAction(codeExplainClick));
    }

    /**
     * Stores the flag and restyles; selectCount keeps its current value.
     */
    public final void setIsAllSelect(boolean allSelected) {
        this.allSelected = allSelected;
        refreshDownloadState();
    }

    /**
     * The exchange-code action and the explanation action in one call.
     */
    public final void setExchangeClickListeners(Function0<Unit> exchangeCodeClick, Function0<Unit> codeExplainClick) {
        setExchangeCodeClick(exchangeCodeClick);
        setExchangeCodeExplainClick(codeExplainClick);
    }

    /**
     * The selected count and the select-all state together, then one restyle.
     */
    public final void updateSelection(int count, boolean allSelected) {
        // Both fields are set before the single refreshDownloadState call, so the restyle sees a
        // consistent pair. Calling setSelectNumber and then setIsAllSelect instead would restyle
        // twice and pass through an intermediate state.
        this.selectCount = count;
        this.allSelected = allSelected;
        refreshDownloadState();
    }

    /**
     * While a download runs, the download button and the select-all box take no taps.
     */
    public final void setIsDownloading(boolean downloading) {
        // The box is disabled for the whole download and enabled again once it ends.
        _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all).setEnabled(!downloading);
        if (downloading) {
            // The button is disabled directly rather than through refreshDownloadState, which
            // would enable it again whenever selectCount is nonzero.
            _$_findCachedViewById(com.torbetix.app.R.id.photo_service_download).setEnabled(false);
        } else {
            // When the download ends, the button state is rebuilt from selectCount and
            // allSelected. Outside the download layout refreshDownloadState does nothing, so a
            // button disabled here stays disabled.
            refreshDownloadState();
        }
    }

    public final void setSelectNumber(Integer value) {
        // Null becomes 0, which in the download layout disables the download button.
        this.selectCount = value != null ? value.intValue() : 0;
        refreshDownloadState();
    }

    public final String getViewType() {
        return viewType;
    }

    /**
     * Stores the type first, then shows one group of controls and hides the other. It does not
     * call refreshDownloadState, so after a switch to download the button keeps its earlier
     * styling until a selection setter runs.
     */
    public final void setViewType(String type) {
        Intrinsics.checkNotNullParameter(type, "type");
        this.viewType = type;
        int hashCode = type.hashCode();
        // Each branch pairs the hash test with equals, so only the exact strings download and
        // normal change visibility; any other string falls through both branches.
        if (hashCode != -1039745817) {
            if (hashCode == 1427818632 && type.equals("download")) {
                // Download layout: the select-all box, its label and the download button are
                // shown, while the exchange code, its count and both explanation views are set to
                // GONE.
                CheckBox checkBox = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
                Intrinsics.checkNotNullExpressionValue((Object) checkBox, "photo_service_check_all");
                // Hidden controls take no space.
                checkBox.setVisibility(View.VISIBLE);
                TextView textView = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all_tv);
                Intrinsics.checkNotNullExpressionValue((Object) textView, "photo_service_check_all_tv");
                textView.setVisibility(View.VISIBLE);
                TextView textView2 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_download);
                Intrinsics.checkNotNullExpressionValue((Object) textView2, "photo_service_download");
                textView2.setVisibility(View.VISIBLE);
                TextView textView3 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code);
                Intrinsics.checkNotNullExpressionValue((Object) textView3, "photo_service_exchange_code");
                textView3.setVisibility(View.GONE);
                TextView textView4 = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_number);
                Intrinsics.checkNotNullExpressionValue((Object) textView4, "photo_service_exchange_code_number");
                textView4.setVisibility(View.GONE);
                ImageView imageView = (ImageView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_explain_img);
                Intrinsics.checkNotNullExpressionValue((Object) imageView, "photo_service_exchange_code_explain_img");
                imageView.setVisibility(View.GONE);
                TextView textView5 = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_explain_desc);
                Intrinsics.checkNotNullExpressionValue((Object) textView5, "photo_service_exchange_code_explain_desc");
                textView5.setVisibility(View.GONE);
            }
        } else if (type.equals("normal")) {
            // Normal layout: the exchange code, its count and both explanation views are shown,
            // while the select-all box, its label and the download button are set to GONE.
            TextView textView6 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code);
            Intrinsics.checkNotNullExpressionValue((Object) textView6, "photo_service_exchange_code");
            textView6.setVisibility(View.VISIBLE);
            ImageView imageView2 = (ImageView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_explain_img);
            Intrinsics.checkNotNullExpressionValue((Object) imageView2, "photo_service_exchange_code_explain_img");
            imageView2.setVisibility(View.VISIBLE);
            TextView textView7 = (TextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_explain_desc);
            Intrinsics.checkNotNullExpressionValue((Object) textView7, "photo_service_exchange_code_explain_desc");
            textView7.setVisibility(View.VISIBLE);
            _$_findCachedViewById(com.torbetix.app.R.id.photo_service_exchange_code_number).setVisibility(View.VISIBLE);
            CheckBox checkBox2 = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
            Intrinsics.checkNotNullExpressionValue((Object) checkBox2, "photo_service_check_all");
            checkBox2.setVisibility(View.GONE);
            TextView textView8 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all_tv);
            Intrinsics.checkNotNullExpressionValue((Object) textView8, "photo_service_check_all_tv");
            textView8.setVisibility(View.GONE);
            TextView textView9 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_download);
            Intrinsics.checkNotNullExpressionValue((Object) textView9, "photo_service_download");
            textView9.setVisibility(View.GONE);
        }
    }

    // 默认参数构造：mask 第 2 位对应 attributeSet，第 3 位对应 defStyleAttr
    public PhotoServiceBottomView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PhotoServiceBottomView(Context context) {
        // Mask 6 sets bits 2 and 4, so the null and 0 passed here are replaced by the same
        // defaults and the call ends up as (context, null, 0).
        this(context, null, 0, 6, null);
    }

    public PhotoServiceBottomView(Context context, AttributeSet attributeSet) {
        // Mask 4 replaces only defStyleAttr with 0 and keeps the given attribute set.
        this(context, attributeSet, 0, 4, null);
    }

    public PhotoServiceBottomView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflates the layout into this view with attachToRoot true. Every child lookup below, and
        // in the other methods, depends on this having run first.
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_photo_service_bottom, this, true);

        // Taps on the label and taps on the box both go to toggleCheckAll, so either one flips the
        // select-all state.
        AppTextView appTextView3 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all_tv);
        Intrinsics.checkNotNullExpressionValue((Object) appTextView3, "photo_service_check_all_tv");
        ViewUtilsKt.onClick2(appTextView3, 1000L, new PhotoServiceBottomView$CheckAllTextClickAction());

        CheckBox checkBox = (CheckBox) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_check_all);
        Intrinsics.checkNotNullExpressionValue((Object) checkBox, "photo_service_check_all");

        ViewUtilsKt.onClick2(checkBox, 1000L, new PhotoServiceBottomView$CheckBoxClickAction());

        AppTextView appTextView4 = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.photo_service_download);
        Intrinsics.checkNotNullExpressionValue((Object) appTextView4, "photo_service_download");

        // The download tap handler checks isEnabled before it calls the listener.
        ViewUtilsKt.onClick2(appTextView4, 1000L, new PhotoServiceBottomView$DownloadClickAction());
    }

    /**
     * Inner class so it can reach the enclosing view; invoke runs the toggle and returns
     * Unit.INSTANCE.
     */
    public final class PhotoServiceBottomView$CheckAllTextClickAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            PhotoServiceBottomView.triggerToggleCheckAll(PhotoServiceBottomView.this);
        }

        public PhotoServiceBottomView$CheckAllTextClickAction() {
            super(0);
        }
    }

    /**
     * Same behaviour as the label action, registered on the checkbox itself.
     */
    public final class PhotoServiceBottomView$CheckBoxClickAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            PhotoServiceBottomView.triggerToggleCheckAll(PhotoServiceBottomView.this);
        }

        public PhotoServiceBottomView$CheckBoxClickAction() {
            super(0);
        }
    }

    public final class PhotoServiceBottomView$DownloadClickAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        /**
         * Calls onAction only while the button is enabled, which refreshDownloadState and
         * setIsDownloading control. With a null listener the tap does nothing.
         */
        public final void invokeAction() {
            TextView appTextView = (AppTextView) PhotoServiceBottomView.this._$_findCachedViewById(com.torbetix.app.R.id.photo_service_download);
            Intrinsics.checkNotNullExpressionValue((Object) appTextView, "photo_service_download");
            if (appTextView.isEnabled()) {
                ToggleListener checkAllListenerOf = PhotoServiceBottomView.checkAllListenerOf(PhotoServiceBottomView.this);
                if (checkAllListenerOf != null) {
                    checkAllListenerOf.onAction();
                }
            }
        }

        public PhotoServiceBottomView$DownloadClickAction() {
            super(0);
        }
    }

}
