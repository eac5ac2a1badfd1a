package com.torbetix.app.browsinghistory.model;

import i.e0.d.Intrinsics;

public final class BrowsingHistoryBean {
   public BrowsingHistoryEntity item;
   public String groupName;

   public final BrowsingHistoryEntity getItem() {
      return this.item;
   }

   public final void setItem(BrowsingHistoryEntity item) {
      Intrinsics.d(item, "<set-?>");
      this.item = item;
   }

   public final String getGroupName() {
      return this.groupName;
   }

   public final void setGroupName(String groupName) {
      Intrinsics.d(groupName, "<set-?>");
      this.groupName = groupName;
   }

   public BrowsingHistoryBean(BrowsingHistoryEntity item, String groupName) {
      Intrinsics.d(item, "item");
      Intrinsics.d(groupName, "groupName");
      this.item = item;
      this.groupName = groupName;
   }
}
