/*
 * Shows the user's ticket faces as swipeable pages over a background image, with a row of filter
 * tabs above them. The first load goes through requestData and setupView into renderFace, which
 * sets up the tabs and then the pages. A tab tap and a calendar tap both send request type 1, and
 * submitSucess tells their results apart by response class. The list held in mData is shared by
 * the page listener, the share button and setupPages, and currentIndex follows the visible page.
 */
package com.torbetix.app.my_ticket

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import app.common.adapter.SpaceItemDecoration
import app.analytics.Analytics
import app.extensions.onClick2
import app.extensions.setupRecyclerView
import app.extensions.start
import app.myticket.adapter.SimpleTabItem
import app.myticket.adapter.TabItem
import app.myticket.adapter.TicketPagerAdapter
import app.myticket.adapter.RoomOrderAdapter
import app.network.ApiClient
import app.util.CodeUtil
import app.util.LocaleUtils
import app.util.ThemeHelper
import app.util.TypefaceHelper
import app.util.dp
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.member.model.MemberCalendarModel
import com.torbetix.app.member.widget.dialog.MemberCalendarDialog
import com.torbetix.app.my_ticket.fragment.MyTicketNormalFragment
import com.torbetix.app.my_ticket.fragment.MyTicketYearFragment
import com.torbetix.app.my_ticket.model.MyTicketFaceResponse
import com.torbetix.app.order.detail.widget.OrderNoticeMenuDialog
import com.torbetix.app.ticket.model.BookNotice
import androidx.core.view.isVisible
import kotlinx.android.synthetic.main.activity_myticket_home.*
import java.lang.ref.WeakReference

/**
 * 我的票列表
 */
class MyTicketHomeActivity : NetworkTempleteActivity() {
    /**
     * Its items are a first tab with an empty id plus one tab per ticket type, and the click
     * listener keeps exactly one of them selected.
     */
    private lateinit var tabAdapter: RoomOrderAdapter
    /**
     * Set by renderFace or submitSucess before any page is built, and read by the page listener
     * and the share button, which expect it to be set already.
     */
    private lateinit var mData: MyTicketFaceResponse.MyTicketFaceData
    /**
     * Index of the visible page, used to pick the ticket to share; reset to 0 whenever a new pager
     * adapter is set.
     */
    private var currentIndex = 0
    private var bgDrawableRef: WeakReference<Drawable>? = null
    /**
     * These three values are copied from the ticket whose calendar was tapped and passed to the
     * calendar dialog when the response arrives; a later tap overwrites them.
     */
    private var ticketType: String = ""
    private var multipleCountContent: String = ""
    private var calendarRule: String = ""

    companion object {
        /**
         * A null context does nothing; otherwise the type, empty by default, goes along as the
         * "type" extra.
         */
        fun launch(context: Context?, type: String? = "") {
            if (context != null) {
                start(context, MyTicketHomeActivity::class.java, "type" to type)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_myticket_home
    }

    override fun initView() {
        setWhiteImmersionBar(titleBar)
        titleBar.centerTxt?.typeface =
            if (LocaleUtils.isBoldLocale()) Typeface.DEFAULT_BOLD else TypefaceHelper.INSTANCE.c(this)
        titleBar.getBackIv().setImageResource(R.drawable.ic_top_back_black)
        mLoadingView = loadingView
        tabAdapter = RoomOrderAdapter(tabRecyclerView)
        homeBg.setNoAnimate(true)
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun onPause() {
        super.onPause()
        Analytics.INSTANCE.b(this, "arrive_my_tickets_list")
    }

    override fun onResume() {
        super.onResume()
        Analytics.INSTANCE.a(this, "arrive_my_tickets_list")
    }

    override fun initListener() {
        // Selects the tapped tab, clears every other one, then reloads the faces filtered by that
        // tab's id; the first tab has an empty id, so tapping it asks for the same list as the
        // first load.
        this.tabAdapter.setItemClickListener { view, item, adapterPosition, viewType ->
            viewPager.setNoScroll(false)
            if (!item.isSelected) {
                item.isSelected = true
            }
            for (temp in tabAdapter.items) {
                if (!temp.equals(item)) {
                    temp.isSelected = false
                }
            }
            tabAdapter.notifyDataSetChanged()
            // Request type 1 is not read by setupView, so the result reaches submitSucess alone and a
            // tab reload rebuilds only the pages and leaves the tabs as they are.
            submitData(1, ApiClient.getApi().getMyTicketFace(item.tabId ?: ""))
        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Keeps the current background as the placeholder, so the old image stays on
                // screen while the new page's image loads; with no drawable yet, the placeholder
                // set in setupPages stays.
                currentIndex = position
                val drawable = homeBg.getDrawable()
                if (drawable != null) {
                    bgDrawableRef = WeakReference(drawable)
                    bgDrawableRef?.get()?.apply {
                        homeBg.setPlaceholderImageDrawable(this)
                    } ?: run {
                        if (ThemeHelper.instance.isDarkMode(this@MyTicketHomeActivity))
                            homeBg.setPlaceholderId(R.color.color_placeholder_my_ticket, true)
                        else
                            homeBg.setPlaceholderId(R.color.color_theme, true)
                    }
                }
                val size = mData.list?.size ?: 0
                // Loads a background only when the position lies inside the list; for a list of 3,
                // positions 0 to 2 load and any other is skipped.
                if (size > 0 && position >= 0 && size > position) {
                    homeBg.loadUrlWithCallback(mData.list?.get(position)?.face_back_image?.url)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

        })

        collect.onClick2 {
            CollectTicketActivity.start(this)
        }

        share.onClick2 {
            // Shares the ticket on the current page only if the list has an entry at currentIndex,
            // e.g. index 2 needs at least 3 tickets.
            if (mData.list.isNullOrEmpty().not() && mData.list!!.size > currentIndex) {
                MyTicketShareActivity.launch(this, mData.list?.get(currentIndex))
            }
        }
        buyTickets.onClick2 {
            com.torbetix.app.ticket.TicketListActivity.launch(this,"Park Ticket")
        }
    }

    override fun requestData(isRefresh: Boolean) {
        // Both the first load and a refresh ask for all faces with an empty filter as request type
        // 0, which setupView turns into a full render.
        fetchData(0, true, ApiClient.getApi().getMyTicketFace(""))
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        when (requestType) {
            0 -> renderFace(response)
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {
        // Calendar requests and tab reloads both use request type 1, so the response class decides
        // which branch runs.
        if (response is MemberCalendarModel) {
            // The calendar rule is stored at request time, so it comes from the ticket whose
            // calendar was tapped.
            MemberCalendarDialog.FACTORY.a(
                supportFragmentManager,
                ticketType,
                response.data,
                multipleCountContent,
                calendarRule
            )
        } else if (response is MyTicketFaceResponse) {
            // A response without data leaves the previous data and pages untouched.
            mData = response.data ?: return
            if (mData.list.isNullOrEmpty()) {
                // An empty filter result hides the pager and share button but keeps the tabs, so
                // another tab can still be chosen.
                viewPager.visibility = View.GONE
                share.visibility = View.GONE
            } else {
                viewPager.visibility = View.VISIBLE
                share.visibility = View.VISIBLE
                setupPages(mData.list)
                // Paging stays unlocked after a tab reload, so the filtered tickets can be swiped.
                viewPager.setNoScroll(false)
            }
        }
    }

    /**
     * With no ticket types or no tickets it shows the empty view and stops before the tabs and
     * pages are set up; the collected count is still written.
     */
    fun renderFace(response: BaseResponse?) {
        mData = (response as MyTicketFaceResponse).data ?: return
        // A count of "3" uses the plural text, while "1" or "0" uses the singular one; both format
        // the count string as received.
        mData.count_ticket_face?.let {
            val target = it.toInt()
            collect.text = if (target > 1) String.format(
                CodeUtil.getString(R.string.my_tickets_collected),
                it
            ) else String.format(
                CodeUtil.getString(R.string.my_tickets_collected_single),
                it
            )
        }
        if (mData.ticket_type.isNullOrEmpty() || mData.list.isNullOrEmpty()) {
            emptyView?.let { it.isVisible = true }
            return
        }
        tabRecyclerView.setupRecyclerView(tabAdapter, LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        tabRecyclerView.addItemDecoration(SpaceItemDecoration(0, 0, 20.dp, 10.dp))
        val tabs = mutableListOf<TabItem>()
        // The first tab starts selected and matches the unfiltered list this response came from;
        // each ticket type adds a tab whose id is its value, so two types give three tabs.
        tabs.add(SimpleTabItem(true, CodeUtil.getString(R.string.hotel_room_label), ""))
        mData.ticket_type?.forEach {
            tabs += SimpleTabItem(false, it.label ?: "...", it.value ?: "")
        }
        tabAdapter.replaceItems(tabs)
        // The bar becomes transparent with a white back icon and title only on this path, after
        // tickets are known to exist; the empty case keeps the white bar set in initView.
        setTransparentImmersionBar(titleBar)
        titleBar.getBackIv().setImageResource(R.drawable.ic_top_back)
        titleBar.getCenterTxt()?.setTextColor(CodeUtil.getColor(R.color.white))
        setupPages(mData.list)
    }

    /**
     * The background is read from mData.list, not from the argument, so callers set mData first
     * and pass its non-empty list.
     */
    fun setupPages(list: ArrayList<MyTicketFaceResponse.TicketFaceList>?) {
        val footers = mutableListOf<Fragment>()
        // Season, annual and multiple-park passes get the year layout with calendar, rights and
        // instruction callbacks; every other type gets the normal layout with only instructions.
        list?.forEach { item ->
            if (item.ticket_type == "SeasonalPass" || item.ticket_type == "AnnualPass" || item.ticket_type == "MultiplePark")
                footers.add(MyTicketYearFragment.newInstance(item).apply {
                    setClickCalendar { onCalendarClick(it) }
                    setClickAnnualCardRights { showSpecialRights(item.special_right) }
                    setClickMultipleRights { showUsageInstructions(item.use_instruction) }
                })
            else {
                footers.add(MyTicketNormalFragment.newInstance(item).apply {
                    setClickInstructions { showUsageInstructions(item.use_instruction) }
                })
            }
        }
        val adapter = TicketPagerAdapter(supportFragmentManager, footers)
        viewPager.adapter = adapter
        // When no drawable is loaded yet, the placeholder falls back to a theme colour; a dark
        // theme uses the ticket placeholder colour.
        homeBg.getDrawable()?.let {
            homeBg.setPlaceholderImageDrawable(it)
        } ?: run {
            if (ThemeHelper.instance.isDarkMode(this))
                homeBg.setPlaceholderId(R.color.color_placeholder_my_ticket, true)
            else
                homeBg.setPlaceholderId(R.color.color_theme, true)
        }
        homeBg.loadUrlWithCallback(mData.list?.get(0)?.face_back_image?.url)
        // A new adapter shows the first page, so the index must follow; otherwise sharing would
        // pick the page from before the reload.
        currentIndex = 0
    }

    fun onCalendarClick(item: MyTicketFaceResponse.TicketFaceList?) {
        item?.let {
            requestCalendar(it)
        }
    }

    fun requestCalendar(item: MyTicketFaceResponse.TicketFaceList) {
        // The dialog texts are stored before sending, since submitSucess reads them from fields
        // when the response comes back; missing start or end times are sent as 0.
        ticketType = item.ticket_type ?: ""
        val start = item.startTime ?: 0L
        val end = item.endTime ?: 0L
        multipleCountContent = item.multiple_count_content ?: ""
        calendarRule = item.calendar_rule ?: ""
        submitData(
            1, ApiClient.getApi().getMemberAvailableCalendar(
                item.skuId ?: "",
                start,
                end,
                item.ticket_code ?: ""
            )
        )
    }

    fun showUsageInstructions(notice: ArrayList<BookNotice>?) {
        // The dialog opens only when the instructions view exists and is not visible; if it is
        // shown or absent, the tap is ignored.
        if ((instructions?.visibility ?: View.VISIBLE) == View.VISIBLE) {
            return
        }
        OrderNoticeMenuDialog.showNoticeDialog(
            this, null, CodeUtil.stringValue(R.string.order_detail_usage_method_note), false, notice
        )
    }

    /**
     * 显示特殊权益
     */
    fun showSpecialRights(notice: ArrayList<BookNotice>?) {
        // Same rule as for usage instructions; the dialog differs only in its title and its flag
        // argument.
        if ((instructions?.visibility ?: View.VISIBLE) == View.VISIBLE) {
            return
        }
        OrderNoticeMenuDialog.showNoticeDialog(
            this,
            null,
            CodeUtil.stringValue(R.string.order_detail_usage_method_note2),
            true,
            notice
        )
    }
}
