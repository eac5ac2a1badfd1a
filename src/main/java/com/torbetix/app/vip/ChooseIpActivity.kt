/*
 * Lets the user pick one IP avatar from a grid loaded from the server, then submit it. requestData
 * calls fetchData with request type 0, and setupView handles that type by filling the adapter and
 * marking the entry whose ipId equals the launch extra. Tapping a grid item stores the chosen
 * model and turns the bottom confirm bar on. Clicking the bar logs an event, shows a loading
 * animation, keeps the stored model in VipInfoCache for the member info form and closes the screen. initListener
 * starts the bar disabled, so nothing can be confirmed until an item has been tapped.
 */
package com.torbetix.app.vip

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.vip.bean.AvatarVipListResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.LottieAnimView
import com.torbetix.app.widget.TitleBar
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.analytics.AnalyticsTracker
import app.member.cache.VipInfoCache
import app.util.CodeUtil
import app.deeplink.DimenUtils
import core.shared.app.ext.ActivityNavigator
import app.extensions.DelegateFactory
import app.extensions.click
import app.login2.LoginManager
import app.network.api.RepositoryProvider
import app.vip.adapter.AvatarAdapter
import app.hotel.order.room.GridSpacingDecoration
import com.torbetix.app.ui.adapter.BaseHeadAdapter

class ChooseIpActivity : NetworkTempleteActivity() {

    private var mAdapter: AvatarAdapter? = null

    override fun getLayoutId(): Int = R.layout.activity_choose_ip
    private var headUrl: String? = null
    private var selectId: String? = null
    private var mHeadName: String? = null
    /**
     * Set only by a grid tap and null until then; this is the value the confirm click passes to
     * VipInfoCache.saveIpInfo.
     */
    private var mChooseHeadEntity: AvatarVipListResponse.AvatarModel? = null

    // Id of the initially selected IP, passed in through the launch extras
    val selectIpId: String by DelegateFactory.extra("selectIpId", "")

    override fun initView() {
        findViewById<TitleBar>(R.id.vip_chooseIp_title).apply {
            setWhiteImmersionBar(this)
            updateCenterTypeface()
        }
        mLoadingView = findViewById<LoadingView>(R.id.loadingView)
        mRecyclerView = findViewById<PullToRefreshRecyclerView>(R.id.choose_head_recycler)
        mAdapter = AvatarAdapter(
            findViewById<PullToRefreshRecyclerView>(R.id.choose_head_recycler),
            this
        )
        mRecyclerView?.apply {
            adapter = mAdapter
            // Three columns that scroll vertically.
            layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            // The column count here must match the layout manager's 3 spans. The 24 dp value is
            // converted to pixels before it is used.
            addItemDecoration(
                GridSpacingDecoration(
                    3, 0, DimenUtils.dpToPx(24)
                )
            )
        }
        mAdapter?.setOnHeadClickListener(object :
            BaseHeadAdapter.OnHeadClickListener<AvatarVipListResponse.AvatarModel> {
            override fun onHeadClick(
                view: View?,
                item: AvatarVipListResponse.AvatarModel,
                position: Int,
                count: Int
            ) {
                // Records the tapped model and its name and marks its position in the adapter. It
                // then re-enables the bottom bar with the theme background and white text, undoing
                // the grey disabled look that initListener sets.
                item.also {
                    mChooseHeadEntity = it
                    mHeadName = it.ipName
                    headUrl = it.ipImageUrl
                    mAdapter?.setSelectedIndex(position)
                    selectId = it.ipId
                    findViewById<ConstraintLayout>(R.id.choose_head_bottom)?.isEnabled = true
                    findViewById<ConstraintLayout>(R.id.choose_head_bottom)?.setBackgroundResource(
                        R.drawable.bg_theme_radius_25
                    )
                    findViewById<TextView>(R.id.head_update_confirm)?.setTextColor(
                        CodeUtil.getColor(R.color.white)
                    )
                }
            }
        })
        findViewById<AppTextView>(R.id.select_role)?.text =
            CodeUtil.getString(R.string.setting_please_select_role_you_are_interested_in)
        findViewById<TextView>(R.id.head_update_confirm)?.text = CodeUtil.getString(R.string.sure)
        findViewById<TextView>(R.id.head_update)?.text = CodeUtil.getString(R.string.setting_update_head)
        LoginManager.getInstance().refreshUserInfo()
    }

    /**
     * Ends the analytics page started in onResume, under the same page key, so the tracked span
     * covers only the time the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsTracker.onPageEnd(
            this, "arrive_user_setting_avatar_list"
        )
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.onPageStart(
            this, "arrive_user_setting_avatar_list"
        )
    }

    override fun initListener() {
        findViewById<ConstraintLayout>(R.id.choose_head_bottom)?.also {
            it.click {
                // A null or empty name skips the tracking event, but the avatar request and finish
                // still run.
                if (!mHeadName.isNullOrEmpty()) {
                    AnalyticsTracker.trackEvent(
                        "click_user_setting_avatar_list_confirm",
                        "",
                        params = mapOf("name" to mHeadName)
                    )
                }
                findViewById<LottieAnimView>(R.id.head_loading)?.also { loadingView ->
                    loadingView.playAnimation()
                    loadingView.visibility = View.VISIBLE
                }
                mChooseHeadEntity?.let { VipInfoCache.INSTANCE.saveIpInfo(it) }
                // The activity closes right after the request call, so the loading animation shows
                // only until the screen goes away. Nothing here waits for a result.
                finish()
            }
        }
        // The bar starts disabled with a grey background until a grid tap enables it again.
        findViewById<ConstraintLayout>(R.id.choose_head_bottom)?.isEnabled = false
        findViewById<ConstraintLayout>(R.id.choose_head_bottom)?.setBackgroundResource(R.drawable.bg_ececec_radius_25)
    }

    /**
     * Retry goes through the same request; requestData does not read its isAnim flag.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(isAnim: Boolean) {
        // Type 0 tags this response, so setupView's when branch can tell which request it came
        // from.
        fetchData(
            0,
            true,
            RepositoryProvider.getApiService().getAvatarVipList()
        )
    }

    override fun setupView(
        type: Int,
        isShowStateLayout: Boolean,
        response: BaseResponse
    ) {
        when (type) {
            0 -> {
                (response as AvatarVipListResponse).data?.let {
                    mAdapter?.setData(it)
                    // Scans in order and stops at the first match. For example, with ipIds "a",
                    // "b", "c" and selectIpId "b", position 1 is marked. If nothing matches, no
                    // position is set here.
                    for (i in it.indices) {
                        if (selectIpId == it[i].ipId) {
                            mAdapter?.setSelectedIndex(i)
                            break
                        }
                    }

                }
            }
        }
    }


    companion object {
        /**
         * A null context does nothing. ipId is sent as the "selectIpId" extra, which the delegate
         * on selectIpId reads back.
         */
        fun start(context: Context?, ipId: String?) {
            context?.let {
                ActivityNavigator.startActivity(
                    it, ChooseIpActivity::class.java,
                    arrayOf(
                        "selectIpId" to ipId
                    )
                )
            }
        }
    }


}
