/*
 * Adapts the list adapter's generic item click to a typed one: the clicked item is cast to a
 * String and, when not null, sent as a question through the activity's sendQuestion.
 */
package com.torbetix.app.ai;

import android.view.View;

import app.common.adapter.BaseRecyclerAdapter;

import shellsuperv.vmppro;

public final class CustomerServiceActivity$ItemClickListener<T> implements BaseRecyclerAdapter.ItemClickListener {
   public final CustomerServiceActivity activity;

   static {
      vmppro.init(4738);
      vmppro.init(4737);
   }

   public CustomerServiceActivity$ItemClickListener(CustomerServiceActivity activity) {
      this.activity = activity;
   }

    @Override
    public void onItemClick(View view, Object item, int position, int type) {
        // Items must be strings; any other item type makes this cast throw ClassCastException.
        onItemClick(view, (String) item, position, type);
    }

    public final void onItemClick(View view, String item, int position, int type) {
        if (item != null) {
            this.activity.sendQuestion(item);
        }
    }
}
