package app.share.detail;

import android.content.Context;

import com.torbetix.app.expressticketdetail.model.QuickTicketDetailResponse;
import com.torbetix.app.widget.ShareDialog;

import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class QuickTicketShareCallback implements Function1 {
    /**
     * Both fields are final and set only in the constructor, so one callback always shares the
     * same model and context.
     */
    public final QuickTicketDetailResponse.QuickTicketDetailModel model;
    public final Context context;

    static {
        vmppro.init(4023);
        vmppro.init(4022);
    }

    public QuickTicketShareCallback(QuickTicketDetailResponse.QuickTicketDetailModel model, Context context) {
        this.model = model;
        this.context = context;
    }

    /**
     * Receives the selected share option as a plain Object from Function1.
     */
    @Override
    public native Object invoke(Object o);


    public native void a(ShareDialog.ShareType shareType);
}
