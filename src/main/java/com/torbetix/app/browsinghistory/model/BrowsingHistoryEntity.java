/*
 * One row of browsing history, stored by BrowsingHistoryEntityDao in the table of the same name:
 * id is the database key and the other eight fields are text columns.
 */
package com.torbetix.app.browsinghistory.model;

import shellsuperv.vmppro;

public class BrowsingHistoryEntity {
   /**
    * Null until the row is inserted; the DAO then writes the new row id back.
    */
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

   public String getDetail_id() {
       return this.detail_id;
   }

   public void setDetail_id(String detail_id) {
       this.detail_id = detail_id;
   }

   public String getImage() {
       return this.image;
   }

   public void setImage(String image) {
       this.image = image;
   }

   public String getTitle() {
       return this.title;
   }

   public void setTitle(String title) {
       this.title = title;
   }

   public String getType() {
       return this.type;
   }

   public void setType(String type) {
       this.type = type;
   }

   public Long getId() {
       return this.id;
   }

   public void setId(Long id) {
       this.id = id;
   }

   public String getTypeName() {
       return this.typeName;
   }

   public void setTypeName(String typeName) {
       this.typeName = typeName;
   }

   public String getDate() {
       return this.date;
   }

   public void setDate(String date) {
       this.date = date;
   }

   public String getMonth() {
       return this.month;
   }

   public void setMonth(String month) {
       this.month = month;
   }

   public String getThemeType() {
       return this.themeType;
   }

   public void setThemeType(String themeType) {
       this.themeType = themeType;
   }

   /**
    * The argument order must match the column order, since readEntity passes columns 0 to 8 in
    * this sequence.
    */
   public BrowsingHistoryEntity(Long id, String detail_id, String image, String title, String type, String typeName, String date, String month, String themeType) {
      // These "" defaults are overwritten just below, so a null argument still ends up null.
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

   /**
    * Leaves id null so an insert lets the database assign it, and starts every text field as "".
    */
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
