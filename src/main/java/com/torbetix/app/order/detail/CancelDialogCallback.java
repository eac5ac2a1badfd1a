package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.CancelOrderDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The one-argument callback for the cancel dialog result. It holds the parent action, which
 * carries the activity and data.
 */
public final class CancelDialogCallback extends Lambda implements Function1 {
   public final DataActivityAction parent;

   public final native void a(CancelOrderDialog.Result result);

   @Override
   public native Object invoke(Object result);

   public CancelDialogCallback(DataActivityAction parent) {
      super(1);
      this.parent = parent;
   }

   static {
      vmppro.init(5453);
      vmppro.init(5452);
   }
}
