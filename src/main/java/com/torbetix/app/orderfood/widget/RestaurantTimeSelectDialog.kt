/*
 * Shows a bottom sheet where the user picks a restaurant time slot from a two-column grid and
 * hands the pick to a caller-supplied callback. `Factory.create` packs the list, tips and
 * preselected item into the fragment's arguments, and the property delegates read them back by the
 * same keys. The selection arrives from the adapter's listener into `selectItem0`, which decides
 * both the confirm button's colour and whether a confirm tap does anything. An empty or missing
 * list swaps the grid for the tips text.
 */
package com.torbetix.app.orderfood.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.catering.list.RestaurantTimeAdapter
import app.extensions.extraOf
import app.extensions.onClick2
import app.util.DensityUtils
import app.util.ResourceUtils
import com.torbetix.app.R
import com.torbetix.app.member.widget.MaxHeightRecyclerView
import com.torbetix.app.orderfood.model.RestaurantTimeBean
import com.torbetix.app.tourist.model.StaggerGridDecoration
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.BottomSheetDialogFragment
import kotlinx.android.synthetic.main.widget_time_select_dialog.confirmView
import java.io.Serializable

class RestaurantTimeSelectDialog : BottomSheetDialogFragment() {

    /**
     * Each delegate reads the argument stored under the matching key in `create`, so renaming a
     * key on one side alone breaks the lookup.
     */
    private val data: List<RestaurantTimeBean>? by extraOf("list")
    private val tips: String? by extraOf("tips")
    private val selectItemBean: RestaurantTimeBean? by extraOf("selectItem")

    private var adapter: RestaurantTimeAdapter? = null
    /**
     * Slot picked during this showing; null until the adapter reports a tap, and while null the
     * confirm button does nothing.
     */
    private var selectItem0: RestaurantTimeBean? = null
    /**
     * Kept only in memory, not in the arguments bundle; defaults to a no-op until `create` or
     * `setSelectCallback` replaces it.
     */
    private var selectCallback: (item: RestaurantTimeBean) -> Unit = {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.widget_time_select_dialog, container, false)
    }

    /**
     * Dark text once a slot is chosen and grey before, so confirm looks active exactly when a tap
     * on it will act.
     */
    private fun updateConfirmColor() {
        confirmView.apply {
            if (selectItem0 != null) setTextColor(ResourceUtils.getColor(R.color.color_text_333333))
            else setTextColor(ResourceUtils.getColor(R.color.color_text_757575))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val recyclerView = view.findViewById<MaxHeightRecyclerView>(R.id.recycler)

        // The listener only records the tapped slot and recolours confirm; the callback waits for
        // the confirm tap.
        adapter = RestaurantTimeAdapter(recyclerView).apply {
            setListener(object : RestaurantTimeAdapter.OnTimeSelectListener {
                override fun onTimeSelected(t: RestaurantTimeBean) {
                    selectItem0 = t
                    updateConfirmColor()
                }
            })
        }

        recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            val space = DensityUtils.a(10f).toInt()
            val horizontal = DensityUtils.a(18f).toInt()
            val vertical = DensityUtils.a(20f).toInt()
            addItemDecoration(StaggerGridDecoration(vertical, space, horizontal))
            adapter = this@RestaurantTimeSelectDialog.adapter
        }

        adapter?.setData(data)

        // A null list and an empty list are treated alike: the grid is hidden and the tips text
        // shows in its place.
        if (data == null || data!!.isEmpty()) {
            view.findViewById<View>(R.id.time_select_full_tip_view).visibility = View.VISIBLE
            view.findViewById<AppTextView>(R.id.time_select_full_tip).apply {
                visibility = View.VISIBLE
                text = tips
            }
            recyclerView.visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.time_select_full_tip_view).visibility = View.GONE
            view.findViewById<AppTextView>(R.id.time_select_full_tip).apply {
                visibility = View.GONE
            }
            recyclerView.visibility = View.VISIBLE
            // First time slot that still has places left
            val numItem = data!!.find { (it.remainNum.toIntOrNull() ?: 0) > 0 }
            view.findViewById<AppTextView>(R.id.time_select_full).apply {
                // INVISIBLE rather than GONE keeps the notice's space in the layout either way.
                if (numItem != null) visibility = View.INVISIBLE
                else visibility = View.VISIBLE
            }
        }

        confirmView.onClick2 {
            // Confirm taps with no selection are ignored; with one, the callback runs before the
            // dialog is dismissed.
            selectItem0?.let {
                selectCallback(it)
                dismiss()
            }
        }

        view.findViewById<AsyncImageView>(R.id.time_select_close).onClick2 {
            dismiss()
        }

    }

    fun setSelectCallback(action: (item: RestaurantTimeBean) -> Unit) {
        selectCallback = action
    }

    companion object Factory {

        fun create(
            data: List<RestaurantTimeBean>?,
            itemSelected: RestaurantTimeBean?,
            tips: String?,
            callbackSelect: (item: RestaurantTimeBean) -> Unit
        ): RestaurantTimeSelectDialog {
            val dialog = RestaurantTimeSelectDialog()
            val bundle = Bundle()
            bundle.putString("tips", tips)
            // The casts throw ClassCastException if a non-null list or item is not Serializable at
            // runtime.
            bundle.putSerializable("list", data as Serializable?)
            bundle.putSerializable("selectItem", itemSelected as Serializable?)
            dialog.arguments = bundle
            dialog.setSelectCallback(callbackSelect)
            return dialog
        }

    }

}
