/*
 * Lays out a subclass's item list with all header views merged into one leading row, all footer
 * views into one trailing row, and an optional onMoreFooter as the very last row. getItemCount,
 * getItemViewType and onBindViewHolder shift positions so subclasses see item indices starting at
 * 0 through the Impl methods. Header and footer rows are built from the lists only when
 * onCreateViewHolder runs, so views added later appear only in a newly created row.
 */
package com.tencent.wltsdk.base.widget.recyclerviewtool

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import f.g.a.g.h.h.ClickTracker

abstract class HeadFootAdapter constructor(private val recyclerView: RecyclerView): BaseAdapter() {

  companion object {
    /**
     * Header
     */
    const val ITEM_TYPE_HEADER = Int.MIN_VALUE
    /**
     * Footer
     */
    const val ITEM_TYPE_FOOTER = Int.MAX_VALUE
    /**
     * OnMoreFooter
     */
    const val ITEM_TYPE_ON_MORE_FOOTER = Int.MAX_VALUE - 1
  }

  /**
   * When set, it adds one extra row after the footer row, which moves the footer row to itemCount
   * - 2.
   */
  var onMoreFooter: OnMoreFooter? = null

  private val headers = mutableListOf<View>()
  private val footers = mutableListOf<View>()

  /**
   * A view already in the list is ignored, and an index beyond the current size leaves the list
   * unchanged.
   */
  fun addFooter(header: View, index: Int = footers.size){
    if (footers.contains(header)) return
    if (index <= footers.size)  footers.add(index, header)
  }

  fun addHeader(header: View, index: Int = headers.size){
    if (headers.contains(header)) return
    if (index <= headers.size)  headers.add(index, header)
  }


  /**
   * 生产Footer View
   */
  private fun genFooterView(): View {
    val parent = LinearLayout(recyclerView.context)
    parent.layoutParams = RecyclerView.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    footers.forEach { view -> parent.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
    return parent
  }

  /**
   * 生产Header View
   */
  private fun genHeaderView(): View {
    val parent = LinearLayout(recyclerView.context)
    parent.layoutParams = RecyclerView.LayoutParams(
      ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    )
    headers.forEach { view -> parent.addView(view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
    return parent
  }

  /**
   * wrap position
   */
  private fun wrapPosition(position: Int): Int {
    // Only the single header row shifts indices; for example, with headers present, adapter
    // position 1 maps to item 0.
    return position - if (headers.isEmpty()) 0 else 1
  }

  abstract fun getItemCountImpl(): Int

  final override fun getItemCount(): Int {
    // Example: 5 items with headers, footers and onMoreFooter gives 5 + 1 + 1 + 1 = 8 rows.
    return getItemCountImpl() + (if (headers.isEmpty()) 0 else 1) + (if (footers.isEmpty()) 0 else 1) + if (onMoreFooter == null)0 else 1
  }

  open fun getItemViewTypeImpl(position: Int): Int {
    return 0
  }

  final override fun getItemViewType(position: Int): Int {
    if (headers.isNotEmpty() && position == 0)return ITEM_TYPE_HEADER
    // With 8 rows and onMoreFooter set, position 7 is the on-more footer and position 6 the footer
    // row; without it, position 7 is the footer.
    return if (onMoreFooter != null && position == itemCount - 1)ITEM_TYPE_ON_MORE_FOOTER
    else if (footers.isNotEmpty() && (onMoreFooter == null && position == itemCount - 1 || (onMoreFooter != null && position == itemCount - 2)))ITEM_TYPE_FOOTER
    else getItemViewTypeImpl(wrapPosition(position))
  }

  final override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
    val itemType = getItemViewType((position))
    // Wrapper rows carry fixed views, so they get no binding and no click listener.
    if (itemType == ITEM_TYPE_HEADER || itemType == ITEM_TYPE_FOOTER || itemType == ITEM_TYPE_ON_MORE_FOOTER) return
    onBindViewHolderImpl(holder, wrapPosition(position))
    holder.itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(view: View) {
        ClickTracker.trackClick(this, view)
        itemClickListener?.click(holder, position)
      }
    })
  }

  final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
    return when(viewType) {
      ITEM_TYPE_HEADER -> wrapHolder(genHeaderView())
      ITEM_TYPE_FOOTER -> wrapHolder(genFooterView())
      ITEM_TYPE_ON_MORE_FOOTER -> {
        // This view type is only produced when onMoreFooter is set; its width fills the parent and
        // its height comes from getFooterHeight.
        onMoreFooter?.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, onMoreFooter?.getFooterHeight()!!))
        wrapHolder(onMoreFooter!!)
      }
      else -> onCreateViewHolderImpl(parent, viewType)
    }
  }

  /**
   * The wrapper tag separates container rows from the holders that subclasses create.
   */
  private fun wrapHolder(view: View): BaseViewHolder {
    val holder = BaseViewHolder(view)
    holder.tag = BaseViewHolder.TAG_WRAPPER
    return holder
  }
}
