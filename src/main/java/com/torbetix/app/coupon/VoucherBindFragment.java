/*
 * Lets the user bind a voucher by typing or scanning its code. initView styles the input and the
 * agreement text, and initData wires the input and click handlers. A tap on OK checks the
 * agreement box unless the agreement is hidden, then requires login, then submits the code as
 * network transaction 0. The results come back through onSuccess, which opens the activation
 * success screen, or onError, which shows an inline message. Views are found through a lazy
 * id-to-view cache that onDestroyView empties, and EventBus registration spans onViewReady to
 * onDestroy.
 */
package com.torbetix.app.coupon;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.tencent.wltsdk.base.util.KeyboardUtilKt;
import com.torbetix.app.R;
import com.torbetix.app.ai.AiScanActivity;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.coupon.model.VoucherExchangeResponse;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.ClearEditText;
import com.torbetix.app.widget.LoadingView;

import app.alarm.ToastUtils;
import calendar.dialog.NoopDateAction;
import app.extensions.LogUtils;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.login2.link.LinkMethod;
import app.network.ApiClient;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class VoucherBindFragment extends NetworkTempleteFragment {
    /**
     * Maps view ids to views found under getView(); it is created on first lookup and emptied when
     * the view hierarchy is destroyed, so the next hierarchy is not served stale views.
     */
    public HashMap cachedViews;

    /**
     * Set in initView; when true, OkButtonClickAction skips the agreement-checkbox test because
     * there is no agreement to accept.
     */
    public boolean agreementHidden;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_voucher_bind;
    }

    @Override
    public void initView() {
        setLoadingView((LoadingView) _$_findCachedViewById(R.id.loadingView));
        ClearEditText input = (ClearEditText) _$_findCachedViewById(R.id.input);
        Intrinsics.checkNotNullExpressionValue(input, "input");
        // With the system font a plain normal typeface is used; otherwise TypefaceHelper.a is
        // used, or null when the fragment has no context.
        input.setTypeface(LanguageHelper.useSystemFont() ? Typeface.defaultFromStyle(Typeface.NORMAL) : (getContext() != null ? TypefaceHelper.INSTANCE.a(getContext()) : null));

        // A missing context yields null, and TextUtils.isEmpty treats null like an empty string,
        // so in that case the agreement row is hidden too.
        SpannableStringBuilder agreement = getContext() != null ? TextFormatter.INSTANCE.buildExchangeAgreement(getContext()) : null;
        if (TextUtils.isEmpty(agreement)) {
            agreementHidden = true;
            View agreeLayout = _$_findCachedViewById(R.id.agree_layout);
            if(agreeLayout !=null){
                ((ConstraintLayout) agreeLayout).setVisibility(View.GONE);
            }
        } else {
            agreementHidden = false;
            // Unlike agree_layout above, this view is not null-checked, so a layout without it
            // would throw here.
            AppTextView agreementText = (AppTextView) _$_findCachedViewById(R.id.protection_agreement_info);
            agreementText.setText(agreement);
            // The link movement method makes spans in the agreement clickable; the listener is
            // only attached when the holder returns a LinkMethod.
            MovementMethod method = LinkMethod.helper.getMovementMethod();
            if (method != null) {
                agreementText.setMovementMethod(method);
                if (method instanceof LinkMethod) {
                    ((LinkMethod) method).setOnLinkClickListener(ProtectionTitleTracker.INSTANCE);
                }
            }
            agreementText.setHighlightColor(ContextCompat.getColor(agreementText.getContext(), R.color.transparent));
        }
        // This second pass runs whether or not the agreement is hidden and targets the same view
        // as the else branch. It runs after that branch, so ProtectionInfoTracker is the link
        // listener attached last.
        AppTextView agreementTips = (AppTextView) _$_findCachedViewById(R.id.protection_agreement_info);
        // Adds 4 units of extra line spacing with the system font and 5 otherwise, with a
        // multiplier of 1.0.
        agreementTips.setLineSpacing(LogUtils.dp2px(LanguageHelper.useSystemFont() ? 4.0f : 5.0f), 1.0f);
        MovementMethod method = LinkMethod.helper.getMovementMethod();
        if (method != null) {
            agreementTips.setMovementMethod(method);
            if (method instanceof LinkMethod) {
                ((LinkMethod) method).setOnLinkClickListener(ProtectionInfoTracker.INSTANCE);
            }
        }
        AppTextView okBtn = (AppTextView) _$_findCachedViewById(R.id.ok_btn);
        Intrinsics.checkNotNullExpressionValue(okBtn, "ok_btn");
        // The button starts unclickable; updateOkButtonState enables it once the input holds at
        // least one character.
        okBtn.setClickable(false);
    }

    @Override
    public void initData() {
        ((ClearEditText) _$_findCachedViewById(R.id.input)).setOnTextChangedListener(new ClearEditText.OnFocusTextListener() {

            // Both branches refresh the OK button. A non-empty input switches to TypefaceHelper.b.
            // Clearing the input restores the placeholder typeface and also clears any error shown
            // by onError.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                if (s.length() > 0) {
                    updateOkButtonState();
                    ClearEditText input = (ClearEditText) _$_findCachedViewById(R.id.input);
                    Intrinsics.checkNotNullExpressionValue(input, "input");
                    input.setTypeface(getContext() != null ? TypefaceHelper.INSTANCE.b(getContext()) : null);
                } else {
                    updateOkButtonState();
                    ClearEditText input = (ClearEditText) _$_findCachedViewById(R.id.input);
                    Intrinsics.checkNotNullExpressionValue(input, "input");
                    input.setTypeface(LanguageHelper.useSystemFont() ? Typeface.defaultFromStyle(Typeface.NORMAL) : (getContext() != null ? TypefaceHelper.INSTANCE.a(getContext()) : null));

                    TextView errorMsg = (AppTextView) _$_findCachedViewById(R.id.error_msg);
                    Intrinsics.checkNotNullExpressionValue(errorMsg, "error_msg");
                    errorMsg.setVisibility(View.GONE);
                    ((ConstraintLayout) _$_findCachedViewById(R.id.input_layout)).setBackgroundResource(R.drawable.bg_f9f9f9_radius_25);
                }
            }


            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Intrinsics.checkNotNullParameter(v, "v");
            }
        });

        // OK leads to OkButtonClickAction, then a login check, then BindSubmitAction, which sends
        // transaction 0 whose result arrives in onSuccess or onError.
        ViewUtilsKt.onClick2(((AppTextView) _$_findCachedViewById(R.id.ok_btn)), 1000L, new OkButtonClickAction());
        ViewUtilsKt.onClickView(((AppCompatImageView) _$_findCachedViewById(R.id.agree_choose)), 1000L, new AgreeToggleAction());
        // Tapping the agreement label toggles the checkbox by clicking it, through
        // ProtectionClickAction.
        ViewUtilsKt.onClick2(((TextView) _$_findCachedViewById(R.id.protection_agreement)), 1000L, new ProtectionClickAction());
        ViewUtilsKt.onClick2(((ImageView) _$_findCachedViewById(R.id.input_scan)), 1000L, new ScanClickAction());
    }

    @Override
    public void onViewReady() {
        // greenrobot EventBus throws when the same subscriber registers twice, so the check keeps
        // a repeated onViewReady from crashing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    /**
     * Intentionally empty, so a LoginEvent reaching onReLogin triggers no request.
     */
    @Override
    public void loadData(boolean useCache) {
    }

    @Override
    public void onResult(int transaction, boolean isSuccess, BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }


    @Override
    public void onSuccess(int transaction, BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        super.onSuccess(transaction, response);
        // Only transaction 0, the voucher exchange from BindSubmitAction, is handled; the cast
        // assumes that request's response type. A null data leaves the screen and keyboard
        // unchanged.
        if (transaction == 0) {
            VoucherExchangeResponse.VoucherData data = ((VoucherExchangeResponse) response).getData();
            if (data != null) {
                KeyboardUtilKt.hideKeyboard(((ClearEditText) _$_findCachedViewById(R.id.input)));
                VoucherActivationSuccessActivity.Companion.start(getContext(), data);
            }
        }
    }

    @Override
    public void onError(boolean buildInError, int transaction, int errorCode, String errorMessage) {
        Intrinsics.checkNotNullParameter(errorMessage, "errorMessage");
        super.onError(buildInError, transaction, errorCode, errorMessage);
        if (transaction == 0) {
            // Error code 20001 only hides the inline error. Any other code shows it with a stroked
            // input border and picks the text in this order: an HTML page body, matched
            // case-insensitively so "<!DOCTYPE html>" also matches, shows the server-exception
            // string; a message containing "Requests rate limited", matched case-sensitively,
            // shows the timeout string; anything else is shown as received.
            if (errorCode != 20001) {
                TextView errorMsg = (AppTextView) _$_findCachedViewById(R.id.error_msg);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "error_msg");
                errorMsg.setVisibility(View.VISIBLE);
                ((ConstraintLayout) _$_findCachedViewById(R.id.input_layout)).setBackgroundResource(R.drawable.bg_f9f9f9_radius_25_stroke_1);
                if (StringsKt.contains(errorMessage, "<!doctype html>", true)) {
                    TextView error_msg = (AppTextView) _$_findCachedViewById(R.id.error_msg);
                    Intrinsics.checkNotNullExpressionValue(error_msg, "error_msg");
                    error_msg.setText(AppNative.getString(R.string.loading_view_server_exception));
                } else if (StringsKt.contains(errorMessage, "Requests rate limited", false)) {
                    TextView error_msg = (AppTextView) _$_findCachedViewById(R.id.error_msg);
                    Intrinsics.checkNotNullExpressionValue(error_msg, "error_msg");
                    error_msg.setText(getString(R.string.network_timeout));
                }else{
                    TextView error_msg = (AppTextView) _$_findCachedViewById(R.id.error_msg);
                    Intrinsics.checkNotNullExpressionValue(error_msg, "error_msg");
                    error_msg.setText(errorMessage);
                }
            } else {
                TextView errorMsg = (AppTextView) _$_findCachedViewById(R.id.error_msg);
                Intrinsics.checkNotNullExpressionValue(errorMsg, "error_msg");
                errorMsg.setVisibility(View.GONE);
            }

        }
    }

    /**
     * The OK button depends only on whether the input is non-empty, not on the agreement checkbox.
     * For example, "A1" gives a clickable button with white text and the blue selector, while ""
     * gives an unclickable button with grey text and the grey background.
     */
    public final void updateOkButtonState() {
        AppTextView ok = (AppTextView) _$_findCachedViewById(R.id.ok_btn);
        Intrinsics.checkNotNullExpressionValue(ok, "this");
        ClearEditText input = (ClearEditText) _$_findCachedViewById(R.id.input);
        Intrinsics.checkNotNullExpressionValue(input, "input");
        Intrinsics.checkNotNullExpressionValue(input.getText(), "input.text");
        ok.setClickable((input.getText().length() > 0));
        ClearEditText input2 = (ClearEditText) _$_findCachedViewById(R.id.input);
        Intrinsics.checkNotNullExpressionValue(input2, "input");
        Intrinsics.checkNotNullExpressionValue(input2.getText(), "input.text");
        ok.setTextColor((input2.getText().length() > 0) ? AppNative.getColor(R.color.white) : AppNative.getColor(R.color.color_text_c2c2c2));
        ClearEditText input3 = (ClearEditText) _$_findCachedViewById(R.id.input);
        Intrinsics.checkNotNullExpressionValue(input3, "input");
        Intrinsics.checkNotNullExpressionValue(input3.getText(), "input.text");
        ok.setBackgroundResource((input3.getText().length() > 0) ? R.drawable.bg_color_blue_corner_25_selector : R.drawable.bg_ececec_radius_25);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the hierarchy being destroyed, so the cache is emptied after
        // the superclass tears down.
        _$_clearFindViewByIdCache();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onViewReady.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onReLogin(LoginEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        loadData(true);
    }

    /**
     * Runs on an OK tap. An unticked checkbox blocks submission with a toast unless the agreement
     * was hidden in initView.
     */
    public final class OkButtonClickAction extends Lambda implements Function0 {
        OkButtonClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {

            if (!agreementHidden) {
                AppCompatImageView agreeChooseView = (AppCompatImageView) _$_findCachedViewById(R.id.agree_choose);
                Intrinsics.checkNotNullExpressionValue(agreeChooseView, "agree_choose");
                // The checkbox tag holds Boolean true only after AgreeToggleAction ticks it; a
                // never-touched view has a null tag, which counts as unticked.
                if (!Intrinsics.areEqual(agreeChooseView.getTag(), true)) {
                    ToastUtils.INSTANCE.show(AppNative.formatString(R.string.login_agree_user_agreement, new Object[]{getContext() != null ? TextFormatter.INSTANCE.buildExchangeAgreementList(getContext()) : null}));
                    return;
                }
            }
            if (getContext() != null) {
                // With no context nothing is submitted; otherwise BindSubmitAction is handed to
                // requireLogin.
                LoginGuardKt.requireLogin(getContext(), new BindSubmitAction());
            }

        }
    }

    public final class BindSubmitAction extends Lambda implements Function0 {
        BindSubmitAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            // Sends the input text as typed, untrimmed, under transaction 0, which onSuccess and
            // onError match on.
            submitData(0, ApiClient.getApi().exchangeVoucher(((ClearEditText) _$_findCachedViewById(R.id.input)).getText().toString()), NoopDateAction.INSTANCE);
        }
    }

    public final class ScanClickAction extends Lambda implements Function0 {
        ScanClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        public final void execute() {
            // Opens the scanner in voucher mode, passing the hosting activity, which may be null
            // once the fragment is detached.
            AiScanActivity.Companion.start(getActivity(), "ai_scan_type_voucher");
        }
    }

    public final class AgreeToggleAction extends Lambda implements Function1 {
        AgreeToggleAction() {
            super(1);
        }

        public final void onToggle(View it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Flips the tag between true and false and swaps the icon to match. Any tag other than
            // true, including null, becomes true.
            if (Intrinsics.areEqual(it.getTag(), true)) {
                it.setTag(false);
                ((AppCompatImageView) _$_findCachedViewById(R.id.agree_choose)).setImageResource(R.drawable.ic_add_guest_default);
            } else {
                it.setTag(true);
                ((AppCompatImageView) _$_findCachedViewById(R.id.agree_choose)).setImageResource(R.drawable.ic_add_guest_selected);
            }
            // Refreshes the OK button after each toggle, though the result depends only on the
            // input text.
            updateOkButtonState();
        }

        @Override
        public Object invoke(Object p1) {
            onToggle((View) p1);
            return Unit.INSTANCE;
        }
    }

    public final class ProtectionClickAction extends Lambda implements Function0 {
        ProtectionClickAction() {
            super(0);
        }

        @Override
        public Object invoke() {
            execute();
            return Unit.INSTANCE;
        }

        /**
         * Goes through the checkbox's own click handler, so the tag, the icon and the button state
         * update exactly as for a direct tap.
         */
        public final void execute() {
            ((AppCompatImageView) _$_findCachedViewById(R.id.agree_choose)).performClick();
        }
    }

    /**
     * Returns null without caching when the fragment has no view. The id is autoboxed as the map
     * key.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null)
            this.cachedViews = new HashMap();
        View view = (View) this.cachedViews.get(id);
        if (view == null) {
            View view2 = getView();
            if (view2 == null)
                return null;
            view = view2.findViewById(id);
            // A null lookup result is stored too, but since get then returns null again, the id is
            // looked up afresh on each call.
            this.cachedViews.put(id, view);
        }
        return view;
    }
}
