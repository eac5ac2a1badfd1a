/*
 * Shows a restroom's supported facilities as a vertical list, one row per entry whose support flag
 * is true, and hides itself when no such entry exists. Each row takes its icon and label from the
 * entry's type and has a remark that can be folded. A tap on the arrow, icon or label flips the
 * entry's isUnfold flag, rotates the arrow, animates the remark's height and logs an analytics
 * event. The fold state is stored on the DetailActivities items, so a row bound again reads the
 * same state back. The remark's open height is cached in the remark view's tag once layout has
 * run.
 */
package com.torbetix.app.restroom.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.analytics.Analytics
import app.util.DensityUtils
import app.util.ListUtils
import app.util.LocaleUtils
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.network.model.DetailActivities
import com.torbetix.app.widget.AppTextView
import f.g.a.g.h.h.ClickTracker

/**
 * Description: shows the supported facilities of a restroom as a list with foldable remarks.
 */
class FacilityDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Created once in init and reused by every setActivities call, which swaps its data rather
     * than building a new adapter.
     */
    private var adapter: FacilityAdapter? = null

    companion object {}

    init {
        // Inflating with attachToRoot true makes the layout's views children of this
        // ConstraintLayout, so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.view_facility_details, this, true)
        setPadding(0, 0, 0, DensityUtils.a(30))

        adapter = FacilityAdapter(findViewById(R.id.view_restroom_rl))
        findViewById<RecyclerView>(R.id.view_restroom_rl)?.apply {
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The qualifier is needed because inside apply a bare adapter would refer to the
            // RecyclerView's own adapter property.
            adapter = this@FacilityDetailsView.adapter
        }

        findViewById<AppTextView>(R.id.view_restroom_title)?.apply {
            // English titles use Typeface.DEFAULT at 18dp, and other locales use the typeface
            // returned by TypefaceHelper.INSTANCE.a at 16dp.
            val typeFace = if (LocaleUtils.isEnglish()) {
                TypefaceHelper.INSTANCE.b(findViewById<TextView>(R.id.view_restroom_title))
                Typeface.DEFAULT
            } else {
                TypefaceHelper.INSTANCE.a(context)
            }
            typeface = typeFace
            setTextSize(
                TypedValue.COMPLEX_UNIT_DIP,
                if (LocaleUtils.isEnglish()) 18F else 16F
            )
        }
    }

    fun setActivities(
        activityList: ArrayList<DetailActivities>?,
        detailId: String?,
        title: String?
    ) {
        // Both an empty list and a list without supported entries hide the whole view; a list
        // with supported entries shows it again.
        if (activityList.isNullOrEmpty() || ListUtils.size(activityList) <= 0) {
            visibility = GONE
            return
        }
        // The comparison support == true also drops entries whose support is null, so [wheelchair
        // true, mother_baby null] yields one wheelchair row.
        val supportActivityList = ArrayList<DetailActivities>()
        activityList.forEach {
            if (it.support == true) {
                supportActivityList.add(it)
            }
        }
        if (supportActivityList.isEmpty()) {
            visibility = GONE
            return
        }
        // Set again here because an earlier call may have hidden the view.
        visibility = VISIBLE
        adapter?.setItems(supportActivityList, detailId, title)
    }


    /**
     * Declared inner so it can reach the outer view's context, createArrowRotation and
     * animateTextHeight.
     */
    private inner class FacilityAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<DetailActivities>(recyclerView) {
        /**
         * These values are kept only for the analytics event sent from toggleUnfold.
         */
        var detailId: String? = null
        var title: String? = null

        override fun getItemLayoutId(position: Int): Int {
            return R.layout.item_facility_details
        }

        override fun onBindItem(
            holder: BaseViewHolder2?,
            data: DetailActivities?,
            position: Int,
            listSize: Int
        ) {
            data?.let { activities ->
                holder?.apply {
                    findViewById<ImageView>(R.id.view_restroom_icon)?.apply {
                        // Any type other than "mother_baby", null included, gets the wheelchair
                        // icon, and the label below uses the same rule.
                        val icon = when (activities.type) {
                            "mother_baby" -> {
                                R.drawable.ic_mother_baby_room
                            }
                            else -> R.drawable.ic_details_wheelchair_accessible
                        }
                        setBackgroundResource(icon)
                    }
                }
                holder?.apply {
                    findViewById<TextView>(R.id.view_restroom_icon_tv)?.apply {
                        text = when (activities.type) {
                            "mother_baby" -> {
                                this@FacilityDetailsView.context.getString(R.string.rest_room_mother_baby_room)
                            }
                            else -> this@FacilityDetailsView.context.getString(R.string.rest_room_wheelchair_accessible)
                        }
                    }
                }

                holder?.apply {
                    findViewById<TextView>(R.id.view_restroom_remark_tv)?.apply {
                        // Clearing the tag matters for recycled rows: a row that showed a remark
                        // before must not keep its old height, or a tap would animate an empty
                        // view.
                        if (activities.remark.isNullOrEmpty()) {
                            holder?.findViewById<ImageView>(R.id.view_restroom_arrow_icon)?.visibility =
                                View.GONE
                            visibility = View.GONE
                            tag = null
                        } else {
                            holder?.findViewById<ImageView>(R.id.view_restroom_arrow_icon)?.visibility =
                                View.VISIBLE
                            // A fold animation leaves a fixed pixel height on the view, down to 0.
                            // Resetting to WRAP_CONTENT and making it visible lets the posted
                            // block read the remark's real height.
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                            visibility = View.VISIBLE
                            requestLayout()
                            // remember the laid-out height for the fold animation
                            post {
                                tag = height
                                // After the height is cached, the view is hidden again unless the
                                // entry is unfolded. A freshly bound folded row therefore starts
                                // collapsed.
                                visibility = if (activities.isUnfold) View.VISIBLE else View.GONE
                            }
                        }
                        // The text is set before the posted block runs, so the cached height
                        // matches this remark and not a recycled row's text.
                        text = activities.remark
                    }
                }
                val arrowIv: ImageView? = holder?.findViewById(R.id.view_restroom_arrow_icon)
                // All three listeners pass the same arrowIv, so tapping the icon or label also
                // rotates the arrow. They are set again on every bind, so each one captures the
                // row's current entry.
                arrowIv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ClickTracker.trackClick(this, view)
                        toggleUnfold(arrowIv, activities, holder)
                    }
                })
                val iconIv: ImageView? = holder?.findViewById(R.id.view_restroom_icon)
                iconIv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ClickTracker.trackClick(this, view)
                        toggleUnfold(arrowIv, activities, holder)
                    }
                })
                val iconTv: TextView? = holder?.findViewById(R.id.view_restroom_icon_tv)
                iconTv?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ClickTracker.trackClick(this, view)
                        toggleUnfold(arrowIv, activities, holder)
                    }
                })
            }
        }

        private fun toggleUnfold(
            arrowIv: ImageView?,
            activities: DetailActivities,
            holder: BaseViewHolder2?
        ) {
            // The flag is flipped first, so the arrow rotation and the height animation both read
            // the new state. On rows without a remark the tag is null, so nothing animates, but
            // the flag still flips and the event is still sent.
            activities.isUnfold = !activities.isUnfold
            arrowIv?.apply {
                startAnimation(createArrowRotation(activities.isUnfold))
            }
            val remarkTv = holder?.findViewById<TextView>(R.id.view_restroom_remark_tv)
            remarkTv.animateTextHeight(activities.remark ?: "", activities.isUnfold)
            Analytics.INSTANCE.onEvent(
                "click_restroom_detail_facilities",
                "",
                mapOf(
                    "ID" to detailId,
                    "title" to title,
                    "name" to activities.type
                ), false, false
            )
        }

        /**
         * Replaces the whole list, and notifyDataSetChanged then rebinds every row.
         */
        fun setItems(activityList: ArrayList<DetailActivities>, id: String?, title: String?) {
            this.data = activityList
            this.detailId = id
            this.title = title
            notifyDataSetChanged()
        }
    }

    /**
     * Unfolding rotates 0→180 degrees and folding 180→0 around the arrow's centre. fillAfter keeps
     * the end angle once the 300 ms animation ends instead of snapping back.
     */
    private fun createArrowRotation(unfold: Boolean): RotateAnimation {
        val startAngle = if (unfold) 0f else 180f
        val endAngle = if (unfold) 180f else 0f

        return RotateAnimation(
            startAngle, endAngle,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            fillAfter = true
        }
    }

    /**
     * The remark's measured height is read from its tag, which the post block in bindItem stores
     * only after layout; a tap before that runs, or on a row without a remark, does nothing.
     */
    private fun TextView?.animateTextHeight(text: String, unfold: Boolean) {
        if (this == null || tag !is Int) {
            return
        }
        // The view is made visible so that growth from 0 can be seen, and after folding it stays
        // VISIBLE at height 0. For example, with tag 120 an unfold animates 0→120 px over 300 ms
        // and a fold animates 120→0.
        visibility = View.VISIBLE
        val targetHeight = tag as Int
        val startHeight = if (unfold) 0 else targetHeight
        val endHeight = if (unfold) targetHeight else 0

        val animator = if (unfold) {
            ValueAnimator.ofInt(startHeight, endHeight)
        } else {
            ValueAnimator.ofInt(startHeight, endHeight)
        }

        animator.duration = 300
        animator.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            // Each frame writes a fixed height and requests layout, so the row's height follows
            // the animation.
            layoutParams.height = value
            requestLayout()
        }

        animator.start()
    }
}
