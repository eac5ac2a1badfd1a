/*
 * Holds one array indexed by CancelOrderDialog.Action ordinal and sized to all constants, in which
 * SURE alone is marked 1.
 */
package app.order.dialog;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

public final class CancelOrderSwitchMap3 {
    public static final int[] $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action = new int[CancelOrderDialog.Action.values().length];

    static {
        $SwitchMap$com$torbetix$app$order$detail$widget$CancelOrderDialog$Action[CancelOrderDialog.Action.SURE.ordinal()] = 1;
    }
}
