/*
 * Binds one row per coupon and lets the user claim a coupon from its row. onBindItem picks one of
 * two looks from stock_status: exactly 1 gives the available look, with either a receive button or
 * a received label, and any other value gives the sold-out look. Both looks then pass through
 * resetItemLayout. A tap on the receive button either stores a retry request on the activity and
 * opens login, or calls the API. The API result updates the model first and the row only if it
 * still shows that model. Row taps go to onCardClick, which opens the detail screen only for
 * coupons that are in stock and free.
 */
package app.catering.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.torbetix.app.R;
import com.torbetix.app.couponmall.CouponMallReceiveDetailActivity;
import com.torbetix.app.couponmall.model.CouponMallListResponse;
import com.torbetix.app.couponmall.model.CouponMallType;
import com.torbetix.app.couponmall.model.CouponReceiveRequest;
import com.torbetix.app.couponmall.model.CouponReceiveResponse;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.orderfood.GetFoodCouponsListActivity;
import com.torbetix.app.ui.StopServingActivity;
import com.torbetix.app.widget.LoadingView;

import app.alarm.ToastUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import f.l.a.couponmall.callback.CouponReceiveEvent;
import app.extensions.ViewUtilsKt;
import app.login2.UserSession;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FoodCouponAdapter extends BaseRecyclerAdapter<CouponMallListResponse.CouponModel> {
    /**
     * Host activity. The receive flow stores retry requests on it, reads its loading view for the
     * re-login prompt, and passes it to observe as the lifecycle owner.
     */
    public final GetFoodCouponsListActivity mActivity;

    public FoodCouponAdapter(RecyclerView recyclerView, String pageType, GetFoodCouponsListActivity activity) {
        // The RecyclerView goes to the base class and is read back through getRecyclerView.
        // recyclerViewOf uses it as the source of every Context this adapter needs.
        super(recyclerView);
        this.mActivity = activity;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_coupon_mall;
    }

    @Override
    public void onBindItem(final BaseViewHolder2 holder, final CouponMallListResponse.CouponModel item, final int position, int scrollState) {
        if (item != null) {
            // The item is stored as a tag on the row, keyed by the status-view id. The async
            // receive callbacks compare this tag with their own item by identity to tell whether
            // the row has since been rebound to another coupon.
            if (holder != null)
                holder.itemView.setTag(R.id.item_coupon_status_name, item);

            if (holder != null)
                holder.setText3(R.id.item_coupon_type, item.getType_name());

            if (holder != null)
                holder.setText3(R.id.item_coupon_limit, item.getSub_title());

            if (holder != null) {
                TextView textView = holder.getView(R.id.item_coupon_title);
                if (textView != null) {
                    // The title goes through TextFormatter.replaceSymbolTokens with the flags as
                    // given before it is shown.
                    textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                    // Two lines when LanguageHelper.isCompactLanguage() is true, otherwise three.
                    textView.setMaxLines(LanguageHelper.isCompactLanguage() ? 2 : 3);
                }
            }

            // Only stock_status == 1 counts as in stock. For example, null, 0 or 2 all take this
            // sold-out branch, while 1 takes the else branch. The 80002 handler relies on this
            // when it sets stock_status to null.
            if (item.getStock_status() == null || item.getStock_status() != 1) {
                if (holder != null) {
                    View view = holder.getView( R.id.item_coupon_background);
                    if (view != null) {
                        // Background and card image come from CouponMallType by coupon type. This
                        // branch uses the Un and Used variants, and the available branch uses the
                        // plain ones.
                        view.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponTopBgUn(item.getType())));
                    }
                }
                if (holder != null) {
                    ImageView image = holder.getView( R.id.item_bg_card_img);
                    if (image != null) {
                        if (image != null) {
                            image.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponUsedCardImg(item.getType())));
                        }
                    }
                }
                if (holder != null) {
                    TextView date = holder.getView( R.id.item_coupon_date);
                    if (date != null) {
                        if (date != null) {
                            Object[] formatArgs = new Object[1];
                            String validity_name = item.getValidity_name();
                            // A null validity name is replaced with an empty string before it is
                            // formatted into the validity-date resource.
                            if (validity_name == null) {
                                validity_name = "";
                            }
                            formatArgs[0] = validity_name;
                            date.setText(AppNative.formatStringFromResource(R.string.coupon_mall_validity_date, formatArgs));
                            Integer status = item.getStatus();
                            // The date is enabled only when status is exactly 0. For example,
                            // status null or 1 gives a disabled date.
                            date.setEnabled(status != null && status == 0);
                            date.setTextColor(AppNative.getColorFromResource( R.color.color_text_c2c2c2));
                            date.setVisibility(View.VISIBLE);
                            date.setTextSize(12.0f);
                        }
                    }
                }
                // Title, type and limit text switch to the white_alpha_50 color in the sold-out
                // look.
                if (holder != null)
                    holder.setTextColorRes( R.id.item_coupon_title, R.color.white_alpha_50);

                if (holder != null)
                    holder.setTextColorRes( R.id.item_coupon_type, R.color.white_alpha_50);

                if (holder != null)
                    holder.setTextColorRes( R.id.item_coupon_limit, R.color.white_alpha_50);

                if (holder != null) {
                    // The status view becomes a plain sold-out label: no background, right padding
                    // only, disabled, and height back to wrap content. This undoes the fixed
                    // height and side padding the receive-button look may have left on this
                    // recycled view.
                    TextView textView = holder.getView( R.id.item_coupon_status_name);
                    if (textView != null) {
                        if (textView != null) {
                            textView.setText( AppNative.getStringFromResource(R.string.coupon_mall_sold_out));
                            textView.setTextColor(AppNative.getColorFromResource( R.color.color_text_c2c2c2));
                            textView.setBackgroundResource(0);
                            textView.setPadding(0,0, DensityUtils.a(5), 0);
                            textView.setEnabled(false);
                            ViewGroup.LayoutParams lp = textView.getLayoutParams();
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            textView.setLayoutParams(lp);
                        }
                    }
                }

                // The base price is hidden in both looks.
                if (holder != null) {
                    TextView basePrice = holder.getView( R.id.item_coupon_base_price);
                    if (basePrice != null) {
                       basePrice.setVisibility(View.GONE);
                    }
                }
                // Runs after the styling in both branches, so every recycled row ends with the
                // same date margin, bottom height and hidden usable label.
                resetItemLayout(holder);
            }
            else {
                // Available look: the plain background and card image variants for the coupon
                // type, and dark text for the date, title, type and limit.
                if (holder != null) {
                    View view = holder.getView( R.id.item_coupon_background);
                    if (view != null) {
                        if (view != null) {
                            view.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponTopBg(item.getType())));
                        }
                    }
                }
                if (holder != null) {
                    ImageView image = holder.getView( R.id.item_bg_card_img);
                    if (image != null) {
                        if (image != null) {
                            image.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponCardImg(item.getType())));
                        }
                    }
                }
                if (holder != null) {
                    TextView date = holder.getView( R.id.item_coupon_date);
                    if (date != null) {
                        if (date != null) {
                            Object[] formatArgs = new Object[1];
                            String validity_name = item.getValidity_name();
                            if (validity_name == null) {
                                validity_name = "";
                            }
                            formatArgs[0] = validity_name;
                            date.setText(AppNative.formatStringFromResource(R.string.coupon_mall_validity_date, formatArgs));
                            date.setTextColor( AppNative.getColorFromResource( R.color.color_text_333333));
                            date.setVisibility(View.VISIBLE);
                            date.setTextSize(12.0f);
                        }
                    }
                }
                if (holder != null) {
                    holder.setTextColorRes( R.id.item_coupon_title, R.color.color_text_333333);
                    holder.setTextColorRes( R.id.item_coupon_type, R.color.color_text_333333);
                    holder.setTextColorRes( R.id.item_coupon_limit, R.color.color_text_333333);
                }
                if (holder != null) {
                    final TextView statusView2 = holder.getView( R.id.item_coupon_status_name);
                    if (statusView2 != null) {

                        // is_receive is compared with true through Intrinsics.areEqual, so a null
                        // value counts as not received and shows the receive button.
                        if (Intrinsics.areEqual(item.is_receive(), true)) {
                            // Received look: no background, right padding only, disabled, and
                            // wrap-content height.
                            statusView2.setTextColor(AppNative.getColorFromResource( R.color.color_text_757575));
                            statusView2.setBackgroundResource(0);
                            statusView2.setPadding(0,0, DensityUtils.a(5), 0);
                            statusView2.setEnabled(false);
                            statusView2.setText( AppNative.getStringFromResource(R.string.coupon_received));
                            ViewGroup.LayoutParams lp2 = statusView2.getLayoutParams();
                            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            statusView2.setLayoutParams(lp2);
                            // The listener passes this status view to onCardClick. Because the
                            // view is disabled here, onCardClick reports the received label.
                            ViewUtilsKt.onClickView(statusView2, 1000L, new Function1<View, Unit>() {
                                @Override
                                public Unit invoke(View view) {
                                    onClick(view);
                                    return Unit.INSTANCE;
                                }

                                public final void onClick(View it) {
                                    onCardClick(statusView2, item);
                                }
                            });
                        } else {
                            // Receive-button look: rounded white background, equal side padding,
                            // enabled, and a fixed height. The received and sold-out looks undo
                            // each of these on a later bind.
                            statusView2.setTextColor(AppNative.getColorFromResource( R.color.color_text_333333));
                            statusView2.setBackgroundResource(R.drawable.bg_white_radius_15);
                            statusView2.setPadding(DensityUtils.a(15),0, DensityUtils.a(15), 0);
                            statusView2.setEnabled(true);
                            statusView2.setText( AppNative.getStringFromResource(R.string.coupon_mall_receive));
                            ViewGroup.LayoutParams lp2 = statusView2.getLayoutParams();
                            lp2.height = DensityUtils.a(30);
                            statusView2.setLayoutParams(lp2);
                            // Taps run receiveCoupon, with 1000L passed to ViewUtilsKt.onClick the
                            // same way as for the row click.
                            ViewUtilsKt.onClick(statusView2, 1000L, new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    receiveCoupon();
                                    return Unit.INSTANCE;
                                }

                                // Claims the coupon. When logged in, it sends a request whose id
                                // is the only field set after construction, and handles the reply
                                // in the observer below. When logged out, no request is sent. The
                                // same request is stored on the activity and login is opened.
                                public final void receiveCoupon() {
                                    UserSession session = UserSession.getInstance();
                                    if (session.isLogin()) {
                                        final ApiService api = ApiClient.getApi();
                                        CouponReceiveRequest request = new CouponReceiveRequest(null, null, null, null, null, null, 63, null);
                                        request.setId(item.getId());
                                        // observe takes the activity as lifecycle owner, so the
                                        // reply is delivered through the activity's lifecycle
                                        // rather than held by the adapter.
                                        api.receiveCoupon(request).observe(activityOf(FoodCouponAdapter.this),new Observer<ApiResponse<CouponReceiveResponse>>() {
                                            @Override
                                            public final void onChanged(ApiResponse<CouponReceiveResponse> apiResponse) {
                                                // Only ApiSuccessResponse and ApiErrorResponse are
                                                // handled. Any other response type changes nothing
                                                // and is not tracked.
                                                if (apiResponse instanceof ApiSuccessResponse) {
                                                    CouponReceiveResponse couponReceiveResponse = (CouponReceiveResponse) ((ApiSuccessResponse) apiResponse).getBody();
                                                    CouponReceiveResponse.ReceiveData data = couponReceiveResponse.getData();
                                                    // The toast shows the text from the response data
                                                    // and is skipped when data is null. The claim still
                                                    // counts as a success below.
                                                    if (data != null) {
                                                        ToastUtils.INSTANCE.show(data.getData());
                                                    }
                                                    // The model is marked received before the tag check.
                                                    // If this row now shows another coupon, the next
                                                    // bind of this coupon still shows the received
                                                    // label.
                                                    item.set_receive(true);
                                                    // The row is restyled only if its tag is still this
                                                    // same item object. A row recycled for another
                                                    // coupon is left alone.
                                                    if (holder.itemView.getTag(R.id.item_coupon_status_name) == item) {
                                                    TextView textView1 = statusView2;
                                                    textView1.setTextColor(AppNative.getColorFromResource( R.color.color_text_c2c2c2));
                                                    textView1.setBackgroundResource(0);
                                                    textView1.setPadding(0,0, DensityUtils.a(5), 0);
                                                    textView1.setEnabled(false);
                                                    // The click listener is removed, so a tap on the
                                                    // received label can no longer start another claim.
                                                    textView1.setOnClickListener(null);
                                                    textView1.setText( AppNative.getStringFromResource(R.string.coupon_received));
                                                    ViewGroup.LayoutParams lp = textView1.getLayoutParams();
                                                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                    }
                                                    // Reported as a success only on this path. Every
                                                    // error code except 20001 reports a failure.
                                                    CouponReceiveTracker.trackReceiveResult(true,item);
                                                }
                                                else{
                                                    if (apiResponse instanceof ApiErrorResponse) {
                                                        final ApiErrorResponse apiErrorResponse = (ApiErrorResponse) apiResponse;
                                                        switch (apiErrorResponse.getErrorCode()) {
                                                            // session no longer valid: keep the request and ask to log in again
                                                            case 20001:
                                                                // A fresh request with the same id is stored on the
                                                                // activity before logout. The loading view then
                                                                // shows the server message with a re-login action.
                                                                // No result is tracked for this code. If the
                                                                // activity has no loading view, nothing is shown
                                                                // after logout.
                                                                GetFoodCouponsListActivity activityOf = activityOf(FoodCouponAdapter.this);
                                                                CouponReceiveRequest retryRequest = new CouponReceiveRequest(null, null, null, null, null, null, 63, null);
                                                                retryRequest.setId(item.getId());
                                                                activityOf.setTempEvent(new CouponReceiveEvent(retryRequest));
                                                                UserSession.getInstance().logout();
                                                                LoadingView mLoadingView = activityOf(FoodCouponAdapter.this).getMLoadingView();
                                                                if (mLoadingView != null) {
                                                                    mLoadingView.showLoginError(apiErrorResponse.getErrorMessage(), AppNative.getStringFromResource(R.string.re_login), true, true, new Function0<Unit>() {
                                                                        @Override
                                                                        public Unit invoke() {
                                                                            startLogin();
                                                                            return Unit.INSTANCE;
                                                                        }

                                                                        public final void startLogin() {
                                                                            // The re-login action starts LoginActivity from the
                                                                            // status view's context, passing the remaining
                                                                            // arguments as given.
                                                                            LoginActivity.LoginActivityCompanion.start$default(LoginActivity.Companion, statusView2.getContext(), 0, null, false, 14, null);
                                                                        }
                                                                    });
                                                                }
                                                                break;
                                                            // shown as received
                                                            case 80001:
                                                                ToastUtils.INSTANCE.show(apiErrorResponse.getErrorMessage());
                                                                // Model and row are updated exactly as on success.
                                                                // The difference is that the server message is
                                                                // toasted and the result is reported as a failure.
                                                                item.set_receive(true);
                                                                if (holder.itemView.getTag(R.id.item_coupon_status_name) == item) {
                                                                final TextView textView = statusView2;
                                                                textView.setTextColor(AppNative.getColorFromResource( R.color.color_text_c2c2c2));
                                                                textView.setBackgroundResource(0);
                                                                textView.setPadding(0, 0,  DensityUtils.a(5), 0);
                                                                textView.setEnabled(false);
                                                                textView.setOnClickListener(null);
                                                                textView.setText( AppNative.getStringFromResource(R.string.coupon_received));
                                                                ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
                                                                layoutParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                                }
                                                                CouponReceiveTracker.trackReceiveResult(false,item);
                                                                break;
                                                            // shown as sold out
                                                            case 80002:
                                                                // A null stock_status makes the next bind take the
                                                                // sold-out branch, since only 1 counts as in stock.
                                                                // It also makes onCardClick ignore this coupon from
                                                                // now on.
                                                                item.setStock_status(null);
                                                                // The in-place restyle matches the sold-out branch
                                                                // of onBindItem but does not call resetItemLayout.
                                                                // It runs only while the row still shows this item.
                                                                if (holder.itemView.getTag(R.id.item_coupon_status_name) == item) {
                                                                if (holder != null)
                                                                    holder.setTextColorRes( R.id.item_coupon_title, R.color.white_alpha_50);
                                                                if (holder != null)
                                                                    holder.setTextColorRes( R.id.item_coupon_type, R.color.white_alpha_50);
                                                                if (holder != null)
                                                                    holder.setTextColorRes( R.id.item_coupon_limit, R.color.white_alpha_50);
                                                                if (holder != null) {
                                                                    View view2 = holder.getView( R.id.item_coupon_background);
                                                                    if (view2 != null) {
                                                                        view2.setBackground(ContextCompat.getDrawable(recyclerViewOf(FoodCouponAdapter.this).getContext(), CouponMallType.INSTANCE.getCouponTopBgUn(item.getType())));
                                                                    }
                                                                }
                                                                ImageView card = holder.getView( R.id.item_bg_card_img);
                                                                if (card != null) {
                                                                    card.setBackground(ContextCompat.getDrawable(recyclerViewOf(FoodCouponAdapter.this).getContext(), CouponMallType.INSTANCE.getCouponUsedCardImg(item.getType())));

                                                                }
                                                                TextView date = holder.getView( R.id.item_coupon_date);
                                                                if (date != null) {
                                                                    Object[] formatArgs = new Object[1];
                                                                    String validity_name = item.getValidity_name();
                                                                    if (validity_name == null) {
                                                                        validity_name = "";
                                                                    }
                                                                    formatArgs[0] = validity_name;
                                                                    date.setText(AppNative.formatStringFromResource(R.string.coupon_mall_validity_date, formatArgs));
                                                                    Integer status = item.getStatus();
                                                                    date.setEnabled(status != null && status == 0);
                                                                    date.setTextColor( AppNative.getColorFromResource( R.color.color_text_c2c2c2));
                                                                    date.setVisibility(View.VISIBLE);
                                                                    date.setTextSize(12.0f);
                                                                }
                                                                TextView tv = holder.getView( R.id.item_coupon_status_name);
                                                                if (tv != null) {
                                                                    tv.setText( AppNative.getStringFromResource(R.string.coupon_mall_sold_out));
                                                                    tv.setTextColor(AppNative.getColorFromResource( R.color.color_text_c2c2c2));
                                                                    tv.setBackgroundResource(0);
                                                                    tv.setPadding(0,0, DensityUtils.a(5), 0);
                                                                    tv.setEnabled(false);
                                                                    ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                                                                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                                                                }
                                                                TextView basePrice = holder.getView( R.id.item_coupon_base_price);
                                                                if (basePrice != null) {
                                                                    basePrice.setVisibility(View.GONE);
                                                                }
                                                                }
                                                                // The message is toasted and the failure tracked
                                                                // whether or not the row was restyled.
                                                                ToastUtils.INSTANCE.show(apiErrorResponse.getErrorMessage());
                                                                CouponReceiveTracker.trackReceiveResult(false,item);
                                                                break;
                                                            case 120001:
                                                                // The launcher starts its screen from the
                                                                // RecyclerView's context. No toast is shown, and the
                                                                // claim is tracked as a failure.
                                                                StopServingActivity.Launcher launcher = StopServingActivity.Companion;

                                                                Context context = recyclerViewOf(FoodCouponAdapter.this).getContext();
                                                                launcher.start(context);
                                                                CouponReceiveTracker.trackReceiveResult(false,item);
                                                                break;
                                                            default:
                                                                // Any other error code only toasts the server
                                                                // message and reports failure. The model and the row
                                                                // stay unchanged.
                                                                ToastUtils.INSTANCE.show(apiErrorResponse.getErrorMessage());
                                                                CouponReceiveTracker.trackReceiveResult(false,item);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                        });
                                    }else{
                                        // No API call is made on this path. The request is wrapped
                                        // in a CouponReceiveEvent on the activity, and login
                                        // starts from the RecyclerView's context.
                                        GetFoodCouponsListActivity activityOf2 = activityOf(FoodCouponAdapter.this);
                                        CouponReceiveRequest request = new CouponReceiveRequest(null, null, null, null, null, null, 63, null);
                                        request.setId(item.getId());
                                        activityOf2.setTempEvent(new CouponReceiveEvent(request));
                                        LoginActivity.LoginActivityCompanion loginActivityCompanion = LoginActivity.Companion;
                                        Context context = recyclerViewOf(FoodCouponAdapter.this).getContext();
                                        LoginActivity.LoginActivityCompanion.start$default(loginActivityCompanion, context, 0, null, false, 14, null);
                                    }
                                }
                            });
                        }
                    }
                }
                // The base price is hidden and the layout is reset, in the same order as in the
                // sold-out branch.
                if (holder != null) {
                    TextView basePrice = holder.getView( R.id.item_coupon_base_price);
                    if (basePrice != null) {
                        basePrice.setVisibility(View.GONE);
                    }
                }

                resetItemLayout(holder);
            }

            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // A tap on the row passes the status view to onCardClick, and that view's
                    // enabled state decides the reported label. 1000L is passed to onClick the
                    // same way as for the button.
                    ViewUtilsKt.onClick(itemView, 1000L, new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            onItemClick();
                            return Unit.INSTANCE;
                        }

                        public final void onItemClick() {
                            onCardClick(holder.getView(R.id.item_coupon_status_name), item);
                        }
                    });
                }
            }
        }
    }

    /**
     * Puts the row's shared layout into one fixed state on every bind. It zeroes the date's top
     * margin, sets the bottom area's height and clears its padding, and hides the usable label. A
     * null holder or a missing view skips just that step.
     */
    public final void resetItemLayout(BaseViewHolder2 holder) {
        ViewGroup.LayoutParams layoutParams;
        TextView  date = holder != null ? (TextView)holder.getView( R.id.item_coupon_date) : null;
        if (date != null) {
            layoutParams = date.getLayoutParams();
        } else {
            layoutParams = null;
        }
        // Layout params of any other type are dropped before the cast, and then the margin step is
        // skipped.
        if (!(layoutParams instanceof ConstraintLayout.LayoutParams)) {
            layoutParams = null;
        }
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) layoutParams;
        if (layoutParams2 != null) {
            layoutParams2.topMargin = DensityUtils.a(0);
        }
        if (holder != null) {
            View bottomLayout = holder.getView( R.id.item_coupon_bottom);
            if (bottomLayout != null) {
                ViewGroup.LayoutParams layoutParams3 = bottomLayout.getLayoutParams();
                // The value passed to DensityUtils.a depends on the language: 50 for a compact
                // language, 60 otherwise.
                layoutParams3.height = DensityUtils.a(LanguageHelper.isCompactLanguage() ?50 :60);
                bottomLayout.setPadding(0,0, 0, 0);
                bottomLayout.setLayoutParams(layoutParams3);
            }
        }
        if (holder != null) {
            TextView usable = holder.getView( R.id.item_coupon_usable);
            if (usable != null) {
                usable.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Acts only when stock_status is 1 and is_free is 1. For example, a stock_status of null (as
     * after an 80002 error) or is_free 0 does nothing, not even tracking. view may be null. item
     * must be non-null, because its getters are called directly.
     */
    public final void onCardClick(View view, CouponMallListResponse.CouponModel item) {
        Integer stock_status = item.getStock_status();
        if (stock_status != null && stock_status == 1) {
            Integer isFree = item.is_free();
            if (isFree != null && isFree == 1) {
                // Only the receive-button look leaves the status view enabled, so an enabled view
                // gives the first label. A disabled or null view gives the second.
                String isReceive = view != null && view.isEnabled()?"未领取":"已领取";
                // The event name and a map of id, title, cdp type name and the label go to
                // Analytics.a. The trailing arguments are passed as given.
                Analytics.a(Analytics.INSTANCE, "click_restaurant_coupon_list_card", "", MapsKt.mapOf(TuplesKt.to("coupon_id", item.getId()), TuplesKt.to("coupon_title", item.getTitle()), TuplesKt.to("coupon_type", item.getCdp_type_name()), TuplesKt.to("get_status", isReceive)),false,false,24,null);
               CouponMallReceiveDetailActivity.Companion launcher = CouponMallReceiveDetailActivity.Companion;
                Context context = recyclerViewOf(this).getContext();
                // The detail screen is started from the RecyclerView's context and given the
                // coupon id.
                launcher.start(context, item.getId());
            }
        }
    }

    /**
     * Static accessor that lets the anonymous listeners reach the adapter's RecyclerView.
     */
    public static final RecyclerView recyclerViewOf(FoodCouponAdapter adapter) {
        return adapter.getRecyclerView();
    }

    /**
     * Static form of onCardClick that takes the adapter explicitly.
     */
    public static final void handleCardClick(FoodCouponAdapter adapter, View view, CouponMallListResponse.CouponModel item) {
        adapter.onCardClick(view, item);
    }

    /**
     * Returns the host activity that the constructor stored.
     */
    public static final GetFoodCouponsListActivity activityOf(FoodCouponAdapter adapter) {

        return adapter.mActivity;
    }
}
