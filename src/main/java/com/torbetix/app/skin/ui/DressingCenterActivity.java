/*
 * Dressing-centre screen that shows the logged-in user's avatar and nickname, the number of owned
 * skins and a list of skin floors. initView binds views and adapters. initListener creates a
 * Handler on the current looper and two activity-scoped view models, then observes their LiveData.
 * requestData posts the count load after 10 ms and the list load after 100 ms, and the observers
 * route results to showSkinCount, updateSkinList or an empty state. Tapping the achievement row
 * opens MySkinActivity, and an OK result from it carrying KEY_RESULT 1 reloads the list.
 */
package com.torbetix.app.skin.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.login.model.MineAvatar;
import com.torbetix.app.login.model.User;
import com.torbetix.app.skin.model.GetSkinListResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.LoadingView;

import core.shared.app.ext.ActivityNavigator;
import app.common.LoginChecker;
import app.view.ViewUtils;
import app.login2.LoginManager;
import app.skin.adapter.SkinFloorAdapter;
import skin.viewmodel.SkinCountViewModel;
import skin.viewmodel.SkinListViewModel;
import com.torbetix.app.ui.adapter.BaseHeadAdapter;
import app.common.adapter.WrapperAdapter;
import app.common.adapter.LoadMoreAdapter2;
import app.util.CodeUtil;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.HashMap;
import java.util.List;

/**
 * 更换装扮
 */
public final class DressingCenterActivity extends NetworkTempleteActivity {

    /**
     * Id-to-view map created on first use. The views bound in initView are found with findViewById
     * directly and do not go through it.
     */
    public HashMap viewCache;

    public static final Companion Companion = new Companion(null);

    /**
     * Request code for MySkinActivity. openMySkin passes the same value 10 as a literal, so the
     * two must change together.
     */
    public static final int REQUEST_CODE = 10;
    /**
     * Int extra read in onActivityResult. Only the value 1 triggers a list reload, and a missing
     * extra reads as -1.
     */
    public static final String KEY_RESULT = "key_result";

    public RelativeLayout achievementLayout;
    public AppCompatTextView numTextView;
    public AppCompatImageView backButton;
    public SkinFloorAdapter floorAdapter;
    public AsyncImageView avatarView;
    public AppTextView nameView;
    public AppCompatImageView nextArrowView;
    /**
     * Created in initListener. Until then requestData cannot post anything, because it skips its
     * work when the handler is null.
     */
    public Handler handler;
    /**
     * Both view models come from ViewModelProvider(this), so they are scoped to this activity and
     * survive configuration changes.
     */
    public SkinCountViewModel skinNumberViewModel;
    public SkinListViewModel skinListViewModel;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A null result is stored too but treated as a miss, so a missing id is searched again on
        // the next call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dressing_center;
    }

    @Override
    public void initView() {
        setTransparentImmersionBar(null);
        // The window fills the screen and is anchored to the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setGravity(Gravity.BOTTOM);
        backButton = (AppCompatImageView) findViewById(R.id.activity_dressing_center_back);
        AppCompatImageView appCompatImageView = this.backButton;
        if (appCompatImageView != null) {
            ViewUtils.onClick(appCompatImageView, 0L, new BackClickAction(), 1, null);
        }
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.activity_dressing_center_achievement);
        this.achievementLayout = relativeLayout;
        if (relativeLayout != null) {
            ViewUtils.onClick(relativeLayout, 0L, new AchievementClickAction(), 1, null);
        }
        // The loading view starts hidden. The list observer makes it visible again only to show
        // the empty state.
        setMLoadingView((LoadingView) findViewById(R.id.activity_dressing_center_loading));
        FrameLayout mLoadingView = getMLoadingView();
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        this.numTextView = (AppCompatTextView) findViewById(R.id.activity_dressing_center_num);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.activity_dressing_center_floor);
        // floorAdapter is wrapped in a WrapperAdapter and then a LoadMoreAdapter2 for the
        // RecyclerView, but updateSkinList sets data and notifies on floorAdapter itself.
        this.floorAdapter = new SkinFloorAdapter(recyclerView);
        SkinFloorAdapter skinFloorAdapter = this.floorAdapter;
        WrapperAdapter headerAdapter = new WrapperAdapter(skinFloorAdapter);
        recyclerView.setAdapter(new LoadMoreAdapter2(headerAdapter, false, false));
        Context context = recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        this.avatarView = (AsyncImageView) findViewById(R.id.activity_dressing_center_avatar);
        this.nameView = (AppTextView) findViewById(R.id.activity_dressing_center_name);
        // Avatar and nickname are filled only when the user is logged in and a current user
        // exists. A user without an avatar loads a null URL into the avatar view.
        if (LoginChecker.isLoggedIn()) {
            LoginManager loginManager = LoginManager.getInstance();
            User user = loginManager.getUser();
            if (user != null) {
                AsyncImageView asyncImageView = this.avatarView;
                if (asyncImageView != null) {
                    MineAvatar avatar = user.getAvatar();
                    asyncImageView.loadUrlWithCallback(avatar != null ? avatar.getUrl() : null, null);
                }
                TextView textView = this.nameView;
                if (textView != null) {
                    textView.setText(user.getNickname());
                }
            }
        }
        this.nextArrowView = (AppCompatImageView) findViewById(R.id.activity_dressing_center_next);
        // Any other default mode, including follow-system, gets the day arrow.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatImageView appCompatImageView2 = this.nextArrowView;
            if (appCompatImageView2 != null) {
                appCompatImageView2.setImageResource(R.drawable.skin_arrow_right24_night);
            }
        } else {
            AppCompatImageView appCompatImageView3 = this.nextArrowView;
            if (appCompatImageView3 != null) {
                appCompatImageView3.setImageResource(R.drawable.skin_arrow_right_24);
            }
        }
    }

    @Override
    public void initListener() {
        // Posted work runs on the calling thread's looper, so requestData's delayed loads run on
        // the thread that called this method.
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper);
        this.skinNumberViewModel = (SkinCountViewModel) new ViewModelProvider(this).get(SkinCountViewModel.class);
        this.skinListViewModel = (SkinListViewModel) new ViewModelProvider(this).get(SkinListViewModel.class);
        SkinCountViewModel skinCountViewModel = this.skinNumberViewModel;
        if (skinCountViewModel != null) {
            LiveData skinCount = skinCountViewModel.getSkinCount();
            if (skinCount != null) {
                skinCount.observe(this, new Observer() {
                    @Override
                    public final void onChanged(Object value) {
                        // -99 is displayed as 0. Any other value, negative ones included, is
                        // passed through unchanged.
                        int count = ((Number) value).intValue();
                        if (count != -99) {
                            DressingCenterActivity.this.showSkinCount(count);
                        } else {
                            DressingCenterActivity.this.showSkinCount(0);
                        }
                    }
                });
            }
        }
        SkinListViewModel skinListViewModel = this.skinListViewModel;
        if (skinListViewModel != null) {
            LiveData skinList = skinListViewModel.getSkinList();
            if (skinList != null) {
                skinList.observe(this, new Observer() {
                    @Override
                    public final void onChanged(Object value) {
                        List<GetSkinListResponse.GetSkinListResp> list = (List) value;
                        // Loading is hidden first for every result. A null or empty list then
                        // shows the no_data empty state and leaves the adapter holding its
                        // previous data.
                        LoadingView mLoadingView = DressingCenterActivity.this.getMLoadingView();
                        if (mLoadingView != null) {
                            mLoadingView.hide();
                        }
                        if (list == null || list.isEmpty()) {
                            FrameLayout mLoadingView2 = DressingCenterActivity.this.getMLoadingView();
                            if (mLoadingView2 != null) {
                                mLoadingView2.setVisibility(View.VISIBLE);
                            }
                            LoadingView mLoadingView3 = DressingCenterActivity.this.getMLoadingView();
                            if (mLoadingView3 != null) {
                                String noDataText = CodeUtil.getString(R.string.no_data);
                                mLoadingView3.showNoData(noDataText, null);
                                return;
                            }
                            return;
                        }
                        DressingCenterActivity.this.updateSkinList(list);
                    }
                });
            }
        }
    }

    @Override
    public void requestData(boolean isRefresh) {
        // Two delayed posts fix the order. After 10 ms the loading view appears and the skin count
        // is requested; after 100 ms the skin list is requested, and its observer later hides the
        // loading view.
        Handler handler = this.handler;
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    LoadingView mLoadingView = DressingCenterActivity.this.getMLoadingView();
                    if (mLoadingView != null) {
                        mLoadingView.showLoading();
                    }
                    SkinCountViewModel skinCountViewModel = DressingCenterActivity.this.skinNumberViewModel;
                    if (skinCountViewModel != null) {
                        skinCountViewModel.loadSkinCount(DressingCenterActivity.this);
                    }
                }
            }, 10L);
        }
        Handler handler2 = this.handler;
        if (handler2 != null) {
            handler2.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    DressingCenterActivity.this.refreshSkinList();
                }
            }, 100L);
        }
    }

    @Override
    public void setupView(int code, boolean isRefresh, BaseResponse response) {
    }

    public final void openMySkin() {
        Intent intent = new Intent(this, (Class<?>) MySkinActivity.class);
        // 10 equals REQUEST_CODE, and the result comes back in onActivityResult.
        startActivityForResult(intent, 10);
    }

    public final void showSkinCount(int count) {
        // Counts above 1 use the skin_dressing_center_numbers suffix, and everything else (0, 1 or
        // negative) uses skin_dressing_center_number. For example, 3 becomes "3" followed by the
        // plural string.
        if (count > 1) {
            TextView textView = this.numTextView;
            if (textView != null) {
                textView.setText(String.valueOf(count) + getResources().getString(R.string.skin_dressing_center_numbers));
                return;
            }
            return;
        }
        TextView textView2 = this.numTextView;
        if (textView2 != null) {
            textView2.setText(String.valueOf(count) + getResources().getString(R.string.skin_dressing_center_number));
        }
    }

    public final void refreshSkinList() {
        // The loaded list reaches the screen only through the skinList observer registered in
        // initListener. Nothing happens before that view model exists.
        SkinListViewModel skinListViewModel = this.skinListViewModel;
        if (skinListViewModel != null) {
            skinListViewModel.loadSkinList(this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // requestCode is not compared, so any OK result carrying KEY_RESULT 1
        // reloads the list, while the skin count is not reloaded.
        if (resultCode == RESULT_OK && intent != null && intent.getIntExtra(DressingCenterActivity.KEY_RESULT, -1) == 1) {
            refreshSkinList();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void updateSkinList(List<GetSkinListResponse.GetSkinListResp> list) {
        // Replaces the floor adapter's data and redraws every row. Before initView has created the
        // adapter, the call has no effect.
        BaseHeadAdapter baseHeadAdapter = this.floorAdapter;
        if (baseHeadAdapter != null) {
            baseHeadAdapter.setData(list);
        }
        RecyclerView.Adapter adapter = this.floorAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Zero-argument click action for the back button; it finishes the activity.
     */
    private final class BackClickAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            DressingCenterActivity.this.finish();
        }

        BackClickAction() {
            super(0);
        }
    }

    /**
     * Zero-argument click action for the achievement row; it opens MySkinActivity for a result.
     */
    private final class AchievementClickAction extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            invokeAction();
            return Unit.INSTANCE;
        }

        public final void invokeAction() {
            DressingCenterActivity.this.openMySkin();
        }

        AchievementClickAction() {
            super(0);
        }
    }

    public static final class Companion {

        public final void launch(Context context) {
            // Starts the screen with no extras; a null context is ignored.
            if (context != null) {
                ActivityNavigator.startActivity(context, DressingCenterActivity.class, new Pair[0], 0);
            }
        }

        public Companion() {
        }

        /**
         * The static field initializer passes a null marker here, and this constructor only
         * delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
