package ticket.list.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.ticket.model.BookNotice
import com.torbetix.app.widget.AsyncImageView

/**
 * Binds the goods cards of a guide (ticket, express pass, package, photo pass, annual and VIP
 * ticket, combination): picture, name, subtitle, price and the booking-notice link, which hands the
 * item's notices to the screen (clickBookTip). The accent colour of the cards is the guide's
 * semicircle colour, set once per guide with setTicketType.
 */
object TicketItemBinder {

    private var accentColor: String? = null

    @JvmStatic
    fun setTicketType(color: String?) {
        accentColor = color
    }

    @JvmStatic
    fun bindItemByMaterial(
        context: Context,
        holder: BaseViewHolder2,
        detail: RaiderRecommendResponse.Detail?,
        item: RaiderRecommendResponse.ListChild?,
        clickBookTip: (bookNoticeList: ArrayList<BookNotice>, materialType: String) -> Unit
    ) {
        if (item == null) return
        val title = item.ticket_name.takeUnless { it.isNullOrEmpty() } ?: item.title
        holder.findView<AsyncImageView>(R.id.item_goods_img)?.loadUrl(item.cover_image)
        holder.findView<TextView>(R.id.item_goods_title)?.text = TextFormatter.replaceSymbolTokens(title)
        holder.findView<TextView>(R.id.item_goods_subtitle)?.text =
            TextFormatter.replaceSymbolTokens(item.sub_title.takeUnless { it.isNullOrEmpty() } ?: item.subtitle)
        holder.findView<TextView>(R.id.item_goods_price)?.apply {
            text = if (item.price.isNullOrEmpty()) "" else context.getString(R.string.search_price, item.price)
            visibility = if (item.price.isNullOrEmpty()) View.GONE else View.VISIBLE
            val color = accentColor
            if (!color.isNullOrEmpty()) {
                runCatching { Color.parseColor(color) }.getOrNull()?.let { setTextColor(it) }
            }
        }
        val notices = item.booking_notice_array ?: item.reservation_instructions
        holder.findView<TextView>(R.id.item_goods_notice)?.apply {
            visibility = if (notices.isNullOrEmpty()) View.GONE else View.VISIBLE
            onClick2 {
                clickBookTip(notices ?: arrayListOf(), item.material_type ?: detail?.material_type ?: "")
            }
        }
    }
}
