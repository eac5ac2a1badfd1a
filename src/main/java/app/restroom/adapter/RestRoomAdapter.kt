/*
 * Binds each restroom entry to one row of the shared facility layout and opens its detail screen
 * on tap. Every view lookup is null-tolerant, so a layout without one of these ids still binds the
 * rest. The context for formatting and navigation is taken from the attached RecyclerView, not
 * from the lifecycle owner.
 */
package app.restroom.adapter

import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.TextFormatter
import com.torbetix.app.R
import com.torbetix.app.restroom.RestRoomDetailActivity
import com.torbetix.app.restroom.model.RestRoomListResponse
import com.torbetix.app.widget.AsyncImageView

/**
 * Restroom rows of RestRoomListActivity (the facility row layout): image, title, tags, distance and
 * the favourite mark; a tap opens the restroom's detail.
 */
class RestRoomAdapter(
    private val lifecycleOwner: LifecycleOwner,
    recyclerView: RecyclerView?,
) : BaseRecyclerAdapter<RestRoomListResponse.RestRoomData>(recyclerView) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_facilitylist_service_device
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: RestRoomListResponse.RestRoomData?,
        position: Int,
        itemType: Int,
    ) {
        // A null entry leaves the recycled row showing whatever it was last bound to.
        data ?: return
        holder?.findView<AsyncImageView>(R.id.item_facility_list_img)?.loadUrl(data.cover_image)
        // Only an explicit true shows the selected heart; null and false both show the empty one.
        holder?.findView<AsyncImageView>(R.id.item_facility_list_collect)?.setImageResource(
            if (data.favourited == true) R.drawable.like_select else R.drawable.like_nor
        )
        holder?.findView<TextView>(R.id.item_facility_list_title)?.text = TextFormatter.replaceSymbolTokens(data.title)
        // Tags ["Free", "Accessible"] become "Free · Accessible"; null tags clear the text.
        holder?.findView<TextView>(R.id.item_facility_list_subtitle)?.text = data.tags?.joinToString(" · ") ?: ""
        // A null distance reaches the formatter as null rather than as the text "null".
        holder?.findView<TextView>(R.id.item_facility_list_distance)?.text =
            TextFormatter.formatDistance(getRecyclerView().context, data.distance?.toString())
        // Rows without an id ignore taps.
        holder?.itemView?.setOnClickListener {
            // An empty id is treated like a missing one, so the tap opens nothing.
            data.material_id?.takeIf { it.isNotEmpty() }?.let { id ->
                RestRoomDetailActivity.start(getRecyclerView().context, id)
            }
        }
    }
}
