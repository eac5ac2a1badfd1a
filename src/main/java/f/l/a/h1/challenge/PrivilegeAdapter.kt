/*
 * Shows one icon per level privilege in a RecyclerView through BaseRecyclerAdapter, using one item
 * layout for every view type. On each bind it sets the cell width from the current item count,
 * then loads the icon. The cell width from the inflated layout is kept on the first bind so it can
 * be put back later.
 */
package f.l.a.h1.challenge

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import com.torbetix.app.R
import com.torbetix.app.vip.bean.LevelRightVo
import com.torbetix.app.widget.AsyncImageView

class PrivilegeAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<LevelRightVo>(recyclerView) {
    /**
     * Filled lazily on the first bind, before any width is changed, so it holds the layout's own
     * width.
     */
    private var itemWidth: Int? = null

    override fun onBindItem(
        holder: BaseViewHolder2,
        data: LevelRightVo,
        position: Int,
        viewType: Int
    ) {
        // With four or fewer items each cell is stretched to the parent's width; with more, a
        // recycled cell gets the layout's own width back.
        val layoutWidth = itemWidth ?: holder.itemView.layoutParams.width.also { itemWidth = it }
        if (itemCount <= 4){
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            holder.itemView.layoutParams = layoutParams
        } else if (holder.itemView.layoutParams.width != layoutWidth) {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = layoutWidth
            holder.itemView.layoutParams = layoutParams
        }
        // Always loads the iconCn URL, whatever the current language.
        holder.getView<AsyncImageView>(R.id.privilege_icon).setUrl2(data.iconCn);
    }

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_member_privilege_view;
    }
}
