/*
 * Builds a badge poster screen from the signed-in user's profile and their badge list, then turns
 * a captured image of it into a share. initView finds the views, inflates three badge layouts (one
 * badge, up to five, up to fourteen) and sets up the footer for the share type given in the launch
 * intent. requestData fills in the avatar and name, fetches the badges and has showBadges put one
 * of the three layouts into badgesContainer. Sharing captures a view after a 200 ms delay, saves
 * the bitmap through ImageSaver and passes the saved path on; MORE shares as soon as the badge
 * request returns, and other types wait for a tap on saveButton. single and badgeCount, set by
 * showBadges, later decide which view is captured and how it is cropped.
 */
package com.torbetix.app.badge

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.badge.model.BadgeUserListResponse
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import com.torbetix.app.widget.ShareDialog
import app.share.util.ShareUtils
import app.login2.LoginManager
import app.share.ShareManager
import app.share.bitmap.ShareData
import app.share.bitmap.callback.ShareCallback
import app.share.save.ImageSaver
import app.extensions.ActivityLauncher
import app.network.ApiClient
import app.share.detail.ShareHelper
import java.util.HashMap

class BadgeSharePosterActivity : NetworkTempleteActivity() {
    companion object {

        /**
         * Puts typeName and badgeId into the launch intent under the keys that shareType and
         * shareBadgeId read. typeName is compared against ShareDialog.ShareType names, and an
         * empty badgeId lets the poster show all badges.
         */
        fun start(context: Context, typeName: String, badgeId: String) {
            ActivityLauncher.start(
                context, BadgeSharePosterActivity::class.java,
                arrayOf(
                    "share_type" to typeName,
                    "badge_id" to badgeId,
                )
            )
        }

    }

    /**
     * Read once, on first access. A missing intent or extra gives an empty value, which matches no
     * ShareType name, so no footer label is set and parseShareType falls back to POSTER.
     */
    private val shareType: String by lazy {
        intent?.getStringExtra("share_type") ?: ""
    }
    /**
     * A non-empty value forces single-badge mode in showBadges even when the user has several
     * badges, and picks that badge by id.
     */
    private val shareBadgeId: String by lazy {
        intent?.getStringExtra("badge_id") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_badge_share_playbill
    }

    override fun initListener() {

    }

    /**
     * bgLayout1 carries the multi-badge gradient and is made transparent for a single badge.
     * bgImage2 is shown only in single-badge mode.
     */
    private var bgLayout1: RelativeLayout? = null
    private var bgImage2: AsyncImageView? = null

    override fun initView() {

        setTransparentImmersionBar(null)

        bgLayout1 = findViewById(R.id.activity_badge_share_playbill_bg1)
        bgImage2 = findViewById(R.id.activity_badge_share_playbill_bg2)

        // Both dimensions are set to MATCH_PARENT, so the window fills the screen whatever size
        // the window would otherwise take.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)  // 底部显示

        findViewById<AppCompatImageView>(R.id.activity_badge_share_playbill_close)?.setOnClickListener {
            finish()
        }

        shareIcon = findViewById(R.id.activity_badge_share_playbill_icon)
        saveButton = findViewById(R.id.activity_badge_share_playbill_save)
        // For WECHAT only a badge view is captured and cropped (shareView); every other type
        // captures the whole playbillContainer (sharePlaybill).
        saveButton?.setOnClickListener {
            if (shareType == ShareDialog.ShareType.WECHAT.name) {
                if (single) {
                    // With a single badge, child 0 of badgesContainer is badgeView1, and its own
                    // first child is captured; otherwise the whole five- or fourteen-slot layout
                    // is captured. Either way showBadges must already have filled badgesContainer.
                    shareView((badgesContainer?.getChildAt(0) as RelativeLayout).getChildAt(0))
                } else {
                    shareView(badgesContainer?.getChildAt(0)!!)
                }
            } else {
                sharePlaybill()
            }
        }

        playbillContainer = findViewById(R.id.activity_badge_share_playbill_container)
        badgesContainer = findViewById(R.id.view_badge_share_playbill_badges)

        achievementCount = findViewById(R.id.view_badge_share_playbill_achievement)
        achievementLabel0 = findViewById(R.id.view_badge_share_playbill_achievement0)
        achievementLabel1 = findViewById(R.id.view_badge_share_playbill_achievement1)
        descText = findViewById(R.id.view_badge_share_playbill_desc)
        nameText = findViewById(R.id.view_badge_share_playbill_name)
        avatarImage = findViewById(R.id.view_badge_share_playbill_avatar)

        // 徽章布局
        inflateBadge1Layout()
        inflateBadge6Layout()
        inflateBadge14Layout()

        // Sets the icon and label for POSTER, FRIEND, SINA and WECHAT; any other type keeps the
        // layout's own icon and text.
        updateSaveButton()

        // MORE has no button. The poster is shared once the badge list request returns and the
        // footer gets a translucent background. Every other type waits for the user to tap
        // saveButton.
        if (shareType == ShareDialog.ShareType.MORE.name) {
            findViewById<ConstraintLayout>(R.id.activity_badge_share_playbill_footer).setBackgroundColor(
                ContextCompat.getColor(this, R.color.white_alpha_10)
            )
            shareIcon?.visibility = View.GONE
            saveButton?.visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.activity_badge_share_playbill_footer).setBackgroundColor(
                ContextCompat.getColor(
                    this, R.color.black
                )
            )
            shareIcon?.visibility = View.VISIBLE
            saveButton?.visibility = View.VISIBLE
        }

    }

    override fun setupView(taskId: Int, isSuccess: Boolean, response: BaseResponse) {

    }

    /**
     * Profile fields are filled only when LoginManager returns a user. The badge request is
     * observed with this activity as lifecycle owner, so the callback only fires while the
     * activity is alive.
     */
    override fun requestData(isFrist: Boolean) {
        //个人信息
        val user = LoginManager.getInstance().getUser()
        user?.let {
            //头像昵称
            avatarImage?.let { view ->
                view.loadUrl(user.avatar?.url)
            }
            nameText?.text = user.nickname
        }

        //所有徽章
        ApiClient.getApi().getBadgeUserList().observe(this, Observer { response ->
            if (response is ApiSuccessResponse) {
                // showBadges is called only for a successful response whose top-level data list is
                // non-empty.
                if (response.body.data?.size!! > 0) {
                    //只分享指定徽章
                    if (!TextUtils.isEmpty(shareBadgeId)) {
                        badgeId = shareBadgeId
                    }
                    // Flattens data, then mouthList, then badgeList in response order, skipping
                    // null lists, so badge positions on the poster follow that order.
                    val badges = mutableListOf<BadgeUserListResponse.BadgeUserListItemResp>()
                    response.body.data?.forEach { e ->
                        e.mouthList?.forEach { l ->
                            l.badgeList?.forEach { resp ->
                                badges.add(resp)
                            }
                        }
                    }
                    showBadges(badges)
                }
            }
            // Runs for any response, successful or not, so MORE always shares whatever the poster
            // shows at that moment.
            if (shareType == ShareDialog.ShareType.MORE.name) {
                sharePlaybill()
            }
        })

    }

    /**
     * Maps a type name back to its enum constant; any name that matches none, including an empty
     * one, gives POSTER.
     */
    private fun parseShareType(name: String): ShareDialog.ShareType {
        return when {
            name == ShareDialog.ShareType.POSTER.name -> {
                ShareDialog.ShareType.POSTER
            }
            name == ShareDialog.ShareType.FRIEND.name -> {
                ShareDialog.ShareType.FRIEND
            }
            name == ShareDialog.ShareType.WECHAT.name -> {
                ShareDialog.ShareType.WECHAT
            }
            name == ShareDialog.ShareType.SINA.name -> {
                ShareDialog.ShareType.SINA
            }
            name == ShareDialog.ShareType.MORE.name -> {
                ShareDialog.ShareType.MORE
            }
            else -> {
                ShareDialog.ShareType.POSTER
            }
        }
    }

    /**
     * Captures the whole playbillContainer and saves the bitmap with permission handling. It then
     * hands the saved file path and the parsed share type to the share2 ShareManager.
     */
    private fun sharePlaybill() {
        // postDelayed runs the capture on the UI thread at least 200 ms later, after work already
        // queued there, such as laying out the badge layout that showBadges just added.
        playbillContainer?.postDelayed({
            (ShareManager.getInstanceLazy().value as ShareManager).shareWithoutSaving(this, playbillContainer!!, object : ShareCallback {
                override fun onShared(data: ShareData?) {
                    // Both the save and the final share are posted to the main thread rather than
                    // run on whatever thread delivers the callback.
                    AppExecutors.mainThread.execute {
                        ImageSaver.saveWithPermission(this@BadgeSharePosterActivity, data?.bitmap, object : ShareCallback {
                            override fun onShared(e: ShareData?) {
                                AppExecutors.mainThread.execute {
                                    app.share2.ShareManager.INSTANCE.shareToType(
                                        this@BadgeSharePosterActivity,
                                        e?.path,
                                        parseShareType(shareType)
                                    )
                                }
                            }
                        }, true, false)
                    }
                }
            })
        }, 200L)
    }

    /**
     * Captures only the given badge view rather than the whole poster, then saves the cropped
     * bitmap and sends it to WeChat as share_image on ShareUtils' share info.
     */
    private fun shareView(e: View) {
        // Uses the same 200 ms delay as sharePlaybill; e is captured as it looks on screen at that
        // moment.
        e.postDelayed({
            (ShareManager.getInstanceLazy().value as ShareManager).shareWithoutSaving(this, e, object : ShareCallback {
                override fun onShared(data: ShareData?) {
                    AppExecutors.mainThread.execute {
                        // 按徽章数量裁剪截图
                        val bitmap: Bitmap? = when {
                            // The crop follows badgeCount from showBadges. For example, 8 badges
                            // use cropFromRatio with 0.5f and 3 badges use cropBitmap with 800 and
                            // 640. A single badge (badgeCount 1, also whenever shareBadgeId is
                            // set) or 0 uses cropTop.
                            badgeCount >= 6 -> {
                                ShareUtils.cropFromRatio(data?.bitmap, 0.5f)
                            }
                            2 <= badgeCount && 5 >= badgeCount -> {
                                ShareUtils.cropBitmap(data?.bitmap, 800, 640)
                            }
                            else -> {
                                ShareUtils.cropTop(data?.bitmap)
                            }
                        }
                        // The cropped bitmap, not the raw capture, is what gets saved, and its
                        // saved path becomes share_image.
                        ImageSaver.saveWithPermission(this@BadgeSharePosterActivity, bitmap, object : ShareCallback {
                            override fun onShared(e: ShareData?) {
                                AppExecutors.mainThread.execute {
                                    // Only share_image is set here; the rest of the share info is
                                    // used as ShareUtils.getShareInfo returns it.
                                    val shareInfo = ShareUtils.getShareInfo()
                                    shareInfo.share_image = e?.path
                                    app.share2.ShareManager.INSTANCE.shareWeChatInfo(this@BadgeSharePosterActivity, shareInfo)
                                }
                            }
                        }, true, false)
                    }
                }
            })
        }, 200L)
    }

    /**
     * MORE has no branch because initView hides its icon and button.
     */
    private fun updateSaveButton() {
        if (shareType == ShareDialog.ShareType.POSTER.name) {
            (shareIcon as? AppCompatImageView)?.setImageResource(R.drawable.ic_share_photo)
            saveButton?.text = getString(R.string.share_save_album)
        } else if (shareType == ShareDialog.ShareType.FRIEND.name) {
            (shareIcon as? AppCompatImageView)?.setImageResource(R.drawable.ic_share_moment2)
            saveButton?.text = getString(R.string.share_to_moment)
        } else if (shareType == ShareDialog.ShareType.SINA.name) {
            (shareIcon as? AppCompatImageView)?.setImageResource(R.drawable.ic_share_wb)
            saveButton?.text = getString(R.string.share_to_weibo)
        } else if (shareType == ShareDialog.ShareType.WECHAT.name) {
            (shareIcon as? AppCompatImageView)?.setImageResource(R.drawable.ic_share_wechat_light)
            saveButton?.text = getString(R.string.share_to_wechat)
        }
    }

    /**
     * True only while showBadges is in single-badge mode; it tells the WECHAT path to capture the
     * inner child of badgeView1.
     */
    private var single = false
    private var badgeId = ""
    /**
     * Number of badges as showBadges counts them: 1 in single mode, otherwise the flattened list
     * size, even above 14. shareView crops by this value.
     */
    private var badgeCount = 0
    /**
     * Root of the whole poster, captured by sharePlaybill.
     */
    private var playbillContainer: RelativeLayout? = null
    /**
     * After showBadges it holds exactly one of the three inflated badge layouts, and it is emptied
     * before each swap.
     */
    private var badgesContainer: RelativeLayout? = null
    private var shareIcon: AsyncImageView? = null
    private var saveButton: AppCompatTextView? = null
    private var achievementCount: AppTextView? = null
    private var achievementLabel0: AppCompatTextView? = null
    private var achievementLabel1: AppCompatTextView? = null
    private var descText: AppCompatTextView? = null
    private var avatarImage: AsyncImageView? = null
    private var nameText: AppTextView? = null


    /**
     * Works in two passes. The first sets the backgrounds and whether the achievement count shows;
     * the second fills the content and returns at the first matching case, repeating the
     * single-badge test. An empty list (non-empty top-level data but no badges inside) takes the
     * multi branch of the first pass and shows a count of 0. It then matches no content case, so
     * badgesContainer stays as it was.
     */
    private fun showBadges(list: MutableList<BadgeUserListResponse.BadgeUserListItemResp>) {
        // Reset on each call so a repeated response does not keep the previous mode.
        single = false
        badgeCount = 0
        // 获得多个徽章背景图处理
        if (list.size == 1 || !TextUtils.isEmpty(shareBadgeId)) {
            // Single mode hides the count and its labels, sets bgLayout1's background to
            // transparent and shows bgImage2.
            badgeCount = 1
            achievementCount?.visibility = View.GONE
            achievementLabel0?.visibility = View.GONE
            achievementLabel1?.visibility = View.GONE
            bgLayout1?.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            bgImage2?.visibility = View.VISIBLE
        } else {
            // Multi mode shows the count, e.g. "7" for seven badges, and switches to the gradient
            // background with bgImage2 hidden.
            badgeCount = list.size
            achievementCount?.visibility = View.VISIBLE
            achievementLabel0?.visibility = View.VISIBLE
            achievementLabel1?.visibility = View.VISIBLE
            achievementCount?.text = list.size.toString()
            achievementCount?.visibility = View.VISIBLE
            bgLayout1?.visibility = View.VISIBLE
            bgImage2?.visibility = View.GONE
            bgLayout1?.setBackgroundResource(R.drawable.bg_151515_gradient_transparent_r20)
        }

        if (list.size == 1 || !TextUtils.isEmpty(shareBadgeId)) {
            badgeCount = 1
            single = true
            // With exactly one badge that badge is used whatever its id. Otherwise the badge whose
            // badgeId equals shareBadgeId is looked up, and the !! below requires the lookup to
            // find one.
            val resp: BadgeUserListResponse.BadgeUserListItemResp?
            if (list.size == 1) {
                resp = list[0]
            } else {
                resp = findBadgeById(shareBadgeId, list)
            }

            this.badgeId = resp!!.badgeId!!

            // removeAllViews before addView detaches whichever layout was showing, so the
            // container holds only badgeView1.
            badgesContainer?.removeAllViews()
            badgesContainer?.addView(badgeView1)
            descText?.text = getString(R.string.text_badge_share_poster_one_badge)

            // 徽章（快速加载）
            if (!TextUtils.isEmpty(resp.badgeDImageUrlY)) {
                // This first request only warms Glide's memory and disk caches with the image at
                // 240 dp square. The next request displays it in badgeImage1.
                Glide.with(this)
                    .load(resp.badgeDImageUrlY)
                    .apply(
                        RequestOptions()
                            .skipMemoryCache(false)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                    )
                    .dontAnimate()
                    .override(ShareUtils.dp2px(this, 240f), ShareUtils.dp2px(this, 240f))
                    .preload()
                Glide.with(this)
                    .load(resp.badgeDImageUrlY)
                    .placeholder(R.drawable.ic_badge_default)
                    .into(badgeImage1!!)
            }
            // badgeHotImage is loaded from badgeImagePrompt only when that URL is non-empty;
            // otherwise it keeps what it already shows.
            if (!TextUtils.isEmpty(resp.badgeImagePrompt)) {
                Glide.with(this)
                    .load(resp.badgeImagePrompt)
                    .placeholder(R.drawable.ic_badge_default)
                    .into(badgeHotImage!!)
            }
            badgeTitle?.text = resp.badgeName
            badgeDesc?.text = resp.badgeRemark
            // Keeps only the text before the first space, turns every "-" into "/" and appends the
            // text_badge_detail_got string. A value without a space is kept whole.
            if (!TextUtils.isEmpty(resp.badgeTime)) {
                if (badgeDate != null) {
                    badgeDate!!.text = (resp.badgeTime?.split(" ")?.get(0)?.replace("-", "/")
                            + resources.getString(R.string.text_badge_detail_got))
                }
            }

            return
        }

        // Two to five badges use the five-slot layout, one badge per slot in list order; slots
        // beyond the list keep the layout's own images.
        if (2 <= list.size && 5 >= list.size) {
            badgeCount = list.size

            loadBadgeImages(list, view6ImageMap, badgeView6!!)
            descText?.text = getString(R.string.text_badge_share_poster_join)

            return
        }

        // Six or more badges use the fourteen-slot layout, and beyond 14 only indices 0 to 13 are
        // shown. For example, 20 badges fill all 14 slots while badgeCount stays 20 and the count
        // text reads "20".
        if (list.size >= 6) {

            badgeCount = list.size

            if (list.size > 14) {
                val badge14s = mutableListOf<BadgeUserListResponse.BadgeUserListItemResp>()
                list.forEachIndexed { index, resp ->
                    if (index <= 13) {
                        badge14s.add(resp)
                    }
                }
                loadBadgeImages(badge14s, view14ImageMap, badgeView14!!)
            } else {
                loadBadgeImages(list, view14ImageMap, badgeView14!!)
            }

            descText?.text = getString(R.string.text_badge_share_poster_join)
        }


    }

    /**
     * Linear search that returns the first badge whose badgeId equals shareBadgeId, or null when
     * none matches or the list is empty.
     */
    private fun findBadgeById(
        shareBadgeId: String,
        list: MutableList<BadgeUserListResponse.BadgeUserListItemResp>
    ): BadgeUserListResponse.BadgeUserListItemResp? {
        var resp: BadgeUserListResponse.BadgeUserListItemResp? = null
        if (list.size > 0) {
            for (e in list) {
                if (shareBadgeId == e.badgeId) {
                    resp = e
                    break
                }
            }
        }
        return resp
    }


    /**
     * Puts view into badgesContainer and loads badge i into imageMap[i]. The list must not be
     * longer than the map (5 or 14 entries), because a missing key fails the !!.
     */
    private fun loadBadgeImages(
        badges: MutableList<BadgeUserListResponse.BadgeUserListItemResp>,
        imageMap: HashMap<Int, AsyncImageView?>,
        view: View
    ) {
        badgesContainer?.removeAllViews()
        badgesContainer?.addView(view)
        // Each image is shown without a transition and displays ic_badge_default while it loads.
        badges.forEachIndexed { index, badge ->
            Glide.with(this)
                .load(badge.badgeDImageUrlY)
                .dontAnimate()
                .apply(RequestOptions().placeholder(ContextCompat.getDrawable(this, R.drawable.ic_badge_default)))
                .into(imageMap[index]!!)
        }
    }

    /**
     * Views of the single-badge layout; only single mode fills them.
     */
    private var badgeView1: View? = null
    private var badgeImage1: AsyncImageView? = null
    private var badgeHotImage: AsyncImageView? = null
    private var badgeTitle: AppTextView? = null
    private var badgeDesc: AppCompatTextView? = null
    private var badgeDate: AppCompatTextView? = null

    /**
     * Inflates with no parent, so the layout is not attached until showBadges adds it to
     * badgesContainer. The other two inflate methods follow the same pattern, and all three run in
     * initView, so every layout exists before the badge data arrives.
     */
    private fun inflateBadge1Layout() {
        val inflater = LayoutInflater.from(this)
        badgeView1 = inflater.inflate(R.layout.view_badge_share_playbill_1, null)
        badgeImage1 = badgeView1?.findViewById(R.id.view_badge_share_playbill_1_img)
        badgeView1?.findViewById<RelativeLayout>(R.id.view_badge_share_playbill_1_states)
        badgeHotImage = badgeView1?.findViewById(R.id.view_badge_share_playbill_1_hot)
        badgeTitle = badgeView1?.findViewById(R.id.view_badge_share_playbill_1_badge_title)
        badgeDesc = badgeView1?.findViewById(R.id.view_badge_share_playbill_1_badge_desc)
        badgeDate = badgeView1?.findViewById(R.id.view_badge_share_playbill_1_badge_date)
    }

    /**
     * Maps slot index (0 to 4) to an image view in badgeView6; loadBadgeImages finds views by list
     * index through it.
     */
    private val view6ImageMap = HashMap<Int, AsyncImageView?>()
    private var badgeView6: View? = null
    private var badgeView6Img1: AsyncImageView? = null
    private var badgeView6Img2: AsyncImageView? = null
    private var badgeView6Img3: AsyncImageView? = null
    private var badgeView6Img4: AsyncImageView? = null
    private var badgeView6Img5: AsyncImageView? = null

    private fun inflateBadge6Layout() {
        val inflater = LayoutInflater.from(this)
        badgeView6 = inflater.inflate(R.layout.view_badge_share_playbill_6, null)
        badgeView6Img1 = badgeView6?.findViewById(R.id.view_badge_share_playbill_6_img1)
        badgeView6Img2 = badgeView6?.findViewById(R.id.view_badge_share_playbill_6_img2)
        badgeView6Img3 = badgeView6?.findViewById(R.id.view_badge_share_playbill_6_img3)
        badgeView6Img4 = badgeView6?.findViewById(R.id.view_badge_share_playbill_6_img4)
        badgeView6Img5 = badgeView6?.findViewById(R.id.view_badge_share_playbill_6_img5)

        // Keys are zero-based list indices while the view ids count from 1, so index 0 goes to
        // img1.
        view6ImageMap[0] = badgeView6Img1
        view6ImageMap[1] = badgeView6Img2
        view6ImageMap[2] = badgeView6Img3
        view6ImageMap[3] = badgeView6Img4
        view6ImageMap[4] = badgeView6Img5
    }

    /**
     * Maps slot index (0 to 13) to an image view in badgeView14; inflateBadge14Layout fills it.
     */
    private val view14ImageMap = HashMap<Int, AsyncImageView?>()
    private var badgeView14: View? = null
    private var badgeView14Img1: AsyncImageView? = null
    private var badgeView14Img2: AsyncImageView? = null
    private var badgeView14Img3: AsyncImageView? = null
    private var badgeView14Img4: AsyncImageView? = null
    private var badgeImage5: AsyncImageView? = null
    private var badgeImage6: AsyncImageView? = null
    private var badgeImage7: AsyncImageView? = null
    private var badgeImage8: AsyncImageView? = null
    private var badgeImage9: AsyncImageView? = null
    private var badgeImage10: AsyncImageView? = null
    private var badgeImage11: AsyncImageView? = null
    private var badgeImage12: AsyncImageView? = null
    private var badgeImage13: AsyncImageView? = null
    private var badgeImage14: AsyncImageView? = null

    private fun inflateBadge14Layout() {
        val inflater = LayoutInflater.from(this)
        badgeView14 = inflater.inflate(R.layout.view_badge_share_playbill_14, null)
        badgeView14Img1 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img1)
        badgeView14Img2 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img2)
        badgeView14Img3 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img3)
        badgeView14Img4 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img4)
        badgeImage5 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img5)
        badgeImage6 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img6)
        badgeImage7 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img7)
        badgeImage8 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img8)
        badgeImage9 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img9)
        badgeImage10 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img10)
        badgeImage11 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img11)
        badgeImage12 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img12)
        badgeImage13 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img13)
        badgeImage14 = badgeView14?.findViewById(R.id.view_badge_share_playbill_14_img14)

        // Same offset as view6ImageMap: list index 0 goes to img1 and index 13 to img14.
        view14ImageMap[0] = badgeView14Img1
        view14ImageMap[1] = badgeView14Img2
        view14ImageMap[2] = badgeView14Img3
        view14ImageMap[3] = badgeView14Img4
        view14ImageMap[4] = badgeImage5
        view14ImageMap[5] = badgeImage6
        view14ImageMap[6] = badgeImage7
        view14ImageMap[7] = badgeImage8
        view14ImageMap[8] = badgeImage9
        view14ImageMap[9] = badgeImage10
        view14ImageMap[10] = badgeImage11
        view14ImageMap[11] = badgeImage12
        view14ImageMap[12] = badgeImage13
        view14ImageMap[13] = badgeImage14
    }
}
