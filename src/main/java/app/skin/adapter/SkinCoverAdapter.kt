/*
 * Binds skin entries into cover cards in a RecyclerView. Each card shows a rounded cover image, a
 * title, a type label, an optional gradient mask and at most one of four action buttons. Which
 * button shows depends on the skin's state, type, activity end flag and status. The cover tap and
 * every visible button route through openSkinProfile, which opens the profile screen from the
 * RecyclerView's context.
 */
package app.skin.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.torbetix.app.R
import com.torbetix.app.skin.model.GetSkinListResponse
import com.torbetix.app.skin.ui.SkinProfileActivity
import com.torbetix.app.skin.widget.SkinGradientView
import com.torbetix.app.widget.AsyncImageView
import app.device.DisplayUtils
import com.torbetix.app.ui.adapter.BaseHeadAdapter
import com.torbetix.app.ui.adapter.ViewHolder
import app.view.ViewUtils

/**
 * The recyclerView used below for context lookups and Glide loading is not declared here, so it
 * comes from BaseHeadAdapter.
 */
class SkinCoverAdapter(recyclerView: RecyclerView) : BaseHeadAdapter<GetSkinListResponse.Skin>(recyclerView) {

    @SuppressLint("NotifyDataSetChanged")
    fun setSkins(list: MutableList<GetSkinListResponse.Skin>) {
        // The new list replaces the adapter's data, and the full refresh on the next line redraws
        // every row because no difference between the lists is computed.
        setData(list)
        notifyDataSetChanged()
    }

    /**
     * Every viewType uses the same card layout.
     */
    override fun getItemLayoutId(viewType: Int): Int {
        return R.layout.item_skin_cover
    }

    override fun bindViewHolder(
        viewHolder: ViewHolder?,
        skin: GetSkinListResponse.Skin?,
        viewType: Int,
        position: Int
    ) {
        // The cover view is required. A null holder or a missing image view throws at into(),
        // before any other part of the card is bound.
        val imgCover = viewHolder?.findView(R.id.item_skin_cover_img) as AsyncImageView?
        Glide.with(recyclerView.context).load(skin?.coverImageUrl)
            .transform(RoundedCorners(DisplayUtils.dpToPx(recyclerView.context, 12f)))
            .into(imgCover!!)
        // These three values are read once, so the unlock marker and the button branches below all
        // test the same values.
        val skinState = skin?.skinState
        val activityEnd = skin?.activityEnd
        val skinType = skin?.type
        ViewUtils.onClick(imgCover) {
            // A null skinId turns into the text "null" through toString(). A null skinName throws
            // only when the cover is tapped, not while binding.
            openSkinProfile(skin?.skinId.toString(), skin?.skinName ?: throw NullPointerException())
        }
        // This first setting of the unlock marker can be replaced by the button branches below,
        // which force it visible or hidden.
        viewHolder?.findView<View>(R.id.item_skin_cover_unlock)?.visibility = if (skinState == 0) View.VISIBLE else View.GONE
        (viewHolder?.findView(R.id.item_skin_cover_skin_title) as AppCompatTextView?)?.text = skin?.skinName
        (viewHolder?.findView(R.id.item_skin_cover_level) as AppCompatTextView?)?.apply {
            // Types other than 1 and 2 hide this label.
            when (skinType) {
                1 -> {
                    background = recyclerView.context.getDrawable(R.drawable.bg_skin_member)
                    text = recyclerView.context.resources.getString(R.string.skin_dressing_center_member_only)
                    visibility = View.VISIBLE
                }
                2 -> {
                    background = recyclerView.context.getDrawable(R.drawable.bg_skin_activity)
                    text = recyclerView.context.resources.getString(R.string.skin_dressing_center_activity_only)
                    visibility = View.VISIBLE
                }
                else -> visibility = View.GONE
            }
        }
        // Color.parseColor throws for text it cannot parse, for example "#GG0000". When the mask
        // color is empty, setColors is not called and the gradient view is left as it was.
        if (!TextUtils.isEmpty(skin?.coverMaskColor)) {
            val color = Color.parseColor(skin?.coverMaskColor)
            (viewHolder?.findView(R.id.item_skin_cover_gradient) as SkinGradientView?)?.apply {
                // The gradient runs from transparent to the mask color.
                setColors(recyclerView.context.getColor(R.color.transparent), color)
            }
        }

        // Which button shows is decided in this order. An ended type 2 skin gets the over button.
        // A locked type 1 skin, or a type 2 skin whose activityEnd is false, gets go-to-unlock. An
        // unlocked skin gets use for status 1 and using for status 2. All other cases fall through
        // and every button is hidden. For example, skinState 0, type 1 and activityEnd true fails
        // the type 2 check, so it reaches the type 1 branch and shows go-to-unlock.
        if (skinState == 0) {
            // 未解锁
            if (activityEnd != null && activityEnd == true) {
                // 时间结束
                if (skinType != null && skinType == 2) {
                    // 活动皮肤
                    (viewHolder?.findView(R.id.item_skin_cover_use) as AppCompatButton?)?.visibility = View.GONE
                    (viewHolder?.findView(R.id.item_skin_cover_goto_unlock) as AppCompatButton?)?.visibility = View.GONE
                    (viewHolder?.findView(R.id.item_skin_cover_using) as AppCompatButton?)?.visibility = View.GONE
                    // The over button is the only action left for an ended activity skin, and
                    // tapping it still opens the profile.
                    val btnOver = viewHolder?.findView(R.id.item_skin_cover_over) as AppCompatButton?
                    if (btnOver != null) {
                        btnOver.visibility = View.VISIBLE
                        ViewUtils.onClick(btnOver) {
                            openSkinProfile(skin!!.skinId.toString(), skin!!.skinName ?: throw NullPointerException())
                        }
                    }
                    viewHolder?.findView<View>(R.id.item_skin_cover_unlock)?.visibility = View.VISIBLE
                    // Returning here skips the hide-all block at the end of the method. Each
                    // branch that returns has already set all four buttons itself.
                    return
                }
            }
            // Type 2 matches only when activityEnd is exactly false. With a null activityEnd, or
            // any type other than 1 or 2, nothing matches and every button is hidden below.
            if ((skinType != null && skinType == 1) || (activityEnd != null && activityEnd == false && skinType != null && skinType == 2)) {
                (viewHolder?.findView(R.id.item_skin_cover_use) as AppCompatButton?)?.visibility = View.GONE
                // Go-to-unlock is shown to a locked skin that can still be unlocked, and the
                // unlock marker is forced visible with it.
                val btnGoToUnlock = viewHolder?.findView(R.id.item_skin_cover_goto_unlock) as AppCompatButton?
                if (btnGoToUnlock != null) {
                    btnGoToUnlock.visibility = View.VISIBLE
                    ViewUtils.onClick(btnGoToUnlock) {
                        openSkinProfile(skin!!.skinId.toString(), skin!!.skinName ?: throw NullPointerException())
                    }
                }
                (viewHolder?.findView(R.id.item_skin_cover_using) as AppCompatButton?)?.visibility = View.GONE
                (viewHolder?.findView(R.id.item_skin_cover_over) as AppCompatButton?)?.visibility = View.GONE
                viewHolder?.findView<View>(R.id.item_skin_cover_unlock)?.visibility = View.VISIBLE
                return
            }
        } else {
            // A null skinState, including a null skin, also lands here. Statuses other than 1 and
            // 2 hide every button below.
            if (skin?.status == 1) {
                // 已解锁，可使用
                (viewHolder?.findView(R.id.item_skin_cover_use) as AppCompatButton?)?.let {
                    it.visibility = View.VISIBLE
                    ViewUtils.onClick(it) {
                        openSkinProfile(skin!!.skinId.toString(), skin!!.skinName ?: throw NullPointerException())
                    }
                }
                (viewHolder?.findView(R.id.item_skin_cover_goto_unlock) as AppCompatButton?)?.visibility = View.GONE
                (viewHolder?.findView(R.id.item_skin_cover_using) as AppCompatButton?)?.visibility = View.GONE
                (viewHolder?.findView(R.id.item_skin_cover_over) as AppCompatButton?)?.visibility = View.GONE
                // A usable skin is unlocked, so the unlock marker set earlier is hidden again.
                viewHolder?.findView<View>(R.id.item_skin_cover_unlock)?.visibility = View.GONE
                return
            }
            if (skin?.status == 2) {
                // 使用中
                (viewHolder?.findView(R.id.item_skin_cover_use) as AppCompatButton?)?.visibility = View.GONE
                (viewHolder?.findView(R.id.item_skin_cover_goto_unlock) as AppCompatButton?)?.visibility = View.GONE
                (viewHolder?.findView(R.id.item_skin_cover_using) as AppCompatButton?)?.let {
                    it.visibility = View.VISIBLE
                    ViewUtils.onClick(it) {
                        openSkinProfile(skin!!.skinId.toString(), skin!!.skinName ?: throw NullPointerException())
                    }
                }
                (viewHolder?.findView(R.id.item_skin_cover_over) as AppCompatButton?)?.visibility = View.GONE
                // A skin in use shows only the using button and hides the unlock marker.
                viewHolder?.findView<View>(R.id.item_skin_cover_unlock)?.visibility = View.GONE
                return
            }
        }
        (viewHolder?.findView(R.id.item_skin_cover_use) as AppCompatButton?)?.visibility = View.GONE
        (viewHolder?.findView(R.id.item_skin_cover_goto_unlock) as AppCompatButton?)?.visibility = View.GONE
        (viewHolder?.findView(R.id.item_skin_cover_using) as AppCompatButton?)?.visibility = View.GONE
        (viewHolder?.findView(R.id.item_skin_cover_over) as AppCompatButton?)?.visibility = View.GONE
    }

    private fun openSkinProfile(skinId: String, skinName: String) {
        // The cast requires the RecyclerView's context to be an Activity. Any other context throws
        // ClassCastException when a card or button is tapped.
        val activity = recyclerView.context as Activity
        SkinProfileActivity.start(activity, skinId, skinName)
    }
}
