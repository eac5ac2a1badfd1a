/*
 * Binds each facility (shop) entry of a shop list into the item_facilitylist_shop row layout,
 * filling the image, favourite icon, label, title, subtitle, tag and distance from one
 * FacilityListResponse.Facility. Several layout choices depend on LanguageHelper.isArabic(): a
 * shorter blank card, a single-line title and the default typeface. Favourite taps go through
 * requireLogin and are then handed to the owning ShopListActivity together with the item, the icon
 * view and the row position. Row taps record an analytics event, tell the activity not to refresh
 * its page order, and open the store detail screen.
 */
package app.facility.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import com.torbetix.app.facility.ShopListActivity
import com.torbetix.app.facility.model.FacilityListResponse
import com.torbetix.app.map.model.LocationTools
import com.torbetix.app.store.StoreDetailActivity
import com.torbetix.app.utils.SpanUtils
import com.torbetix.app.widget.AsyncImageView
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.extensions.onClick2
import app.extensions.requireLogin
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.CodeUtil
import app.util.LanguageHelper
import app.util.TextFormatter
import app.util.TypefaceHelper
import app.util.dp
import kotlinx.android.synthetic.main.item_facilitylist_shop.view.card_label

/**
 * The activity is kept for favourite handling and for setRefreshPageOrder before leaving the list.
 * Every row uses the same layout whatever the viewType.
 */
class FacilityListAdapter2(private val activity: ShopListActivity, recyclerView: RecyclerView) :
    BaseRecyclerAdapter<FacilityListResponse.Facility>(recyclerView) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_facilitylist_shop
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: FacilityListResponse.Facility?,
        position: Int,
        itemType: Int,
    ) {
        // A null item leaves the recycled row exactly as it was last bound.
        if (data != null) {
            // The blank card is 70dp tall in Arabic and 90dp otherwise. Assigning the params back
            // to the view makes it lay out again with the new height.
            holder?.findView<ConstraintLayout>(R.id.card_blank)?.let { blankCard ->
                (blankCard.layoutParams as ConstraintLayout.LayoutParams).apply {
                    if (LanguageHelper.isArabic()) {
                        blankCard.layoutParams.height = 70.dp
                    } else {
                        blankCard.layoutParams.height = 90.dp
                    }
                    blankCard.layoutParams = this
                }
            }
            holder?.findView<AsyncImageView>(R.id.item_facility_list_img)?.let { shopImageView ->
                shopImageView.loadUrlWithCallback(data.cover_image)
            }

            // The icon reflects favourited, and a null value counts as not favourited. The click
            // passes 500L to onClick2 and, once login is satisfied, delegates to the activity,
            // which gets the position so it can update this row.
            holder?.findView<AsyncImageView>(R.id.item_facility_list_collect)?.let { storeFavouriteView ->
                if (data.favourited == true) {
                    storeFavouriteView.setImageResource(R.drawable.like_select)
                } else {
                    storeFavouriteView.setImageResource(R.drawable.like_nor)
                }
                storeFavouriteView.onClick2(500L) {
                    storeFavouriteView.context.requireLogin {
                        favorite(data, position, storeFavouriteView)
                    }
                }
            }
            // The label text is written to card_label on the item view, and shopLabel hides that
            // view when the label is null or empty.
            holder?.findView<TextView>(R.id.item_facility_list_label)?.let { shopLabelTextView ->
                shopLabel(holder!!.itemView, data.label)
            }
            holder?.findView<TextView>(R.id.item_facility_list_title)?.apply {
                text = TextFormatter.replaceSymbolTokens(data.title)
                maxLines = if (LanguageHelper.isArabic()) 1 else 2
            }
            // A null subtitle is shown as an empty grey string. The view is kept in a variable
            // because the tag margin below depends on its text.
            val shopDetailAddressTextView = holder?.findView<TextView>(R.id.item_facility_list_subtitle)
                ?.apply {
                    val shopItem = data.subtitle
                    val language = shopItem ?: ""
                    text = SpanUtils().run {
                        append(language)
                        setForegroundColor(CodeUtil.getColor(R.color.color_text_757575))
                        create()
                    }
                    typeface = if (LanguageHelper.isArabic()) {
                        Typeface.DEFAULT
                    } else {
                        TypefaceHelper.INSTANCE.a(context)
                    }
                }

            // The tag's start margin is 15dp when the subtitle text is empty and 8dp otherwise.
            // Its text is the second entry of label_info.label: ["A", "B"] shows "B", while ["A"]
            // or a missing list shows an empty string.
            holder?.findView<TextView>(R.id.item_facility_list_tag)?.run {
                val titeGlp = layoutParams as LinearLayout.LayoutParams
                titeGlp.marginStart =
                    if (TextUtils.isEmpty(shopDetailAddressTextView?.text.toString())) {
                        15.dp
                    } else {
                        8.dp
                    }
                layoutParams = titeGlp
                setTextColor(CodeUtil.getColor(R.color.color_ff533c))
                text = data.label_info?.label?.size?.run {
                    if (this > 1) {
                        data.label_info?.label?.get(1)
                    } else ""
                } ?: ""
            }

            holder?.findView<TextView>(R.id.item_facility_list_distance)?.run {
                // The distance shows only when the user is in the park and not indoors, but its
                // text is set either way.
                isVisible = LocationTools.inPark() && !LocationTools.isInDoor()
                text =
                    TextFormatter.formatDistance(recyclerView.context, data.position?.distance)
            }
            // Taps do nothing when material_id is null. Otherwise the click is tracked with the
            // material id, title, position and area.
            holder?.itemView?.onClick2 {
                data.material_id?.let {
                    AnalyticsTracker.track(
                        "click_main_shop_list_card",
                        "",
                        mapOf(
                            "material_id" to it,
                            "material_title" to data.title,
                            "index" to position,
                            "land" to data.area
                        )
                    )
                    // The activity is told not to refresh its page order before the store detail
                    // screen opens with the material id.
                    activity.setRefreshPageOrder(false)
                    StoreDetailActivity.start(recyclerView.context, it)
                }
            }
        }
    }

    /**
     * The red background is applied on every bind, and the label is visible only for non-empty
     * text.
     */
    private fun shopLabel(itemView: View, text: String?) {
        itemView.card_label.setBackgroundResource(R.drawable.bg_map_list_label_red)
        itemView.card_label.isVisible = !text.isNullOrEmpty()
        itemView.card_label.text = text
    }

    /**
     * Returns whatever favoriteClick returns; this adapter changes no item state itself.
     */
    private fun favorite(
        item: FacilityListResponse.Facility,
        pos: Int,
        view: AsyncImageView,
    ) = activity.favoriteClick(item, view, pos)
}
