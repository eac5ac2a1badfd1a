/*
 * Binds badge rows in a RecyclerView. Each row gets a badge image, a tip line showing level
 * progress, a date or a remark, a name, an optional corner image and a coupon button. onBindItem
 * picks badgeZImageUrlW or badgeZImageUrlY from isGetBadge. When fastScroll is on and the position
 * is past 5, it loads a blurred copy into the separate blur views instead. Badges that are not
 * earned and have more than one level also get a partial cover through BadgeCoverTarget. Binding
 * the last position triggers a height pass: measureChildren grows maxHeight, and applyMaxHeight
 * applies it when matchHeight is set.
 */
package app.badge.ui

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.AnalyticsTracker
import app.login2.LoginManager
import app.share.util.ShareUtils
import app.ui.widget.BlurTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.torbetix.app.R
import com.torbetix.app.badge.BadgeDetailActivity
import com.torbetix.app.badge.model.BadgeHomeResponse
import com.torbetix.app.widget.AsyncImageView

class BadgeHomeAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<BadgeHomeResponse.BadgeDetailResp>(recyclerView) {

    /**
     * Tallest measured child height seen so far. Only measureChildren writes it, and only ever
     * raises it, so it never shrinks when rows get shorter.
     */
    var maxHeight = 0
        private set
    /**
     * When true, binding the last position also stretches every attached child to maxHeight.
     */
    private var matchHeight = false
    /**
     * Together with position > 5, this switches image loads to blurred, uncached requests into the
     * *_blur views.
     */
    private var fastScroll = false

    @SuppressLint("NotifyDataSetChanged")
    fun replaceList(list: MutableList<BadgeHomeResponse.BadgeDetailResp>) {
        // The list goes straight to replaceItems of BaseRecyclerAdapter.
        replaceItems(list)
    }

    /**
     * Covers only the children the layout manager currently has attached, not every item in the
     * list. Each child is measured in UNSPECIFIED mode so it reports its own preferred height.
     * Children of 120, 150 and 140 px raise a maxHeight of 100 to 150.
     */
    fun measureChildren(recyclerView: RecyclerView) {
        // The !! throws if the RecyclerView has no layout manager yet.
        val layoutManager = recyclerView.layoutManager!!
        for (k in 0 until layoutManager.childCount) {
            val widthSpec = View.MeasureSpec.makeMeasureSpec(k, View.MeasureSpec.UNSPECIFIED)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(k, View.MeasureSpec.UNSPECIFIED)
            val childAt = layoutManager.getChildAt(k)
            childAt!!.measure(widthSpec, heightSpec)
            val v = childAt.measuredHeight
            if (v > maxHeight) {
                maxHeight = v
            }
        }
    }

    /**
     * Sets the height of every attached child to maxHeight, then reassigns layoutParams so the new
     * height takes effect. Rows attached later keep their own height until the last position is
     * bound again.
     */
    fun applyMaxHeight(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager!!
        for (k in 0 until layoutManager.childCount) {
            val childAt = layoutManager.getChildAt(k)
            // The cast throws ClassCastException if a child's params are not
            // RecyclerView.LayoutParams.
            val params = childAt!!.layoutParams as RecyclerView.LayoutParams
            params.height = maxHeight
            childAt.layoutParams = params
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setMatchHeight(match: Boolean) {
        this.matchHeight = match
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFastScroll(fastScroll: Boolean) {
        this.fastScroll = fastScroll
        notifyDataSetChanged()
    }

    /**
     * Sets every view of the row from one badge, then runs the height pass if this is the last
     * position. With a null item, only the height pass can run.
     */
    override fun onBindItem(holder: BaseViewHolder2?, item: BadgeHomeResponse.BadgeDetailResp?, position: Int, itemViewType: Int) {

        // A non-recyclable holder is not handed to another position, so the visibilities and click
        // listener set below stay with this row.
        holder?.setIsRecyclable(false)

        item?.let {
            // 徽章等级
            var currentLv = 0
            // An empty or null count leaves currentLv at 0. Text that is not a number throws
            // NumberFormatException from toInt.
            if (!TextUtils.isEmpty(item.badgePlanFinishedNum)) {
                currentLv = item.badgePlanFinishedNum!!.toInt()
            }
            var maxLv = 0
            // Same parsing as above, for maxLv. An empty condition gives 0, which later counts as
            // one or fewer levels.
            if (!TextUtils.isEmpty(item.badgePlanShowCondition)) {
                maxLv = item.badgePlanShowCondition!!.toInt()
            }
            // Rows with badgeIsJjhzbs equal to "Y" hide the cover and never draw a partial
            // progress cover.
            if (item.badgeIsJjhzbs == "Y") {
                holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_cover)?.let { view ->
                    view.visibility = View.GONE
                }
                // Any value other than 1 counts as not earned here, including null and 0.
                if (item.isGetBadge != 1) {
                    // Positions 0 to 5 always load the full image. With fastScroll on, position 6
                    // and later load a blurred copy into the blur view, bypassing both Glide
                    // caches. The item_badge_home_img view is left as it was in that case.
                    if (fastScroll && position > 5) {
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlW)
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                    .transform(BlurTransformation(recyclerView.context)))
                                .into(view)
                            view.visibility = View.VISIBLE
                        }
                    }else{
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                            view.visibility = View.GONE
                        }
                        // Issues a 100 x 100 dp preload with both caches off, then a separate
                        // default Glide request that loads the same URL into the view.
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_img)?.let { view ->
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlW)
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                                .override(ShareUtils.dp2px(recyclerView.context, 100f), ShareUtils.dp2px(recyclerView.context, 100f)).preload()
                            Glide.with(view.context).load(item.badgeZImageUrlW).into(view)
                        }
                    }
                    // 徽章描述
                    holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_remark)?.let { view ->
                        view.visibility = View.VISIBLE
                    }
                    // Not-yet-earned rows show badgeNotRemark as their description.
                    holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_remark)?.let { view ->
                        view.text = item.badgeNotRemark
                    }
                    // 当前等级
                    holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                        view.text = recyclerView.context.getString(R.string.text_badge_home_current_lv) + currentLv.toString() + "/" + maxLv.toString()
                    }
                    holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                        view.visibility = View.VISIBLE
                    }
                }else{
                    // An earned badge in this branch uses badgeZImageUrlY, with the same
                    // blur-or-full choice as above.
                    if (fastScroll && position > 5) {
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY)
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                    .transform(BlurTransformation(recyclerView.context)))
                                .into(view)
                            view.visibility = View.VISIBLE
                        }
                    }else{
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                            view.visibility = View.GONE
                        }
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_img)?.let { view ->
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY)
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                                .override(ShareUtils.dp2px(recyclerView.context, 100f), ShareUtils.dp2px(recyclerView.context, 100f)).preload()
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY).into(view)
                        }
                    }
                    // While levels remain, for example 3 of 5, the tip shows progress. At or past
                    // the maximum, for example 5 of 5, or 0 of 0, it shows the claim time.
                    if (currentLv < maxLv) {
                        // 当前等级
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.text = recyclerView.context.getString(R.string.text_badge_home_current_lv) + currentLv.toString() + "/" + maxLv.toString()
                        }
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.visibility = View.VISIBLE
                        }
                    }else{
                        // 领取时间
                        if (!TextUtils.isEmpty(item.badgeTime)) {
                            holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                                view.text = item.badgeTime!!.split(" ")[0].replace("-","/")
                            }
                        }
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.visibility = View.VISIBLE
                        }
                    }
                }
            }else{
                // Rows whose badgeIsJjhzbs is not "Y" can draw a level-progress cover when the
                // badge is not earned.
                if (item.isGetBadge != 1) {
                    // 有进度
                    if (maxLv > 1) {
                        if (fastScroll && position > 5) {
                            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                                Glide.with(recyclerView.context).load(item.badgeZImageUrlW)
                                    .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                        .transform(BlurTransformation(recyclerView.context)))
                                    .into(view)
                                view.visibility = View.VISIBLE
                            }
                        }else{
                            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                                view.visibility = View.GONE
                            }
                            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_img)?.let { view ->
                                Glide.with(recyclerView.context).load(item.badgeZImageUrlW)
                                    .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                                    .override(ShareUtils.dp2px(recyclerView.context, 100f), ShareUtils.dp2px(recyclerView.context, 100f))
                                    .placeholder(R.drawable.ic_badge_default).preload()
                                Glide.with(recyclerView.context).load(item.badgeZImageUrlW).into(view)
                            }
                        }
                        // Preloads at 100 x 100 dp, then loads badgeZImageUrlY into
                        // BadgeCoverTarget rather than the view. The cover is not hidden here; it
                        // is shown only once the target receives the image and currentLv is above
                        // 0.
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_cover)?.let { view ->
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY)
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                                .override(ShareUtils.dp2px(recyclerView.context, 100f), ShareUtils.dp2px(recyclerView.context, 100f))
                                .placeholder(R.drawable.ic_badge_default).preload()
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY)
                                .into(BadgeCoverTarget(item, currentLv, maxLv, this, holder!!, position, item))
                        }
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_remark)?.let { view ->
                            view.visibility = View.VISIBLE
                        }
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_remark)?.let { view ->
                            view.text = item.badgeNotRemark
                        }
                        // 当前等级
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.text = recyclerView.context.getString(R.string.text_badge_home_current) + currentLv.toString() + "/" + maxLv.toString()
                        }
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.visibility = View.VISIBLE
                        }
                    }else{
                        if (fastScroll && position > 5) {
                            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                                Glide.with(recyclerView.context).load(item.badgeZImageUrlW)
                                    .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                        .transform(BlurTransformation(recyclerView.context)))
                                    .into(view)
                                view.visibility = View.VISIBLE
                            }
                        }else{
                            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                                view.visibility = View.GONE
                            }
                            holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_img)?.let { view ->
                                Glide.with(recyclerView.context).load(item.badgeZImageUrlW)
                                    .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                        .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                                    .override(ShareUtils.dp2px(recyclerView.context, 100f), ShareUtils.dp2px(recyclerView.context, 100f))
                                    .placeholder(R.drawable.ic_badge_default).preload()
                                Glide.with(recyclerView.context).load(item.badgeZImageUrlW).into(view)
                            }
                        }
                        // 徽章描述
                        if (item.isGetBadge != 1) {
                            holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                                view.text = item.badgeNotRemark
                            }
                        }else{
                            holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                                view.text = item.badgeRemark
                            }
                        }
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.visibility = View.VISIBLE
                        }
                    }
                }else{
                    // An earned badge hides the cover, so no progress overlay shows.
                    holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_cover)?.let { view ->
                        view.visibility = View.GONE
                    }
                    if (fastScroll && position > 5) {
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY)
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                    .transform(BlurTransformation(recyclerView.context)))
                                .into(view)
                            view.visibility = View.VISIBLE
                        }
                    }else{
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_blur)?.let { view ->
                            view.visibility = View.GONE
                        }
                        holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_img)?.let { view ->
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY)
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate())
                                .override(ShareUtils.dp2px(recyclerView.context, 100f), ShareUtils.dp2px(recyclerView.context, 100f)).preload()
                            Glide.with(recyclerView.context).load(item.badgeZImageUrlY).into(view)
                        }
                    }
                    // 领取时间
                    if (!TextUtils.isEmpty(item.badgeTime)) {
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.text = item.badgeTime!!.split(" ")[0].replace("-","/")
                        }
                        holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_tip)?.let { view ->
                            view.visibility = View.VISIBLE
                        }
                    }
                }
            }
            // 徽章角标
            if (!TextUtils.isEmpty(item.badgeImageJb)) {
                if (fastScroll && position > 5) {
                    // The blurred corner load follows the same fastScroll and position > 5 rule as
                    // the main image.
                    holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_corner_blur)?.let { view ->
                        Glide.with(recyclerView.context).load(item.badgeImageJb)
                            .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).dontAnimate()
                                .transform(BlurTransformation(recyclerView.context)))
                            .into(view)
                        view.visibility = View.VISIBLE
                    }
                }else{
                    holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_corner_blur)?.let { view ->
                        view.visibility = View.GONE
                    }
                    holder?.itemView?.findViewById<AsyncImageView>(R.id.item_badge_home_corner)?.let { view ->
                        if (!TextUtils.isEmpty(item.badgeImageJb)) {
                            // The full corner image skips only the memory cache and uses Glide's
                            // default disk caching. This path does not change the corner view's
                            // visibility.
                            Glide.with(view.context)
                                .load(item.badgeImageJb)
                                .dontAnimate()
                                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(view.context, R.drawable.ic_badge_default))
                                    .skipMemoryCache(true))
                                .into(view)
                        }else
                            view.visibility = View.GONE
                    }

                }
            }
            if (!TextUtils.isEmpty(item.badgeId)) {
                // Clicks are wired only for rows with a badgeId. Each click logs
                // click_badge_detail with the signed-in user's ciam_id and nickname, an empty
                // membership_level, and the badge name and id. It then opens BadgeDetailActivity.
                // With no signed-in user, the user fields are logged as null.
                holder?.itemView?.setOnClickListener( object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        AnalyticsTracker.onEvent("click_badge_detail", mapOf("ciam_uuid" to LoginManager.getInstance().user?.ciam_id,
                            "nickname" to LoginManager.getInstance().user?.nickname,"membership_level" to "","badge_title" to item.badgeName,"badge_id" to item.badgeId))
                        BadgeDetailActivity.startBadgeDetail(recyclerView.context, item.badgeId!!)
                    }
                })
            }
            holder?.itemView?.findViewById<AppCompatTextView>(R.id.item_badge_home_desc)?.let { view ->
                if (TextUtils.isEmpty(item.badgeName)) {
                    view.visibility = View.GONE
                }else{
                    view.visibility = View.VISIBLE
                    view.text = item.badgeName
                }
            }

            holder?.itemView?.findViewById<AppCompatButton>(R.id.item_badge_home_btn)?.let { view ->
                if (item.isGetBadge == 1 && item.isHaveCoupon == 1 && item.isCanGetCoupon == 1) {
                    view.text = recyclerView.context.getString(R.string.text_badge_home_item_btn_claim)
                    view.setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white))
                    view.background = recyclerView.context.getDrawable(R.drawable.bg_0368d9_radius_12)
                    view.visibility = View.VISIBLE
                }else{
                    // Only an exact 0 gets the dimmed reward-task button when a coupon exists. Any
                    // other non-1 value, or no coupon, hides the button.
                    if (item.isGetBadge == 0) {
                        if (item.isHaveCoupon == 1) {
                            view.text = recyclerView.context.getString(R.string.text_badge_home_item_btn_reward_task)
                            view.setTextColor(ContextCompat.getColor(recyclerView.context, R.color.white_alpha_40))
                            view.background = recyclerView.context.getDrawable(R.drawable.bg_ffffff_r12_a10)
                            view.visibility = View.VISIBLE
                        }else{
                            view.visibility = View.GONE
                        }
                    }else{
                        view.visibility = View.GONE
                    }
                }
            }
        }

        // Runs for the last list position whether or not its item was null. On an empty list,
        // lastIndex is -1 and never matches. At that moment mostly the rows near the end are
        // attached, so only they are measured and stretched.
        if (position == items.lastIndex) {
            measureChildren(recyclerView)
            if (matchHeight) {
                applyMaxHeight(recyclerView)
            }
        }
    }

    override fun getItemLayoutId(viewType: Int): Int {
        // Every view type uses the same item_badge_home layout.
        return R.layout.item_badge_home
    }
}
