/*
 * RecyclerView adapter that shows one image per item, with each image view's height fitted to the
 * loaded bitmap's aspect ratio. Binding tags the view with the item URL. A disk executor then asks
 * ImageLoader for the bitmap without memory caching, and the result is handed back to the main
 * thread. There the tag is compared with the URL, so a recycled view shows only the image last
 * bound to it, and then the view is resized and filled.
 */
package app.park.booking

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.util.ImageLoader
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.park.model.ParkControlResponse
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AsyncImageView

class ParkBookingIntroductionAdapter(recyclerView: RecyclerView) :
    BaseRecyclerAdapter<ParkControlResponse.ParkBookingImageItemResponse>(recyclerView) {

    override fun onBindItem(
        holder: BaseViewHolder2?,
        data: ParkControlResponse.ParkBookingImageItemResponse?,
        position: Int,
        itemViewType: Int
    ) {
        if (data == null || holder == null) {
            return
        }
        val itemIntroductionImg = holder.getView(R.id.item_introduction_img) as AsyncImageView?
        itemIntroductionImg?.let {
            loadImage(data.url, it)
        }
    }

    private fun loadImage(url: String?, asyncImageView: AsyncImageView) {
        // Set before the empty check, so even an empty URL makes any result still pending for the
        // view's earlier item be ignored.
        asyncImageView.setTag(R.id.item_introduction_img, url)
        AppExecutors.diskIO.execute {
            if (!TextUtils.isEmpty(url)) {
                val context: Context = recyclerView.context
                ImageLoader.INSTANCE.loadBitmapNoMemoryCache(context, url ?: "") { bitmap ->
                    AppExecutors.mainThread.execute {
                        // Drops the bitmap if the view has since been rebound to another URL.
                        if (asyncImageView.getTag(R.id.item_introduction_img) == url) {
                            resizeViewToBitmap(bitmap, asyncImageView)
                            asyncImageView.setImageBitmap(bitmap)
                        }
                    }
                }
            }
        }
    }

    private fun resizeViewToBitmap(bitmap: Bitmap, asyncImageView: AsyncImageView) {
        val desiredWidth = bitmap.width.toDouble()
        val desiredHeight = bitmap.height.toDouble()
        // Height follows the bitmap's height-to-width ratio at the view's current width, e.g. a
        // 1000 by 500 bitmap in a 720 px wide view gives 360.
        val scale = desiredHeight / desiredWidth
        val width = asyncImageView.width
        val lp = asyncImageView.layoutParams as ViewGroup.LayoutParams
        lp.height = (width * scale).toInt()
        Timber.INSTANCE
            .a("desiredWidth：" + desiredWidth + "，desiredHeight:" + desiredHeight + ",width：" + lp.width + "，height:" + lp.height)
        asyncImageView.layoutParams = lp
    }

    override fun getItemLayoutId(viewType: Int): Int = R.layout.item_park_booking_introduction
}
