/*
 * Shows a titled panel of ticket prompt rows for a ticket detail, listed in a vertical
 * RecyclerView fed by TicketPromptAdapter. init inflates the layout, builds the adapter on the
 * list and adds spacing below the last row. showPrompt then either hides the panel when there is
 * nothing to list or sets the title, binds the detail with its date and time, and optionally sets
 * the title icon background. Child lookups go through findCachedView, memoised in viewCache.
 */
package com.torbetix.app.ticket.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ticket.adapter3.TicketPromptAdapter
import app.util.AppNative
import app.util.DensityUtils
import app.util.LanguageHelper
import com.torbetix.app.R
import com.torbetix.app.ticket.model.TicketDetailModel
import com.torbetix.app.widget.AppTextView

class TicketPromptView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewCache: HashMap<Int, View?>? = null

    private var adapter : TicketPromptAdapter? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_ticket_prompt, this, true)
        val promptRl = findCachedView<RecyclerView>(R.id.view_grids_warm_prompt_rl)
        adapter = TicketPromptAdapter(context, promptRl!!)
        promptRl?.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setAdapter(this@TicketPromptView.adapter)
            addItemDecoration(object : RecyclerView.ItemDecoration() {

                // Extra bottom spacing after the last item
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val layoutParams = view.layoutParams as RecyclerView.LayoutParams
                    val position = layoutParams.viewLayoutPosition
                    // With 3 items lastPosition is 2. Without an adapter it is -2, which no
                    // position matches, so no spacing is added.
                    val lastPosition = (this@TicketPromptView.adapter?.itemCount ?: -1) - 1
                    if (position == lastPosition) {
                        outRect.bottom = DensityUtils.a(10)
                    }
                }
            })
        }
        // The top padding is DensityUtils.a(0) in right-to-left layouts and DensityUtils.a(2)
        // otherwise.
        findCachedView<AppTextView>(R.id.view_grids_warm_prompt_title)!!.setPadding(0, DensityUtils.a(if (LanguageHelper.isRtl()) 0 else 2), 0, 0)
    }

    fun showPrompt(detailModel : TicketDetailModel?, bg : Int?, date : String?, time : String?) {
        // A null model or a null or empty typesInfo hides the whole panel and returns before the
        // adapter is bound, so the adapter keeps whatever it showed before.
        if (detailModel == null || detailModel.typesInfo.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        findCachedView<AppTextView>(R.id.view_grids_warm_prompt_title)!!.text = AppNative.getString(R.string.ticket_choose_ticket_number)
        visibility = View.VISIBLE
        adapter?.bindDetail(detailModel, date, time)
        // bg is a drawable resource id; null leaves the icon's current background unchanged.
        bg?.run {
            findCachedView<ImageView>(R.id.view_grids_warm_prompt_title_icon)!!.background = ContextCompat.getDrawable(context, this)
        }
    }

    fun <T : View?> findCachedView(ide : Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v = viewCache!![ide] as T?
        if (v == null) {
            v = findViewById<T>(ide)
            viewCache!![ide] = v
        }
        return v
    }
}
