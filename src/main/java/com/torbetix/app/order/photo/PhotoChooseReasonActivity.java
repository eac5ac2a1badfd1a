/*
 * Screen where the user picks one of seven reasons, the last being typed free text, before moving
 * on to product choice in PhotoChooseProductActivity. The order id and cancel-rule list arrive as
 * extras under the keys "id" and "data", which Launcher.start writes and two delegates read back
 * through the handles in delegatedProperties. Each reason row's click callback stores an index in
 * selectedReason and calls refreshChoice, which redraws every row icon, the confirm button and the
 * free-text box from that one field. Confirming turns the index into text with getReasonText and
 * passes it on with the id and rules; a FinishReasonForReturn event closes the screen.
 */
package com.torbetix.app.order.photo;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.network.model.Notice;
import com.torbetix.app.order.pay.commen.FinishReasonForReturn;
import com.torbetix.app.order.refund.widget.RefundReasonView;
import com.torbetix.app.photopass.widget.PhotoPassServiceDialog;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.TitleBar;

import app.util.CodeUtil;
import app.util.DensityUtils;
import app.util.LocaleUtils;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.extensions.ActivityLauncher;
import app.extensions.ViewUtilsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class PhotoChooseReasonActivity extends NetworkTempleteActivity {

    /**
     * Property handles for mOrderId (index 0) and mCancelRule (index 1), filled in the static
     * block; the getters pass the matching entry to their delegate, so the array order and the
     * indices in the getters must stay in step.
     */
    public static final KProperty[] delegatedProperties;

    /**
     * Map from view id to View used by _$_findCachedViewById; created on the first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;

    /**
     * Delegate for the order id, bound to the extra key "id" that Launcher.start writes; read only
     * through getMOrderId.
     */
    public final ExtraProperty mOrderIdDelegate;

    /**
     * Delegate for the cancel-rule list, bound to the extra key "data"; Launcher.start does not
     * check the list it stores there, and RuleClick tolerates a null result.
     */
    public final ExtraProperty mCancelRuleDelegate;

    /**
     * Index of the chosen reason, -1 while nothing is chosen; 6 is the free-text reason.
     */
    public int selectedReason = -1;

    /**
     * Launcher instance created at the end of the static block; callers open this screen through
     * Companion.start.
     */
    public static final PhotoChooseReasonActivity.Launcher Companion;

    /**
     * Registers a click callback on the confirm button, each of the seven reason rows and the rule
     * title, all through ViewUtilsKt.onClick2 with the same 1000L argument. Each lookup is checked
     * with checkNotNullExpressionValue, which throws if the layout lacks that id.
     */
    @Override
    public void initListener() {
        AppTextView but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
        Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
        // Confirm acts only when a reason has been chosen; the check lives in SureClick.
        ViewUtilsKt.onClick2(but_sure, 1000L, new PhotoChooseReasonActivity.SureClick());
        LinearLayout item_plan_change_layout = (LinearLayout)this._$_findCachedViewById(R.id.item_plan_change_layout);
        Intrinsics.checkNotNullExpressionValue(item_plan_change_layout, "item_plan_change_layout");
        // Rows map to indices in this order: plan change 0, repeat 1, regret 2, limit 3, friend 4,
        // service 5, other 6; these must match the cases in refreshChoice and getReasonText.
        ViewUtilsKt.onClick2(item_plan_change_layout, 1000L, new PhotoChooseReasonActivity.PlanChangeClick());
        LinearLayout item_repeat_layout = (LinearLayout)this._$_findCachedViewById(R.id.item_repeat_layout);
        Intrinsics.checkNotNullExpressionValue(item_repeat_layout, "item_repeat_layout");
        ViewUtilsKt.onClick2(item_repeat_layout, 1000L, new PhotoChooseReasonActivity.RepeatClick());
        LinearLayout item_regret_layout = (LinearLayout)this._$_findCachedViewById(R.id.item_regret_layout);
        Intrinsics.checkNotNullExpressionValue(item_regret_layout, "item_regret_layout");
        ViewUtilsKt.onClick2(item_regret_layout, 1000L, new PhotoChooseReasonActivity.RegretClick());
        LinearLayout item_limit_layout = (LinearLayout)this._$_findCachedViewById(R.id.item_limit_layout);
        Intrinsics.checkNotNullExpressionValue(item_limit_layout, "item_limit_layout");
        ViewUtilsKt.onClick2(item_limit_layout, 1000L, new PhotoChooseReasonActivity.LimitClick());
        LinearLayout item_friend_layout = (LinearLayout)this._$_findCachedViewById(R.id.item_friend_layout);
        Intrinsics.checkNotNullExpressionValue(item_friend_layout, "item_friend_layout");
        ViewUtilsKt.onClick2(item_friend_layout, 1000L, new PhotoChooseReasonActivity.FriendClick());
        LinearLayout item_service_layout = (LinearLayout)this._$_findCachedViewById(R.id.item_service_layout);
        Intrinsics.checkNotNullExpressionValue(item_service_layout, "item_service_layout");
        ViewUtilsKt.onClick2(item_service_layout, 1000L, new PhotoChooseReasonActivity.ServiceClick());
        LinearLayout item_other_layout = (LinearLayout)this._$_findCachedViewById(R.id.item_other_layout);
        Intrinsics.checkNotNullExpressionValue(item_other_layout, "item_other_layout");
        ViewUtilsKt.onClick2(item_other_layout, 1000L, new PhotoChooseReasonActivity.OtherClick());
        AppTextView title_rule = (AppTextView)this._$_findCachedViewById(R.id.title_rule);
        Intrinsics.checkNotNullExpressionValue(title_rule, "title_rule");
        // The rule title opens the cancel-rule dialog, or does nothing when no list was passed in.
        ViewUtilsKt.onClick2(title_rule, 1000L, new PhotoChooseReasonActivity.RuleClick());
    }

    /**
     * Styles the title bar, pads the seven reason labels according to layout direction, then draws
     * the starting selection state.
     */
    @Override
    public void initView() {
        this.setWhiteImmersionBar((TitleBar)this._$_findCachedViewById(R.id.titleBar));
        ((TitleBar)this._$_findCachedViewById(R.id.titleBar)).setBackIconBlack();
        // The service icon is configured with NoOpAction as its Function0 argument, so that action
        // runs nothing.
        TitleBar.setServiceIcon$default((TitleBar)this._$_findCachedViewById(R.id.titleBar), false, NoOpAction.INSTANCE, 1, (Object)null);
        // Right-to-left layouts get zero padding on all seven labels; left-to-right layouts get a
        // top padding of 2 dp, converted to pixels by DensityUtils.dpToPx, with the other sides
        // zero.
        if (LocaleUtils.isRtl()) {
            ((AppTextView)this._$_findCachedViewById(R.id.reason_1)).setPadding(0, 0, 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_2)).setPadding(0, 0, 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_3)).setPadding(0, 0, 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_4)).setPadding(0, 0, 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_5)).setPadding(0, 0, 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_6)).setPadding(0, 0, 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_7)).setPadding(0, 0, 0, 0);
        } else {
            ((AppTextView)this._$_findCachedViewById(R.id.reason_1)).setPadding(0, DensityUtils.dpToPx(2), 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_2)).setPadding(0, DensityUtils.dpToPx(2), 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_3)).setPadding(0, DensityUtils.dpToPx(2), 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_4)).setPadding(0, DensityUtils.dpToPx(2), 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_5)).setPadding(0, DensityUtils.dpToPx(2), 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_6)).setPadding(0, DensityUtils.dpToPx(2), 0, 0);
            ((AppTextView)this._$_findCachedViewById(R.id.reason_7)).setPadding(0, DensityUtils.dpToPx(2), 0, 0);
        }

        // With selectedReason still at its start value of -1, this draws every row unchosen, the
        // confirm button in its inactive style and the free-text box hidden.
        this.refreshChoice();
    }

    /**
     * Redraws the screen from selectedReason alone: the row matching the index gets
     * ic_payment_choose and the other six get ic_payment_unchoose, the confirm button switches
     * between its inactive (-1) and active (0 to 6) text colour and background, and the free-text
     * box is shown only for 6. Every case sets all seven icons, so the previous choice never has
     * to be cleared first. An index outside -1..6 matches no case and leaves the views as they
     * were.
     */
    public final void refreshChoice() {
        AppTextView but_sure;
        switch(this.selectedReason) {
            // Nothing chosen: the button takes color_text_c2c2c2 on bg_ececec_radius_25, the
            // inactive styling; it stays clickable, and SureClick itself ignores the tap.
            case -1:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_c2c2c2));
                // checkNotNullExpressionValue throws if the lookup returns null, so every case
                // relies on but_sure being in the layout.
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_ececec_radius_25));
                RefundReasonView item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                // Hidden with GONE, so the box takes up no space.
                item_other_input_layout.setVisibility(View.GONE);
                break;
            // Cases 0 to 5 differ only in which icon gets ic_payment_choose; all of them give the
            // button color_text_ffffff on bg_0368d9_radius_25 and hide the free-text box.
            case 0:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_choose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
                item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                item_other_input_layout.setVisibility(View.GONE);
                break;
            // Example: RepeatClick sets index 1, so only item_repeat shows the chosen icon, the
            // button takes the active styling and the box stays hidden.
            case 1:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_choose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
                item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                item_other_input_layout.setVisibility(View.GONE);
                break;
            case 2:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_choose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
                item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                item_other_input_layout.setVisibility(View.GONE);
                break;
            case 3:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_choose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
                item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                item_other_input_layout.setVisibility(View.GONE);
                break;
            case 4:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_choose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
                item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                item_other_input_layout.setVisibility(View.GONE);
                break;
            case 5:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_choose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
                item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                item_other_input_layout.setVisibility(View.GONE);
                break;
            // Besides marking item_other, this is the only case that makes item_other_input_layout
            // VISIBLE, so the user can type the text that getReasonText later reads.
            case 6:
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_plan_change)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_repeat)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_regret)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_limit)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_friend)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_service)).setImageResource(R.drawable.ic_payment_unchoose);
                ((AsyncImageView)this._$_findCachedViewById(R.id.item_other)).setImageResource(R.drawable.ic_payment_choose);
                ((AppTextView)this._$_findCachedViewById(R.id.but_sure)).setTextColor(CodeUtil.getColor(R.color.color_text_ffffff));
                but_sure = (AppTextView)this._$_findCachedViewById(R.id.but_sure);
                Intrinsics.checkNotNullExpressionValue(but_sure, "but_sure");
                but_sure.setBackground(CodeUtil.getDrawable(R.drawable.bg_0368d9_radius_25));
                item_other_input_layout = (RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout);
                Intrinsics.checkNotNullExpressionValue(item_other_input_layout, "item_other_input_layout");
                // Last case, so leaving the switch needs no break.
                item_other_input_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requires a non-null response (checkNotNullParameter throws otherwise) and does nothing else.
     */
    @Override
    public void setupView(int requstCode, boolean isSuccess, BaseResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
    }

    /**
     * Empty: the screen loads nothing itself, and every value it uses comes from its extras and
     * the user's taps.
     */
    @Override
    public void requestData(boolean isRefresh) {
    }

    /**
     * Returns a fixed id string for the base class's arrive-event hook.
     */
    @Override
    public String onCdpArriveEventId() {
        return "arrive_coupon_refound_reason";
    }

    /**
     * Layout for this activity; it must define every view id looked up here, or the null checks
     * throw.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_choosereason_photo;
    }

    /**
     * EventBus delivers FinishReasonForReturn on the main thread; the event's contents are not
     * read, and any delivery simply finishes this activity.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public final void onFinishReasonForReturn(FinishReasonForReturn frfr) {
        this.finish();
    }

    /**
     * Turns selectedReason into the text sent on confirm. Indices 0 to 5 map to the localized
     * strings photo_pass_choose_reason_1 to _6 (index plus one), index 6 returns what the user
     * typed into item_other_input_layout, and -1 or any other value falls to the default branch.
     * Example: index 3, set by LimitClick, returns photo_pass_choose_reason_4.
     */
    public final String getReasonText() {
        String word;
        switch(this.selectedReason) {
            case 0:
                word = CodeUtil.getString(R.string.photo_pass_choose_reason_1);
                Intrinsics.checkNotNullExpressionValue(word, "CodeUtil.getString(R.str…oto_pass_choose_reason_1)");
                break;
            case 1:
                word = CodeUtil.getString(R.string.photo_pass_choose_reason_2);
                Intrinsics.checkNotNullExpressionValue(word, "CodeUtil.getString(R.str…oto_pass_choose_reason_2)");
                break;
            case 2:
                word = CodeUtil.getString(R.string.photo_pass_choose_reason_3);
                Intrinsics.checkNotNullExpressionValue(word, "CodeUtil.getString(R.str…oto_pass_choose_reason_3)");
                break;
            case 3:
                word = CodeUtil.getString(R.string.photo_pass_choose_reason_4);
                Intrinsics.checkNotNullExpressionValue(word, "CodeUtil.getString(R.str…oto_pass_choose_reason_4)");
                break;
            case 4:
                word = CodeUtil.getString(R.string.photo_pass_choose_reason_5);
                Intrinsics.checkNotNullExpressionValue(word, "CodeUtil.getString(R.str…oto_pass_choose_reason_5)");
                break;
            case 5:
                word = CodeUtil.getString(R.string.photo_pass_choose_reason_6);
                Intrinsics.checkNotNullExpressionValue(word, "CodeUtil.getString(R.str…oto_pass_choose_reason_6)");
                break;
            case 6:
                // Read at call time, so the result is whatever is in the box when confirm is
                // tapped.
                word = ((RefundReasonView)this._$_findCachedViewById(R.id.item_other_input_layout)).getReasonEditStr();
                break;
            default:
                // Reached for -1 or any out-of-range index; SureClick never calls this method
                // while the index is -1.
                word = "";
        }

        return word;
    }

    static {
        // Runs once when the class loads: entry 0 describes mOrderId as a String and entry 1
        // describes mCancelRule as an ArrayList, matching the indices the getters use.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl orderIdReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PhotoChooseReasonActivity.class), "mOrderId", "getMOrderId()Ljava/lang/String;");
        Reflection.property1(orderIdReference);
        properties[0] = orderIdReference;
        PropertyReference1Impl cancelRuleReference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PhotoChooseReasonActivity.class), "mCancelRule", "getMCancelRule()Ljava/util/ArrayList;");
        Reflection.property1(cancelRuleReference);
        properties[1] = cancelRuleReference;
        delegatedProperties = properties;
        // Created last; Launcher holds no state, so one shared instance serves every caller.
        Companion = new PhotoChooseReasonActivity.Launcher((DefaultConstructorMarker)null);
    }

    /**
     * Resolves the order id through its delegate on every call, using property handle 0.
     */
    public final String getMOrderId() {
        return (String)this.mOrderIdDelegate.getValue(this, delegatedProperties[0]);
    }

    /**
     * Resolves the cancel-rule list through its delegate using handle 1; the cast to ArrayList
     * lets a null value through unchanged.
     */
    public final ArrayList<Notice> getMCancelRule() {
        return (ArrayList)this.mCancelRuleDelegate.getValue(this, delegatedProperties[1]);
    }

    /**
     * Creates both delegates with the same keys that Launcher.start writes, "id" and "data"; the
     * two sides must be changed together.
     */
    public PhotoChooseReasonActivity() {
        super();
        this.mOrderIdDelegate = ExtraUtils.extraOfDefault((String)"id", "");
        this.mCancelRuleDelegate = ExtraUtils.extraOf((String)"data");
    }

    /**
     * Finds each view once and remembers it: the map is created on first use, and a miss falls
     * back to findViewById and stores the result. A null result is stored as well, but get then
     * returns null again, so that id is simply looked up anew on the next call.
     */
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    /**
     * Empties the cache so later lookups go back to findViewById; does nothing if no lookup has
     * happened yet.
     */
    @Override
    public void _$_clearFindViewByIdCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    /**
     * Entry point for opening this screen with its two extras.
     */
    public static final class Launcher {
        /**
         * orderId must be non-null (checkNotNullParameter throws otherwise), a null context makes
         * the call do nothing, and cancelRule is passed through unchecked. The extras are keyed
         * "id" and "data", matching the delegates created in the activity's constructor.
         */
        public final void start(Context context, String orderId, ArrayList<Notice> cancelRule) {
            Intrinsics.checkNotNullParameter(orderId, "order_id");
            if (context != null) {
                Pair[] extras = new Pair[]{TuplesKt.to("id", orderId), TuplesKt.to("data", cancelRule)};
                ActivityLauncher.launch(context, PhotoChooseReasonActivity.class, extras, 0);
            }

        }

        public Launcher() {
        }

        /**
         * Overload taking a DefaultConstructorMarker, called from the static block with null; it
         * only delegates to the no-argument constructor.
         */
        public Launcher(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Inner, non-static callback, so it reads the selection and extras of the activity instance
     * that created it.
     */
    final class SureClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // A tap with nothing chosen does nothing, and the inactive button styling is the only
            // other cue. Otherwise the order id, the text from getReasonText and the cancel-rule
            // list go to PhotoChooseProductActivity's companion start.
            if (PhotoChooseReasonActivity.this.selectedReason != -1) {
                PhotoChooseProductActivity.Companion launcher = PhotoChooseProductActivity.Companion;
                PhotoChooseReasonActivity activity = PhotoChooseReasonActivity.this;
                launcher.start(activity, activity.getMOrderId(), PhotoChooseReasonActivity.this.getReasonText(), PhotoChooseReasonActivity.this.getMCancelRule());
            }

        }

        /**
         * Lambda's constructor takes the arity, which is 0 here, as for every callback in this
         * file.
         */
        SureClick() {
            super(0);
        }
    }

    /**
     * The row callbacks below share one shape: write a fixed index into the outer activity's
     * selectedReason, then call refreshChoice so the views follow. Setting the field without the
     * refresh would leave the previous row drawn as chosen.
     */
    final class PlanChangeClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // Index 0 makes getReasonText return photo_pass_choose_reason_1.
            PhotoChooseReasonActivity.this.selectedReason = 0;
            PhotoChooseReasonActivity.this.refreshChoice();
        }

        PlanChangeClick() {
            super(0);
        }
    }

    final class RepeatClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // Index 1: the item_repeat row, reason string 2.
            PhotoChooseReasonActivity.this.selectedReason = 1;
            PhotoChooseReasonActivity.this.refreshChoice();
        }

        RepeatClick() {
            super(0);
        }
    }

    final class RegretClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // Index 2: the item_regret row, reason string 3.
            PhotoChooseReasonActivity.this.selectedReason = 2;
            PhotoChooseReasonActivity.this.refreshChoice();
        }

        RegretClick() {
            super(0);
        }
    }

    final class LimitClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // Index 3: the item_limit row, reason string 4.
            PhotoChooseReasonActivity.this.selectedReason = 3;
            PhotoChooseReasonActivity.this.refreshChoice();
        }

        LimitClick() {
            super(0);
        }
    }

    final class FriendClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // Index 4: the item_friend row, reason string 5.
            PhotoChooseReasonActivity.this.selectedReason = 4;
            PhotoChooseReasonActivity.this.refreshChoice();
        }

        FriendClick() {
            super(0);
        }
    }

    final class ServiceClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // Index 5: the item_service row, reason string 6, the last of the fixed strings.
            PhotoChooseReasonActivity.this.selectedReason = 5;
            PhotoChooseReasonActivity.this.refreshChoice();
        }

        ServiceClick() {
            super(0);
        }
    }

    final class OtherClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            // Index 6 shows the free-text box and makes getReasonText return the typed text
            // instead of a fixed string.
            PhotoChooseReasonActivity.this.selectedReason = 6;
            PhotoChooseReasonActivity.this.refreshChoice();
        }

        OtherClick() {
            super(0);
        }
    }

    /**
     * Opens the cancel-rule dialog through PhotoPassServiceDialog.Companion.show6 with the rule
     * list, the ticket_msg_refund text and a null final argument.
     */
    final class RuleClick extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            onInvoke();
            return Unit.INSTANCE;
        }

        public final void onInvoke() {
            ArrayList<Notice> list = PhotoChooseReasonActivity.this.getMCancelRule();
            // With no list in the extras, the tap is ignored and no dialog opens.
            if (list != null) {
                PhotoPassServiceDialog.Companion.show6(PhotoChooseReasonActivity.this, list, CodeUtil.getResString(R.string.ticket_msg_refund), null);
            }

        }

        RuleClick() {
            super(0);
        }
    }
}
