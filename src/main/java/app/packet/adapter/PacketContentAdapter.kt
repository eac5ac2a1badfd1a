/*
 * Binds packet product items into rows of a fixed width, with the item's type name as the title
 * and a subtitle built by PacketTextFormatter. The title's text size is set from PacketDimens on
 * every bind.
 */
package app.packet.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.packet.format.PacketTextFormatter
import com.torbetix.app.R
import com.torbetix.app.packet.model.PacketDetailResponse.ProductInfoItem

class PacketContentAdapter(recyclerView: RecyclerView, private val itemWidth: Float): BaseRecyclerAdapter<ProductInfoItem>(recyclerView) {
    override fun getItemLayoutId(i: Int): Int {
        return R.layout.item_packet_recycler_content
    }

    override fun onBindItem(holder: BaseViewHolder2?, model: ProductInfoItem?, i: Int, i2: Int) {
        // A null model leaves the row unchanged.
        if (model == null) return

        (holder?.getView(R.id.item_packet_content_title) as TextView?)?.apply {
            paint.textSize = PacketDimens.INSTANCE.getTextSize()
            layoutParams = (layoutParams as ViewGroup.LayoutParams).also {
                // The width is rounded up, so an itemWidth of 120.3 gives a layout width of 121.
                it.width = kotlin.math.ceil(itemWidth).toInt()
            }
        }

        holder?.apply {
            setText2(R.id.item_packet_content_title, model.type_name)
            setText2(R.id.item_packet_content_des,  PacketTextFormatter.getProductSubtitle(model))
        }
    }
}
