package com.torbetix.app.order.detail;

import com.torbetix.app.widget.AppTextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * The no-argument callback capturing a text view together with the activity it belongs to.
 */
public final class ViewActivityUpdateAction extends Lambda implements Function0 {
   public final AppTextView view;
   public final PackageOrderDetailActivity activity;

   public final native void invoke_2();

   @Override
   public native Object invoke();

   public ViewActivityUpdateAction(AppTextView view, PackageOrderDetailActivity activity) {
      super(0);
      this.view = view;
      this.activity = activity;
   }

   static {
      vmppro.init(6101);
      vmppro.init(6100);
   }
}
