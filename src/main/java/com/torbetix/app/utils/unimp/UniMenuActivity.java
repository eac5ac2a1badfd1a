/*
 * Full-screen, portrait-only activity that takes a share bean from the "lotterbean" Intent extra,
 * fills the bean's ShareInfo from its own fields, logs the result and passes the bean to
 * ShareHelper. The window flags are set inside getLayoutId, which works only if the base class
 * asks for the layout before setting content, because Android requires requestWindowFeature before
 * content is set. The network hooks are left empty, so the screen's behaviour comes from initView
 * alone.
 */
package com.torbetix.app.utils.unimp;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.share.detail.ShareHelper;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.torbetix.app.R;
import com.torbetix.app.base.NetworkTempleteActivity;
import com.torbetix.app.share.model.ShareInfo;

import java.util.HashMap;

/**
 * 抽奖分享页
 */
public final class UniMenuActivity extends NetworkTempleteActivity {
    /**
     * Lazily created map from view id to view, filled by the cached lookup at the end of the
     * class.
     */
    public HashMap _$_findViewCache;

    @Override
    public int getLayoutId() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_unimenu;
    }

    @Override
    public void initView() {
        //抽奖数据
        LotterdataBean lotterdataBean = getIntent().getSerializableExtra("lotterbean") instanceof LotterdataBean ? (LotterdataBean) getIntent().getSerializableExtra("lotterbean") : null;
        // The extra is used only if it is a LotterdataBean; a missing or differently typed extra
        // gives null, and the filling step is skipped.
        if(null != lotterdataBean){
            // Creating a missing ShareInfo keeps the three calls below from dereferencing null.
            if(lotterdataBean.getShareinfo() == null){
                lotterdataBean.setShareinfo(new ShareInfo());
            }
            // Path, mini-program image and title overwrite whatever the ShareInfo already held;
            // the app share image is not copied.
            lotterdataBean.getShareinfo().setPath(lotterdataBean.getPath());
            lotterdataBean.getShareinfo().setShare_image(lotterdataBean.getShareWxPic());
            lotterdataBean.getShareinfo().setTitle(lotterdataBean.getTitle());
        }
        // Each value is null-guarded, so a null bean logs null for path, title and share_image.
        Log.d("unimp----","lotterdataBean?.shareinfo path="+(lotterdataBean != null && lotterdataBean.getShareinfo() != null ? lotterdataBean.getShareinfo().getPath() : null)
                +",title="+(lotterdataBean != null && lotterdataBean.getShareinfo() != null ? lotterdataBean.getShareinfo().getTitle() : null)+","
                +"share_image="+(lotterdataBean != null && lotterdataBean.getShareinfo() != null ? lotterdataBean.getShareinfo().getShare_image() : null)
        );
        // Reached even when the bean is null, in which case ShareHelper receives null.
        ShareHelper.INSTANCE.a(this, lotterdataBean);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void requestData(boolean isShowProgress) {

    }

    @Override
    public void setupView(int MessageCode, boolean isShowProgress, BaseResponse response) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Orientation is locked to portrait after the base onCreate has run.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (this._$_findViewCache != null) {
            this._$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A null result from findViewById is stored too, but the null check treats it as a miss,
        // so that id is looked up again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
