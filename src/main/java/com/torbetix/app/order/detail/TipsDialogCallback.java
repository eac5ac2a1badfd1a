package com.torbetix.app.order.detail;

import com.torbetix.app.order.detail.widget.TipsOrderDialog;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The one-argument callback for the tips dialog result. It keeps the enclosing action so it can
 * reach that action's state.
 */
public final class TipsDialogCallback extends Lambda implements Function1 {
   public final ViewActivityDataAction parent;

   public final native void a(TipsOrderDialog.Result result);

   @Override
   public native Object invoke(Object result);

   public TipsDialogCallback(ViewActivityDataAction parent) {
      super(1);
      this.parent = parent;
   }

   static {
      vmppro.init(5179);
      vmppro.init(5178);
   }
}
