/*
 * Kotlin no-argument lambda that ties one product to the ProductSelectCallback that created it.
 * Running it stores the product on the activity and then calls _access$onePacketBuy, the same two
 * steps ProductCallback performs.
 */
package com.torbetix.app.packet;

import com.torbetix.app.packet.model.PacketDetailResponse;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

import kotlin.Unit;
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

   public final void invoke_2() {
       // The activity is taken from the callback's field, and the product is set before the buy
       // call, which receives only the activity.
       PacketDetailActivity._access$setOneData$p(this.callback.activity, this.data);
       PacketDetailActivity._access$onePacketBuy(this.callback.activity);
   }

   @Override
   public Object invoke() {
       invoke_2();
       return Unit.INSTANCE;
   }
}
