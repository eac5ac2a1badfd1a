/*
 * Scrolls the message list to its newest entry; the activity posts it on the list view so it runs
 * after the current UI work. The last index is size minus one, so with three messages it scrolls
 * to position 2, and an empty list gives -1.
 */
package com.torbetix.app.ai;

import androidx.recyclerview.widget.RecyclerView;

import app.customer.chat.CustomerChatAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.List;

public final class CustomerServiceActivity$ScrollToLastRunnable implements Runnable {
   public final CustomerChatAdapter adapter;
   public final CustomerServiceActivity activity;

   public CustomerServiceActivity$ScrollToLastRunnable(CustomerChatAdapter adapter, CustomerServiceActivity activity) {
      this.adapter = adapter;
      this.activity = activity;
   }

    @Override
    public final void run() {
      RecyclerView recyclerView = this.activity.getMRecyclerView();
      if(recyclerView != null) {
         List data = this.adapter.getData();
         Intrinsics.checkNotNullExpressionValue(data, "data");
         recyclerView.scrollToPosition(CollectionsKt.getLastIndex(data));
      }

   }
}
