/*
 * Binds each MemberNewsInfoBean into a news row with a title, push date, optional subtitle,
 * picture and two colour layers tinted from maskColor. maskColor is used twice: it is parsed
 * directly for the solid bottom background, and parseRgb splits it into RGB components for the
 * gradient mask. Tapping the row opens MemberNewsDetailActivity for the item's id and title and
 * records an analytics event.
 */
package app.member.benefit

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.util.DrawableFactory
import com.torbetix.app.R
import com.torbetix.app.member.MemberNewsDetailActivity
import com.torbetix.app.memberCenter.model.MemberNewsInfoBean
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView

class MemberNewsAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<MemberNewsInfoBean>(recyclerView) {
    private val listData: ArrayList<Any> = ArrayList()

    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_member_center_latest_consultation
    }

    // Splits a "#RRGGBB" string into its red, green and blue components
    fun parseRgb(hexColor: String): ArrayList<Int> {
        // The string needs at least seven characters, with the hex digits following one leading
        // character. Shorter input throws StringIndexOutOfBoundsException, and non-hex digits
        // throw NumberFormatException. Example: "#FF8000" gives [255, 128, 0].
        val redStart = hexColor.substring(1, 3).toInt(16)
        val greenStart = hexColor.substring(3, 5).toInt(16)
        val blueStart = hexColor.substring(5, 7).toInt(16)
        return arrayListOf(redStart, greenStart, blueStart)
    }

    override fun onBindItem(vh: BaseViewHolder2?, data: MemberNewsInfoBean?, position: Int, payloadsArgument2: Int) {
        // Binding stops early when either the item or the holder is null.
        val item = data ?: return
        val holder = vh ?: return
        val title = holder.findView<AppTextView>(R.id.atv_title)
        if (title != null) {
            title.setText(item.title)
        }
        val time = holder.findView<AppTextView>(R.id.atv_time)
        if (time != null) {
            time.setText(item.pushDate)
        }
        val subTitle = holder.findView<AppTextView>(R.id.atv_sub_title)
        if (subTitle != null) {
            val subTitleContent = item.subTitle
            if (subTitleContent.isNullOrEmpty()) {
                // An empty subtitle still takes up its space and the row height does not change.
                subTitle.setVisibility(View.INVISIBLE)
            } else {
                subTitle.setVisibility(View.VISIBLE)
                subTitle.setText(item.subTitle)
            }
        }
        val parent = holder.itemView
        if (parent != null) {
            // The click action captures this item, so a recycled row opens the detail for the item
            // bound last.
            parent.onClick2 {
                MemberNewsDetailActivity.start(getRecyclerView().getContext(), item.id, item.title)
                AnalyticsTracker.trackEvent("click_member_center_news")
            }
        }
        // newImage is used when it is non-empty; a null or empty newImage falls back to image.
        holder.setImageUrl(R.id.aiv_pic, if (item.newImage.isNullOrEmpty()) item.image else item.newImage)
        val bottomColor = holder.findView<AsyncImageView>(R.id.aiv_bottom_color)
        if (bottomColor != null) {
            val maskColor = item.maskColor
            // With no maskColor, both colour views keep whatever background they had from an
            // earlier binding.
            if (!maskColor.isNullOrEmpty()) {
                bottomColor.setBackgroundColor(DrawableFactory.INSTANCE.parseHexColor(item.maskColor))
            }
        }
        val mask = holder.findView<AsyncImageView>(R.id.aiv_mask)
        if (mask != null) {
            val maskColor = item.maskColor
            if (!maskColor.isNullOrEmpty()) {
                mask.setBackground(DrawableFactory.INSTANCE.createRadiusGradient(parseRgb(item.maskColor), 1, floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f), null))
            }
        }
    }
}
