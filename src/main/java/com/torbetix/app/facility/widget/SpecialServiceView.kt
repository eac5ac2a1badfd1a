/*
 * Shows a section listing the supported `DetailActivities` entries in a vertical RecyclerView,
 * each row with an icon, a title and a remark that can fold and unfold. `setData` filters the list
 * and hides the section when nothing remains. The inner adapter binds each row and routes clicks
 * on the icon, title and arrow to `toggleUnfold`. `toggleUnfold` flips the item's `isUnfold` flag,
 * rotates the arrow, fires `onSpecialEvent` and animates the remark through `toggleHeight`.
 * `toggleHeight` expands to the natural height that binding stored in the remark view's tag, so a
 * row must be bound and laid out before toggling can expand it.
 */
package com.torbetix.app.facility.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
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
import app.util.DensityUtils
import app.util.ListUtils
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.torbetix.app.R
import com.torbetix.app.network.model.DetailActivities

class SpecialServiceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Invoked on every toggle, after the arrow rotation starts and before the remark height
     * animation starts.
     */
    var onSpecialEvent: (() -> Unit)? = null

    private var adapter: ServiceAdapter? = null
    /**
     * Created on first lookup; a null `findViewById` result is stored, but it is looked up again
     * on the next call because a null entry counts as missing.
     */
    private var viewCache: HashMap<Int, View?>? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_special_service, this, true)
        setPadding(0, 0, 0, DensityUtils.a(30))
        //view_grids_service_rl
        adapter = ServiceAdapter(getChildView(R.id.view_grids_service_rl) as RecyclerView)
        (getChildView(R.id.view_grids_service_rl) as RecyclerView?)?.apply {
            // Vertical, non-reversed list, so rows stack top to bottom in data order.
            this.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            this.adapter = this@SpecialServiceView.adapter
        }
        //view_grids_service_title
        (getChildView(R.id.view_grids_service_title) as TextView).apply { TypefaceHelper.INSTANCE.a(this) }
        (getChildView(R.id.view_grids_service_title) as TextView?)?.apply {
            // When `LocaleUtils.useDefaultTypeface()` is true the title ends with
            // `Typeface.DEFAULT`, overriding the helper call just before; otherwise it takes
            // `TypefaceHelper.INSTANCE.b(context)`.
            val unit = if (LocaleUtils.useDefaultTypeface()) {
                TypefaceHelper.INSTANCE.a(this)
                Typeface.DEFAULT
            } else TypefaceHelper.INSTANCE.b(context)
            this.typeface = unit
        }
    }

    fun setData(arrayList: ArrayList<DetailActivities>?) {
        // A null or empty list hides the whole section. It is shown again when a later list has
        // supported entries.
        if (arrayList.isNullOrEmpty() || ListUtils.getSize(arrayList) <= 0) {
            visibility = View.GONE
            return
        }
        // Only entries whose `support` is true are kept; for example, three entries with `support`
        // of true, false and null give a single row.
        val dataList = ArrayList<DetailActivities>()
        for (element in arrayList) {
            if (element.support == true) {
                dataList.add(element)
            }
        }
        // When every entry is filtered out the section is hidden, and the adapter keeps whatever
        // rows it had before.
        if (dataList.isEmpty()){
            visibility = View.GONE
        }else{
            visibility = View.VISIBLE
            adapter?.replaceData(dataList)
        }
    }

    /**
     * Folded is 0 degrees and unfolded is 180, rotating about the view's centre over 300 ms, so
     * the arrow ends pointing the opposite way.
     */
    fun createArrowAnimation(unfold: Boolean): RotateAnimation {
        val from = if (unfold) 0f else 180f
        val to = if (unfold) 180f else 0f
        return RotateAnimation(
            from, to,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 300
            fillAfter = true // 让动画结束后保持最终状态
        }
    }

    inner class ServiceAdapter(recyclerView: RecyclerView) :
        BaseRecyclerAdapter<DetailActivities>(recyclerView) {

        fun replaceData(dataList: ArrayList<DetailActivities>) {
            // The whole list is replaced and then fully rebound, with no per-item change
            // animations.
            super.replaceItems(dataList)
            notifyDataSetChanged()
        }

        override fun getItemLayoutId(viewType: Int) =
            R.layout.item_special_service

        override fun onBindItem(
            holder: BaseViewHolder2?,
            item: DetailActivities?,
            position: Int,
            viewType: Int
        ) {
            item ?: return
            //类型 view_grids_service_icon
            holder?.getView<ImageView>(R.id.view_grids_service_icon)?.apply {
                // Any type other than "single_line", including null, gets the baby icon here and
                // the child_line title below.
                val icon = when (item.type) {
                    "single_line" -> {
                        R.drawable.ic_details_single
                    }

                    else -> {
                        R.drawable.ic_details_baby
                    }
                }
                setBackgroundResource(icon)
            }
            //标题
            holder?.getView<TextView>(R.id.tv_special_service_title)?.apply {
                this.text = when (item.type) {
                    "single_line" -> {
                        this.context.getString(R.string.single_line)
                    }

                    else -> {
                        this.context.getString(R.string.child_line)
                    }
                }
                val unit = if (LocaleUtils.useDefaultTypeface()) Typeface.DEFAULT else
                    TypefaceHelper.INSTANCE.a(this.context)
                this.typeface = unit
            }
            //备注 view_grids_service_remark_tv
            holder?.getView<TextView>(R.id.view_grids_service_remark_tv)?.apply {
                // A null or empty remark hides both the remark and the arrow, but the click
                // listeners below are still set on the title and icon.
                if (item.remark.isNullOrEmpty()) {
                    holder.getView<ImageView>(R.id.view_grids_service_arrow_icon)?.visibility = View.GONE
                    this.visibility = View.GONE
                } else {
                    holder.getView<ImageView>(R.id.view_grids_service_arrow_icon)?.visibility =
                        View.VISIBLE
                    this.apply {
                        // The row is first laid out again at its natural height.
                        layoutParams = layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
                        visibility = View.VISIBLE
                        // The post runs after layout, so `height` is the measured wrap-content
                        // height; it is saved in `tag` as the target for `toggleHeight`, and the
                        // remark is then hidden if the item is folded.
                        post {
                            tag = this.height
                            visibility =
                                if (item.isUnfold) View.VISIBLE else View.GONE
                        }
                    }
                }
                this.text = TextFormatter.replaceSymbolTokens(item.remark)
                this.typeface =
                    if (LocaleUtils.useDefaultTypeface()) Typeface.DEFAULT else
                        TypefaceHelper.INSTANCE.a(this.context)
            }
            //箭头图标 view_grids_service_arrow_icon
            holder?.getView<ImageView>(R.id.view_grids_service_arrow_icon)?.apply {
                // Replays the rotation on every bind so the arrow's final angle matches
                // `isUnfold`, for example 0 to 180 for an unfolded item.
                this.startAnimation(createArrowAnimation(item.isUnfold))
            }.run {
                //箭头图标 view_grids_service_arrow_icon
                holder?.getView<ImageView>(R.id.view_grids_service_arrow_icon)?.apply {
                    // All three listeners pass the arrow ImageView to `toggleUnfold`, so clicking
                    // the title or the icon also rotates the arrow.
                    this@apply.setOnClickListener {
                        toggleUnfold(this@apply, item, holder)
                    }
                }
                //标题
                holder?.getView<TextView>(R.id.tv_special_service_title)?.apply {
                    this.setOnClickListener {
                        toggleUnfold(
                            this@run,
                            item,
                            holder
                        )
                    }
                }

                //类型 view_grids_service_icon
                holder?.getView<ImageView>(R.id.view_grids_service_icon)?.apply {
                    this.setOnClickListener {
                        toggleUnfold(
                            this@run,
                            item,
                            holder
                        )
                    }
                }
            }
        }

    }

    fun toggleUnfold(
        arrowImage: ImageView?,
        item: DetailActivities,
        holder: BaseViewHolder2?
    ) {
        // The flag lives on the data item, so a row rebound after scrolling keeps its folded or
        // unfolded state.
        item.isUnfold = !item.isUnfold
        arrowImage?.startAnimation(createArrowAnimation(item.isUnfold))
        onSpecialEvent?.invoke()
        holder?.getView<TextView>(R.id.view_grids_service_remark_tv)?.apply {
            toggleHeight(this, TextFormatter.replaceSymbolTokens(item.remark ?: ""), item.isUnfold)
        }
    }

    fun toggleHeight(view: TextView?, text: String?, expand: Boolean) {
        view ?: return
        view.visibility = View.VISIBLE
        // The tag holds the height captured at bind time; without it the target is 0, so the
        // animation runs 0 to 0 and the remark ends hidden.
        val targetHeight = view.tag as? Int ?: 0
        val animator =
            if (expand) ValueAnimator.ofInt(0, targetHeight) // 展开增加高度
            else
                ValueAnimator.ofInt(targetHeight, 0) // 折叠减少高度
        animator.duration = 300
        animator.addUpdateListener { animation ->
            val animatedValue = animation.animatedValue
            // Each frame sets an explicit pixel height, and any value of 5 or less hides the view,
            // so a fold ends GONE and an expand is hidden for its first few frames.
            if (animatedValue is Int) {
                val lp = view.layoutParams as ViewGroup.LayoutParams
                lp.height = animatedValue
                view.layoutParams = lp
                // 动画结束后隐藏（折叠时）
                view.visibility = if (animatedValue > 5) View.VISIBLE else View.GONE
            }
        }
        animator.start()
    }

    private companion object

    /**
     * Resolves each id with `findViewById` on first use and then serves it from `viewCache`.
     */
    fun getChildView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var mappedObject = viewCache!![id]
        if (mappedObject == null) {
            mappedObject = findViewById<View>(id)
            viewCache!![id] = mappedObject
        }
        return mappedObject
    }
}
