/*
 * Binds theme list entries, each with a cover, a title, a favourite icon and a row tap that opens
 * the theme's detail screen. Tapping the icon while logged in records an analytics event and calls
 * toggleFavourite. That method sends the opposite of the item's current favourite state and
 * observes the reply with the activity as lifecycle owner. A success reply flips the item's flag
 * and icon in place, while an error reply clears the session, opens a stop-serving screen or shows
 * a toast, depending on its code. When logged out, the tap stores the item and icon in pendingData
 * and pendingView and opens login.
 */
package app.theme.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.login.LoginActivity;
import com.torbetix.app.theme.ThemeDetailActivity;
import com.torbetix.app.theme.ThemeListActivity;
import com.torbetix.app.theme.model.ThemeListResponse;
import com.torbetix.app.ui.StopServingActivity;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.LoadingView;

import androidx.lifecycle.Observer;

import app.alarm.ToastUtils;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.login2.UserSession;
import app.network.ApiClient;
import app.network.ApiService;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

public final class ThemeListAdapter extends BaseRecyclerAdapter<ThemeListResponse.ThemeListData> {
    /**
     * Lifecycle owner for the favourite request, source of the loading view for login errors, and
     * context for the re-login screen.
     */
    public final ThemeListActivity activity;
    // Item and view whose favourite toggle waits for the user to log in.
    public ThemeListResponse.ThemeListData pendingData;
    /**
     * Set and cleared together with pendingData.
     */
    public AsyncImageView pendingView;

    public ThemeListAdapter(ThemeListActivity activity, RecyclerView recyclerView) {
        super(recyclerView);
        this.activity = activity;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ThemeListResponse.ThemeListData item, int position, int itemType) {
        if (item != null) {
            if (holder != null) {
                AsyncImageView asyncImageView = holder.getView(R.id.item_theme_list_img);
                if (asyncImageView != null) {
                    (asyncImageView).loadUrl(item.getCover_image(), 0);
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_theme_list_title);
                if (textView != null) {
                    // Title token replacement passes true as its second argument here, unlike the
                    // recommend adapters.
                    textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), true, true));
                    // The size is in pixels, so the dp helpers must return pixels; English titles
                    // get 20dp and others 16dp.
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LanguageHelper.isEnglish() ? DensityUtils.a(20.0f) : DensityUtils.a(16.0f));
                }
            }
            if (holder != null) {
                final AsyncImageView asyncImageView2 = (AsyncImageView) holder.getView(R.id.item_theme_list_collect);
                if (asyncImageView2 != null) {
                    // A null favourite flag counts as not favourited and shows the empty icon.
                    if (Intrinsics.areEqual(item.getFavourited(), (Object) true)) {
                        asyncImageView2.setImageResource(R.drawable.like_select);
                    } else {
                        asyncImageView2.setImageResource(R.drawable.like_nor);
                    }
                    // A new listener is attached on every bind, so it always captures this row's
                    // current item and icon rather than those of an earlier bind of the recycled
                    // row.
                    ViewUtilsKt.onClick2(asyncImageView2, 500L, new Function0() {
                        @Override
                        public Object invoke() {
                            onCollectClick();
                            return Unit.INSTANCE;
                        }

                        public final void onCollectClick() {
                            // Clearing first means any new tap drops an earlier pending one, even
                            // when the user is logged in.
                            ThemeListAdapter.this.pendingData = null;
                            ThemeListAdapter.this.pendingView = null;
                            UserSession instance = UserSession.getInstance();
                            if (instance.isLoggedIn()) {
                                // The event name depends on the favourite state read before the
                                // request is sent.
                                Analytics.INSTANCE.onEvent(Intrinsics.areEqual(item.getFavourited(), (Object) true) ? "click_story_list_collect" : "click_story_list_uncollect", MapsKt.mapOf(TuplesKt.to("material_id", item.getMaterial_id()), TuplesKt.to("title", item.getTitle())));
                                ThemeListAdapter.this.toggleFavourite(item, asyncImageView2);
                                return;
                            }
                            // Remember the click so it can be completed after login.
                            ThemeListAdapter.this.pendingData = item;
                            ThemeListAdapter.this.pendingView = asyncImageView2;
                            LoginActivity.LoginActivityCompanion.a(LoginActivity.Companion, asyncImageView2.getContext(), 0, null, false, 14, null);
                        }
                    });
                }
            }
            if (holder != null) {
                View view = holder.itemView;
                if (view != null) {
                    // The whole row opens the detail screen; this listener is also replaced on
                    // each bind.
                    ViewUtilsKt.onClickView(view, 1000L, new Function1() {
                        @Override
                        public Object invoke(Object o) {
                            onItemClick((View) o);
                            return Unit.INSTANCE;
                        }

                        public final void onItemClick(View clickedView) {
                            Analytics.INSTANCE.onEvent("click_land_story_list", MapsKt.mapOf(TuplesKt.to("title", item.getTitle())));
                            ThemeDetailActivity.Companion launcher = ThemeDetailActivity.Companion;
                            ViewGroup viewGroup = ThemeListAdapter.this.getRecyclerView();
                            Context context = viewGroup.getContext();
                            String material_id = item.getMaterial_id();
                            // A null id or type is passed as an empty string, so start always gets
                            // non-null values.
                            if (material_id == null) {
                                material_id = "";
                            }
                            String type = item.getType();
                            launcher.start(context, material_id, type != null ? type : "");
                        }
                    });
                }
            }
        }
    }

    /**
     * The request asks for the opposite of the current flag, with null treated as false: null or
     * false sends true, and true sends false. The flag itself changes only when a success reply
     * arrives, acting on the item and icon captured at tap time.
     */
    public final void toggleFavourite(final ThemeListResponse.ThemeListData data, final AsyncImageView view) {
        ApiService api = ApiClient.INSTANCE.getApi();
        String material_id = data.getMaterial_id();
        if (material_id == null) {
            material_id = "";
        }
        Boolean favourited = data.getFavourited();
        api.setStoryFavorite(material_id, !(favourited != null ? favourited.booleanValue() : false)).observe(this.activity, new Observer<ApiResponse<BaseResponse>>() {
            @Override
            public final void onChanged(ApiResponse<BaseResponse> apiResponse) {
                if (apiResponse instanceof ApiSuccessResponse) {
                    // On success the flag is read again and flipped locally, and the toast and
                    // icon follow the new value; the reply body is not read.
                    if (Intrinsics.areEqual(data.getFavourited(), (Object) true)) {
                        ToastUtils.INSTANCE.show(R.string.favorite_cancel_success);
                        data.setFavourited(false);
                        view.setImageResource(R.drawable.like_nor);
                    } else {
                        ToastUtils.INSTANCE.show(R.string.favorite_success);
                        data.setFavourited(true);
                        view.setImageResource(R.drawable.like_select);
                    }
                    // A completed toggle also drops any pending toggle that was waiting for login.
                    ThemeListAdapter.this.pendingData = null;
                    ThemeListAdapter.this.pendingView = null;
                } else if (apiResponse instanceof ApiErrorResponse) {
                    ApiErrorResponse<BaseResponse> apiErrorResponse = (ApiErrorResponse<BaseResponse>) apiResponse;
                    int errorCode = apiErrorResponse.getErrorCode();
                    // Code 20001 takes the session path and 120001 the stop-serving path; every
                    // other code shows the server's message as a toast.
                    if (errorCode != 20001) {
                        if (errorCode == 120001) {
                            // The service has been stopped.
                            StopServingActivity.Launcher launcher = StopServingActivity.Companion;
                            ViewGroup viewGroup3 = ThemeListAdapter.this.getRecyclerView();
                            launcher.start(viewGroup3.getContext());
                        } else {
                            ToastUtils.INSTANCE.show(apiErrorResponse.getErrorMessage());
                        }
                    } else {
                        // Session no longer valid: clear it and offer to log in again.
                        UserSession.getInstance().clearSession();
                        // If the activity has no loading view, the session is still cleared but no
                        // prompt appears.
                        LoadingView mLoadingView = ThemeListAdapter.this.activity.getMLoadingView();
                        if (mLoadingView != null) {
                            String errorMessage = apiErrorResponse.getErrorMessage();
                            String string = AppNative.getString(R.string.re_login);
                            // The prompt's action opens login from the activity rather than from
                            // the icon's context.
                            mLoadingView.showLoginError(errorMessage, string, true, true, new Function0() {
                                @Override
                                public Object invoke() {
                                    openLogin();
                                    return Unit.INSTANCE;
                                }

                                public final void openLogin() {
                                    LoginActivity.LoginActivityCompanion.a(LoginActivity.Companion, ThemeListAdapter.this.activity, 0, null, false, 14, null);
                                }
                            });
                        }
                    }
                } else if (apiResponse instanceof ApiNotNetworkResponse) {
                    // Any other reply type falls through with no feedback.
                    ToastUtils.INSTANCE.show(R.string.loading_view_network_error);
                }
            }
        });
    }

    @Override
    public int getItemLayoutId(int itemType) {
        // Every row uses the same layout, whatever itemType is.
        return R.layout.item_theme_list;
    }
}
