/*
 * Lets the user reorder a list of TripSelectItemData by long-press drag and returns the new order
 * to the caller. start() passes the list as the "list" extra. initView loads it into a
 * TripSortAdapter on a SwipeRecyclerView with a footer, and initListener wires the back and
 * confirm buttons, the drag flags and the end-of-drag refresh. Each drag step runs onItemMoved,
 * which reorders the adapter's items with Collections.swap. Confirm returns those items under the
 * same "list" key with RESULT_OK.
 */
package com.torbetix.app.trip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import f.l.a.j1.p0.touch.ItemFlagsProvider
import f.l.a.j1.p0.touch.ItemMoveListener
import f.l.a.j1.p0.touch.ItemSwipeListener
import app.extensions.onClick
import app.trip.adapter.TripSortAdapter
import app.util.AppNative
import com.torbetix.app.R
import com.torbetix.app.base.BaseActivity
import com.torbetix.app.trip.model.TripSelectItemData
import com.torbetix.app.widget.swiperecycler.SwipeRecyclerView
import java.util.Collections

class TripSortActivity : BaseActivity() {

    companion object {
        /**
         * A null activity does nothing. The caller receives the result in its onActivityResult,
         * with request code 0.
         */
        fun start(activity: Activity?, list: ArrayList<TripSelectItemData>) {
            activity?.let {
                val intent = Intent(it, TripSortActivity::class.java)
                intent.putExtra("list", list)
                it.startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * Stays null until initView builds it, so every use goes through a safe call.
     */
    private var mAdapter: TripSortAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trip_sort)

        initView()
        initListener()
    }

    fun initListener() {
        findViewById<AppCompatImageView>(R.id.back).onClick { finish() }
        findViewById<LinearLayout>(R.id.trip_confirm_layout).onClick {
            val intent = Intent()
            // Sends back the adapter's current items, as reordered by onItemMoved, under the key
            // start() used. Leaving through back sets no result, so the caller gets no list.
            val list = mAdapter?.getItems() as ArrayList<TripSelectItemData>
            intent.putExtra("list", list)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler)?.setOnItemStateChangedListener(object : ItemSwipeListener {
            override fun onItemSwiped(source: RecyclerView.ViewHolder?, actionState: Int) {
                // 拖动结束后刷新空状态与视图类型不一致的天条目
                if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                    // Runs once the drag has settled. Only day rows are checked, and only those
                    // that mismatch are rebound, so other rows keep their views.
                    mAdapter?.getItems()?.forEachIndexed { index, any ->
                        any as TripSelectItemData
                        if (any.isDay()) {
                            // A day is empty unless the next row is an item (view type 2). A day
                            // whose emptiness no longer matches its bound row is rebound.
                            val isNotEmptyType = mAdapter?.getNextItemViewType(index) != 2
                            if (isNotEmptyType != any.isDayEmpty()) {
                                mAdapter?.notifyItemChanged(index)
                            }
                        }
                    }
                }
            }
        })
        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler)?.setOnItemMovementListener(DragFlagCallback())
    }

    // 类型 1 的条目不可拖动和滑动
    class DragFlagCallback : ItemFlagsProvider {
        /**
         * Returning 0 turns the gesture off for that row. Every other view type may move up or
         * down.
         */
        override fun getDragDirs(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
            return if (viewHolder?.itemViewType == 1) {
                0
            } else {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
        }

        /**
         * Applies the same view-type rule as getDragDirs, but to swipes.
         */
        override fun getSwipeDirs(recyclerView: RecyclerView?, viewHolder: RecyclerView.ViewHolder?): Int {
            return if (viewHolder?.itemViewType == 1) {
                0
            } else {
                ItemTouchHelper.UP or ItemTouchHelper.DOWN
            }
        }
    }

    fun initView() {
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.titleBarView))
        findViewById<TextView>(R.id.trip_confirm)?.setText(AppNative.getString(R.string.trip_confirm))

        // The adapter is given the recycler view itself. It is attached further down, after the
        // layout manager, long-press drag and move listener are set.
        mAdapter = TripSortAdapter(findViewById(R.id.trip_sort_recycler))

        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).layoutManager = LinearLayoutManager(this)
        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).setLongPressDragEnabled(true)

        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).setHasFixedSize(true)
        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).setOnItemMoveListener(createItemMoveCallback())
        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).adapter = mAdapter

        // Inflated without a parent, then added to the recycler as its footer.
        val llFooter = LayoutInflater.from(this).inflate(R.layout.trip_sort_footview, null)
        findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).addFooterView(llFooter)

        // A missing extra, or one that is not an ArrayList, ends setup here and leaves the adapter
        // with nothing to sort.
        val list = intent.getSerializableExtra("list") as? ArrayList<TripSelectItemData>
        list ?: return
        mAdapter?.replaceItems(list)
    }

    // 【创建条目移动监听】
    fun createItemMoveCallback(): ItemMoveListener {
        return object : ItemMoveListener {

            override fun onItemSelected(source: RecyclerView.ViewHolder?) {
                Log.e("addOnScrollListener", "onItemDismiss")
            }

            override fun onItemMoved(srcHolder: RecyclerView.ViewHolder, targetHolder: RecyclerView.ViewHolder): Boolean {
                // Type 1 rows are refused as a drag source here as well. Returning false leaves
                // both the list and the view unchanged.
                if (srcHolder.itemViewType == 1) {
                    return false
                }

                // Adapter positions include the recycler's header rows, so headerCount is
                // subtracted to get indexes into getItems(). With no headers the two are equal.
                val fromPosition = srcHolder.adapterPosition - findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).headerCount
                val toPosition = targetHolder.adapterPosition - findViewById<SwipeRecyclerView>(R.id.trip_sort_recycler).headerCount
                // Elvis binds tighter than ==, so a null list compares against -1. With 5 items,
                // targets 0 and 5 are refused and 1 to 4 are allowed, so nothing can be dropped
                // above the first row.
                if (toPosition == 0 || toPosition == mAdapter?.getItems()?.size ?: -1) {
                    return false
                }
                // The source moves to the target and the rows between shift by one, so the list
                // stays in step with the view however far a single drag step jumps.
                if (fromPosition < toPosition) {
                    // Example: moving from 1 to 3 swaps (1,2), then (2,3). Old row 1 ends at index
                    // 3, and old rows 2 and 3 end at 1 and 2.
                    for (i in fromPosition until toPosition) {
                        Collections.swap(mAdapter?.getItems(), i, i + 1)
                    }
                } else {
                    // Moving from 3 to 1 swaps (3,2), then (2,1), which is the mirror of the
                    // upward case.
                    for (i in fromPosition downTo toPosition + 1) {
                        Collections.swap(mAdapter?.getItems(), i, i - 1)
                    }
                }
                // The notification uses the same list indexes as the swaps above. Returning true
                // marks this step as performed.
                mAdapter?.notifyItemMoved(fromPosition, toPosition)
                return true
            }

        }
    }
}
