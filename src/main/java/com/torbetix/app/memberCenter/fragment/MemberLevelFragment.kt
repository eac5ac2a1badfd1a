/*
 * Shows a member level's exclusive products as a vertical list grouped under section headers, with
 * a horizontal tab strip of the same headers. The type 0 request's response is flattened in
 * onSuccess into header beans followed by their products, and each item is stamped with its
 * header's index in levelItems as selPosition. Tapping a tab scrolls the list to that selPosition,
 * and scrolling the list highlights the tab whose selPosition matches the top visible item, both
 * through highlightTab. The type 1 request toggles the favourite state of the row stored in
 * favoritePosition.
 */
package com.torbetix.app.memberCenter.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.alarm.ToastUtils
import app.common.adapter.BaseRecyclerAdapter
import app.common.adapter.SpaceItemDecoration
import app.extensions.requireLogin
import app.member.benefit.ExclusiveTabAdapter
import app.member.benefit.MemberLevelExclusiveAdapter
import app.network.ApiClient
import app.ticket.adapter3.NoticeLauncher
import app.util.CodeUtil
import app.util.DensityUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.BaseResponse2
import com.torbetix.app.base.NetworkTempleteFragment
import com.torbetix.app.helpfeedback.widget.CenterLayoutManager
import com.torbetix.app.hotel.HotelDetailActivity
import com.torbetix.app.memberCenter.model.MemberLevelExclusiveBean
import com.torbetix.app.memberCenter.model.MemberLevelExclusiveConBean
import kotlinx.android.synthetic.main.fragment_member_level_exclusive.*

class MemberLevelFragment : NetworkTempleteFragment() {

    companion object {
        /**
         * Each value goes into the bundle under a key that the lazy properties below read back.
         */
        fun newInstance(
            levelType: String, ticketCode: String, levelId: String,
            cardName: String?,
            govIdMask: String?,
            cardStatus: Boolean,
        ): MemberLevelFragment {
            val fragment = MemberLevelFragment()
            val args = Bundle()
            args.putString("type_level_type", levelType)
            args.putString("type_ticket_code", ticketCode)
            args.putString("type_level_id", levelId)
            args.putString("card_name", cardName)
            args.putString("param_gov_id_mask", govIdMask)
             args.putBoolean("param_card_status", cardStatus)
            fragment.arguments = args
            return fragment
        }
    }

    // These arguments are written by newInstance. A null cardName or govIdMask falls back to an
    // empty string.
    private val levelType: String by lazy {
        // With no arguments or no key, the value is null and the cast to String throws, so the
        // fragment has to be built through newInstance.
        arguments?.getString("type_level_type") as String
    }
    private val ticketCode: String by lazy {
        arguments?.getString("type_ticket_code") as String
    }
    private val levelId: String by lazy {
        arguments?.getString("type_level_id") as String
    }
    private val cardName: String by lazy {
        arguments?.getString("card_name") ?: ""
    }
    private val govIdMask: String by lazy {
        arguments?.getString("param_gov_id_mask") ?: ""
    }
    private val cardStatus: Boolean by lazy {
        // getBoolean returns false for a missing key, but a null arguments bundle makes the cast
        // throw.
        arguments?.getBoolean("param_card_status") as Boolean
    }
    // List row whose favourite request is pending; only one is kept, so a second tap before the
    // response overwrites it.
    private var favoritePosition = 0
    // selPosition of the highlighted tab, which updateTabOnScroll compares with to skip redundant
    // redraws.
    private var selectedSelPosition = 0
    // While true, updateTabOnScroll compares against -1, which no item carries, so the first
    // scroll after a load always re-highlights.
    private var firstScroll = true

    // Flattened rows: a header bean, then that header's products, then the next header, and so on.
    private val levelItems = mutableListOf<MemberLevelExclusiveConBean>()
    // Header beans only; these are the same objects that sit in levelItems.
    private val tabItems = mutableListOf<MemberLevelExclusiveConBean>()
    private var tabAdapter: ExclusiveTabAdapter? = null

    // The tapped tab's index arrives in itemType and is used both to look up the tab and as
    // highlightTab's position.
    class TabSelectListener(
        private val mLinearLayoutManager: LinearLayoutManager?,
        private val fragment: MemberLevelFragment
    ) :
        BaseRecyclerAdapter.ItemClickListener<MemberLevelExclusiveConBean> {
        override fun onItemClick(
            view: View?,
            model: MemberLevelExclusiveConBean?,
            itemType: Int,
            position: Int
        ) {
            // Scroll to the tag position with a offset
            fragment.tabAdapter?.items?.get(itemType)?.selPosition?.let {
                // Puts the section header at the top of the list; for example, a tab whose header
                // sits at list index 7 brings row 7 to the top.
                mLinearLayoutManager?.scrollToPositionWithOffset(it, 0)
            }
            // isSelect true selects the tab by index directly instead of matching selPosition.
            fragment.highlightTab(itemType, false, true)

        }

    }

    private fun updateTabOnScroll() {
        // Once the list cannot scroll further down, loadMore highlights the last tab even if its
        // header never reached the top.
        if (!rv_level.canScrollVertically(1)) {
            highlightTab(0, true, false)
            return
        }

        //滚动的时候跟随选中状态 判断最上面
        val lastPosition = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: 0
        val selPosition = if (firstScroll) -1 else selectedSelPosition
        // Example: with tab selPosition 3 highlighted and the top row a product with selPosition
        // 3, nothing changes and the method returns.
        levelAdapter?.items?.get(lastPosition)?.let {
            if (it.selPosition == selPosition) {
                return
            }
        }
        firstScroll = false
        // A list index is passed, and highlightTab maps it to the tab with the same selPosition.
        highlightTab(lastPosition, false, false)
    }


    // Picks one tab in one of three ways: the last tab (loadMore), the tab whose section matches
    // list row position, or tab index position when tapped or when the whole list fits on screen.
    private fun highlightTab(position: Int = 0, loadMore: Boolean = false, isSelect: Boolean = false) {
        val childCount = mLinearLayoutManager?.childCount
        val itemCount = mLinearLayoutManager?.itemCount
        val firstPosition = mLinearLayoutManager?.findFirstVisibleItemPosition() ?: 0
        // isLess means the list cannot scroll up, isNotMore that it cannot scroll down.
        val isLess = !rv_level.canScrollVertically(-1)
        val isNotMore = !rv_level.canScrollVertically(1)
        val lineTop = firstPosition == 0
        // All items fit on screen, so the list cannot scroll at all
        val isBottom = lineTop && itemCount == childCount && isNotMore && isLess
        // Tab index scrolled into view; it stays 0 when no tab matches.
        var seleted = 0
        tabAdapter?.items?.forEachIndexed { index, con ->
            con?.is_select = false
            if (!isBottom && !isSelect) {
                // This runs once per tab but always selects the same last tab.
                if (loadMore) {
                    seleted = tabAdapter?.items?.size?.minus(1) ?: 0
                    selectedSelPosition = tabAdapter?.items?.get(seleted)?.selPosition!!
                    tabAdapter?.items?.get(seleted)?.is_select = true
                } else {
                    // A header's selPosition is its own index in levelItems, so row position and
                    // this tab belong to the same section when the values are equal.
                    val ds =
                        levelAdapter?.items?.get(position)?.selPosition == tabAdapter?.items?.get(
                            index
                        )?.selPosition
                    if (ds) {
                        selectedSelPosition = tabAdapter?.items?.get(index)?.selPosition!!
                        con?.is_select = true
                        seleted = index
                    }
                }
            } else {
                // Example: after a load, if every row fits on screen, position 0 selects the first
                // tab here.
                if (index == position) {
                    con?.is_select = true
                    seleted = position
                }
            }
        }

        // Keeps the selected tab visible in the horizontal strip.
        mTabLayoutManager?.scrollToPosition(seleted)

        // A full refresh is used because the is_select flag changed on several tabs.
        tabAdapter?.notifyDataSetChanged()

    }

    private var mLinearLayoutManager: LinearLayoutManager? = null
    private var mTabLayoutManager: CenterLayoutManager? = null

    private var levelAdapter: MemberLevelExclusiveAdapter? = null
    override fun initView() {
        levelItems.clear()
        tabItems.clear()
        // Request type 0; its result is handled in onSuccess.
        submitData(0, ApiClient.getApi().getMemberExclusiveList(levelType, ticketCode, levelId, "APP"))
        tabAdapter = ExclusiveTabAdapter(rv_tab)
        rv_tab.adapter = tabAdapter
        mTabLayoutManager = CenterLayoutManager(context, RecyclerView.HORIZONTAL, false)
        rv_tab.setHasFixedSize(true)
        rv_tab.layoutManager = mTabLayoutManager

        val spaceHorizontal = DensityUtils.dp2px(20)
        val spaceVertical = DensityUtils.dp2px(10)
        rv_tab.addItemDecoration(
            SpaceItemDecoration(0, 0, spaceHorizontal, spaceVertical)
        )
        // Callbacks in order: show the booking notice, toggle a favourite behind requireLogin,
        // open the hotel detail.
        levelAdapter = MemberLevelExclusiveAdapter(
            rv_level, levelType, levelId, ticketCode,
            { item ->
                NoticeLauncher.instance.a(
                    context as FragmentActivity,
                    null,
                    item?.productSpu?.booking_notice_array,
                    app.util.AppNative.getString(R.string.ticket_book_tips),
                    true
                )

            }, { position, id, favourited ->
                requireLogin(context as FragmentActivity) {
                    // Runs only inside requireLogin's block.
                    requestFavorite(position, id, favourited)
                }
            }, { positonItem, position, item ->
                val bean = levelAdapter?.items?.get(positonItem)
                // If the row has no productSpu id, the lambda returns without opening anything.
                HotelDetailActivity.start(
                    requireContext(), bean?.productSpu?.id ?: return@MemberLevelExclusiveAdapter,
                    levelId,
                    levelType,
                    cardName,
                    ticketCode,
                     item.material_id, positonItem, false
                )
            },
            cardName, govIdMask, cardStatus
        )
        // Keeps up to 50 off-screen row views before reusing them.
        rv_level.setItemViewCacheSize(50)
        rv_level.adapter = levelAdapter
        mLinearLayoutManager = LinearLayoutManager(context)
        rv_level.layoutManager = mLinearLayoutManager
        // Set after mLinearLayoutManager exists, because the listener holds that reference.
        tabAdapter?.setItemClickListener(TabSelectListener(mLinearLayoutManager, this))
    }

    override fun initData() {
        rv_level.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Each scroll event recomputes the highlighted tab.
                updateTabOnScroll()
            }
        })
    }

    // Left empty; the only list request is sent from initView.
    override fun loadData(isRefresh: Boolean) {

    }

    // The row is stored before the request so the type 1 response knows which item to update.
    private fun requestFavorite(positon: Int, id: String, favourited: Boolean) {
        favoritePosition = positon
        submitData(1, ApiClient.getApi().setHotelFavorite(id, favourited))
    }

    override fun onSuccess(type: Int, response: BaseResponse) {
        when (type) {
            0 -> {
                (response as? BaseResponse2<*>)?.let {
                    (it.data as List<MemberLevelExclusiveBean>?)?.let {
                        // Example: groups A with two products and B with one give levelItems [A,
                        // a1, a2, B, b1] with selPositions [0, 0, 0, 3, 3] and tabItems [A, B].
                        for (levelExclusiveBean in it) {
                            // Taken before the header is added, so size is the header's own index.
                            val size = levelItems.size
                            val memberLevelExclusiveConBean =
                                MemberLevelExclusiveConBean().apply {
                                    productGroupName = levelExclusiveBean.productGroupName
                                    selPosition = size
                                    // Marks the bean as a header rather than a product.
                                    productType = -1
                                }
                            tabItems.add(memberLevelExclusiveConBean)
                            levelItems.add(memberLevelExclusiveConBean)
                            for (product in levelExclusiveBean.productList) {
                                // Null products are skipped.
                                product?.run {
                                    product.selPosition = size
                                    levelItems.add(product)
                                }
                            }

                        }
                        // Empty only when the response list is empty or every group has nothing to
                        // add.
                        if (levelItems.isEmpty()) {
                            in_empty.visibility = View.VISIBLE
                        } else {
                            in_empty.visibility = View.GONE
                            levelAdapter?.items = levelItems
                            tabAdapter?.items = tabItems
                            levelAdapter?.notifyDataSetChanged()
                            tabAdapter?.notifyDataSetChanged()
                        }

                        // Highlights tab 0 for the new data, then resets firstScroll so the next
                        // scroll re-evaluates.
                        highlightTab(0, loadMore = false, isSelect = false)
                        firstScroll = true

                    } ?: run {
                        // Shown when the response carries no data list.
                        loadingView?.showNoData(CodeUtil.getString(R.string.no_data))

                    }
                } ?: run {
                    // Shown when the response is not a BaseResponse2.
                    loadingView?.showNoData(CodeUtil.getString(R.string.no_data))
                }


            }
            1 -> {
                // The new state is chosen from the local flags, not the response: a row with
                // either flag set counts as collected and is cleared, otherwise both flags are
                // set.
                levelAdapter?.items?.set(favoritePosition, levelAdapter?.items?.get(favoritePosition)?.apply {
                    if (productSpu.is_collected != 1 && productSpu.favourited != true) {
                        ToastUtils.showToast(R.string.favorite_success)
                        productSpu.is_collected = 1
                        productSpu.favourited = true
                    } else {
                        ToastUtils.showToast(R.string.favorite_cancel_success)
                        productSpu.is_collected = 0
                        productSpu.favourited = false
                    }
                })
                // Redraws only the favourited row.
                levelAdapter?.notifyItemChanged(favoritePosition)
                (rv_level?.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            }
        }
    }

    // Left empty; results are handled in onSuccess.
    override fun onResult(type: Int, isSuccess: Boolean, response: BaseResponse) {

    }

    // This layout supplies rv_level, rv_tab and in_empty through the synthetic import.
    override fun getLayoutId(): Int {
        return R.layout.fragment_member_level_exclusive
    }

    // Only calls the base implementation.
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
