/*
 * A Glide target that takes a loaded badge cover image and draws it on the holder's
 * item_badge_home_cover view. It passes the drawable and the ratio currentLv / maxLv to
 * DrawableBitmapUtil.cropToRatio, sets the returned bitmap on the view, then shows the view. When
 * currentLv is 0 or below it does nothing, so the cover keeps whatever visibility the adapter gave
 * it.
 */
package app.badge.ui

import android.graphics.drawable.Drawable
import android.view.View
import app.share.util.DrawableBitmapUtil
import app.common.adapter.BaseViewHolder2
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.torbetix.app.R
import com.torbetix.app.badge.model.BadgeHomeResponse
import com.torbetix.app.widget.AsyncImageView

class BadgeCoverTarget(resp: BadgeHomeResponse.BadgeDetailResp, private var currentLv: Int, private var maxLv: Int,
        adapter: BadgeHomeAdapter, private var holder: BaseViewHolder2,position: Int, it: BadgeHomeResponse.BadgeDetailResp
    ) : CustomTarget<Drawable>() {

    override fun onLoadCleared(placeholder: Drawable?) {}

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        if (currentLv.toFloat() > 0) {
            // This is float division, so 3 of 5 levels gives 0.6. The adapter builds this target
            // only when maxLv is above 1.
            val progress = currentLv.toFloat() / maxLv

            holder.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_cover)?.let { view ->
                view.setImageDrawable(resource)
            }
            // This bitmap replaces the drawable set just above.
            holder.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_cover)?.let { view ->
                view.setImageBitmap(DrawableBitmapUtil.cropToRatio(resource, progress))
            }
            holder.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_cover)?.let { view ->
                view.visibility = View.VISIBLE
            }
        }
    }

}
