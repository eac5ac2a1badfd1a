/*
 * Two ordinal lookup tables, one for CancelOrderDialog actions and one for TipsOrderDialog
 * actions. Each marks only SURE with 1, and every other constant reads as 0.
 */
package app.order.dialog;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;
import com.torbetix.app.order.detail.widget.TipsOrderDialog;

public final class CancelAndTipsSwitchMap {
    public static final int[] $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action = new int[CancelOrderDialog.Action.values().length];
    public static final int[] $SwitchMap$com$torbetix$app$order$detail$widget$TipsOrderDialog$Action;

    static {
        $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action[CancelOrderDialog.Action.SURE.ordinal()] = 1;
        // This field is assigned only here, so the array must be created before its SURE entry is
        // set.
        $SwitchMap$com$torbetix$app$order$detail$widget$TipsOrderDialog$Action = new int[TipsOrderDialog.Action.values().length];
        $SwitchMap$com$torbetix$app$order$detail$widget$TipsOrderDialog$Action[TipsOrderDialog.Action.SURE.ordinal()] = 1;
    }
}
