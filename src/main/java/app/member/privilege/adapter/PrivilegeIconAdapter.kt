/*
 * Shows privilege icons in a list, stretching each item to full width when there are four or fewer
 * and otherwise keeping the width its layout declared. Each icon shows the selected or the
 * unselected image URL, chosen by the item's isSelect flag.
 */
package app.member.privilege.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import com.torbetix.app.R
import com.torbetix.app.member.model.Interests
import com.torbetix.app.widget.AsyncImageView

class PrivilegeIconAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<Interests>(recyclerView) {
    private var itemLayoutWidth: Int? = null

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_member_privilege_view
    }

    override fun onBindItem(
        holder: BaseViewHolder2,
        data: Interests,
        position: Int,
        viewType: Int
    ) {

        // The width read at the first bind is cached in itemLayoutWidth, so later rows can restore
        // it even after a recycled view was set to MATCH_PARENT.
        val originalWidth = itemLayoutWidth ?: holder.itemView.layoutParams?.width
        itemLayoutWidth = originalWidth
        // With 4 or fewer items every row is stretched; with 5 or more the cached width is put
        // back only when it differs, which avoids a needless layout pass.
        if (itemCount <= 4) {
            holder.itemView.apply {
                val lp = this.layoutParams as ViewGroup.LayoutParams
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.layoutParams = lp
            };
        } else if (originalWidth != null) {
            holder.itemView.apply {
                this.layoutParams?.let { lp ->
                    if (lp.width != originalWidth) {
                        lp.width = originalWidth
                        this.layoutParams = lp
                    }
                }
            }
        }

        (holder.getView(R.id.privilege_icon) as AsyncImageView).setUrl2(
            if (data.isSelect) {
                data.selectedIcon
            } else {
                data.unSelectedIcon
            }
        )
    }


}
