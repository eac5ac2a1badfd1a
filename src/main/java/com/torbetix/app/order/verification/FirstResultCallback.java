/*
 * Result callback given to submitData with the online request (request 1); it toasts the message
 * text if there is any, then opens OrderFailDialog over the activity.
 */
package com.torbetix.app.order.verification;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;
import com.torbetix.app.order.verification.widget.OrderFailDialog;
import app.alarm.ToastUtils;

public final class FirstResultCallback extends Lambda implements Function3 {
   public final ButtonClickListener listener;

   static {
      vmppro.init(1215);
      vmppro.init(1214);
   }

   public FirstResultCallback(ButtonClickListener listener) {
      super(3);
      this.listener = listener;
   }

   /**
    * Both codes are ignored; a null or empty message skips only the toast, and the dialog opens in
    * every case.
    */
   public final void a(int requestCode, int resultCode, String data) {
       // The online order could not be verified: the message says why, the dialog what to do next.
       if (data != null && data.length() > 0) {
           ToastUtils.show(data);
       }
       OrderFailDialog.companion.show(this.listener.activity);
   }

   @Override
   public Object invoke(Object requestCode, Object resultCode, Object data) {
       // Unboxes the three arguments in order; the Lambda(3) super call in the constructor
       // declares this arity.
       a(((Number) requestCode).intValue(), ((Number) resultCode).intValue(), (String) data);
       return Unit.INSTANCE;
   }
}
