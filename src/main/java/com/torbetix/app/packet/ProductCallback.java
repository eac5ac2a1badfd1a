/*
 * Kotlin one-argument lambda that takes a product, stores it as the activity's one data and then
 * calls _access$onePacketBuy. invoke() casts its argument to ProductInfoData and returns Unit.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
public final class ProductCallback extends Lambda implements Function1 {
   public final PacketDetailActivity activity;

   static {
      vmppro.init(796);
      vmppro.init(795);
   }

   public ProductCallback(PacketDetailActivity activity) {
      super(1);
      this.activity = activity;
   }

   public final void a(PacketDetailResponse.ProductInfoData data) {
       // The product is stored before the buy call, which is given no product argument of its own.
       PacketDetailActivity._access$setOneData$p(this.activity, data);
       PacketDetailActivity._access$onePacketBuy(this.activity);
   }

   @Override
   public Object invoke(Object value) {
       a((PacketDetailResponse.ProductInfoData) value);
       return Unit.INSTANCE;
   }
}
