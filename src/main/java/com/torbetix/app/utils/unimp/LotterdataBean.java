/*
 * Serializable holder for one share payload: an app share image, a mini-program share image, a
 * title, a mini-program page path and an optional ShareInfo, with plain getters and setters.
 * UniMenuActivity reads it from an Intent extra and copies the path, title and mini-program image
 * into the ShareInfo before handing the bean on.
 */
package com.torbetix.app.utils.unimp;

import androidx.annotation.Keep;

import com.torbetix.app.share.model.ShareInfo;

import java.io.Serializable;

/**
 * 抽奖信息
 */
@Keep
public final class LotterdataBean implements Serializable  {

    /**
     * The empty-string defaults never survive construction, because the only constructor
     * overwrites every field with its arguments, null included.
     */
    public String shareAppPic = "";    //app分享图
    public String shareWxPic = "";     //微信小程序分享图
    public String title = "";          //分享标题
    public String path = "";           //小程序页面地址
    /**
     * May be null; UniMenuActivity creates a fresh ShareInfo when it finds this missing.
     */
    public ShareInfo shareinfo = null; //分享信息

    public LotterdataBean(String shareAppPic, String shareWxPic, String title, String path,ShareInfo shareinfo) {
        this.shareAppPic = shareAppPic;
        this.shareWxPic = shareWxPic;
        this.title = title;
        this.path = path;
        this.shareinfo = shareinfo;
    }

    public final String getPath() {
        return this.path;
    }

    public final String getShareAppPic() {
        return this.shareAppPic;
    }

    public final String getShareWxPic() {
        return this.shareWxPic;
    }

    public final ShareInfo getShareinfo() {
        return shareinfo;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final void setShareAppPic(String value) {
        this.shareAppPic = value;
    }

    public final void setShareWxPic(String value) {
        this.shareWxPic = value;
    }

    public final void setShareinfo(ShareInfo shareinfo) {
        this.shareinfo = shareinfo;
    }


    public final void setTitle(String value) {
        this.title = value;
    }
}
