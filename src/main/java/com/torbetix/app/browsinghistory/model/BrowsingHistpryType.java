/*
 * Holds the content-type names stored in history records, in Chinese, and getName, which turns a
 * stored type into its display label: unchanged when the app language is Chinese, an English label
 * otherwise.
 */
package com.torbetix.app.browsinghistory.model;

import app.util.LanguageHelper;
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
   /**
    * Single instance created when the class loads.
    */
   public static final BrowsingHistpryType INSTANCE;

   static {
      vmppro.init(4317);
      INSTANCE = new BrowsingHistpryType();
   }

   // Static, so the Kotlin screens can call BrowsingHistpryType.getName(...) as on an object.
   public static final String getName(String type) {
      // The stored types are the Chinese names above; other languages show an English label.
      if (type == null || LanguageHelper.isChinese()) {
         return type;
      }
      // The string switch compares with equals, so only exact stored names match; null has already
      // returned above.
      switch (type) {
         case TYPE_COUPON_BUY: return "Coupon purchase";
         case TYPE_COUPON_RECEIVE: return "Coupon";
         case TYPE_COUPON_THEME: return "Gift voucher";
         case TYPE_COUPON_DOWN: return "In-park coupon";
         case TYPE_COUPON_ON: return "Online coupon";
         case TYPE_PLANRE_COMMEND: return "Guide";
         case TYPE_THEME: return "Theme story";
         case TYPE_TRIP_PLAN: return "Recommended trip";
         case TYPE_ACTIVTY: return "Event";
         case TYPE_VIP: return "VIP";
         case TYPE_SHOW: return "Show";
         case TYPE_SHOP: return "Shop";
         // In English mode a stored "餐厅" shows as "Restaurant".
         case TYPE_DINING: return "Restaurant";
         case TYPE_HOTEL: return "Hotel";
         case TYPE_GRIDS: return "Attraction";
         case TYPE_SERVICE: return "Service";
         case TYPE_RESTROOM: return "Restroom";
         case TYPE_PACKET_2: return "Package";
         // Both packet levels share the same label.
         case TYPE_PACKET_1: return "Package";
         // Types not listed here are shown as stored.
         default: return type;
      }
   }
}
