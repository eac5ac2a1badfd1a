/*
 * Runs the coupon-code exchange form: the user types a code and taps OK to submit it. When
 * agreement text exists, the user must also tick the agreement first. updateOkButton sets the OK
 * button's clickability, text colour and background from the input length; it runs on every text
 * change and every agreement toggle. A tap on OK checks consent, then passes the submit step to
 * LoginGuardKt.requireLogin. That step calls getCouponCodeExchangeable with request code 0.
 * onError shows the failure under the input; onSuccess opens a coupon detail screen chosen by
 * verification_type and finishes the host activity. View lookups go through viewCache3, which
 * onDestroyView clears. The fragment registers with EventBus in onViewReady and unregisters in
 * onDestroy.
 */
package com.torbetix.app.coupon;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.MovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.alarm.ToastUtils;
import app.analytics.Analytics;
import app.extensions.LogUtils;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.login2.link.LinkMethod;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppNative;
import app.util.LanguageHelper;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.tencent.wltsdk.base.util.KeyboardUtilKt;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteFragment;
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.login.model.LoginEvent;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.ClearEditText;
import com.torbetix.app.widget.LoadingView;

import java.util.HashMap;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class CouponExchangeFragment extends NetworkTempleteFragment {

    // Set when there is no agreement text, so no consent is required
    public boolean agreeChecked;
    public HashMap viewCache3;
    /**
     * Sent as the third argument of the exchange request; it is "" whenever no code was passed in.
     */
    public String code;
    /**
     * Sent as the first argument of the exchange request. It is 0 when the fragment is built
     * without a type; the activity passes 1.
     */
    public int type;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap viewCache3 = this.viewCache3;
        if (viewCache3 != null) {
            viewCache3.clear();
        }
    }

    /**
     * Leaves type at 0 and sets code to "", matching what the other constructor gives for null
     * arguments.
     */
    public CouponExchangeFragment() {
        this.code = "";
    }

    /**
     * Replaces null arguments with 0 and "", so the request never carries a null type or code.
     */
    public CouponExchangeFragment(Integer type, String code) {
        this.type = type != null ? type.intValue() : 0;
        this.code = code == null ? "" : code;
    }

    /**
     * Static helpers that the local listener classes below call to reach this fragment's state and
     * updateOkButton.
     */
    public static final void access$updateOkButton(CouponExchangeFragment fragment) {
        fragment.updateOkButton();
    }

    public static final boolean access$getAgreeChecked$p(CouponExchangeFragment fragment) {
        return fragment.agreeChecked;
    }

    public static final String access$getCode$p(CouponExchangeFragment fragment) {
        return fragment.code;
    }

    public static final int access$getType$p(CouponExchangeFragment fragment) {
        return fragment.type;
    }

    @Override
    public void initData() {
        ((ClearEditText) this._$_findCachedViewById(R.id.input))
                .setOnTextChangedListener(new ClearEditText.OnFocusTextListener() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both branches refresh the button. An emptied input also hides the error line and
                // restores the plain input background, so an error from the last submit does not
                // stay on screen.
                if ((s.length() > 0 ? 1 : 0) != 0) {
                    CouponExchangeFragment.access$updateOkButton(CouponExchangeFragment.this);
                } else {
                    CouponExchangeFragment.access$updateOkButton(CouponExchangeFragment.this);
                    TextView errorMsg = (AppTextView) CouponExchangeFragment.this._$_findCachedViewById(R.id.error_msg);
                    errorMsg.setVisibility(View.GONE);
                    ((ClearEditText) CouponExchangeFragment.this._$_findCachedViewById(R.id.input))
                            .setBackgroundResource(R.drawable.bg_f9f9f9_radius_25);
                }
            }

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
            }
        });
        AppTextView okButton = (AppTextView) this._$_findCachedViewById(R.id.ok_btn);
        // Runs when OK is tapped: it checks consent, then hands the submit step to the login
        // guard.
        final class OkClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            public final void invoke_2() {
                // Consent passes if agreeChecked is set (no agreement text was found) or if
                // agree_choose carries the tag true. Otherwise a toast listing the agreements is
                // shown and nothing is sent.
                if (!CouponExchangeFragment.access$getAgreeChecked$p(CouponExchangeFragment.this)) {
                    ImageView agreeChoose = (AppCompatImageView) CouponExchangeFragment.this._$_findCachedViewById(R.id.agree_choose);
                    if (!Intrinsics.areEqual(agreeChoose.getTag(), Boolean.valueOf(true))) {
                        ToastUtils toastUtils = ToastUtils.INSTANCE;
                        Object[] args = new Object[1];
                        Context context = CouponExchangeFragment.this.getContext();
                        SpannableStringBuilder agreement;
                        // Without a context, the agreement argument is null, and the toast string
                        // is still formatted with that null.
                        if (context != null) {
                            TextFormatter textFormatter = TextFormatter.INSTANCE;
                            agreement = textFormatter.buildExchangeAgreementList(context);
                        } else {
                            agreement = null;
                        }
                        args[0] = agreement;
                        toastUtils.show(AppNative.formatString(R.string.login_agree_user_agreement, args));
                        return;
                    }
                }
                // A detached fragment has no context, so in that case the tap is dropped without
                // any message.
                Context context = CouponExchangeFragment.this.getContext();
                if (context != null) {
                    final class ExchangeAction extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            invoke_2();
                            return Unit.INSTANCE;
                        }

                        public final void invoke_2() {
                            Analytics analytics = Analytics.INSTANCE;
                            EditText input = (ClearEditText) CouponExchangeFragment.this._$_findCachedViewById(R.id.input);
                            // Analytics records the typed code under the key coupon_id before the
                            // request is made.
                            analytics.onEvent("click_exchange_code_confirm", MapsKt.mapOf(TuplesKt.to("coupon_id", input.getText().toString())));
                            NetworkTempleteFragment fragment = CouponExchangeFragment.this;
                            ApiService service = ApiClient.getApi();
                            Integer type = CouponExchangeFragment.access$getType$p(CouponExchangeFragment.this);
                            EditText input2 = (ClearEditText) CouponExchangeFragment.this._$_findCachedViewById(R.id.input);
                            // Request code 0 routes the result to the requestCode == 0 branches of
                            // onError and onSuccess; no receive date is sent.
                            fragment.submitData(0,
                                    service.getCouponCodeExchangeable(type, input2.getText().toString(),
                                    CouponExchangeFragment.access$getCode$p(CouponExchangeFragment.this), null), null);
                        }

                        public ExchangeAction() {
                            super(0);
                        }
                    }
                    // The submit step is wrapped in ExchangeAction and handed to requireLogin; the
                    // step itself reads the current input text when it runs.
                    LoginGuardKt.requireLogin(context, new ExchangeAction());
                }
            }

            public OkClickAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick(okButton, 1000L, new OkClickAction());
        AppCompatImageView agreeChoose = (AppCompatImageView) this._$_findCachedViewById(R.id.agree_choose);
        final class AgreeToggleAction extends Lambda implements Function1 {
            /**
             * The view's tag stores the checkbox state. A tag of true flips to false and shows the
             * default icon; anything else, including the null tag on the first tap, becomes true
             * and shows the selected icon.
             */
            public final void onToggle(View it) {
                Object tag = it.getTag();
                Boolean checked = true;
                if (Intrinsics.areEqual(tag, checked)) {
                    it.setTag(Boolean.valueOf(false));
                    ((AppCompatImageView) CouponExchangeFragment.this._$_findCachedViewById(R.id.agree_choose))
                            .setImageResource(R.drawable.ic_add_guest_default);
                } else {
                    it.setTag(checked);
                    ((AppCompatImageView) CouponExchangeFragment.this._$_findCachedViewById(R.id.agree_choose))
                            .setImageResource(R.drawable.ic_add_guest_selected);
                }
                CouponExchangeFragment.access$updateOkButton(CouponExchangeFragment.this);
            }

            @Override
            public Object invoke(Object o) {
                onToggle((View) o);
                return Unit.INSTANCE;
            }

            public AgreeToggleAction() {
                super(1);
            }
        }
        ViewUtilsKt.onClickView(agreeChoose, 1000L, new AgreeToggleAction());
        TextView protectionAgreement = (TextView) this._$_findCachedViewById(R.id.protection_agreement);
        final class AgreementClickAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invoke_2();
                return Unit.INSTANCE;
            }

            /**
             * Forwards the tap to agree_choose, so tapping the agreement label runs the same
             * toggle and updates the same tag.
             */
            public final void invoke_2() {
                ((AppCompatImageView) CouponExchangeFragment.this._$_findCachedViewById(R.id.agree_choose))
                        .performClick();
            }

            public AgreementClickAction() {
                super(0);
            }
        }
        ViewUtilsKt.onClick(protectionAgreement, 1000L, new AgreementClickAction());
    }

    /**
     * Each of the three properties reads the input again. With "AB12", the button is clickable and
     * gets the white colour and bg_color_blue_corner_25_selector. With "", it is not clickable and
     * gets color_text_c2c2c2 and bg_ececec_radius_25.
     */
    public final void updateOkButton() {
        AppTextView okButton = (AppTextView) this._$_findCachedViewById(R.id.ok_btn);
        EditText input = (ClearEditText) this._$_findCachedViewById(R.id.input);
        CharSequence inputText = input.getText();
        okButton.setClickable(inputText.length() > 0);
        EditText input2 = (ClearEditText) this._$_findCachedViewById(R.id.input);
        CharSequence inputText2 = input2.getText();
        okButton.setTextColor((inputText2.length() > 0 ? 1 : 0) != 0 ? AppNative.getColor(R.color.white)
                : AppNative.getColor(R.color.color_text_c2c2c2));
        EditText input3 = (ClearEditText) this._$_findCachedViewById(R.id.input);
        CharSequence inputText3 = input3.getText();
        okButton.setBackgroundResource((inputText3.length() <= 0 ? 0 : 1) != 0
                ? R.drawable.bg_color_blue_corner_25_selector
                : R.drawable.bg_ececec_radius_25);
    }

    @Override
    public void onError(boolean fromCache, int requestCode, int errorCode, String errorMessage) {
        super.onError(fromCache, requestCode, errorCode, errorMessage);
        // Only the exchange request, request code 0, touches the error line and the input border.
        if (requestCode == 0) {
            // Error code 20001 hides the error line instead of showing a message. Any other code
            // shows the line and switches the input to the outlined background.
            if (errorCode != 20001) {
                TextView errorMsg = (AppTextView) this._$_findCachedViewById(R.id.error_msg);
                errorMsg.setVisibility(View.VISIBLE);
                ((ClearEditText) this._$_findCachedViewById(R.id.input))
                        .setBackgroundResource(R.drawable.bg_f9f9f9_radius_25_stroke_1);
                // An HTML page instead of a message means the server failed
                if (StringsKt.contains(errorMessage, "<!doctype html>", true)) {
                    TextView errorText = (AppTextView) this._$_findCachedViewById(R.id.error_msg);
                    // A server error page is replaced with a generic string rather than shown as
                    // raw markup.
                    errorText.setText(AppNative.getString(R.string.loading_view_server_exception));
                } else {
                    TextView errorText = (AppTextView) this._$_findCachedViewById(R.id.error_msg);
                    errorText.setText(errorMessage);
                }
            } else {
                TextView errorMsg = (AppTextView) this._$_findCachedViewById(R.id.error_msg);
                errorMsg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccess(int requestCode, BaseResponse response) {
        super.onSuccess(requestCode, response);
        if (requestCode == 0) {
            // The cast assumes request code 0 always carries a CouponCodeExchangeableResponse. A
            // null data leaves the screen as it is, with no toast and no navigation.
            CouponCodeExchangeableResponse.CouponCodeExchangeableData data = ((CouponCodeExchangeableResponse) response)
                    .getData();
            if (data != null) {
                ClearEditText input = (ClearEditText) this._$_findCachedViewById(R.id.input);
                KeyboardUtilKt.hideKeyboard(input);
                ToastUtils.INSTANCE.show(AppNative.getString(R.string.setting_binding_succeed));
                // areEqual accepts null, so verification_type "1" opens CouponDetailActivity, and
                // any other value, null included, opens CouponDetailUnderLineActivity; both
                // receive my_coupon_id.
                if (Intrinsics.areEqual((Object) data.getVerification_type(), (Object) "1")) {
                    CouponDetailActivity.Companion.start(this.getContext(), data.getMy_coupon_id());
                } else {
                    CouponDetailUnderLineActivity.Companion.startWithId(this.getContext(), data.getMy_coupon_id());
                }

                // The host activity is finished after the detail screen is started, so going back
                // does not return to the form.
                Activity activity = this.getActivity();
                if (activity != null) {
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onResult(int requestCode, boolean success, BaseResponse response) {
    }

    @Override
    public void initView() {
        this.setLoadingView((LoadingView) this._$_findCachedViewById(R.id.loadingView));
        ClearEditText input = (ClearEditText) this._$_findCachedViewById(R.id.input);
        boolean defaultLanguage = LanguageHelper.isDefaultLanguage();
        SpannableStringBuilder agreement = null;
        Typeface typeface;
        // The default language keeps the platform's normal typeface (style 0). Other languages
        // take the typeface from TypefaceHelper, or null when there is no context, and
        // setTypeface(null) falls back to the default typeface.
        if (defaultLanguage) {
            typeface = Typeface.defaultFromStyle(0);
        } else {
            Context context = this.getContext();
            if (context != null) {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                typeface = typefaceHelper.a(context);
            } else {
                typeface = null;
            }
        }
        input.setTypeface(typeface);
        Context context = this.getContext();
        if (context != null) {
            TextFormatter textFormatter = TextFormatter.INSTANCE;
            agreement = textFormatter.buildExchangeAgreement(context);
        }
        // TextUtils.isEmpty treats a null agreement (no context) the same as an empty one. In both
        // cases consent is assumed and the agreement row is hidden.
        if (TextUtils.isEmpty(agreement)) {
            this.agreeChecked = true;
            ViewGroup agreeLayout = (ConstraintLayout) this._$_findCachedViewById(R.id.agree_layout);
            if (agreeLayout != null) {
                agreeLayout.setVisibility(View.GONE);
            }
        } else {
            this.agreeChecked = false;
            TextView agreementInfo = (TextView) this._$_findCachedViewById(R.id.protection_agreement_info);
            agreementInfo.setText(agreement);
            MovementMethod method = LinkMethod.helper.getMovementMethod();
            if (method != null) {
                agreementInfo.setMovementMethod(method);
                if (method instanceof LinkMethod) {
                    ((LinkMethod) method).setOnLinkClickListener(ExchangeTitleClickHandler.INSTANCE);
                }
            }
            // A transparent highlight keeps a tapped link from being tinted.
            agreementInfo.setHighlightColor(ContextCompat.getColor(agreementInfo.getContext(), R.color.transparent));
        }

        TextView agreementInfo = (TextView) this._$_findCachedViewById(R.id.protection_agreement_info);
        // The spacing value is 4 in the default language and 5 in other languages, converted by
        // LogUtils.dp2px before it is applied.
        agreementInfo.setLineSpacing(LogUtils.dp2px(LanguageHelper.isDefaultLanguage() ? 4.0F : 5.0F), 1.0F);
        // This block runs whether or not agreement text exists, so after initView the link
        // listener on a LinkMethod is ExchangeTitleTapHandler.
        MovementMethod method = LinkMethod.helper.getMovementMethod();
        if (method != null) {
            agreementInfo.setMovementMethod(method);
            if (method instanceof LinkMethod) {
                ((LinkMethod) method).setOnLinkClickListener(ExchangeTitleTapHandler.INSTANCE);
            }
        }

        TextView okButton = (AppTextView) this._$_findCachedViewById(R.id.ok_btn);
        // The button starts unclickable, matching the empty input, until updateOkButton runs on
        // the first text change.
        okButton.setClickable(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewReady.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public final void onReLogin(LoginEvent event) {
        loadData(true);
    }

    @Override
    public void onViewReady() {
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_exchange;
    }

    @Override
    public void loadData(boolean refresh) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache so that views from the destroyed layout are not returned once a new
        // view is created.
        this._$_clearFindViewByIdCache();
    }

    public View _$_findCachedViewById(int id) {
        if (this.viewCache3 == null) {
            this.viewCache3 = new HashMap<>();
        }

        View view = (View) this.viewCache3.get(id);
        // When the fragment has no view, the lookup returns null and caches nothing, so the id is
        // looked up again once a view exists.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.viewCache3.put(id, view);
        }

        return view;
    }
}
