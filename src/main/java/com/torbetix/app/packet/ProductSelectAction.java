package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

/**
 * Deferred action that keeps both the selection callback and the product it was made for, so it
 * can run later without a lookup.
 */
public final class ProductSelectAction extends Lambda implements Function0 {
   public final ProductSelectCallback callback;
   public final PacketDetailResponse.ProductInfoData data;

   static {
      vmppro.init(137);
      vmppro.init(136);
   }

   public ProductSelectAction(ProductSelectCallback callback, PacketDetailResponse.ProductInfoData data) {
      super(0);
      this.callback = callback;
      this.data = data;
   }

   /**
    * Does the work with the stored callback and data; invoke is the Function0 entry point.
    */
   public final native void invoke_2();

   @Override
   public native Object invoke();
}
