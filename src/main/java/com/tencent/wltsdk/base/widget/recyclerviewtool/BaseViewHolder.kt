/*
 * Holds one RecyclerView row and caches child views by id, so repeated lookups skip the view-tree
 * search; tag records whether the row is a header/footer container.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){

  companion object {
    const val TAG_WRAPPER = "wrapper"
    const val TAG_NORMAL = "normal"
  }
  var tag = TAG_NORMAL

  private val cachedViews = SparseArray<View>(4)

  fun <T : View> findViewById(viewId: Int): T {
    // Only successful lookups are cached, so an id absent from the row is searched again on every
    // call.
    var view = cachedViews[viewId]
    if (view == null) {
      view = itemView.findViewById(viewId)
      if (view != null) {
        cachedViews.put(viewId, view)
      }
    }
    return view as T
  }
}
