/*
 * Pairs a browsing-history record with the name of the group it is listed under; the constructor
 * and both setters reject null through Kotlin's Intrinsics check, which throws, so both fields are
 * never null once built.
 */
package com.torbetix.app.browsinghistory.model;

import kotlin.jvm.internal.Intrinsics;

public final class BrowsingHistoryBean {
   public BrowsingHistoryEntity item;
   public String groupName;

   public final BrowsingHistoryEntity getItem() {
      return this.item;
   }

   public final void setItem(BrowsingHistoryEntity item) {
      Intrinsics.checkNotNullParameter(item, "<set-?>");
      this.item = item;
   }

   public final String getGroupName() {
      return this.groupName;
   }

   public final void setGroupName(String groupName) {
      Intrinsics.checkNotNullParameter(groupName, "<set-?>");
      this.groupName = groupName;
   }

   public BrowsingHistoryBean(BrowsingHistoryEntity item, String groupName) {
      Intrinsics.checkNotNullParameter(item, "item");
      Intrinsics.checkNotNullParameter(groupName, "groupName");
      this.item = item;
      this.groupName = groupName;
   }
}
