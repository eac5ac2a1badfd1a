package app.share.detail;

import android.content.Context;

import com.torbetix.app.packet.model.PacketDetailResponse;
import com.torbetix.app.share.model.ShareInfo;
import com.torbetix.app.widget.ShareDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class PacketShareCallback implements Function1 {
    /**
     * All three values are final. The ShareInfo travels with the packet data instead of being
     * looked up at share time.
     */
    public final PacketDetailResponse.PacketDetailData data;
    public final Context context;
    public final ShareInfo info;

    static {
        vmppro.init(3151);
        vmppro.init(3150);
    }

    public PacketShareCallback(PacketDetailResponse.PacketDetailData data, Context context, ShareInfo info) {
        this.data = data;
        this.context = context;
        this.info = info;
    }

    /**
     * Invoked with an untyped Object because this class implements the raw Function1.
     */
    @Override
    public native Object invoke(Object o);

    public native void a(ShareDialog.ShareType shareType);
}
