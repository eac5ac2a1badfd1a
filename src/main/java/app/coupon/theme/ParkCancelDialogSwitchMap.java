/*
 * Maps each CancelChoice ordinal to a switch case number: SURE maps to 1, CANCEL maps to 2, and
 * any other constant stays 0. The array is sized to values().length, so every ordinal is a valid
 * index.
 */
package app.coupon.theme;

import com.torbetix.app.park.widget.ParkCancelDialog;

public final class ParkCancelDialogSwitchMap {
   public static final int[] $SwitchMap$com$torbetix$app$park$widget$ParkCancelDialog$Action = new int[ParkCancelDialog.CancelChoice.values().length];

   static {
      $SwitchMap$com$torbetix$app$park$widget$ParkCancelDialog$Action[ParkCancelDialog.CancelChoice.SURE.ordinal()] = 1;
      $SwitchMap$com$torbetix$app$park$widget$ParkCancelDialog$Action[ParkCancelDialog.CancelChoice.CANCEL.ordinal()] = 2;
   }
}
