/*
 * Lets the user pick an avatar from a server-supplied list grouped into categories, then saves the
 * choice. setupView builds the page by appending titles, spacers and one card per section into
 * ll_list. Each card holds a three-column grid that shows at most three avatars until it is
 * expanded. selectHead writes the shared selection fields, either for the avatar already worn
 * while sections are built or when an owned avatar is tapped, and the confirm button sends
 * selectId to updateHeadWear; tapping an avatar that is not owned opens HeadInfoDailog instead.
 */
package com.torbetix.app.setting

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.wltsdk.base.network.ApiErrorResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.setting.model.HeadListResponse
import com.torbetix.app.setting.widget.HeadInfoDailog
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import kotlinx.android.synthetic.main.activity_choose_head.*
import app.analytics.AnalyticsTracker
import core.shared.app.ext.ActivityNavigator
import app.extensions.onClick
import app.login2.LoginManager
import app.network.api.RepositoryProvider
import app.login.adapter.HeadPortraitAdapter
import app.user.cache.UserDetailCache
import app.hotel.order.room.GridSpacingDecoration
import app.util.ToastUtil
import app.deeplink.DarkUtil
import app.util.DensityUtils
import app.deeplink.DimenUtils
import app.deeplink.RingColorUtils

class ChooseHeadActivity : NetworkTempleteActivity() {

    /**
     * Grid adapter that currently shows the highlight; when another grid takes the selection, this
     * one is reset with position -1 so only one section shows a highlight.
     */
    private var headAdapter: HeadPortraitAdapter? = null
    /**
     * Image URL of the chosen avatar, copied onto the logged-in user only after the server
     * confirms the change.
     */
    private var headUrl: String? = null

    /**
     * Id sent to updateHeadWear; it stays null until selectHead runs.
     */
    private var selectId: String? = null

    private var currentName: String? = null

    /**
     * Chosen avatar; its theme_color is overwritten with its section's ring colour so that confirm
     * can copy that colour to the user.
     */
    private var selectedPortrait: HeadListResponse.HeadPortrait? = null

    /**
     * Adds a zero-width view whose height is the given value truncated by toInt, so 15.7 gives 15.
     */
    fun addSpacer(height: Float) {
        var spacer = View(this)
        var layoutParams = LinearLayout.LayoutParams(0, height.toInt())
        spacer.layoutParams = layoutParams
        ll_list.addView(spacer)
    }

    fun addTitle(title: String?) {
        // Inflated with a null parent, so the layout params of the XML root are not applied.
        var view = layoutInflater.inflate(R.layout.activity_choose_head_item_title, null)
        view.findViewById<AppTextView>(R.id.tv_title).run {
            text = title
        }
        ll_list.addView(view)
    }

    public override fun getLayoutId(): Int {
        return R.layout.activity_choose_head
    }

    /**
     * Picks the status bar style for dark or light mode, then previews the user's current avatar
     * and ring before the list loads.
     */
    override fun initView() {
        val isDarkModel = DarkUtil.isDarkMode(this)
        if (isDarkModel) {
            setTransparentImmersionBar(null)
        } else {
            setWhiteImmersionBar()
        }

        mLoadingView = loadingView
        // Skipped entirely when there is no logged-in user.
        LoginManager.getInstance().user?.run {
            choose_head?.setUrl(this.avatar?.url)
            choose_head_round.setStrokeWidth(DensityUtils.a(3.8f))
            choose_head_round.setFillColor(
                RingColorUtils.parseRingColor(
                    this.avatar?.head_portrait_ring_background_color
                )
            )
        }
    }

    override fun initListener() {
        choose_head_back?.onClick {
            finish()
        }
        // Confirm hides the button and shows a looping animation until the request answers; both
        // success and error restore the button.
        choose_head_bottom?.onClick {
            if (!currentName.isNullOrEmpty()) {
                AnalyticsTracker.trackEvent("click_user_setting_avatar_list_confirm", "", mapOf("name" to currentName))
            }
            head_update_layout.visibility = View.VISIBLE
            head_update_confirm.visibility = View.GONE
            head_loading?.apply {
                playAnimation()
                visibility = View.VISIBLE
            }
            // With no tap, selectId is the worn avatar found while the sections were built, so the
            // current avatar is sent again.
            val repo = RepositoryProvider.instance.updateHeadWear(selectId)
            repo.observe(this) {
                head_update_layout.visibility = View.GONE
                head_update_confirm.visibility = View.VISIBLE
                head_loading?.apply {
                    cancelAnimation()
                    visibility = View.GONE
                }
                // Success caches the returned detail, updates the in-memory user and closes the
                // page; an error shows a toast and keeps the page open; any other response only
                // restores the button.
                if (it is ApiSuccessResponse) {
                    it.body.data?.let {
                        UserDetailCache.save(it)
                    }
                    // Null only if nothing was worn and nothing was tapped, in which case the
                    // user's avatar stays as it was.
                    selectedPortrait?.let {
                        LoginManager.getInstance().user.avatar?.url = headUrl
                        LoginManager.getInstance().user.avatar?.head_portrait_ring_background_color = it.theme_color
                    }
                    finish()
                } else if (it is ApiErrorResponse) {
                    ToastUtil.showToast(it.errorMessage)
                }
            }
        }
    }

    /**
     * Does nothing without an id; otherwise it shows the dim backdrop and opens the detail screen
     * with request code 16 so onActivityResult can hide the backdrop again.
     */
    fun showHeadInfo() {
        selectedPortrait?.id?.let {
            rl_dialog_back.visibility = View.VISIBLE
            Intent(this, HeadInfoDailog::class.java).apply {
                putExtra("id", it)
                startActivityForResult(this, 16)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Hides the backdrop whatever the result code.
        if (requestCode == 16) {
            rl_dialog_back.visibility = View.GONE
        }
    }

    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageExit(this, "arrive_user_setting_avatar_list")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageEnter(this, "arrive_user_setting_avatar_list")
    }

    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * The flag is ignored; each call fetches the head list with the same fixed arguments.
     */
    override fun requestData(boolean: Boolean) {
        fetchData(
            0,
            true,
            RepositoryProvider.instance.headList
        )
    }

    override fun setupView(cacheState: Int, isUpdate: Boolean, response: BaseResponse) {
        // Builds only for cacheState 0, and appends to ll_list without removing earlier views.
        if (cacheState == 0) {
            (response as HeadListResponse).data?.run {
                this.categoryListList.forEach { category ->
                    when (category.type) {
                    // Types 1 and 3 make one section with no level name, so its title and ring
                    // badge stay hidden; category types other than 1, 2 and 3 add nothing.
                    1,3 -> {
                        addTitle(category.name)
                            category.headPortraitList?.let {
                                addHeadSection(null, category.themeLabelImage, category.headPortraitRingBackgroundColor, it)
                            }
                        }
                    // Type 2 makes one section per level, with a spacer only between levels: three
                    // levels give two spacers.
                    2 -> {
                        addTitle(category.name)
                        category.levelList?.let { levelList ->
                            for (index in 0 until levelList.size) {
                                levelList[index].let {
                                    addHeadSection(it.levelName, it.themeLabelImage, it.headPortraitRingBackgroundColor, it.headPortraitList)
                                }
                                if (index != levelList.size - 1) {
                                    addSpacer(DensityUtils.a(15f))
                                }
                            }
                        }
                    }
                    }
                }
                // Trailing gap after the last category.
                addSpacer(DensityUtils.a(15f))
            }
        }
    }

    /**
     * Builds one card for a section and wires its grid, its selection behaviour and its show-more
     * toggle.
     */
    fun addHeadSection(levelName: String?, themeLabelImage: String?, ringColor: String?, data: List<HeadListResponse.HeadPortrait>) {
        var view = layoutInflater.inflate(R.layout.activity_choose_head_item, null)
        val recyclerView = view.findViewById<PullToRefreshRecyclerView>(R.id.choose_head_recycler)
        if (DarkUtil.isDarkMode(applicationContext)) {
            view.findViewById<CardView>(R.id.cardView).cardElevation = 4f
        } else {
            view.findViewById<CardView>(R.id.cardView).cardElevation = 0f
        }
        view.findViewById<LinearLayout>(R.id.layout_show_more).apply {
            // The toggle appears only with four or more avatars, matching the three-item cap
            // below; this also keeps the subList(0, 3) in the collapse branch in range.
            visibility = if (data.size < 4) View.GONE else View.VISIBLE
        }
        view.findViewById<AppTextView>(R.id.tv_title).apply {
            visibility = if (levelName.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<LinearLayout>(R.id.choose_level_icon_layout).apply {
            // The level badge needs both a name and a colour.
            visibility = if (levelName.isNullOrEmpty() || ringColor.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        levelName?.let {
            view.findViewById<AppTextView>(R.id.tv_title).text = levelName
        }
        ringColor?.let {
            // This Int shadows the String parameter only inside this block; the String is still
            // what selectHead and the click listener receive.
            var ringColor = RingColorUtils.parseRingColor(ringColor)
            setLayoutBackgroundColor(ringColor, view.findViewById<LinearLayout>(R.id.choose_level_icon_layout))
        }

        var adapter = HeadPortraitAdapter(
            recyclerView,
            this@ChooseHeadActivity
        )
        // Collapsed view: seven avatars show three until the toggle is tapped.
        if (data.size > 3) {
            adapter.setData(data.subList(0, 3))
        } else {
            adapter.setData(data)
        }
        // Scans the full list, hidden rows included, so the index counts within all the data and
        // not within the three shown. If several sections contain a worn avatar, the last one
        // built wins, because each call to selectHead overwrites the fields.
        data.forEachIndexed { index, item ->
            if (item.isWear == 1) {
                selectHead(item, ringColor, themeLabelImage)
                adapter.setSelectedPosition(index)
                headAdapter = adapter
            }
        }
        recyclerView.adapter = adapter
        recyclerView.layoutManager =
            GridLayoutManager(recyclerView.context, 3, GridLayoutManager.VERTICAL, false)
        val spacing = DimenUtils.dpToPx(24)
        recyclerView.addItemDecoration(
            GridSpacingDecoration(
                3,
                0,
                spacing
            )
        )
        adapter.setOnHeadClickListener { view, headPortrait, pos, userInfo ->
            if (headPortrait.isGet != 1) {
                val previousPortrait = selectedPortrait
                selectedPortrait = headPortrait
                showHeadInfo()
                selectedPortrait = previousPortrait
                return@setOnHeadClickListener
            }
            // An owned avatar becomes the selection, gets highlighted, switches the confirm
            // button's background, and takes the highlight away from the grid that held it before.
            selectedPortrait = headPortrait
            selectedPortrait?.theme_color = ringColor
            selectHead(headPortrait, ringColor, themeLabelImage)
            adapter.setSelectedPosition(pos)
            choose_head_bottom?.setBackgroundResource(R.drawable.bg_theme_radius_25)
            if (adapter != headAdapter) {
                headAdapter?.setSelectedPosition(-1)
                headAdapter = adapter
            }
        }
        // The tag stores the expanded flag and starts collapsed.
        view.findViewById<TextView>(R.id.tv_show_more).tag = false
        view.findViewById<LinearLayout>(R.id.layout_show_more).onClick {
            view.findViewById<TextView>(R.id.tv_show_more).apply {
                // Flips the flag: true shows every avatar with the show-less text, false goes back
                // to the first three.
                tag = !(tag as Boolean)
            }
            if (view.findViewById<TextView>(R.id.tv_show_more).tag as Boolean) {
                adapter.setData(data)
                view.findViewById<TextView>(R.id.tv_show_more).text = getText(R.string.setting_choose_head_show_less)
                view.findViewById<ImageView>(R.id.imv_arrow).setImageResource(R.drawable.icon_choose_head_arrow_up)
            } else {
                adapter.setData(data.subList(0, 3))
                view.findViewById<TextView>(R.id.tv_show_more).text = getText(R.string.setting_choose_head_show_all)
                view.findViewById<ImageView>(R.id.imv_arrow).setImageResource(R.drawable.icon_choose_head_arrow_down)
            }
        }

        ll_list.addView(view)
    }

    /**
     * Records the selection and updates the preview; the ring is hidden when there is no colour,
     * and the label is hidden when there is no image, although Glide is still asked to load it.
     */
    fun selectHead(headPortrait: HeadListResponse.HeadPortrait, ringColor: String?, themeLabelImage: String?) {
        selectedPortrait = headPortrait
        selectedPortrait?.theme_color = ringColor
        headPortrait.let {
            selectId = it.id
            currentName = it.name
            headUrl = it.imageUrl
            choose_head.setUrl(headUrl)
        }

        if (!ringColor.isNullOrEmpty()) {
            choose_head_round.setFillColor(RingColorUtils.parseRingColor(ringColor))
            choose_head_round.visibility = View.VISIBLE
        } else {
            choose_head_round.visibility = View.GONE
        }

        choose_head_label.visibility = if (themeLabelImage.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The label is delivered as a Drawable, converted to a Bitmap and placed in the label
        // view; onLoadCleared does nothing.
        Glide.with(this).load(themeLabelImage).into(object : CustomTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                val label: Bitmap? = resource.toBitmap()
                findViewById<AppCompatImageView>(R.id.choose_head_label).setImageBitmap(label)
            }

            override fun onLoadCleared(placeholder: Drawable?) {
            }
        })
    }

    /**
     * Applies the colour only when the loaded background is a GradientDrawable; any other drawable
     * is used untinted.
     */
    fun setLayoutBackgroundColor(color: Int, layout: LinearLayout) {
        val drawable = ContextCompat.getDrawable(this, R.drawable.bg_round25)

        if (drawable is GradientDrawable) {
            drawable.setColor(color)
        }

        layout.background = drawable
    }

    companion object {

        /**
         * A null context opens nothing.
         */
        fun start(context: Context?) {
            context?.apply {
                ActivityNavigator.start(this, ChooseHeadActivity::class.java)
            }
        }
    }
}
