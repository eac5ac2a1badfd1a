/*
 * Loads the reservation record list once to learn the tab set, then builds a pager with one page
 * per tab and a title strip that goes with it. requestData sends the request through fetchData,
 * and setupView turns the reply into categories, the title strip and the pager's fragments. Taps
 * on the title strip arrive as an EventBus event and move the pager to the matching page.
 */
package com.torbetix.app.reservation

import android.content.Context
import androidx.viewpager.widget.ViewPager
import app.alarm.FragmentListAdapter
import app.extensions.ActivityLauncher
import app.network.api.RepositoryProvider
import app.util.CodeUtil
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.helpfeedback.model.Category
import com.torbetix.app.helpfeedback.widget.HelpFeedTypeView
import com.torbetix.app.reservation.model.ReservationRecordResp
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reservation records, one tab per reservation type that the record list reports; each tab is a
 * [ReservationRecordFragment]. With an order id only that order's records are listed.
 */
class ReservationRecordActivity : NetworkTempleteActivity() {

    /**
     * Empty when the intent carries no id; the same value goes to the request and to every page.
     */
    private val orderId: String by lazy { intent?.getStringExtra("orderId") ?: "" }
    private val categories = ArrayList<Category>()

    override fun getLayoutId(): Int = R.layout.activity_reservation_record

    override fun initView() {
        findViewById<TitleBar>(R.id.titleBar)?.setBackClickListener { finish() }
        findViewById<LoadingView>(R.id.loadingView)?.let { mLoadingView = it }
        mLoadingView.setRetryListener { requestData(false) }
    }

    override fun initListener() {
    }

    /** The first page of all records carries the tab list. */
    override fun requestData(isRefresh: Boolean) {
        fetchData(0, isRefresh, RepositoryProvider.get().getReservationRecordList(orderId, "", 1, 1))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(code: Int, isSuccess: Boolean, response: BaseResponse) {
        // A reply of any other shape leaves the screen as it is.
        val data = (response as? BaseResponse2<*>)?.data as? ReservationRecordResp ?: return
        // tab_v2 takes precedence over tab; with neither, the list is empty and the no-data view
        // is shown.
        val tabs = data.tab_v2 ?: data.tab ?: arrayListOf()
        categories.clear()
        // The index becomes the category id; for example, two tabs give ids "0" and "1", in reply
        // order.
        tabs.forEachIndexed { index, tab ->
            categories.add(Category(index.toString(), tab.name, tab.value))
        }
        if (categories.isEmpty()) {
            mLoadingView.showNoData(CodeUtil.getString(R.string.no_data))
            return
        }
        findViewById<HelpFeedTypeView>(R.id.help_order_center_titles)?.setCategories(categories)
        // Built in category order, so page i matches title i; each page also gets the full tab
        // list.
        val fragments = ArrayList(categories.map { ReservationRecordFragment.newInstance(it, orderId, tabs) })
        findViewById<ViewPager>(R.id.help_order_center_viewpager)?.run {
            adapter = FragmentListAdapter(supportFragmentManager, fragments, 1)
            // Keeps every page alive, so switching tabs does not rebuild them.
            offscreenPageLimit = categories.size
            currentItem = 0
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onClickEventReceived(event: HelpFeedTypeView.ClickEvent) {
        // indexOf relies on Category equality, and an item that is not found falls back to the
        // first page.
        val index = categories.indexOf(event.item)
        findViewById<ViewPager>(R.id.help_order_center_viewpager)?.currentItem = if (index >= 0) index else 0
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, orderId: String? = null) {
            // A null context starts nothing.
            context ?: return
            // A null order id is sent as an empty string.
            ActivityLauncher.launch(context, ReservationRecordActivity::class.java, "orderId" to (orderId ?: ""))
        }

        /** Default-argument form: bit 2 of [mask] leaves the order id out. */
        @JvmStatic
        fun startDefault(companion: Companion, context: Context?, orderId: String?, mask: Int, marker: Any?) =
            companion.start(context, if (mask and 2 != 0) null else orderId)
    }
}
