/*
 * Handles the share type picked in the share dialog for one membership card. The dialog calls
 * invoke as a Kotlin Function1, which casts the argument to ShareDialog.ShareType and calls
 * onShareTypeSelected. For WECHAT, a ShareInfo built from the card goes straight to
 * ShareManager.shareWeChatInfo. For FRIEND, the share image is loaded as a Bitmap with Glide and
 * saved with ImageSaver, and the saved path is then passed to ShareManager.shareToType on the main
 * thread. Other types do nothing.
 */
package com.torbetix.app.vip.fragment;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.vip.bean.VipDineShareData;
import com.torbetix.app.widget.ShareDialog;

import app.share.bitmap.callback.ShareCallback;
import app.share.bitmap.ShareData;
import app.share.save.ImageSaver;
import app.share2.ShareManager;
import app.vip.model.CardData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The fragment is held only so its activity can be looked up when the saved image is ready.
 */
public final class CardVipNameShareListener implements Function1 {
    public final Context context;
    public final CardVipNameFragment fragment;
    public final CardData cardData;

    public CardVipNameShareListener(Context context, CardVipNameFragment fragment, final CardData cardData) {
        this.context = context;
        this.cardData = cardData;
        this.fragment = fragment;
    }

    public void onShareTypeSelected(final ShareDialog.ShareType shareType) {
        // A null card makes every share type a no-op.
        if (cardData != null) {
            ShareInfo shareInfo = new ShareInfo();
            shareInfo.setTitle(cardData.getCardTitle());
            shareInfo.setShare_image(cardData.getShareImg());
            // The path is fixed, so every card shares the same page path and only the title and
            // image differ.
            shareInfo.setPath("/pages/member/center/center");
            VipDineShareData vipDineShareData = new VipDineShareData();
            vipDineShareData.setTitle(cardData.getCardTitle());
            vipDineShareData.setContent(cardData.getCardDescription());
            vipDineShareData.setImageUrl(cardData.getShareImg());
            // Types are matched by enum name, and any type other than WECHAT or FRIEND falls
            // through to the empty else branch.
            String typeName = shareType.name();
            if (Intrinsics.areEqual((Object) typeName, (Object) ShareDialog.ShareType.WECHAT.name())) {
                ShareManager.INSTANCE.shareWeChatInfo(context, shareInfo);
                Unit unused = Unit.INSTANCE;
            } else if (Intrinsics.areEqual((Object) typeName, (Object) ShareDialog.ShareType.FRIEND.name())) {
                // Only onResourceReady is overridden, so the share proceeds only when the bitmap
                // loads; a failed load shares nothing.
                Glide.with(context).asBitmap().load(cardData.getShareImg()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ImageSaver.save(CardVipNameShareListener.this.context, resource, new ShareCallback() {

                            @Override
                            public void onShared(ShareData shareData) {
                                // The share is posted to the main-thread executor, so
                                // ShareManager.shareToType runs on the main thread whatever thread
                                // the save callback uses.
                                AppExecutors.INSTANCE.getMainThread().execute((Runnable) (new Runnable() {
                                    @Override
                                    public final void run() {
                                        ShareManager shareManager = ShareManager.INSTANCE;
                                        // Skipped if the fragment has been detached by the time the
                                        // save finishes.
                                        FragmentActivity activity = fragment.getActivity();
                                        if (activity == null) {
                                            return;
                                        }
                                        ShareData data = shareData;
                                        // A null shareData passes a null path on to shareToType.
                                        String path = data != null ? data.getPath() : null;
                                        shareManager.shareToType(activity, path, shareType);
                                    }
                                }));
                            }
                        }, true, null, 16, null);
                    }
                });
            } else {
                Unit unused = Unit.INSTANCE;
            }
        }
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast to ShareType, and the Unit return satisfies the Function1 contract.
        onShareTypeSelected((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }
}
