/*
 * Lets the user pick one cover in a horizontal list and sends the pick out through the default
 * EventBus. show packs the list, the title and the starting index into the fragment arguments.
 * onViewCreated copies the index into selected, and CoverAdapter highlights the row whose position
 * equals it. A row tap only moves the highlight. Nothing leaves the dialog until confirm, and
 * close dismisses without posting.
 */
package com.torbetix.app.couponmall.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.banner.PageIndex
import app.extensions.ActivityLauncher
import com.torbetix.app.R
import com.torbetix.app.couponmall.model.CouponThemeMallDetailResponse.PictureFormat
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.BottomSheetDialogFragment
import org.greenrobot.eventbus.EventBus
import java.util.UUID

/**
 * Bottom sheet of the covers a gift voucher can be printed with. The chosen index (of the
 * picture_format list) is posted as a PageIndex when the user confirms.
 */
class ChooseCoverDialog : BottomSheetDialogFragment() {

    /**
     * Adapter position of the highlighted cover and the value that confirm posts. It starts from
     * the "index" argument and is not checked against the list size, so an index past the end
     * highlights no row but is still posted.
     */
    private var selected = 0

    /**
     * Reads the list back from the arguments on every access. A missing value or one of another
     * type gives an empty list, so the adapter then shows zero rows.
     */
    @Suppress("UNCHECKED_CAST")
    private val formats: List<PictureFormat>
        get() = (arguments?.getSerializable("data") as? List<PictureFormat>).orEmpty()

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.dialog_choose_cover, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read again each time the view is created, so a tap made before the view is rebuilt is
        // replaced by the argument's index.
        selected = arguments?.getInt("index", 0) ?: 0
        view.findViewById<AppTextView>(R.id.tv_title)?.text = arguments?.getString("title")
        view.findViewById<View>(R.id.close)?.setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.confirmView)?.setOnClickListener {
            // Posts selected as it is at the moment of the tap, e.g. 2 after the third cover was
            // tapped.
            EventBus.getDefault().post(PageIndex(selected))
            dismiss()
        }
        view.findViewById<RecyclerView>(R.id.rv_covers)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = CoverAdapter()
        }
    }

    private inner class CoverAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_choose_cover, parent, false)
            ) {}

        override fun getItemCount(): Int = formats.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val format = formats[position]
            holder.itemView.findViewById<AsyncImageView>(R.id.iv_cover)?.setUrl2(format.cover_image?.cover_image?.url)
            holder.itemView.findViewById<AppTextView>(R.id.tv_cover_title)?.text = format.title
            holder.itemView.isSelected = position == selected
            holder.itemView.setOnClickListener {
                // The position is read when the tap happens, not when the row was bound.
                // notifyDataSetChanged then rebinds every row, so the old highlight clears and the
                // new one shows.
                selected = holder.bindingAdapterPosition
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        /**
         * A null index becomes 0, the first cover. The random tag gives each call its own fragment
         * tag.
         */
        fun show(activity: FragmentActivity, formats: ArrayList<PictureFormat>?, title: String?, index: Int?) {
            ActivityLauncher.newFragment(
                ChooseCoverDialog::class.java,
                "data" to formats, "title" to title, "index" to (index ?: 0)
            ).show(activity.supportFragmentManager, UUID.randomUUID().toString())
        }
    }
}
