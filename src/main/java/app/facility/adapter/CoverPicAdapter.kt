/*
 * Shows each activity cover picture in one image view sized to a 3:2 box worked out from the
 * screen width. Tapping the picture opens VideoPicturePreviewActivity with that single picture.
 * Items come from the base adapter's list. If the item or the image view is null, the row is left
 * as it was.
 */
package app.facility.adapter

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.extensions.onClick2
import app.media.storage.ScreenUtil
import app.util.DensityUtils
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.torbetix.app.R
import com.torbetix.app.facility.model.ShowActivityDetailResponse
import com.torbetix.app.network.model.CommonModelBanner
import com.torbetix.app.ui.VideoPicturePreviewActivity
import com.torbetix.app.widget.AsyncImageView

class CoverPicAdapter(recyclerview: RecyclerView) :
    BaseRecyclerAdapter<ShowActivityDetailResponse.MeetingDetailContentCoverImgData>(
        recyclerview
    ) {

    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_perform_actiity_detail_explain_dialog_pics_item
    }

    override fun onBindItem(
        holder: BaseViewHolder2?,
        item: ShowActivityDetailResponse.MeetingDetailContentCoverImgData?,
        position: Int,
        viewType: Int
    ) {
        // A null item skips binding entirely, so a recycled row keeps whatever image and size it
        // showed before.
        item?.let { data ->

            holder?.itemView?.findViewById<AsyncImageView>(R.id.aiv_pic_img)?.let {
                it.setScaleType(CenterInside())

                it.setNoAnimate(true)

                it.loadUrlWithOptions(data.url)

                it.onClick2 {
                    // The preview gets index 0 and a one-entry list of type "image" that holds
                    // only this cover's URL, not the adapter's other covers.
                    VideoPicturePreviewActivity.open(
                        recyclerView.context,
                        recyclerView,
                        0,
                        arrayListOf(
                            CommonModelBanner(
                                null,
                                null,
                                "",
                                "image",
                                data.url,
                                null,
                                ""
                            )
                        )
                    )
                }

                // Height is the width divided by 1.5. For example, a screen width of 1080 with
                // DensityUtils.a(75) returning 200 gives width 880, and 586.67 becomes height 586
                // after toInt truncates it.
                val width = ScreenUtil.getScreenWidth() - DensityUtils.a(75)
                val height = width / 1.5f

                // The cast assumes the image's parent is a ConstraintLayout; any other parent
                // layout would throw ClassCastException here.
                var params = it.layoutParams as ConstraintLayout.LayoutParams
                params.width = width
                params.height = height.toInt()
                it.layoutParams = params
            }

        }
    }

}
