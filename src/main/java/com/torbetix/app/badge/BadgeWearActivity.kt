/*
 * Shows the signed-in user's badges grouped by year and month, and lets the user choose up to
 * three of them to wear in ordered slots and then save that choice. requestData loads the badge
 * list (request type 3). setupView then loads the wear detail (type 2), and applyWearDetail
 * rebuilds the slot header and the worn flags from it. In edit mode, taps on badges go through
 * updateWearSlots, which edits the pending wearUpdateRequest and the adapter's header. The confirm
 * button sends that request (type 1), and a true result reloads the detail and the list.
 * mYearList, mBadgeUserWearDetail and wearUpdateRequest are shared by all of these steps, and the
 * adapter reads mYearList by index.
 */
package com.torbetix.app.badge

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.badge.ui.BadgeWearAdapter
import app.ui.widget.StickyHeaderDecoration
import app.share.util.ShareUtils
import app.login2.LoginManager
import app.network.ApiClient
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import f.g.a.g.h.h.ClickTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.badge.dialog.BadgeDarkShareDialog
import com.torbetix.app.badge.model.BadgeUserListModel
import com.torbetix.app.badge.model.BadgeUserListResponse
import com.torbetix.app.badge.model.BadgeUserWearDetailResponse
import com.torbetix.app.badge.model.BadgeUserWearUpdateRequest
import com.torbetix.app.badge.model.BadgeUserWearUpdateResponse
import com.torbetix.app.badge.widget.BadgeTitleBar
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.share.model.ShareInfo
import com.torbetix.app.utils.Timber
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView

/**
 * Extends NetworkTempleteActivity. Answers to fetchData arrive in setupView, keyed by the request
 * type passed in: 1 for the wear update, 2 for the wear detail, 3 for the badge list.
 */
class BadgeWearActivity : NetworkTempleteActivity() {

    /**
     * Renders the slot header and the year/month/badge rows, and reports badge taps as indices
     * into mYearList.
     */
    private var mYearAdapter: BadgeWearAdapter? = null
    private var mManagerBtn: AppCompatButton? = null
    private var mShareBtn: AppCompatButton? = null
    private var mConfirmBtn: AppCompatButton? = null
    /**
     * Gets the same background colour as the title bar once the list has scrolled past the
     * threshold.
     */
    private var mCoverView: View? = null
    private var mTitleBar: BadgeTitleBar? = null

    /**
     * Rows shown by the adapter, with a blank entry at index 0 ahead of the real years. Click
     * indices from the adapter point into this list, so the list and the adapter data must stay
     * the same object.
     */
    private var mYearList: MutableList<BadgeUserListModel.BadgeUserYearListResp> = mutableListOf()
    /**
     * Slots as last returned by the server. isBadgeWorn reads it while the list is converted, and
     * applyWearDetail builds the pending request from it.
     */
    private var mBadgeUserWearDetail: BadgeUserWearDetailResponse.BadgeUserWearDetailResp? = null
    /**
     * Pending slot ids that the confirm button sends. updateWearSlots edits it, and
     * applyWearDetail replaces it with a fresh request built from the server detail, so unsaved
     * edits are lost on each reload.
     */
    private var wearUpdateRequest: BadgeUserWearUpdateRequest? = null
    private var editMode = false
    /**
     * Number of badges in the last converted list. It stays null until the first list answer, and
     * the share button does nothing while it is null.
     */
    private var mBadgeCount: Int? = null
    /**
     * A single inflated toast layout, reused by every showToast call, whose text is replaced on
     * each call.
     */
    private var toastView: View? = null
    /**
     * Vertical scroll offset summed from the dy of each onScrolled call. It decides whether the
     * title bar is opaque.
     */
    private var scrollY = 0

    companion object {
        /**
         * Launches the screen with no extras, since all data is loaded from the API in
         * requestData.
         */
        fun start(context: Context) {
            val starter = Intent(context, BadgeWearActivity::class.java)
            context.startActivity(
                starter
            )
        }
    }

    override fun initView() {
        // The window is stretched to full size and pinned to the bottom so the content fills the
        // screen under a transparent status bar.
        setTransparentImmersionBar(null)
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setGravity(Gravity.BOTTOM)
        mCoverView = findViewById(R.id.activity_badge_wear_cover)
        mTitleBar = findViewById(R.id.activity_badge_wear_title)
        val factory = LayoutInflater.from(this)
        // Inflated without a parent so it can be handed to a Toast as its custom view.
        toastView = factory.inflate(R.layout.view_badge_toast, null)
        findViewById<BadgeTitleBar>(R.id.activity_badge_wear_title).run {

            // The back icon closes the screen. The share, rule and wear-management entries of the
            // title bar are hidden here because this screen has its own share and manage buttons.
            findViewById<AppCompatImageView>(R.id.badge_title_back).run {
                setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ClickTracker.onViewClick(this, view)

                        finish()
                    }
                })
                visibility = View.VISIBLE
            }

            findViewById<AppCompatImageView>(R.id.badge_title_share).run {
                visibility = View.GONE
            }

            findViewById<AsyncImageView>(R.id.badge_title_avatar).run {
                visibility = View.VISIBLE
                // Only the circular launcher-icon placeholder shows at first. requestData later
                // sets the real avatar through setBadgeAvatar.
                Glide.with(context).load("").dontAnimate()
                    .apply(
                        RequestOptions()
                            .placeholder(ContextCompat.getDrawable(context, R.mipmap.ic_launcher))
                            .circleCrop()
                            .autoClone()
                    )
                    .into(this)
            }

            findViewById<AppCompatTextView>(R.id.badge_title_achievement).run {
                visibility = View.VISIBLE
                // Starting value for the achievement count. convertYearList overwrites it with the
                // real badge count once the list arrives.
                setBadgeAchievement(12)
            }

            findViewById<AppCompatTextView>(R.id.badge_title_rule).run {
                visibility = View.GONE
            }

            findViewById<AppCompatTextView>(R.id.badge_title_wear_management).run {
                visibility = View.GONE
            }
        }
        findViewById<PullToRefreshRecyclerView>(R.id.activity_badge_wear_badges).run {
            mYearAdapter = BadgeWearAdapter(this)
            // The badge adapter is wrapped twice, and mYearAdapter keeps a reference to the inner
            // adapter so later calls can update the header and rows directly.
            adapter = LoadMoreAdapter2(WrapperAdapter(mYearAdapter!!), false, false)
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // A large view cache keeps the bound badge rows alive while scrolling, together with
            // the sticky year/month headers drawn by the decoration.
            setItemViewCacheSize(200)
            setHasFixedSize(true)
            val decoration = StickyHeaderDecoration()
            addItemDecoration(decoration)
            // Resets the summed offset because a new list starts at the top.
            this@BadgeWearActivity.scrollY = 0
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    this@BadgeWearActivity.scrollY += dy
                    // Threshold in pixels of summed dy. For example, scrolling down 300 and then
                    // up 100 leaves 200, so both bars go back to transparent.
                    if (this@BadgeWearActivity.scrollY > 240) {
                        mTitleBar?.setBackgroundColor(
                            ContextCompat.getColor(
                                this@BadgeWearActivity,
                                R.color.color_151515
                            )
                        )
                        mCoverView?.setBackgroundColor(
                            ContextCompat.getColor(
                                this@BadgeWearActivity,
                                R.color.color_151515
                            )
                        )
                    } else {
                        mTitleBar?.setBackgroundColor(
                            ContextCompat.getColor(
                                this@BadgeWearActivity,
                                R.color.transparent
                            )
                        )
                        mCoverView?.setBackgroundColor(
                            ContextCompat.getColor(
                                this@BadgeWearActivity,
                                R.color.transparent
                            )
                        )
                    }
                }
            })
        }
        // Starting button state is view mode: manage and share are visible, and confirm stays
        // hidden until edit mode is entered.
        mManagerBtn = findViewById(R.id.activity_badge_wear_manager)
        mManagerBtn?.visibility = View.VISIBLE
        mShareBtn = findViewById(R.id.activity_badge_wear_share)
        mShareBtn?.visibility = View.VISIBLE
        mConfirmBtn = findViewById(R.id.activity_badge_wear_confirm)
        mConfirmBtn?.visibility = View.GONE
        // Slots two and three stay hidden until applyWearDetail or updateWearSlots finds a badge
        // in slot one.
        mYearAdapter?.run {
            setShowSecondary(false)
            setShowThird(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_badge_wear
    }

    override fun initListener() {
        // Edit mode always starts off, to match the buttons set up in initView.
        editMode = false
        mYearAdapter?.setListener(object : BadgeWearAdapter.OnBadgeWearListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onBadgeWearClick(yearIndex: Int, monthIndex: Int, badgeIndex: Int) {
                //年度徽章单个选择
                val year = mYearList[yearIndex].mouthList
                // Month and badge lists are assumed to be non-null for any index the adapter
                // reports.
                val month = year!![monthIndex].badgeList
                val item = month!![badgeIndex]
                // A checked badge is unchecked and its slot is freed. An unchecked badge is
                // checked only if updateWearSlots found a free slot. With three slots already
                // filled, nothing changes and a toast is shown.
                if (item.isCheck) {
                    item.isCheck = false
                    updateWearSlots(item, false)
                    mYearAdapter?.notifyDataSetChanged()
                } else {
                    if (updateWearSlots(item, true)) {
                        item.isCheck = true
                        mYearAdapter?.notifyDataSetChanged()
                    } else {
                        showToast(R.string.text_badge_wear_can_not_select)
                    }
                }
            }
        })
        // Enters edit mode. editMode is flipped instead of set, and the confirm button flips it
        // back, so the two buttons must alternate. The buttons are swapped below to keep them
        // alternating.
        mManagerBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.onViewClick(this, view)

                editMode = !editMode
                for (y in mYearList) {
                    val list = y.mouthList
                    if (list != null) {
                        for (m in list) {
                            val badgeList = m.badgeList
                            if (badgeList != null) {
                                for (b in badgeList) {
                                    b.isEditMode = editMode
                                }
                            }
                        }
                    }
                }
                mManagerBtn?.visibility = View.GONE
                mShareBtn?.visibility = View.GONE
                mConfirmBtn?.visibility = View.VISIBLE
                // Rebinding the list makes every row redraw with its new isEditMode flag.
                mYearAdapter?.setData(mYearList)
            }
        })
        mShareBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.onViewClick(this, view)

                // Sharing needs at least one badge. While the list has not loaded (null), a tap
                // does nothing, and with zero badges a toast explains why.
                if (mBadgeCount != null && mBadgeCount!! > 0) {
                    (BadgeDarkShareDialog.Companion).show(this@BadgeWearActivity) { shareType: ShareDialog.ShareType ->
                        if (shareType == ShareDialog.ShareType.WECHAT) {
                            // Share info with a title and a page path is set only for WeChat. The
                            // click is reported, and the poster screen opens, for every share
                            // type.
                            val shareInfo = ShareInfo()
                            shareInfo.title =
                                resources.getString(R.string.text_badge_title_text)
                            shareInfo.path = "/pages/member/badge/adorn"
                            ShareUtils.setShareInfo(shareInfo)
                        }
                        (BadgeDarkShareDialog.Companion).reportShareClick("", shareType)
                        BadgeSharePosterActivity.start(this@BadgeWearActivity, shareType.name, "") //分享的逻辑
                    }
                } else {
                    if (mBadgeCount == 0) {
                        showToast(R.string.text_badge_home_share_toast)
                    }
                }
            }
        })
        // Leaves edit mode, restores the view-mode buttons and saves the chosen slots. The request
        // type is 1, so the answer goes to that case in setupView.
        mConfirmBtn?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ClickTracker.onViewClick(this, view)

                editMode = !editMode
                for (y in mYearList) {
                    val mouthList = y.mouthList
                    if (mouthList != null) {
                        for (m in mouthList) {
                            val badgeList = m.badgeList
                            if (badgeList != null) {
                                for (b in badgeList) {
                                    b.isEditMode = editMode
                                }
                            }
                        }
                    }
                }
                mManagerBtn?.visibility = View.VISIBLE
                mShareBtn?.visibility = View.VISIBLE
                mConfirmBtn?.visibility = View.GONE
                mYearAdapter?.setData(mYearList)
                // The request may still be null if no detail has ever been applied and no badge
                // was tapped. An empty request is then created so the call can still be made.
                if (wearUpdateRequest == null) {
                    wearUpdateRequest = BadgeUserWearUpdateRequest()
                }
                fetchData(
                    1,
                    true,
                    ApiClient.getApi().updateBadgeUserWear(wearUpdateRequest!!)
                )
            }
        })
    }

    override fun setupView(requestType: Int, refresh: Boolean, response: BaseResponse) {
        when (requestType) {
            // Answer to the wear update. A true result triggers a fresh detail read, which goes
            // through a LiveData observer here and not through fetchData.
            1 -> {
                val model = response as? BadgeUserWearUpdateResponse
                if (model?.data?.result == true) {
                    val callback = object : Observer<ApiResponse<BadgeUserWearDetailResponse>> {
                        override fun onChanged(response: ApiResponse<BadgeUserWearDetailResponse>) {
                            if (response is ApiSuccessResponse) {
                                if (response.body.data != null) {
                                    // Both branches store the detail, re-apply it and reload the
                                    // list. They differ only in the toast: one when the first slot
                                    // came back empty, and another when at least one badge is
                                    // worn.
                                    if (response.body.data?.badgeIdFirst.isNullOrEmpty()) {
                                        mBadgeUserWearDetail = response.body.data
                                        applyWearDetail()
                                        // Reloading the list (type 3) makes setupView fetch the
                                        // detail again (type 2), which marks the new worn badges
                                        // in the rebuilt rows.
                                        fetchData(
                                            3,
                                            true,
                                            ApiClient.getApi().getBadgeUserList()
                                        )
                                        showToast(R.string.text_badge_home_wear_toast1)
                                    } else {
                                        mBadgeUserWearDetail = response.body.data
                                        applyWearDetail()
                                        fetchData(
                                            3,
                                            true,
                                            ApiClient.getApi().getBadgeUserList()
                                        )
                                        showToast(R.string.text_badge_wear_success)
                                    }
                                }
                            } else {
                                Timber.INSTANCE.b("Badge check in report fail")
                            }
                        }
                    }
                    ApiClient.getApi().getBadgeUserWearDetail()
                        .observe(this, callback)
                } else {
                    // Shown when the update answer is missing, has the wrong type, or reports a
                    // result that is not true. The pending request is kept.
                    showToast(R.string.text_badge_wear_failed)
                }
            }
            // Answer to the detail read. It rebuilds the slot header and the worn flags of the
            // rows already loaded.
            2 -> {
                val model = response as? BadgeUserWearDetailResponse
                val detail = model?.data
                if (detail != null) {
                    mBadgeUserWearDetail = detail
                    applyWearDetail()
                }
            }
            // Answer to the list read. The rows are rebuilt first, and the detail fetch follows so
            // that markWornBadge has rows to mark.
            3 -> {
                val model = response as? BadgeUserListResponse
                val contentResp = model?.data
                if (contentResp != null) {
                    // The old list is emptied before being replaced by a new instance, which is
                    // then handed to the adapter again.
                    mYearList.clear()
                    mYearList = convertYearList(contentResp)
                    mYearAdapter?.setData(mYearList)
                }
                // The wear detail marks worn badges in the list, so it is read once the list is in.
                fetchData(2, true, ApiClient.getApi().getBadgeUserWearDetail())
            }
            else -> {
            }
        }
    }

    /**
     * A retry reloads everything, starting from the badge list.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * The list is fetched first; its answer fetches the detail (fetchData keeps only the last request).
     */
    override fun requestData(refresh: Boolean) {
        // The avatar is set only when a user is signed in. Without one, the placeholder from
        // initView stays.
        val loginManager = LoginManager.getInstance()
        val user = loginManager.getUser()
        if (user != null) {
            findViewById<BadgeTitleBar>(R.id.activity_badge_wear_title).setBadgeAvatar(user.avatar?.url)
        }
        fetchData(3, true, ApiClient.getApi().getBadgeUserList())
    }

    override fun onCdpArriveEventId(): String {
        return "arrive_member_badge_manage"
    }

    /**
     * Copies the response into the model types used by the adapter. It counts every badge it
     * copies, writes that count into the title bar and into mBadgeCount, and returns the new list.
     */
    private fun convertYearList(yearList: List<BadgeUserListResponse.BadgeUserYearListResp>): MutableList<BadgeUserListModel.BadgeUserYearListResp> {
        var allLightCount = 0
        val years = mutableListOf<BadgeUserListModel.BadgeUserYearListResp>()
        // A blank year comes first, so a response with two years gives a list of three entries,
        // and response year i sits at index i + 1.
        years.add(BadgeUserListModel.BadgeUserYearListResp())
        for (y in yearList) {
            val year = BadgeUserListModel.BadgeUserYearListResp()
            year.year = y.year
            val mouthList = mutableListOf<BadgeUserListModel.BadgeUserMouthListResp>()
            if (y.mouthList != null) {
                for (m in y.mouthList!!) {
                    val month = BadgeUserListModel.BadgeUserMouthListResp()
                    month.mouth = m.mouth
                    val badgeList = mutableListOf<BadgeUserListModel.BadgeUserListItem>()
                    if (m.badgeList != null) {
                        for (b in m.badgeList!!) {
                            val badge = BadgeUserListModel.BadgeUserListItem()
                            badge.badgeId = b.badgeId
                            badge.badgeName = b.badgeName
                            badge.badgeDImageUrlY = b.badgeDImageUrlY
                            badge.badgeZImageUrlY = b.badgeZImageUrlY
                            badge.badgeXImageUrlY = b.badgeXImageUrlY
                            badge.isEditMode = false
                            // Worn state here comes from the previous server detail. On the first
                            // load that detail is still null, so no badge is marked until the type
                            // 2 answer calls applyWearDetail.
                            badge.isWear = isBadgeWorn(badge.badgeId)
                            badge.isCheck = isBadgeWorn(badge.badgeId)
                            badgeList.add(badge)
                            // Every badge in the response is counted. For example, two months with
                            // 3 and 4 badges give 7.
                            allLightCount++
                        }
                    }
                    month.badgeList = badgeList
                    mouthList.add(month)
                }
            }
            year.mouthList = mouthList
            years.add(year)
        }
        findViewById<BadgeTitleBar>(R.id.activity_badge_wear_title).setBadgeAchievement(allLightCount)
        mBadgeCount = allLightCount
        return years
    }

    /**
     * Rebuilds the pending request and the slot header from mBadgeUserWearDetail. A slot counts as
     * filled when its image URL is non-empty, and its badge id is then copied into the new
     * request. Nothing happens when the detail is null.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun applyWearDetail() {
        wearUpdateRequest = BadgeUserWearUpdateRequest()
        // Ends up as the number of the last slot with an image. With slots one and two filled, the
        // progress reads "2/3".
        var count = "0"
        if (mBadgeUserWearDetail != null) {
            if (!TextUtils.isEmpty(mBadgeUserWearDetail?.badgeDImageUrlYFirst)) {
                //显示第一槽
                count = "1"
                wearUpdateRequest?.badgeIdFirst = mBadgeUserWearDetail!!.badgeIdFirst
                mYearAdapter?.setImageUrl(1, mBadgeUserWearDetail!!.badgeDImageUrlYFirst!!)
                // markWornBadge clears the wear and check flags on every badge not held in a slot
                // before marking the given id.
                markWornBadge(mBadgeUserWearDetail!!.badgeIdFirst)
            } else {
                //隐藏第一槽
                mYearAdapter?.setImageUrl(1, "")
            }
            if (!TextUtils.isEmpty(mBadgeUserWearDetail?.badgeDImageUrlYSecond)) {
                //显示第二槽
                count = "2"
                wearUpdateRequest?.badgeIdSecond = mBadgeUserWearDetail!!.badgeIdSecond
                mYearAdapter?.setImageUrl(2, mBadgeUserWearDetail!!.badgeDImageUrlYSecond!!)
                // Slots two and three are shown whenever slot one holds a badge, even when they
                // are empty. They are hidden only when slot one is empty too.
                mYearAdapter?.setShowSecondary(true)
                markWornBadge(mBadgeUserWearDetail!!.badgeIdSecond)
            } else {
                //没有佩戴第一个就一个也没有
                if (!TextUtils.isEmpty(mBadgeUserWearDetail?.badgeDImageUrlYFirst)) {
                    //显示第二槽
                    mYearAdapter?.setImageUrl(2, "")
                    mYearAdapter?.setShowSecondary(true)
                } else {
                    //隐藏第二槽
                    mYearAdapter?.setShowSecondary(false)
                }
            }
            if (!TextUtils.isEmpty(mBadgeUserWearDetail?.badgeDImageUrlYThird)) {
                //显示第三槽
                count = "3"
                wearUpdateRequest?.badgeIdThird = mBadgeUserWearDetail!!.badgeIdThird
                mYearAdapter?.setImageUrl(3, mBadgeUserWearDetail!!.badgeDImageUrlYThird!!)
                mYearAdapter?.setShowThird(true)
                markWornBadge(mBadgeUserWearDetail!!.badgeIdThird)
            } else {
                if (!TextUtils.isEmpty(mBadgeUserWearDetail?.badgeDImageUrlYFirst)) {
                    //显示第三槽
                    mYearAdapter?.setImageUrl(3, "")
                    mYearAdapter?.setShowThird(true)
                } else {
                    //隐藏第三槽
                    mYearAdapter?.setShowThird(false)
                }
            }
            // Progress and the default tip follow count. The tip is shown only when no slot image
            // is set and the first badge id is empty too.
            mYearAdapter?.setProcess("$count/3")
            mYearAdapter?.setShowProcess(true)
            if (count == "0") {
                if (mBadgeUserWearDetail != null && TextUtils.isEmpty(mBadgeUserWearDetail?.badgeIdFirst)) {
                    mYearAdapter?.setShowDefaultTip(true)
                }
            } else {
                mYearAdapter?.setShowDefaultTip(false)
            }
            // The subtitle is shown when any slot has an image.
            if (TextUtils.isEmpty(mBadgeUserWearDetail?.badgeDImageUrlYFirst) && TextUtils.isEmpty(
                    mBadgeUserWearDetail?.badgeDImageUrlYSecond
                ) && TextUtils.isEmpty(mBadgeUserWearDetail?.badgeDImageUrlYThird)
            ) {
                mYearAdapter?.setShowSubTitle(false)
            } else {
                mYearAdapter?.setShowSubTitle(true)
            }
            mYearAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Clears wear and check on every badge in every year and month that is not held in a slot of
     * wearUpdateRequest, then marks the badges whose id equals badgeId. A null id marks none.
     */
    private fun markWornBadge(badgeId: String?) {
        for (y in mYearList) {
            val mouthList = y.mouthList
            if (mouthList != null) {
                for (m in mouthList) {
                    val badgeList = m.badgeList
                    if (badgeList != null) {
                        for (b in badgeList) {
                            // Ids already copied into the request by earlier slots keep their
                            // marks. This is why applyWearDetail can call this once per slot
                            // without clearing the slots it marked before.
                            val inSlot = b.badgeId != null && (b.badgeId == wearUpdateRequest?.badgeIdFirst ||
                                    b.badgeId == wearUpdateRequest?.badgeIdSecond ||
                                    b.badgeId == wearUpdateRequest?.badgeIdThird)
                            b.isWear = inSlot
                            b.isCheck = inSlot
                            if (badgeId.equals(b.badgeId)) {
                                b.isWear = true
                                b.isCheck = true
                            }
                        }
                    }
                }
            }
        }
        // Rebinds the whole list after every call, which is three rebinds when all three slots are
        // filled.
        mYearAdapter?.setData(mYearList)
    }

    /**
     * Keeps the filled slots packed from slot one onward. Adding fills the first empty slot among
     * one, two and three, and returns false when all three are taken. Removing empties the slot
     * holding the badge id and moves later slots forward. It returns false when the id is in no
     * slot.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateWearSlots(item: BadgeUserListModel.BadgeUserListItem?, isAdd: Boolean): Boolean {
        // A tap can come before any detail was applied, so the request is created on demand.
        if (wearUpdateRequest == null) {
            wearUpdateRequest = BadgeUserWearUpdateRequest()
        }
        // The badge must have a non-null image URL, or the non-null assertion throws. The
        // adapter's header changes here, but the row's isCheck flag is set by the caller only
        // after this returns true.
        if (isAdd) {
            if (TextUtils.isEmpty(wearUpdateRequest?.badgeIdFirst)) {
                wearUpdateRequest?.badgeIdFirst = item?.badgeId
                mYearAdapter?.setImageUrl(1, item!!.badgeDImageUrlY!!)
                mYearAdapter?.run {
                    setShowDefaultTip(false)
                    setShowSecondary(true)
                    setShowThird(true)
                    setProcess("1/3")
                    setShowSubTitle(true)
                    notifyDataSetChanged()
                }
                return true
            } else if (TextUtils.isEmpty(wearUpdateRequest?.badgeIdSecond)) {
                // Slot two is taken only after slot one. So with slot one filled and slot two
                // free, the new badge goes to slot two and the progress reads "2/3".
                wearUpdateRequest?.badgeIdSecond = item?.badgeId
                mYearAdapter?.setImageUrl(2, item!!.badgeDImageUrlY!!)
                mYearAdapter?.run {
                    setShowSecondary(true)
                    setProcess("2/3")
                    setShowSubTitle(true)
                    notifyDataSetChanged()
                }
                return true
            } else if (TextUtils.isEmpty(wearUpdateRequest?.badgeIdThird)) {
                wearUpdateRequest?.badgeIdThird = item?.badgeId
                mYearAdapter?.setImageUrl(3, item!!.badgeDImageUrlY!!)
                mYearAdapter?.run {
                    setShowThird(true)
                    setProcess("3/3")
                    setShowSubTitle(true)
                    notifyDataSetChanged()
                }
                return true
            }
            // All three slots are filled, and the caller shows the cannot-select toast.
            return false
        }
        // Removal checks the slots in order, and only the first slot whose id equals the badge id
        // is changed.
        if (!TextUtils.isEmpty(wearUpdateRequest?.badgeIdFirst)) {
            if (item?.badgeId.equals(wearUpdateRequest?.badgeIdFirst)) {
                wearUpdateRequest?.badgeIdFirst = ""
                // Example: with slots A, B and C, removing A gives B, C and an empty slot, and the
                // progress reads "2/3". With only A and B, removing A gives B and two empty slots,
                // and the progress reads "1/3".
                if (!TextUtils.isEmpty(wearUpdateRequest?.badgeIdSecond)) {
                    wearUpdateRequest?.badgeIdFirst = wearUpdateRequest?.badgeIdSecond
                    wearUpdateRequest?.badgeIdSecond = ""
                    // The moved badge is looked up again in mYearList to get its image. It must
                    // still be in the list, or the non-null assertion throws.
                    val badge = findBadgeItem(wearUpdateRequest?.badgeIdFirst)
                    mYearAdapter?.setImageUrl(1, badge!!.badgeDImageUrlY!!)
                    mYearAdapter?.setShowSubTitle(true)
                    if (!TextUtils.isEmpty(wearUpdateRequest?.badgeIdThird)) {
                        wearUpdateRequest?.badgeIdSecond = wearUpdateRequest?.badgeIdThird
                        wearUpdateRequest?.badgeIdThird = ""
                        val badge2 = findBadgeItem(wearUpdateRequest?.badgeIdSecond)
                        mYearAdapter?.setImageUrl(2, badge2!!.badgeDImageUrlY!!)
                        mYearAdapter?.setImageUrl(3, "")
                        mYearAdapter?.setShowThird(true)
                        mYearAdapter?.setProcess("2/3")
                    } else {
                        mYearAdapter?.setImageUrl(2, "")
                        mYearAdapter?.setImageUrl(3, "")
                        mYearAdapter?.setShowSecondary(true)
                        mYearAdapter?.setShowThird(true)
                        mYearAdapter?.setProcess("1/3")
                    }
                    mYearAdapter?.notifyDataSetChanged()
                    return true
                } else {
                    // Slot one was the only filled slot, so the header goes back to its empty
                    // state: later slots hidden, the default tip shown and progress "0/3".
                    mYearAdapter?.setImageUrl(1, "")
                    mYearAdapter?.setImageUrl(2, "")
                    mYearAdapter?.setShowSecondary(false)
                    mYearAdapter?.setShowThird(false)
                    mYearAdapter?.setShowDefaultTip(true)
                    mYearAdapter?.setProcess("0/3")
                    mYearAdapter?.setShowSubTitle(false)
                    mYearAdapter?.notifyDataSetChanged()
                    return true
                }
            }
        }
        if (!TextUtils.isEmpty(wearUpdateRequest?.badgeIdSecond)) {
            if (item?.badgeId.equals(wearUpdateRequest?.badgeIdSecond)) {
                wearUpdateRequest?.badgeIdSecond = ""
                // Example: with slots A, B and C, removing B moves C into slot two and leaves slot
                // three empty, and the progress reads "2/3".
                if (!TextUtils.isEmpty(wearUpdateRequest?.badgeIdThird)) {
                    wearUpdateRequest?.badgeIdSecond = wearUpdateRequest?.badgeIdThird
                    wearUpdateRequest?.badgeIdThird = ""
                    val badge2 = findBadgeItem(wearUpdateRequest?.badgeIdSecond)
                    mYearAdapter?.setImageUrl(2, badge2!!.badgeDImageUrlY!!)
                    mYearAdapter?.setImageUrl(3, "")
                    mYearAdapter?.setShowSecondary(true)
                    mYearAdapter?.setShowThird(true)
                    mYearAdapter?.setProcess("2/3")
                } else {
                    mYearAdapter?.setImageUrl(2, "")
                    mYearAdapter?.setImageUrl(3, "")
                    mYearAdapter?.setShowSecondary(true)
                    mYearAdapter?.setShowThird(true)
                    mYearAdapter?.setProcess("1/3")
                }
                mYearAdapter?.notifyDataSetChanged()
                return true
            }
        }
        // Slot three is filled only when both earlier slots are, so removing it leaves two badges
        // and the progress reads "2/3".
        if (!TextUtils.isEmpty(wearUpdateRequest?.badgeIdThird)) {
            if (item?.badgeId.equals(wearUpdateRequest?.badgeIdThird)) {
                wearUpdateRequest?.badgeIdThird = ""
                mYearAdapter?.setImageUrl(3, "")
                mYearAdapter?.setProcess("2/3")
                mYearAdapter?.notifyDataSetChanged()
                return true
            }
        }
        // The id is in no slot. The caller ignores this result on removal and keeps the badge
        // unchecked.
        return false
    }

    /**
     * Compares against the server's saved slots in mBadgeUserWearDetail, not against the pending
     * request, so unsaved picks do not count here.
     */
    private fun isBadgeWorn(badgeId: String?): Boolean {
        if (mBadgeUserWearDetail != null) {
            if (mBadgeUserWearDetail?.badgeIdFirst.equals(badgeId) || mBadgeUserWearDetail?.badgeIdSecond.equals(
                    badgeId
                ) || mBadgeUserWearDetail?.badgeIdThird.equals(badgeId)
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the first badge with the given id, going through years and then months in list
     * order, or null if there is none.
     */
    private fun findBadgeItem(badgeId: String?): BadgeUserListModel.BadgeUserListItem? {
        for (y in mYearList) {
            val mouthList = y.mouthList
            if (mouthList != null) {
                for (m in mouthList) {
                    val badgeList = m.badgeList
                    if (badgeList != null) {
                        for (b in badgeList) {
                            if (b.badgeId == badgeId) {
                                return b
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Reuses the single inflated toast view and replaces only its text. If the layout has no text
     * view with that id, the previous text stays.
     */
    private fun showToast(stringRes: Int) {
        toastView?.let {
            it.findViewById<TextView>(R.id.view_badge_toast_tv)?.text = resources.getString(stringRes)
        }
        // A new Toast is built on each call and centred vertically with no offset.
        val toast = Toast(this)
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
        toast.duration = Toast.LENGTH_SHORT
        toast.view = toastView
        toast.show()
    }
}
