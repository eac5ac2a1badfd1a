/*
 * Turns a share-channel choice made in ShareDialog into the ticket share screen for a lottery
 * bean. ShareHelper hands an instance to the dialog; invoke casts the chosen channel and calls a,
 * which logs the click under the bean title and launches TicketShareActivity with the fixed
 * category "Lottery" and the bean's picture, title and share info.
 */
package app.share.detail;

import android.content.Context;

import com.torbetix.app.utils.unimp.LotterdataBean;
import com.torbetix.app.widget.ShareDialog;
import com.torbetix.app.share.activity.TicketShareActivity;

import java.util.ArrayList;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import shellsuperv.vmppro;

// 分享回调类
public final class LotteryShareCallback implements Function1 {
    public final LotterdataBean bean;
    public final Context context;

    static {
        vmppro.init(1724);
        vmppro.init(1723);
    }

    public LotteryShareCallback(LotterdataBean bean, Context context) {
        this.bean = bean;
        this.context = context;
    }

    /**
     * The dialog passes the channel as a plain Object, so an argument of any other type throws
     * ClassCastException; Unit.INSTANCE satisfies the Kotlin return type of Function1.
     */
    @Override
    public Object invoke(Object o) {
        a((ShareDialog.ShareType) o);
        return Unit.INSTANCE;
    }


    public void a(ShareDialog.ShareType shareType) {
        ShareDialog.companion.trackShareClick(this.bean.title, shareType);
        // The bean carries no colours, amount, tags or subtitle, so those slots get an empty list,
        // empty strings and nulls.
        TicketShareActivity.Companion.launch(this.context, shareType.name(), "Lottery", this.bean.shareAppPic,
                new ArrayList<Integer>(), this.bean.title, "", null, null, "", this.bean.shareinfo);
    }
}
