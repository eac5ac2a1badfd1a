/*
 * Shows a list of VIP rights as a two-column grid inside an inflated layout, with an optional
 * title row above it. Both public entry points hide the whole view when the list is null or empty.
 * Otherwise they build a fresh VipRightAdapter, attach it with a two-span GridLayoutManager and
 * one ItemSpacingDecoration, and hand it the data. showTitledRights also shows or hides the title
 * icon and text and swaps the grid's top margin, keeping the layout's own margin in a field so it
 * can be restored later. The adapter binds each right's icon and content text, plus a theme text
 * colour chosen by the highlighted flag.
 */
package com.torbetix.app.ticket.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torbetix.app.R
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import com.torbetix.app.ticket.model.TicketListResponse
import app.util.DensityUtils
import app.util.ThemeColors

class VipLabelItemView@JvmOverloads constructor(context:Context,attrs:AttributeSet?=null,defStyleAttr:Int=0):
    ConstraintLayout(context,attrs,defStyleAttr){

    init{
        LayoutInflater.from(context).inflate(R.layout.view_vip_label_item,this,true)
    }

    /**
     * Public and replaced by a new instance on every bind, so it always refers to the adapter most
     * recently attached to the grid.
     */
    var adapter:VipRightAdapter?=null

    private var defaultGridTopMargin:Int?=null

    fun showTitledRights(title:String,rights:List<TicketListResponse.VipRight>?){
        if(title.isEmpty()){
        findViewById<ImageView>(R.id.view_label_item_title_icon).visibility=GONE
        findViewById<TextView>(R.id.view_label_item_title).visibility=GONE
        // Without a title row the grid gets a small top margin instead
        findViewById<RecyclerView>(R.id.view_label_item_rl).run{
        val params=this.layoutParams as ConstraintLayout.LayoutParams
        // The layout's own top margin is saved only on the first untitled call, before it is
        // overwritten. A later titled call can then restore it. If no untitled call has happened
        // yet, the field stays null and the titled branch leaves the margin alone.
        if(defaultGridTopMargin==null)defaultGridTopMargin=params.topMargin
        params.setMargins(
        params.leftMargin,
        DensityUtils.a(10),
        params.rightMargin,
        params.bottomMargin)
        this.layoutParams=params}
        }else{
        findViewById<ImageView>(R.id.view_label_item_title_icon).visibility=VISIBLE
        findViewById<TextView>(R.id.view_label_item_title).visibility=VISIBLE
        defaultGridTopMargin?.let{top->
        findViewById<RecyclerView>(R.id.view_label_item_rl).run{
        val params=this.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(params.leftMargin,top,params.rightMargin,params.bottomMargin)
        this.layoutParams=params}}
        }
        // Title visibility and margins are already applied by this point, even when the list turns
        // out empty and the whole view is hidden.
        if(rights.isNullOrEmpty()){visibility=GONE;return}
        findViewById<TextView>(R.id.view_label_item_title).text=title
        visibility=VISIBLE
        adapter=VipRightAdapter(findViewById(R.id.view_label_item_rl))
        findViewById<RecyclerView>(R.id.view_label_item_rl)?.run{
            this.layoutManager=GridLayoutManager(this.context,2)
            // Inside run, adapter means the RecyclerView's own property, so the outer field has to
            // be reached through the qualified this.
            adapter=this@VipLabelItemView.adapter
            // The count check keeps repeated binds from stacking decorations, which would add the
            // offsets again on each call.
            if(itemDecorationCount==0)addItemDecoration(ItemSpacingDecoration())
        }
        adapter?.setData(rights)
    }

    /**
     * Unlike showTitledRights, this leaves the title row and grid margin as they were, and passes
     * highlighted through to the text colour.
     */
    fun bindRights(rights:List<TicketListResponse.VipRight>?,highlighted:Boolean){
        if(rights.isNullOrEmpty()){visibility=GONE;return}
        visibility=VISIBLE
        adapter=VipRightAdapter(findViewById(R.id.view_label_item_rl),highlighted)
        findViewById<RecyclerView>(R.id.view_label_item_rl)?.run{
            layoutManager=GridLayoutManager(context,2)
            adapter=this@VipLabelItemView.adapter
            if(itemDecorationCount==0)addItemDecoration(ItemSpacingDecoration())
        }
        adapter?.setData(rights)
    }

    class VipRightAdapter(recyclerView:RecyclerView,val highlighted:Boolean=false):
        BaseRecyclerAdapter<TicketListResponse.VipRight>(recyclerView){
        override fun getItemLayoutId(i:Int): Int = R.layout.item_vip_label_item

        override fun onBindItem(viewHolder:BaseViewHolder2?,data:TicketListResponse.VipRight?, pos:Int, payloadCount:Int){
            if(null==data||null==viewHolder)return
            viewHolder.setImageUrl(R.id.item_vip_label_item_aiv,data.icon)
            viewHolder.setText3(R.id.item_vip_label_item_title,data.content as CharSequence?)
            viewHolder.setTextColor2(R.id.item_vip_label_item_title,ThemeColors.INSTANCE.getTextColor(highlighted))
        }
    }

    // Spacing for the two-column grid: top gap from the second row on, left gap on the first column
    inner class ItemSpacingDecoration:RecyclerView.ItemDecoration(){
        override fun getItemOffsets(outRect:Rect, view:View, parent:RecyclerView, state:RecyclerView.State){
            val position=(view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition
            // Positions 0 and 1 form the first row. Position 3 gets a top gap and a right gap but
            // no left gap, while position 2 gets all three.
            if(position>1)outRect.top=DensityUtils.a(20)
            if(position%2==0)outRect.left=DensityUtils.a(20)
            outRect.right=DensityUtils.a(20)
        }
    }
}
