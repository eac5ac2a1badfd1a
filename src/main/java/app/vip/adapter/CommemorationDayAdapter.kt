/*
 * Shows commemoration-day beans in a BaseAdapter list, one ItemVipLayout row per bean, reusing
 * rows through a ViewHolder kept in the view tag. Each row gets the bean's name and display date
 * plus a right-hand icon picked from the bean's flags, and a tap on that icon reports the row
 * position to the listener set through setOnItemClickListener.
 */
package app.vip.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import f.g.a.g.h.h.ClickTracker
import app.alarm.calendar.CalendarUtils
import app.util.ThemeHelper
import com.torbetix.app.R
import com.torbetix.app.vip.bean.CommemorationDayBean
import com.torbetix.app.vip.widget.ItemVipLayout

class CommemorationDayAdapter(val context: Context, val dayList: List<CommemorationDayBean>) :
    BaseAdapter() {

    interface ItemClickListener {
        fun onItemClick(position: Int)
    }

    var listener: ItemClickListener? = null
        private set
    /**
     * Twelve dp in pixels, computed once and used as the arrow margin for add and type "3" rows.
     */
    private val padding = CalendarUtils.dpToPx(context, 12F)

    fun setOnItemClickListener(listener: ItemClickListener) {
        this.listener = listener
    }

    override fun getCount(): Int = dayList.size

    /**
     * Returns the position, not the bean, so callers that need the data index dayList themselves.
     */
    override fun getItem(position: Int): Any = position

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        var view: View
        var viewHolder: ViewHolder

        // Without a recycled row a new one is inflated and its holder stored as the tag, which the
        // else branch reads back.
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_vip_commenmoration_day, parent, false)
            viewHolder = ViewHolder()
            viewHolder.itemVipLayout = view.findViewById(R.id.item_vipLayout)
            view.tag = viewHolder
        } else {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        }

        val data = dayList[position]
        viewHolder.itemVipLayout.setLabel(data.name)
        viewHolder.itemVipLayout.setText(data.anniversaryShowDate)
        // Each branch sets icon, margins and text visibility because a reused row keeps the
        // previous bean's state; isAdd is tested first, so an add bean's type is never checked.
        if (data.isAdd) {
            viewHolder.itemVipLayout.setRightArrowResult(
                if (ThemeHelper.instance.isDarkMode(context)) R.drawable.i_vip_comm_day_add_light else R.drawable.i_vip_comm_day_add
            )
            viewHolder.itemVipLayout.setArrowMargins(padding)
            viewHolder.itemVipLayout.setTextVisibilit(false)
        } else if (data.type == "3"){
            viewHolder.itemVipLayout.setRightArrowResult(
                if (ThemeHelper.instance.isDarkMode(context)) R.drawable.i_vip_comm_day_reduce_light else R.drawable.i_vip_comm_day_reduce
            )
            viewHolder.itemVipLayout.setArrowMargins(padding)
            viewHolder.itemVipLayout.setTextVisibilit(true)
        }else{
            viewHolder.itemVipLayout.setRightArrowResult(R.drawable.ic_arrow_gray_2)
            viewHolder.itemVipLayout.setArrowMargins()
            viewHolder.itemVipLayout.setTextVisibilit(true)
        }

        // Set again on every bind so the click reports this call's position, not the one the
        // reused row was built for.
        viewHolder.itemVipLayout.setRightArrowClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                ClickTracker.trackClick(this, v)
                listener?.onItemClick(position)
            }
        })
        return view
    }

    inner class ViewHolder {
        lateinit var itemVipLayout: ItemVipLayout
    }
}
