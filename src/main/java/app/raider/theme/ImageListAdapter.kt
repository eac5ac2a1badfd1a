/*
 * Binds each GroupImage into a long image row: the AsyncImageView gets a height taken from the
 * image's own height, loads the image URL, and on a tap first records a tracking event with
 * jump_url and then opens that same jump_url as a web page from the RecyclerView's context.
 */
package app.raider.theme

import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.globalOnClick
import app.extensions.toPixelsInt
import app.raider.RaiderTracker
import app.util.WebPageOpener
import com.torbetix.app.R
import com.torbetix.app.raidercommend.model.RaiderRecommendResponse
import com.torbetix.app.widget.AsyncImageView

class ImageListAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<RaiderRecommendResponse.GroupImage>(recyclerView) {
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_raider_image_long_layout
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        image: RaiderRecommendResponse.GroupImage?,
        position: Int,
        viewType: Int
    ) {
        if (image != null && holder != null) {
            holder.findView<AsyncImageView>(R.id.image_long_iv)?.let { view ->
                view.layoutParams = view.layoutParams.apply {
                    // The height is a third of image.height before toPixelsInt, so 900 gives 300;
                    // the layout params are assigned back so the new height is applied.
                    this.height = image.height.div(3).toPixelsInt()
                }
                view.loadUrl(image.url)
                view.globalOnClick {
                    RaiderTracker.trackDetailLink(image.jump_url)
                    WebPageOpener.openUrl(recyclerView.context, image.jump_url)
                }
            }
        }
    }
}
