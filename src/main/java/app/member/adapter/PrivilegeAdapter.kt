/*
 * Binds privilege icons into a list. When there are four items or fewer, the cells fill the width;
 * otherwise they keep the width their layout declares. The declared width is read once from the
 * first bound cell and cached, so later binds can restore it on cells that were stretched.
 */
package app.member.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import com.torbetix.app.R
import com.torbetix.app.widget.AsyncImageView

class PrivilegeAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<PrivilegeData>(recyclerView) {

    /**
     * Holds the width from the item layout, captured on the first bind before any cell is
     * stretched. It may be a pixel size or a layout constant such as WRAP_CONTENT.
     */
    private var itemWidth: Int? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_member_privilege_view
    }

    /**
     * With four or fewer items, each cell is stretched to full width. Larger lists keep the
     * layout's own width, and recycled cells are reset to it here.
     */
    override fun onBindItem(holder: BaseViewHolder2, data: PrivilegeData, position: Int, viewType: Int) {
        // The params are read before the stretch below, so MATCH_PARENT set by this adapter is
        // never the cached value.
        val layoutWidth = itemWidth ?: holder.itemView.layoutParams.width.also { itemWidth = it }
        if (itemCount <= 4) {
            holder.itemView.run {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams = this
                }
            }
        } else if (holder.itemView.layoutParams.width != layoutWidth) {
            holder.itemView.run {
                (layoutParams as ViewGroup.LayoutParams).apply {
                    width = layoutWidth
                    layoutParams = this
                }
            }
        }
        holder.getView<AsyncImageView>(R.id.privilege_icon).setUrl2(data.privilegeIcon)
    }
}
