package app.share.detail;

import android.content.Context;

import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.widget.ShareDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class PhotoPassShareCallback implements Function1 {
    /**
     * The data and context are set once in the constructor and never change afterwards.
     */
    public final PhotoPassDetailResponse.PhotoPassDetailData data;
    public final Context context;

    static {
        vmppro.init(768);
        vmppro.init(767);
    }

    public PhotoPassShareCallback(PhotoPassDetailResponse.PhotoPassDetailData data, Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Receives the callback argument as an Object through the raw Function1 interface.
     */
    @Override
    public native Object invoke(Object o);


    public native void a(ShareDialog.ShareType shareType);
}
