/*
 * Handles the channel picked in ShareDialog for a photo pass detail. After the click is logged
 * under spu_id, a WeChat choice hands share_info straight to ShareManager. Every other channel
 * opens PhotoShareActivity with the title, price, cover URL, theme colours and tag texts packed as
 * intent extras.
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.photopass.model.PhotoPassDetailResponse;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.photopass.model.PhotoPassListResponse;
import com.torbetix.app.share.activity.PhotoShareActivity;

import android.content.Intent;

import java.util.ArrayList;

import app.share2.ShareManager;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class PhotoPassShareCallback implements Function1 {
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
     * The dialog's argument is cast to ShareType, so an argument of any other type throws
     * ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        a((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }


    public void a(ShareDialog.ShareType shareType) {
        ShareDialog.companion.trackShareClick(this.data.spu_id, shareType);
        // A WeChat choice returns here in every case; with no share_info, nothing is shared and no
        // screen opens.
        if (shareType == ShareDialog.ShareType.WECHAT) {
            if (this.data.share_info != null) {
                ShareManager.INSTANCE.shareWeChatInfo(this.context, this.data.share_info);
            }
            return;
        }
        ArrayList<String> tags = new ArrayList<>();
        // A null tag list gives an empty tag extra; each tag's content is added as is.
        if (this.data.tag != null) {
            for (PhotoPassDetailResponse.TagModel tag : this.data.tag) {
                tags.add(tag.getContent());
            }
        }
        PhotoPassListResponse.PhotoImg photo = this.data.cover_photo;
        Intent intent = new Intent(this.context, PhotoShareActivity.class);
        intent.putExtra("param_share_type", shareType.name());
        intent.putExtra("param_title", this.data.title);
        // A missing cover photo gives an empty URL and an empty colour list instead of null
        // extras.
        intent.putExtra("param_image_url", photo == null ? "" : photo.url);
        intent.putExtra("param_price", this.data.price);
        intent.putExtra("param_color", photo == null || photo.theme_color == null ? new ArrayList<Integer>() : photo.theme_color);
        intent.putExtra("param_tag_list", tags);
        this.context.startActivity(intent);
    }
}
