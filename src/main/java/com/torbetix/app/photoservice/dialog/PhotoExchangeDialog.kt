/*
 * Shows photo-pass orders as a full-screen bottom sheet, loaded page by page, and lets the user
 * pick one order to link to a guest code and redemption date. requestData sets the page number and
 * passes the list call to fetchData under tag 0. The base class then returns the response to
 * setupView, which fills the adapter or shows the empty state and switches the load-more footer.
 * When the isShow extra is true, the confirm button posts a PhotoServiceChangeEvent for the
 * checked row. Every call to finish also posts PhotoServiceNoRefreshEvent and plays the slide-out
 * animation.
 */
package com.torbetix.app.photoservice.dialog

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.order.verification.OrderVerificationActivity
import com.torbetix.app.photopass.PhotoPassListActivity
import com.torbetix.app.photoservice.model.PhotoServiceChangeEvent
import com.torbetix.app.photoservice.model.PhotoServiceNoRefreshEvent
import com.torbetix.app.photoservice.model.PhotoServiceResponse
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.LoadingView
import com.torbetix.app.widget.recyclerview.PullToRefreshRecyclerView
import app.analytics.AnalyticsTracker
import app.extensions.extraOfDefault
import app.extensions.onClick
import app.guide.tip.TipStore
import app.login2.LoginManager
import app.network.ApiClient
import app.photoservice.adapter.PhotoExchangeViewHolder
import app.common.adapter.FooterLoadingListener
import app.common.adapter.LoadMoreAdapter2
import app.common.adapter.WrapperAdapter
import app.util.AppNative
import org.greenrobot.eventbus.EventBus

class PhotoExchangeDialog : NetworkTempleteActivity() {
    private var pageCursor: Int? = null
    /**
     * One-based page counter. requestData sets it to 1 on a refresh and adds 1 for every other
     * request.
     */
    private var page: Int = 1

    companion object {
        const val IS_SHOW = "isShow"
        const val IS_GALLERY = "isGallery"
        const val GUEST_CODE = "guest_code"
        const val REDEMPTION_DATE = "redemption_date"
        /**
         * guestCode and redemptionDate default to empty strings. With either one empty, the
         * confirm button only closes the screen and posts no change event.
         */
        fun start(context: Context, isGallery: Boolean, isShow: Boolean, guestCode: String = "", redemptionDate: String = "") {
            context.startActivity(Intent(context, PhotoExchangeDialog::class.java).apply {
                putExtra(IS_SHOW, isShow)
                putExtra(IS_GALLERY, isGallery)
                putExtra(GUEST_CODE, guestCode)
                putExtra(REDEMPTION_DATE, redemptionDate)
            })
        }
    }

    private val isShow by IS_SHOW.extraOfDefault(false)
    private val guestCode by GUEST_CODE.extraOfDefault<String>("")
    private val redemptionDate by REDEMPTION_DATE.extraOfDefault<String>("")
    private val isGallery by IS_GALLERY.extraOfDefault(false)

    private lateinit var mAdapter: PhotoExchangeViewHolder

    /**
     * where is the tag given to fetchData, and only tag 0 is handled. reset is true for the first
     * page and false for pages added later.
     */
    override fun setupView(where: Int, reset: Boolean, response: BaseResponse) {
        when (where) {
            0 -> {
                val data = (response as PhotoServiceResponse.PhotoServiceOrderBean).data
                val arr = data?.list
                if (reset) {
                    // A first page with a null or empty list hides the titles, the list and the
                    // confirm button, and shows the empty-state layout.
                    if (arr.isNullOrEmpty()) {
                        findViewById<AppTextView>(R.id.photo_exchange_title_content).visibility = View.GONE
                        findViewById<AppTextView>(R.id.photo_exchange_title).visibility = View.GONE
                        findViewById<PullToRefreshRecyclerView>(R.id.photo_exchange_recycler).visibility = View.GONE
                        findViewById<TextView>(R.id.dialog_photo_exchange_sure).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.no_data_con).visibility = View.VISIBLE
                    } else {
                        mAdapter.clearItems()
                        mAdapter.setData(arr)
                        mRecyclerView?.run {
                            // The footer offers more pages while total_page differs from
                            // current_page. For example, total 3 and current 1 give true. Missing
                            // pagination gives 0 against 0, which is false.
                            setFootViewAddMore((data?.pagination?.total_page ?: 0) != (data?.pagination?.current_page ?: 0))
                        }
                    }
                } else {
                    // A later page hides the empty state and passes its items on without calling
                    // clearItems first.
                    findViewById<ConstraintLayout>(R.id.no_data_con).visibility = View.GONE
                    mAdapter.setData(arr)
                    mRecyclerView?.run {
                        setFootViewAddMore((data?.pagination?.total_page ?: 0) != (data?.pagination?.current_page ?: 0))
                    }
                }
                // Runs on every tag-0 response, including the empty first page.
                mAdapter.notifyDataSetChanged()
            }
            else -> {}
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_photo_exchange_includes

    override fun initView() {
        setTransparentImmersionBar(null)
        // The window is stretched to full size and anchored at the bottom, so the sheet's shape
        // comes from the layout.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setGravity(Gravity.BOTTOM)
        mLoadingView = findViewById<LoadingView>(R.id.photo_loading)
        mRecyclerView = findViewById<PullToRefreshRecyclerView>(R.id.photo_exchange_recycler)

        findViewById<AppTextView>(R.id.photo_exchange_title_content).text = AppNative.getString(R.string.photo_service_code_count)
        findViewById<AppTextView>(R.id.photo_exchange_title).apply {
            text = AppNative.getString(R.string.photo_service_code_gallery_title)
        }

        // The callback gets the current selection. A non-null value turns the confirm button to
        // the theme colour with white text, and null turns it back to light grey with dark text.
        mAdapter = PhotoExchangeViewHolder(findViewById<PullToRefreshRecyclerView>(R.id.photo_exchange_recycler)) {
            if (it != null) {
                findViewById<TextView>(R.id.dialog_photo_exchange_sure).run {
                    background = AppNative.getDrawable(R.color.color_theme)
                    findViewById<TextView>(R.id.dialog_photo_exchange_sure).setTextColor(AppNative.getColor(R.color.color_text_ffffff))
                }
            } else {
                findViewById<TextView>(R.id.dialog_photo_exchange_sure).run {
                    background = AppNative.getDrawable(R.color.foreground_color_F9F9F9)
                    findViewById<TextView>(R.id.dialog_photo_exchange_sure).setTextColor(AppNative.getColor(R.color.color_text_333333))
                }
            }
        }

        // Rows can be selected only when the screen was opened with isShow set to true.
        mAdapter.setSelectable(isShow)

        mRecyclerView?.run {
            layoutManager = LinearLayoutManager(this@PhotoExchangeDialog, RecyclerView.VERTICAL, false)
            setAdapter(LoadMoreAdapter2(WrapperAdapter(mAdapter), false, true))
            setFootViewTextViewColor(ContextCompat.getColor(context, R.color.color_text_757575))
            setFooterViewTxtContainerPaddingTop(10)
            // Both footer callbacks call requestData(false), so a pull-to-refresh also moves on to
            // the next page.
            setFooterLoadingListener(object : FooterLoadingListener {
                override fun onRefresh() {
                    requestData(false)
                }

                override fun onLoading() {
                    requestData(false)
                }
            })
        }
        findViewById<AppTextView>(R.id.no_data_content)?.text = TipStore.instance.getPhotoNoCodeTips()
    }

    override fun retriveIntent() {
        // This hook is used to run the slide-in animation when the screen opens.
        overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent)
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.photo_exchange_back).onClick {
            finish()
        }
        findViewById<AppCompatImageView>(R.id.photo_no_data_exchange_back).onClick {
            finish()
        }
        findViewById<ConstraintLayout>(R.id.dialog_cl_top).onClick {
            finish()
        }
        findViewById<TextView>(R.id.dialog_photo_exchange_sure).onClick {
            // An event is posted only when a row is checked and both the redemption date and the
            // guest code are non-empty. Every branch ends in finish.
            if (isShow) {
                if (!TextUtils.isEmpty(mAdapter.getCheckedTag()) && !TextUtils.isEmpty(redemptionDate) && !TextUtils.isEmpty(guestCode)) {
                    EventBus.getDefault().post(PhotoServiceChangeEvent().apply {
                        orderId = mAdapter.getCheckedTag() ?: ""
                        this.guestCode = this@PhotoExchangeDialog.guestCode
                        this.redemptionDate = this@PhotoExchangeDialog.redemptionDate
                        // If the adapter has no info id, an empty string is sent instead.
                        infoId = mAdapter.getInfoId() ?: ""
                    })
                    finish()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
        findViewById<AppTextView>(R.id.no_data_bind).onClick {
            // Logs the click with the signed-in user's ciam id, which is null when no user is
            // signed in.
            AnalyticsTracker.trackEvent("click_photo_getorder", "", mapOf("ciam_uuid" to LoginManager.getInstance().user?.ciam_id))
            OrderVerificationActivity.Companion.a(this@PhotoExchangeDialog, "offline", "photo", "")
            finish()
        }
        findViewById<AppTextView>(R.id.no_data_buy).onClick {
            PhotoPassListActivity.start(this@PhotoExchangeDialog)
            finish()
        }
    }

    /**
     * Example: reSubmitData calls this with true, which sets page to 1. The next footer load calls
     * it with false, which requests page 2.
     */
    override fun requestData(refresh: Boolean) {
        if (refresh) {
            this.page = 1
        } else {
            this.page += 1
        }
        fetchData(0, refresh, ApiClient.getApi().getPhotoPassList(this.page, pageCursor))
    }

    /**
     * A retry always starts again from page 1.
     */
    override fun reSubmitData() {
        requestData(true)
    }

    /**
     * The event is posted after super.finish. The animation override comes after finishing so that
     * it replaces the default exit transition.
     */
    override fun finish() {
        super.finish()
        EventBus.getDefault().post(PhotoServiceNoRefreshEvent(true))
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out)
    }
}
