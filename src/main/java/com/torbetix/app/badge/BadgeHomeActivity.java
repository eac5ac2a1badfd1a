/*
 * Runs the badge wall home screen. When the screen starts, it plays a background animation and
 * schedules three delayed requests on a Handler: rule details, the task list and the home data.
 * The rule and task observers set showRuleButton and mIsShowTask. The home observer then either
 * shows the no-data view with a dark title bar, or rebuilds the scroll container from a banner,
 * one view per category and an optional footer. requestData separately fetches badgeCount, which
 * decides what the wear and share buttons do. The scroll position then chooses between a dark
 * title bar with title text and a transparent one with action buttons.
 */
package com.torbetix.app.badge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.badge.dialog.BadgeDarkShareDialog;
import com.torbetix.app.badge.dialog.BadgeRuleDialog;
import com.torbetix.app.badge.model.BadgeHomeResponse;
import com.torbetix.app.badge.model.BadgeRuleDetailResponse;
import com.torbetix.app.badge.model.BadgeTaskResponse;
import com.torbetix.app.badge.model.BadgeUserCountResponse;
import com.torbetix.app.badge.widget.BadgeHomeBannerViewPager;
import com.torbetix.app.badge.widget.BadgeHomeFooterView;
import com.torbetix.app.badge.widget.BadgeHomeHorizontalView;
import com.torbetix.app.badge.widget.BadgeHomeVerticalView;
import com.torbetix.app.badge.widget.BadgeNoDataView;
import com.torbetix.app.badge.widget.BadgeTitleBar;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.login.model.User;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.LoadingView;
import com.torbetix.app.widget.ShareDialog;

import f.g.a.g.h.h.h_2;
import app.analytics.Analytics;
import app.extensions.ActivityLauncher;
import app.login2.LoginManager;
import app.network.ApiClient;
import app.share.util.ShareUtils;

import kotlin.collections.MapsKt;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.List;

/**
 * @description：徽章墙首页
 */
public final class BadgeHomeActivity extends NetworkTempleteActivity {
    /**
     * Static holder for the launch helper, created once with the marker constructor.
     */
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Maps a view id to its View for _$_findCachedViewById; it is created on first lookup and
     * emptied by _$_clearFindViewByIdCache.
     */
    public HashMap cachedViews;
    /**
     * Shown when the home response has both lists empty or fails, and hidden when content renders.
     */
    public BadgeNoDataView mNoDataView;
    /**
     * Set once in initView; onStart plays it only if it is idle, and onStop cancels it only if it
     * is running.
     */
    public LottieAnimationView lottieView;
    /*Toast*/
    public View toastView;
    /**
     * Created at the end of initListener; every request in requestData and loadBadgeData is posted
     * through it, so while it is null nothing is scheduled.
     */
    public Handler handler;
    /*页面Y坐标*/
    public int mScrollY;
    /*页面徽章获取总数*/
    public Integer badgeCount;
    /*是否展示规则按钮*/
    public boolean showRuleButton;
    /*页面是否展示任务按钮 有任务时展示*/
    public boolean mIsShowTask;

    @Override
    public int getLayoutId() {
        return R.layout.activity_badge_home;
    }

    /**
     * Binds the views, installs the scroll listener and prepares the animation. It ends with the
     * title bar actions disabled, and they stay disabled until a home response arrives.
     */
    @Override
    public void initView() {
        setTransparentImmersionBar(null);
        setMLoadingView((LoadingView) this.findViewById(R.id.badge_home_loading));
        RelativeLayout contentLayout = (RelativeLayout) this.findViewById(R.id.badge_home_content);
        mNoDataView = (BadgeNoDataView) this.findViewById(R.id.badge_home_no_data);
        BadgeNoDataView noData = mNoDataView;
        if (noData != null) noData.setBackVisible(false);
        toastView = LayoutInflater.from(this).inflate(R.layout.view_badge_toast, (ViewGroup) null);
        // The rule button starts hidden; it only reappears through a later title bar refresh that
        // finds showRuleButton true.
        View ruleView = ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
        ((AppCompatTextView) ruleView).setVisibility(View.GONE);
        ((NestedScrollView) this._$_findCachedViewById(R.id.badge_home_scroll)).setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public final void onScrollChange(NestedScrollView scrollView, int currentX, int currentY, int oldX, int oldY) {
                // Recorded on every scroll event, before the threshold check, so mScrollY always
                // holds the latest offset even when no style change happens.
                mScrollY = currentY;
                AppCompatTextView titleBarView;
                /*滚动超过240后标题栏切换为深色并显示标题*/
                if (currentY > 240) {
                    titleBarView = (AppCompatTextView) ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_text);
                    if (titleBarView.getVisibility() == View.GONE) {
                        ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).setBackgroundColor(ContextCompat.getColor(BadgeHomeActivity.this, R.color.color_151515));
                        // The cover view is recolored together with the title bar so the two
                        // backgrounds always match.
                        findViewById(R.id.badge_home_cover).setBackgroundColor(ContextCompat.getColor(BadgeHomeActivity.this, R.color.color_151515));
                        titleBarView = (AppCompatTextView) ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
                        titleBarView.setVisibility(View.GONE);
                        titleBarView = (AppCompatTextView) ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
                        titleBarView.setVisibility(View.GONE);
                        View titleView = ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_text);
                        AppCompatTextView titleText = (AppCompatTextView) titleView;
                        titleText.setVisibility(View.VISIBLE);
                        titleText.setText(getResources().getString(R.string.text_badge_title_text));
                    }
                } else {
                    // Scrolling back to 240 or less while the title text is visible restores the
                    // transparent bar and the wear button. The rule button comes back only when
                    // showRuleButton is true, and the share button is left as it is.
                    titleBarView = (AppCompatTextView) ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_text);
                    if (titleBarView.getVisibility() == View.VISIBLE) {
                        ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).setBackgroundColor(ContextCompat.getColor(BadgeHomeActivity.this, R.color.transparent));
                        findViewById(R.id.badge_home_cover).setBackgroundColor(ContextCompat.getColor(BadgeHomeActivity.this, R.color.transparent));
                        titleBarView = (AppCompatTextView) ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
                        titleBarView.setVisibility(View.VISIBLE);
                        if (showRuleButton) {
                            titleBarView = (AppCompatTextView) ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
                            titleBarView.setVisibility(View.VISIBLE);
                        }

                        final View titleView = ((BadgeTitleBar) _$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_text);
                        AppCompatTextView titleText = (AppCompatTextView) titleView;
                        titleText.setVisibility(View.GONE);
                        // The title text is cleared as well as hidden, and it is set again from
                        // the string resource on the next switch to dark.
                        titleText.setText("");
                    }
                }
            }
        });
        View lottie = this.findViewById(R.id.badge_home_lottie);
        LottieAnimationView lottieAnimation = (LottieAnimationView) lottie;
        // Loads the animation from an asset by file name; playback only begins in onStart.
        lottieAnimation.setAnimation("bg_badge_home_lottie.json");
        lottieView = lottieAnimation;
        // Keeps rule, wear and share unclickable until home data has arrived; both the success and
        // the failure paths of the home observer re-enable them.
        setTitleBarEnabled(false);
    }

    /**
     * Changes only the enabled state, never visibility, of the rule, wear-management and share
     * controls. The back button is not affected, so the user can always leave.
     */
    public final void setTitleBarEnabled(boolean enable) {
        AppCompatTextView titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
        titleBarView.setEnabled(enable);
        titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
        titleBarView.setEnabled(enable);

        View shareView = ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_share);
        AppCompatImageView shareButton = (AppCompatImageView) shareView;
        shareButton.setEnabled(enable);
    }

    @Override
    public void initListener() {
        View titleBarView = ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_back);
        ((AppCompatImageView) titleBarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                h_2.a(this, v);
                BadgeHomeActivity.this.finish();
            }
        });
        titleBarView = ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
        ((AppCompatTextView) titleBarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                h_2.a(this, v);
                BadgeRuleDialog.Companion.start(BadgeHomeActivity.this);
            }
        });
        titleBarView = ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
        ((AppCompatTextView) titleBarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                h_2.a(this, v);
                // Three outcomes: a count above 0 opens the wear screen, a count of exactly 0
                // shows the wear toast, and a null count (not loaded yet, or never successful)
                // does nothing.
                if (badgeCount != null) {
                    Integer count = badgeCount;
                    if (count.intValue() > 0) {
                        BadgeWearActivity.Companion.start(BadgeHomeActivity.this);
                        return;
                    }
                }

                if (badgeCount != null) {
                    Integer count = badgeCount;
                    if (count.intValue() == 0) {
                        showToast(R.string.text_badge_home_wear_toast);
                    }
                }
            }
        });
        titleBarView = ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_share);
        ((AppCompatImageView) titleBarView).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                h_2.a(this, v);
                // The same three-way split as the wear button. A positive count sends the share
                // event and opens the share dialog, 0 shows the share toast, and null does
                // nothing.
                if (badgeCount != null) {
                    Integer count = badgeCount;
                    if (count.intValue() > 0) {
                        Analytics analytics = Analytics.INSTANCE;
                        Pair[] eventParams = new Pair[3];
                        LoginManager loginManager = LoginManager.getInstance();
                        User user = loginManager.getUser();
                        // With no logged-in user, the id and the nickname are sent as null values
                        // instead of being left out.
                        String value = user != null ? user.getCiam_id() : null;
                        eventParams[0] = TuplesKt.to("ciam_uuid", value);
                        loginManager = LoginManager.getInstance();
                        user = loginManager.getUser();
                        value = user != null ? user.getNickname() : null;
                        eventParams[1] = TuplesKt.to("nickname", value);
                        // The membership level is always sent as an empty string.
                        eventParams[2] = TuplesKt.to("membership_level", "");
                        analytics.onEvent("click_badge_share", MapsKt.mapOf(eventParams));
                        // The dialog calls back through Function1.invoke with the chosen
                        // ShareType, which is forwarded to onShareSelected.
                        BadgeDarkShareDialog.Companion.show(BadgeHomeActivity.this, new Function1() {
                            public void onShareSelected(ShareDialog.ShareType shareType) {
                                // Only the WECHAT choice stores share info (a title from resources
                                // and a page path) through ShareUtils first. Every choice then
                                // reports the click and opens the poster screen with the enum name
                                // of the type.
                                if (shareType == ShareDialog.ShareType.WECHAT) {
                                    ShareInfo shareInfo = new ShareInfo();
                                    shareInfo.setTitle(BadgeHomeActivity.this.getResources().getString(R.string.text_badge_title_text));
                                    shareInfo.setPath("/pages/member/badge/index");
                                    ShareUtils.setShareInfo(shareInfo);
                                }

                                BadgeDarkShareDialog.Companion.reportShareClick("", shareType);
                                BadgeSharePosterActivity.Companion.start(BadgeHomeActivity.this, shareType.name(), "");
                            }

                            @Override
                            public Object invoke(Object bridge) {
                                this.onShareSelected((ShareDialog.ShareType) bridge);
                                return Unit.INSTANCE;
                            }
                        });
                        return;
                    }
                }

                if (badgeCount != null) {
                    Integer count = badgeCount;
                    if (count.intValue() == 0) {
                        showToast(R.string.text_badge_home_share_toast);
                    }
                }
            }
        });
        Looper looper = Looper.myLooper();
        // Binds to the Looper of the thread running initListener, so every posted request and its
        // observe call run on that thread.
        handler = new Handler(looper);
    }

    @Override
    public String onCdpArriveEventId() {
        return "arrive_member_badge_list";
    }

    @Override
    public void setupView(int requestCode, boolean isFromLoadMore, BaseResponse response) {
    }

    @Override
    public void requestData(boolean showLoading) {
        FrameLayout loadingView = getMLoadingView();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        Handler postHandler = handler;
        Runnable task;
        if (postHandler != null) {
            task = new Runnable() {
                @Override
                public final void run() {
                    // The result goes to the shared stateless observer, which only reports success
                    // or failure and changes nothing here.
                    ApiClient.INSTANCE.getApi().reportAdmission("APP").observe(BadgeHomeActivity.this, BadgeQrCodeReportObserver.INSTANCE);
                }
            };
            long delay = 600L;
            postHandler.postDelayed(task, delay);
        }

        postHandler = handler;
        if (postHandler != null) {
            task = new Runnable() {
                @Override
                public final void run() {
                    ApiClient.INSTANCE.getApi().getBadgeUserCount().observe(BadgeHomeActivity.this, new Observer<ApiResponse<BadgeUserCountResponse>>() {
                        @Override
                        public final void onChanged(ApiResponse<BadgeUserCountResponse> response) {
                            // Only a success with non-null data updates badgeCount; any other
                            // response keeps the old value, so the buttons keep their earlier
                            // behavior.
                            if (response instanceof ApiSuccessResponse) {
                                ApiSuccessResponse<BadgeUserCountResponse> successResponse = (ApiSuccessResponse) response;
                                if (successResponse.getBody().getData() != null) {
                                    BadgeUserCountResponse.SuccessResp data = successResponse.getBody().getData();
                                    badgeCount = data != null ? data.getCount() : null;
                                }
                            }
                        }
                    });
                }
            };
            long delay = 800L;
            postHandler.postDelayed(task, delay);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LottieAnimationView lottie = lottieView;
        if (lottie != null && !lottie.isAnimating()) {
            lottie = lottieView;
            if (lottie != null) {
                lottie.playAnimation();
            }
        }

        loadBadgeData();
    }

    @Override
    public void onStop() {
        super.onStop();
        LottieAnimationView lottie = lottieView;
        if (lottie != null && lottie.isAnimating()) {
            lottie = lottieView;
            if (lottie != null) {
                lottie.cancelAnimation();
            }
        }
    }

    /**
     * Posts three requests at 150, 250 and 400 ms. The delays order only when the requests are
     * sent; renderBadgeWall reads showRuleButton and mIsShowTask as they stand when the home
     * response arrives.
     */
    public final void loadBadgeData() {
        Handler postHandler = handler;
        Runnable task;
        if (postHandler != null) {
            task = new Runnable() {
                @Override
                public final void run() {
                    ApiClient.INSTANCE.getApi().getBadgeRuleDetail(false).observe(BadgeHomeActivity.this, new Observer<ApiResponse<BadgeRuleDetailResponse>>() {
                        @Override
                        public final void onChanged(ApiResponse<BadgeRuleDetailResponse> response) {
                            // For a non-empty list, the articleId of the first entry decides: a
                            // non-empty id shows the rule button, while a null entry or an empty
                            // id hides it. An empty list leaves showRuleButton unchanged.
                            if (response instanceof ApiSuccessResponse) {
                                ApiSuccessResponse<BadgeRuleDetailResponse> successResponse = (ApiSuccessResponse) response;
                                if (successResponse.getBody().getData() != null) {
                                    List<BadgeRuleDetailResponse.MemberProtocalVO> ruleList = successResponse.getBody().getData();
                                    String firstArticleId = null;
                                    Integer ruleCount;
                                    if (ruleList != null) {
                                        ruleCount = ruleList.size();
                                    } else {
                                        ruleCount = null;
                                    }

                                    if (ruleCount.intValue() > 0) {
                                        List<BadgeRuleDetailResponse.MemberProtocalVO> rules = successResponse.getBody().getData();
                                        BadgeRuleDetailResponse.MemberProtocalVO protocol;
                                        String articleId;
                                        if (rules != null && (protocol = rules.get(0)) != null) {
                                            articleId = protocol.getArticleId();
                                        } else {
                                            articleId = null;
                                        }

                                        // TextUtils.isEmpty treats both null and "" as empty, so
                                        // either value leads to the hide branch.
                                        if (!TextUtils.isEmpty(articleId)) {
                                            Timber.INSTANCE.c("show badge rule button");
                                            showRuleButton = true;
                                        } else {
                                            // This block is only reached with a non-empty list, so
                                            // the size check breaks out of it and the hide step
                                            // below runs.
                                            hideRule:
                                            {
                                                if (successResponse.getBody().getData() != null) {
                                                    List<BadgeRuleDetailResponse.MemberProtocalVO> checkList = successResponse.getBody().getData();
                                                    Integer checkCount;
                                                    if (checkList != null) {
                                                        checkCount = checkList.size();
                                                    } else {
                                                        checkCount = null;
                                                    }

                                                    if (checkCount.intValue() > 0) {
                                                        break hideRule;
                                                    }
                                                }

                                                List<BadgeRuleDetailResponse.MemberProtocalVO> checkList = successResponse.getBody().getData();
                                                if (checkList != null) {
                                                    BadgeRuleDetailResponse.MemberProtocalVO firstProtocol = checkList.get(0);
                                                    if (firstProtocol != null) {
                                                        firstArticleId = firstProtocol.getArticleId();
                                                    }
                                                }

                                                if (!TextUtils.isEmpty(firstArticleId)) {
                                                    return;
                                                }
                                            }

                                            Timber.INSTANCE.c("hide badge rule button no article or articleId is empty");
                                            showRuleButton = false;
                                        }
                                    }
                                }
                            } else {
                                // Any non-success response hides the rule button.
                                Timber.INSTANCE.c("Badge check in report fail");
                                showRuleButton = false;
                            }
                        }
                    });
                }
            };
            long delay = 150L;
            postHandler.postDelayed(task, delay);
        }

        postHandler = handler;
        if (postHandler != null) {
            task = new Runnable() {
                @Override
                public final void run() {
                    ApiClient.INSTANCE.getApi().getBadgeTaskList().observe(BadgeHomeActivity.this, new Observer<ApiResponse<BadgeTaskResponse>>() {
                        @Override
                        public final void onChanged(ApiResponse<BadgeTaskResponse> response) {
                            // On success, a non-empty task list turns the footer on and an empty
                            // list turns it off; a null list or a failed response leaves
                            // mIsShowTask unchanged.
                            if (response instanceof ApiSuccessResponse) {
                                ApiSuccessResponse<BadgeTaskResponse> successResponse = (ApiSuccessResponse) response;
                                Integer taskCount;
                                if (successResponse.getBody().getData() != null) {
                                    List<BadgeTaskResponse.BadgeTaskResp> taskList = successResponse.getBody().getData();
                                    if (taskList != null) {
                                        taskCount = taskList.size();
                                    } else {
                                        taskCount = null;
                                    }

                                    if (taskCount.intValue() > 0) {
                                        Timber.INSTANCE.c("show badge task button");
                                        mIsShowTask = true;
                                        // Returning here skips the zero-size check below, which
                                        // applies only to an empty list.
                                        return;
                                    }
                                }

                                if (successResponse.getBody().getData() != null) {
                                    List<BadgeTaskResponse.BadgeTaskResp> taskList = successResponse.getBody().getData();
                                    if (taskList != null) {
                                        taskCount = taskList.size();
                                    } else {
                                        taskCount = null;
                                    }

                                    if (taskCount.intValue() == 0) {
                                        Timber.INSTANCE.c("hide badge task button");
                                        mIsShowTask = false;
                                    }
                                }
                            } else {
                                Timber.INSTANCE.c("Badge check in report fail");
                            }
                        }
                    });
                }
            };
            long delay = 250L;
            postHandler.postDelayed(task, delay);
        }

        postHandler = handler;
        if (postHandler != null) {
            task = new Runnable() {
                @Override
                public final void run() {
                    ApiClient.INSTANCE.getApi().getBadgeHome().observe(BadgeHomeActivity.this, new Observer<ApiResponse<BadgeHomeResponse>>() {
                        @Override
                        public final void onChanged(ApiResponse<BadgeHomeResponse> response) {
                            if (response instanceof ApiSuccessResponse) {
                                ApiSuccessResponse<BadgeHomeResponse> successResponse = (ApiSuccessResponse) response;
                                // Only the case where both lists are present and both empty counts
                                // as no data. A null list on either side goes to rendering; for
                                // example, no categories with a null recent-badge list still
                                // renders the banner.
                                List<BadgeHomeResponse.BadgeCategoryResp> categoryList = successResponse.getBody().getData().getBadgeCategoryList();
                                List<BadgeHomeResponse.BadgeDetailResp> lastGetBadgeList;
                                if (categoryList != null && categoryList.size() == 0
                                        && (lastGetBadgeList = successResponse.getBody().getData().getLastGetBadgeList()) != null
                                        && lastGetBadgeList.size() == 0) {
                                    ViewGroup noData = mNoDataView;
                                    if (noData != null) {
                                        noData.setVisibility(View.VISIBLE);
                                    }
                                    // In the no-data state the dark bar hides wear, rule and
                                    // share, leaving only the back button.
                                    applyDarkTitleBar(true);
                                } else {
                                    ViewGroup noData = mNoDataView;
                                    if (noData != null) {
                                        noData.setVisibility(View.GONE);
                                    }
                                    applyDarkTitleBar(false);
                                    renderBadgeWall(successResponse.getBody().getData());
                                }

                                FrameLayout loadingView = getMLoadingView();
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }

                                // Runs in both branches, so the loading view always closes and the
                                // title actions become enabled once any successful home response
                                // arrives.
                                setTitleBarEnabled(true);
                            } else {
                                // A failure gets the same treatment as empty data: loading hidden,
                                // no-data view shown, dark bar, and actions enabled even though
                                // they are hidden.
                                FrameLayout loadingView = getMLoadingView();
                                if (loadingView != null) {
                                    loadingView.setVisibility(View.GONE);
                                }

                                ViewGroup noData = mNoDataView;
                                if (noData != null) {
                                    noData.setVisibility(View.VISIBLE);
                                }
                                applyDarkTitleBar(true);
                                setTitleBarEnabled(true);
                            }
                        }
                    });
                }
            };
            long delay = 400L;
            postHandler.postDelayed(task, delay);
        }
    }

    /**
     * Empties the container and then adds, in order, the banner, the category views and the
     * footer. Each call therefore replaces the wall instead of appending to it, which matters
     * because onStart reloads on every visit.
     */
    public final void renderBadgeWall(BadgeHomeResponse.BadgeWallResp data) {
        ((LinearLayout) this._$_findCachedViewById(R.id.badge_home_scroll_container)).removeAllViews();
        BadgeHomeBannerViewPager bannerContent = new BadgeHomeBannerViewPager(this);
        // The banner is always added, even when the recent-badge list is empty or null.
        bannerContent.initView(true).setData(data.getLastGetBadgeList());
        ((LinearLayout) this._$_findCachedViewById(R.id.badge_home_scroll_container)).addView(bannerContent);
        List<BadgeHomeResponse.BadgeCategoryResp> categoryList = data.getBadgeCategoryList();
        Integer categoryCount;
        if (categoryList != null) {
            categoryCount = categoryList.size();
        } else {
            categoryCount = null;
        }

        if (categoryCount != null && categoryCount.intValue() > 0) {
            List<BadgeHomeResponse.BadgeCategoryResp> categories = data.getBadgeCategoryList();
            if (categories != null) {
                for (BadgeHomeResponse.BadgeCategoryResp category : categories) {
                    // A showType of 1 gets a horizontal row and 2 a vertical block; any other
                    // value, including null, is skipped. For example, types [1, 3, 2] produce a
                    // horizontal view followed by a vertical one.
                    Integer showType = category.getShowType();
                    if (showType == null || showType.intValue() != 1) {
                        Integer verticalShowType = category.getShowType();
                        if (verticalShowType == null || verticalShowType.intValue() != 2) {
                            continue;
                        }
                        BadgeHomeVerticalView verticalView = new BadgeHomeVerticalView(this, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
                        verticalView.setTitle(category.getName());
                        verticalView.setData(category.getCategoryBadgeList());
                        ((LinearLayout) this._$_findCachedViewById(R.id.badge_home_scroll_container)).addView(verticalView);
                        continue;
                    }
                    BadgeHomeHorizontalView horizontalView = new BadgeHomeHorizontalView(this);
                    horizontalView.setTitle(category.getName());
                    horizontalView.setData(category.getCategoryBadgeList());
                    ((LinearLayout) this._$_findCachedViewById(R.id.badge_home_scroll_container)).addView(horizontalView);
                }
            }
        }

        // The footer is added only if an earlier task response reported a non-empty list.
        if (mIsShowTask) {
            ((LinearLayout) this._$_findCachedViewById(R.id.badge_home_scroll_container)).addView(new BadgeHomeFooterView(this, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null));
        }

        AppCompatTextView titleBarView;
        // applyDarkTitleBar(false) has just made the bar transparent, so this re-applies the style
        // for the saved offset. An offset above 240 switches back to dark with the title text; the
        // share button keeps its visibility in both cases.
        if (mScrollY > 240) {
            titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
            titleBarView.setVisibility(View.GONE);
            titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
            titleBarView.setVisibility(View.GONE);
            View titleView = ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_text);
            AppCompatTextView titleText = (AppCompatTextView) titleView;
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(this.getResources().getString(R.string.text_badge_title_text));
            ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).setBackgroundColor(ContextCompat.getColor(this, R.color.color_151515));
            this.findViewById(R.id.badge_home_cover).setBackgroundColor(ContextCompat.getColor(this, R.color.color_151515));
        } else {
            titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
            titleBarView.setVisibility(View.VISIBLE);
            if (showRuleButton) {
                titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
                titleBarView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * true gives the empty or error style: wear, rule and share hidden over a dark background.
     * false gives the content style: wear and share shown, rule shown only when showRuleButton is
     * true, over a transparent background. The title text is not touched in either case.
     */
    public final void applyDarkTitleBar(boolean enable) {
        AppCompatTextView titleBarView;
        if (enable) {
            titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
            titleBarView.setVisibility(View.GONE);
            titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
            titleBarView.setVisibility(View.GONE);
            AppCompatImageView shareView = (AppCompatImageView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_share);
            shareView.setVisibility(View.GONE);
            ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).setBackgroundColor(ContextCompat.getColor(this, R.color.color_151515));
            this.findViewById(R.id.badge_home_cover).setBackgroundColor(ContextCompat.getColor(this, R.color.color_151515));
        } else {
            titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_wear_management);
            titleBarView.setVisibility(View.VISIBLE);
            if (showRuleButton) {
                titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
                titleBarView.setVisibility(View.VISIBLE);
            } else {
                titleBarView = (AppCompatTextView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_rule);
                titleBarView.setVisibility(View.GONE);
            }

            AppCompatImageView shareView = (AppCompatImageView) ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).findViewById(R.id.badge_title_share);
            shareView.setVisibility(View.VISIBLE);
            ((BadgeTitleBar) this._$_findCachedViewById(R.id.badge_home_title_bar)).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
            this.findViewById(R.id.badge_home_cover).setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        }
    }

    /**
     * Writes the resource text into the shared toast view and shows it in a new Toast. Gravity 16
     * is Gravity.CENTER_VERTICAL and duration 0 is Toast.LENGTH_SHORT.
     */
    public final void showToast(int textResId) {
        View toastContent = toastView;
        if (toastContent != null) {
            TextView toastTv = (AppCompatTextView) toastContent.findViewById(R.id.view_badge_toast_tv);
            if (toastTv != null) {
                toastTv.setText(this.getResources().getString(textResId));
            }
        }

        Toast toast = new Toast(this);
        toast.setGravity(16, 0, 0);
        toast.setDuration(0);
        toast.setView(toastView);
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler postHandler = handler;
        if (postHandler != null) {
            postHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap views = cachedViews;
        if (views != null) {
            views.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (cachedViews == null) {
            cachedViews = new HashMap();
        }

        View view = (View) cachedViews.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            cachedViews.put(viewId, view);
        }

        return view;
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null context is ignored; otherwise the activity starts with no extras.
         */
        public final void launch(Context context) {
            if (context != null) {
                ActivityLauncher.start(context, BadgeHomeActivity.class, new Pair[0], 0);
            }
        }

        /**
         * Delegates to the no-argument constructor; the marker argument is not used.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
