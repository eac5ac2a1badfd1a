/*
 * Shows a list of strings as rows of a ListView, one TextView per row, inflated from
 * item_navigation_selected. Rows are recycled through a holder kept in the view's tag.
 */
package com.torbetix.app.map.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.torbetix.app.R
import com.torbetix.app.indoormap.model.IndoorTextTools

class NavigationBottomLvAdapter(var context: Context, var list: List<String>) : BaseAdapter() {


    override fun getCount(): Int {
        return list.size
    }

    /**
     * This returns the position itself, not the string, so the text has to be read from list.
     */
    override fun getItem(position: Int): Any {
        return position
    }

    override fun getItemId(position: Int): Long {
        return 0
    }


    /**
     * The font is set only when a row is first inflated. A recycled row keeps its holder and font,
     * and only its text changes.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val holder: ViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_navigation_selected, parent, false)
            holder = ViewHolder()
            holder.desc = convertView.findViewById<View>(R.id.item_navigation_name_tv) as TextView
            IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium(holder.desc)
            convertView.tag = holder
        } else {
            holder = convertView.tag as ViewHolder
        }
        // The text is set on every call because a recycled row may still show the string from an
        // earlier position.
        holder.desc.text = list[position]
        return convertView!!
    }

    inner class ViewHolder() {
        lateinit var desc: TextView
    }
}
