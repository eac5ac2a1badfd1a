/*
 * Hands the tip's content, context and callback to LiveTipDialog.Companion.show, reordered as
 * content, context, callBack.
 */
package app.live.tip;

import android.content.Context;

import com.torbetix.app.live.widget.LiveTipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LiveTipUtils {
    public static final void showLiveTip(Context context, String content, Function0<Unit> callBack) {
        LiveTipDialog.Companion.show(content, context, callBack);
    }
}
