/*
 * Shows a confirmation dialog that lists guests, each with an optional express icon, a name and an
 * ID card value, under a tip text chosen by guest count. The companion show() puts the list in the
 * fragment arguments under "guestList" and sets the callback before showing; the lazy guestList
 * reads that argument back when the view is built. The confirm and cancel buttons call the
 * matching SureCallback method when a listener is set, then dismiss the dialog.
 */
package com.torbetix.app.order.edit.widget

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.BaseViewHolder2
import app.common.adapter.ItemSpaceDecoration
import app.extensions.onClick2
import app.util.AppNative
import app.util.DensityUtils
import app.util.ExpressIconRes
import com.torbetix.app.R
import com.torbetix.app.order.edit.model.GuestListResponse
import com.torbetix.app.widget.BaseFragmentDialog

class TicketSureDialog : BaseFragmentDialog() {

    val guestList: ArrayList<GuestListResponse.GuestListData> by lazy {
        // Read once on first access; the unchecked cast assumes show() put an ArrayList of
        // GuestListData, and a missing argument falls back to an empty list.
        (arguments?.getSerializable("guestList") as? ArrayList<GuestListResponse.GuestListData>) ?: ArrayList()
    }

    /**
     * Set only through setCallback; while it is null, both buttons just dismiss the dialog.
     */
    private var listener: SureCallback? = null

    interface SureCallback {
        fun onSure()
        fun onCancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A list with more than one guest uses the plural tip text, and an empty or single-guest
        // list uses the singular one.
        if (guestList.size > 1) {
            requireView().findViewById<TextView>(R.id.sure_cancle_content)?.text = AppNative.getString(R.string.order_dialog_tips_multiple)
        } else {
            requireView().findViewById<TextView>(R.id.sure_cancle_content)?.text = AppNative.getString(R.string.order_dialog_tips)
        }

        requireView().findViewById<TextView>(R.id.sure_cancle_sure_tv).onClick2 {
            listener?.onSure()
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.sure_cancle_cancel_tv).onClick2 {
            listener?.onCancel()
            dismiss()
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.sure_cancle_recycler)
        val adapter = GuestAdapter(recyclerView)
        adapter.setData(guestList)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context, RecyclerView.VERTICAL, false)
        (recyclerView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The list height is fixed through DensityUtils.a: 45 for exactly one guest and 110
            // for any other count, including zero, so longer lists scroll inside that height.
            height = DensityUtils.a(if (guestList.size == 1) 45f else 110f).toInt()
            recyclerView.layoutParams = this
        }
        val spaceB = DensityUtils.a(20)
        // The only nonzero value passed to ItemSpaceDecoration is the fourth one, spaceB.
        recyclerView.addItemDecoration(ItemSpaceDecoration(0, 0, 0, spaceB))

    }

    fun setCallback(callback: SureCallback) {
        listener = callback
    }

    /**
     * Every row uses the same item layout, whatever its view type.
     */
    class GuestAdapter(recyclerView: RecyclerView) : BaseRecyclerAdapter<GuestListResponse.GuestListData>(recyclerView) {
        override fun getItemLayoutId(viewType: Int): Int {
            return R.layout.item_guest_dialog_list
        }

        override fun onBindItem(holder: BaseViewHolder2?, data: GuestListResponse.GuestListData?, position: Int, count: Int) {
            // Rows with null data are left unbound.
            data ?: return
            (holder?.getView(R.id.item_image_layout_iv) as AppCompatImageView?)?.apply {
                visibility = if (data.isVisibleExpressImage()) View.VISIBLE else View.GONE
                setImageResource(
                    if (data.isVisibleOnceExpress()) ExpressIconRes.instance.getOneIcon(false)
                    else ExpressIconRes.instance.getUnlimitedIcon(false)
                )
            }
            holder?.setText3(R.id.guest_item_name ,data.getName())
            holder?.setText3(R.id.guest_item_idcard ,data.getSMIdCard())
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_ticket_sure_dialog;
    }

    companion object {
        /**
         * Adapts a plain lambda to SureCallback: onSure runs clickRight and onCancel does nothing.
         */
        class SureCallbackWrapper (list: java.util.ArrayList<GuestListResponse.GuestListData>?, private val clickRight:() -> Unit) : SureCallback{
            override fun onSure() {
                clickRight.invoke()
            }
            override fun onCancel() {

            }
        }

        /**
         * Does nothing unless context is an AppCompatActivity, because it needs
         * supportFragmentManager. A null list is stored as null, and the guestList getter then
         * falls back to an empty list.
         */
        fun show(context: Context, list: java.util.ArrayList<GuestListResponse.GuestListData>?, clickRight:() -> Unit) {
            if (context is AppCompatActivity)
                TicketSureDialog().apply {
                    arguments = Bundle().apply {
                        putSerializable("guestList", list)
                    }
                    setCallback(SureCallbackWrapper(list, clickRight))
                }.showDialog(context.supportFragmentManager)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
