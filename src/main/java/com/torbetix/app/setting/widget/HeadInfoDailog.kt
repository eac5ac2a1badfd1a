/*
 * Shows one head portrait, looked up by the "id" intent extra, and sets up its action button
 * according to the item's type and the user's membership. requestData fetches the details with
 * request tag 1. setupView stores the result in headData and fills the title, image, description
 * and button. The button's click handler later reads the same headData to open either the VIP page
 * or the item's appUrl, so clicks do nothing until the response arrives. Enter and exit slide
 * animations are set in retriveIntent and finish, and a scroll listener shows or hides an overlay
 * view.
 */
package com.torbetix.app.setting.widget

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import app.deeplink.DarkUtil
import app.util.UrlRouter
import app.extensions.intentExtra
import app.login2.LoginManager
import app.network.api.RepositoryProvider
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.setting.model.HeadInfoResponse
import com.torbetix.app.setting.model.HeadListResponse
import com.torbetix.app.vip.VipInfoActivity
import kotlinx.android.synthetic.main.head_info_dialog.*

class HeadInfoDailog : NetworkTempleteActivity() {
    // Falls back to "" when the extra is absent, and is passed unchanged to getHeadInfo.
    val id: String by intentExtra("id", "")
    // Stays null until a type-1 response arrives, and both setupView and the click handler skip
    // their work while it is null.
    private var headData: HeadListResponse.HeadPortrait? = null
    override fun getLayoutId(): Int = R.layout.head_info_dialog
    override fun initView() {
        setTransparentImmersionBar(null)
    }

    override fun requestData(isRefresh: Boolean) {
        // The tag 1 is what setupView checks for, so responses with any other request type are
        // ignored there.
        fetchData(1, true, RepositoryProvider.apiService.getHeadInfo(id))
    }

    override fun setupView(requestType: Int, isRefresh: Boolean, response: BaseResponse) {
        if (requestType == 1) {
            val tempData = response as HeadInfoResponse
            headData = tempData.data
            headData?.also {


                head_title.text = it.name
                head_image.setUrl(it.imageUrl)

                head_desc.text = it.remark

                // An ended item (type 3 with activityIsInvalid 1) gets a disabled button with the
                // "ended" text. Night mode changes both the background and the text colour, while
                // day mode only swaps the background.
                if (it.type == 3 && it.activityIsInvalid == 1) {
                    //活动已结束
                    returnButton?.run {
                        isEnabled = false
                        if (DarkUtil.isNightMode(context)) {
                            setBackgroundResource(R.drawable.bg_333333_radius_25)
                            setTextColor(Color.parseColor("#757575"))
                        } else {
                            setBackgroundResource(R.drawable.bg_ececec_radius_40)
                        }
                        text = getText(R.string.setting_activity_end)
                    }
                } else if (it.type == 2) {
                    //需要vip
                    if (!LoginManager.getInstance().user.isMember) {
                        // Non-members only get the VIP prompt text. isEnabled is not touched in
                        // this branch, so the button keeps whatever state it already had.
                        returnButton.text = getText(R.string.setting_choose_head_sure_vip)
                    } else {
                        returnButton.text = it.unlockButtonName
                        returnButton.isEnabled = true
                    }
                } else {
                    returnButton.text = it.unlockButtonName
                    returnButton.isEnabled = true
                }
            }
        }
    }

    override fun initListener() {
        closeImageView.setOnClickListener { finish() }
        returnButton.setOnClickListener {
            headData?.also {
                /**
                 * type 2 是vip
                 * type 3 是活动
                 */
                if (it.type == 2 && !LoginManager.getInstance().user.isMember) {
                    VipInfoActivity.start(this)
                } else {
                    UrlRouter.INSTANCE.openUrl(this, it.appUrl, false)
                }
            }
        }

        // The overlay is hidden when the content is scrolled more than 100 px and DarkUtil reports
        // night mode, or whenever the default night mode is MODE_NIGHT_YES. For example, scrollY
        // 150 with neither night check true leaves it VISIBLE.
        head_desc_layout.viewTreeObserver.addOnScrollChangedListener {
            head_desc_layout.apply {

                // 当前的滚动距离
                val top = scrollY

                Log.d("暗黑模式", "DarkUtil.isNightMode(applicationContext)=${DarkUtil.isNightMode(applicationContext)},,,,,,,,,AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES=${AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES}")
                (view_mengban).visibility = if (top > 100 && DarkUtil.isNightMode(applicationContext)) {
                    View.GONE
                } else {
                    if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
            }
        }
    }

    // The translucent status flag is added before super.onCreate runs.
    override fun onCreate(savedInstanceState: Bundle?) {
        //设置透明状态栏
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        super.finish()
        // Calling this after super.finish sets the exit animation.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out)
    }

    override fun retriveIntent() {
        // The entry animation is applied from this hook.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent)
    }

    companion object
}
