package com.torbetix.app.browsinghistory.model;

import shellsuperv.vmppro;

public final class BrowsingHistpryType {
   public static final String TYPE_COUPON_BUY = "购买优惠卷";
   public static final String TYPE_COUPON_RECEIVE = "领取优惠卷";
   public static final String TYPE_COUPON_THEME = "礼品券";
   public static final String TYPE_COUPON_DOWN = "线下优惠卷";
   public static final String TYPE_COUPON_ON = "线上优惠卷";
   public static final String TYPE_PLANRE_COMMEND = "攻略";
   public static final String TYPE_THEME = "主题故事";
   public static final String TYPE_TRIP_PLAN = "推荐行程";
   public static final String TYPE_ACTIVTY = "活动";
   public static final String TYPE_VIP = "VIP尊享";
   public static final String TYPE_SHOW = "演出";
   public static final String TYPE_SHOP = "商店";
   public static final String TYPE_DINING = "餐厅";
   public static final String TYPE_HOTEL = "酒店";
   public static final String TYPE_GRIDS = "游乐设施";
   public static final String TYPE_SERVICE = "服务设施";
   public static final String TYPE_RESTROOM = "卫生间";
   public static final String TYPE_PACKET_2 = "二级打包";
   public static final String TYPE_PACKET_1 = "一级打包";
   public static final BrowsingHistpryType INSTANCE;

   static {
      vmppro.init(4317);
      INSTANCE = new BrowsingHistpryType();
   }

   public final native String getName(String type);
}
