/*
 * Kotlin one-argument lambda that builds a ProductSelectAction for the given product and runs it
 * right away. As a result, the product is stored on the activity and the one-packet buy starts.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ProductSelectCallback extends Lambda implements Function1 {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(2314);
      vmppro.init(2313);
   }

   public ProductSelectCallback(PacketDetailActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final void a(PacketDetailResponse.ProductInfoData data) {
       new ProductSelectAction(this, data).invoke_2();
   }

   @Override
   public Object invoke(Object value) {
       // The argument is cast directly to ProductInfoData, so a value of any other type throws
       // ClassCastException.
       a((PacketDetailResponse.ProductInfoData) value);
       return Unit.INSTANCE;
   }
}
