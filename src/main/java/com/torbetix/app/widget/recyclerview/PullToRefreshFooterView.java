/*
 * Shows, at the bottom of a list, either a Lottie spinner or a line of text, and remembers which
 * state is on display. Each show method swaps the visibility of the two parts, stops the animation
 * when text is shown, and sets state. updateLoadState picks among these methods from the refresh,
 * has-more and error inputs. The click listener installed by setFooterLoadingListener reads state
 * to call onRefresh or onLoading, and does nothing once everything has loaded. The constructor
 * inflates the layout and starts in auto-loading mode with the spinner visible.
 */
package com.torbetix.app.widget.recyclerview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.torbetix.app.R;

import f.g.a.g.h.h.ClickTracker;
import app.common.adapter.FooterLoadingListener;
import app.util.DensityUtils;

public class PullToRefreshFooterView extends LinearLayout {

    public LottieAnimationView loadingProgress;
    public ViewGroup loadingTxtContainer;
    public TextView loadingText;

    private static final int STATE_LOADING = 1;
    private static final int STATE_LOAD_MORE = 2;
    private static final int STATE_ALL_LOADED = 3;
    private static final int STATE_REFRESH = 4;
    /**
     * Holds one of the four STATE_ constants; the click listener reads it to choose onRefresh,
     * onLoading or nothing.
     */
    public int state;

    //判断是否自动加载更多
    public boolean autoLoading;

    public PullToRefreshFooterView(Context context) {
        this(context, null);
    }

    public final void resetState() {
        showProgress();
        // showProgress leaves state untouched, so this assignment is what marks the footer as
        // loading.
        state = STATE_LOADING;
    }

    public void playLoadingAnimation(){
        // isShown is false while this view or any ancestor is hidden, so the animation starts only
        // when it can be seen.
        if (loadingProgress.isShown()){
            loadingProgress.playAnimation();
        }
    }

    /**
     * 进入刷新状态
     */
    public final void showLoadingReset(){
        loadingProgress.setVisibility(View.GONE);
        loadingProgress.cancelAnimation();
        loadingTxtContainer.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_loading_reset);
        state = STATE_REFRESH;
    }

    public final void showProgress() {
        loadingProgress.setVisibility(View.VISIBLE);
        loadingTxtContainer.setVisibility(View.GONE);
    }

    public final void showClickToLoadMore() {
        loadingProgress.setVisibility(View.GONE);
        loadingProgress.cancelAnimation();
        loadingTxtContainer.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_click_for_loading_more);
        state = STATE_LOAD_MORE;
    }

    public final void showAllLoaded() {
        loadingProgress.setVisibility(View.GONE);
        loadingProgress.cancelAnimation();
        loadingTxtContainer.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.pull_to_refresh_recyclerView_all_has_show);
        state = STATE_ALL_LOADED;
    }

    public void setAutoLoading(boolean autoLoading) {
        this.autoLoading = autoLoading;
        if (autoLoading) {
            resetState();
        } else {
            showClickToLoadMore();
        }
    }

    public boolean getAutoLoading() {
        return this.autoLoading;
    }

    /**
     * 错误提示
     */
    public final void showMessage(String errorMsg) {
        loadingProgress.setVisibility(View.GONE);
        loadingProgress.cancelAnimation();
        loadingTxtContainer.setVisibility(View.VISIBLE);
        loadingText.setText(errorMsg);
        // Shares the all-loaded state, so clicks on an error message are ignored.
        state = STATE_ALL_LOADED;
    }

    /**
     * 底部的样式状态
     */
    public void updateLoadState(boolean autoLoading, boolean hasNext, boolean isRefresh, String errorMsg){
        // Refresh takes precedence: isRefresh true shows the reset text even when hasNext is
        // false. Otherwise, with hasNext false, a null or empty errorMsg shows the all-loaded text
        // and any other text is shown as given. With hasNext true, autoLoading chooses between the
        // spinner and click-to-load.
        if (isRefresh){
            showLoadingReset();
        }else if (!hasNext){
            //有其他错误提示信息
            if(TextUtils.isEmpty(errorMsg)){
                showAllLoaded();
            }else{
                showMessage(errorMsg);
            }
        }else{//自动加载更多，点击加载更多效果
            setAutoLoading(autoLoading);
        }
    }

    public PullToRefreshFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Inflated straight into this layout, so the findViewById calls below find the children.
        LinearLayout.inflate(getContext(), R.layout.view_pull_to_refresh_footer, this);
        loadingProgress = findViewById(R.id.loading_progress);
        loadingTxtContainer = findViewById(R.id.loading_txt_container);
        loadingText = findViewById(R.id.loading_text);
        // Must follow the lookups because it touches the views; the footer starts with the spinner
        // visible and state STATE_LOADING.
        setAutoLoading(true);
    }

    /**
     * 设置底部点击回调
     */
    public void setFooterLoadingListener(final FooterLoadingListener listener) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recorded before the state check, so ignored clicks are tracked too.
                ClickTracker.trackClick(this, view);
                if (state == STATE_ALL_LOADED) {
                    return;
                }
                // The spinner is made visible first so that the isShown check in
                // playLoadingAnimation can pass. In STATE_LOADING the click only shows the spinner
                // and calls neither listener method.
                showProgress();
                playLoadingAnimation();
                if (STATE_REFRESH == state){
                    listener.onRefresh();
                }else if (STATE_LOAD_MORE == state) {
                    listener.onLoading();
                }
            }
        });
    }

    /**
     * 底部区域距离顶部的距离
     */
    public void setLoadingTxtContainerPaddingTop(int paddingTop){
        // Replaces all padding: left and right become 0, top comes from paddingTop and bottom from
        // a fixed 30, each passed through DensityUtils.a.
        loadingTxtContainer.setPadding(0, DensityUtils.a(paddingTop), 0, DensityUtils.a(30));
    }

    public void setTextViewColor(int colorId){
        // The value goes straight to setTextColor(int), so it is used as a color value, not looked
        // up.
        loadingText.setTextColor(colorId);
    }

}
