package com.torbetix.app.browsinghistory.model;

import shellsuperv.vmppro;

public class BrowsingHistoryEntity {
   public Long id;
   public String detail_id;
   public String image;
   public String title;
   public String type;
   public String typeName;
   public String date;
   public String month;
   public String themeType;

   static {
      vmppro.init(1663);
      vmppro.init(1662);
      vmppro.init(1661);
      vmppro.init(1660);
      vmppro.init(1659);
      vmppro.init(1658);
      vmppro.init(1657);
      vmppro.init(1656);
      vmppro.init(1655);
      vmppro.init(1654);
      vmppro.init(1653);
      vmppro.init(1652);
      vmppro.init(1651);
      vmppro.init(1650);
      vmppro.init(1649);
      vmppro.init(1648);
      vmppro.init(1647);
      vmppro.init(1646);
   }

   public native String getDetail_id();

   public native void setDetail_id(String detail_id);

   public native String getImage();

   public native void setImage(String image);

   public native String getTitle();

   public native void setTitle(String title);

   public native String getType();

   public native void setType(String type);

   public native Long getId();

   public native void setId(Long id);

   public native String getTypeName();

   public native void setTypeName(String typeName);

   public native String getDate();

   public native void setDate(String date);

   public native String getMonth();

   public native void setMonth(String month);

   public native String getThemeType();

   public native void setThemeType(String themeType);

   public BrowsingHistoryEntity(Long id, String detail_id, String image, String title, String type, String typeName, String date, String month, String themeType) {
      this.detail_id = "";
      this.image = "";
      this.title = "";
      this.type = "";
      this.typeName = "";
      this.date = "";
      this.month = "";
      this.themeType = "";
      this.id = id;
      this.detail_id = detail_id;
      this.image = image;
      this.title = title;
      this.type = type;
      this.typeName = typeName;
      this.date = date;
      this.month = month;
      this.themeType = themeType;
   }

   public BrowsingHistoryEntity() {
      this.detail_id = "";
      this.image = "";
      this.title = "";
      this.type = "";
      this.typeName = "";
      this.date = "";
      this.month = "";
      this.themeType = "";
   }
}
