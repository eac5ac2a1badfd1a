/*
 * Shows a photo-service screen in one of two modes chosen by the "type" extra: "type_no_data"
 * shows the header image and text, and "type_desc" hides them. requestData attaches a
 * RemarkAdapter to the remark list and fetches the photo-service image as page 0. setupView then
 * passes a non-empty image URL to NoPhotoServiceView. The back button finishes the screen, and the
 * scan button logs a click event and opens AiScanActivity. EventBus close events finish the screen
 * only when they match its own type, and onResume and onPause bracket analytics page timing under
 * a page name for each type.
 */
package com.torbetix.app.photoservice

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.ai.AiScanActivity
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.photoservice.model.CloseNoPhotoServiceEvent
import com.torbetix.app.photoservice.model.ClosePhotoDescServiceEvent
import com.torbetix.app.photoservice.model.PhotoServiceResponse
import com.torbetix.app.photoservice.widget.NoPhotoServiceView
import com.torbetix.app.widget.AppTextView
import com.torbetix.app.widget.AsyncImageView
import app.extensions.extraOfDefault
import app.extensions.onClick
import app.photoservice.adapter.RemarkAdapter
import app.login2.LoginManager
import app.analytics.Analytics
import app.analytics.AnalyticsTracker
import app.network.ApiClient
import org.greenrobot.eventbus.Subscribe

class NoPhotoServiceActivity : NetworkTempleteActivity() {

    /**
     * Defaults to "type_no_data" when the extra is missing. Any other value matches no branch, so
     * the header keeps its layout visibility, no page timing is recorded, and neither close event
     * finishes the screen.
     */
    val type by extraOfDefault("type", "type_no_data")
    private var adapter: RemarkAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_no_photo_service
    }

    override fun initView() {
        setWhiteImmersionBar(findViewById<ConstraintLayout>(R.id.photo_service_layout))
        when (type) {
            "type_no_data" -> {
                findViewById<AsyncImageView>(R.id.photo_service_header_img).visibility = View.VISIBLE
                findViewById<AppTextView>(R.id.photo_service_header_tv).visibility = View.VISIBLE
            }
            "type_desc" -> {
                findViewById<AsyncImageView>(R.id.photo_service_header_img).visibility = View.GONE
                findViewById<AppTextView>(R.id.photo_service_header_tv).visibility = View.GONE
            }
        }
    }

    override fun initListener() {
        findViewById<AppCompatImageView>(R.id.back).onClick {
            finish()
        }

        findViewById<AppCompatImageView>(R.id.scan_code).onClick {
            // ciam_uuid becomes null when there is no logged-in user, because the user lookup uses
            // a safe call.
            AnalyticsTracker.trackEvent("click_photo_scan", "",
                mapOf("ciam_uuid" to LoginManager.getInstance().getUser()?.ciam_id))
            AiScanActivity.start(this@NoPhotoServiceActivity, "ai_scan_type_photo")
        }
    }

    companion object {
        fun start(context: Context?, type: String) {
            if (context == null) return
            val intent = Intent(context, NoPhotoServiceActivity::class.java)
            intent.putExtra("type", type)
            context?.startActivity(intent)
        }
    }

    /**
     * Nothing is read here, because type comes from the extraOfDefault delegate.
     */
    override fun retriveIntent() {
    }

    override fun requestData(refresh: Boolean) {
        findViewById<RecyclerView>(R.id.photo_service_remark_recycler).run {
            // Inside run, the receiver is the RecyclerView, so the activity's field is qualified
            // with this@ to keep it apart from RecyclerView.adapter. A new adapter is built on
            // every call, so reSubmitData replaces it.
            this@NoPhotoServiceActivity.adapter = RemarkAdapter(this)
            layoutManager = LinearLayoutManager(this@NoPhotoServiceActivity, LinearLayoutManager.VERTICAL, false)
            setHasFixedSize(true)
            adapter = this@NoPhotoServiceActivity.adapter
            if (type == "type_no_data") {
                // nothing extra is requested for this type
            }
        }
        // Page index 0 is the only page that setupView handles.
        fetchData(0, refresh, ApiClient.getApi().getPhotoServiceImage())
    }

    override fun reSubmitData() {
        // Retrying reruns the whole request with refresh set to true, which rebuilds the list
        // setup as well.
        requestData(true)
    }

    override fun setupView(pageIndex: Int, refresh: Boolean, response: BaseResponse) {
        if (pageIndex == 0){
            (response as PhotoServiceResponse.PhotoNoDataResponse).data?.let {
                // A null or empty URL leaves the view's current image in place.
                if (!TextUtils.isEmpty(it.data)) {
                    findViewById<NoPhotoServiceView>(R.id.photo_service_view).setPhotoStepImageUrl(it.data)
                }
            }
        }
    }

    //关闭无权益页面的event
    @Subscribe
    fun onFinishNoPhotoEvent(event: CloseNoPhotoServiceEvent){
        // Each instance reacts only to the event for its own type, so a "type_desc" screen stays
        // open when this event arrives.
        if (type == "type_no_data") {
            finish()
        }
    }

    //关闭实务介绍的event
    @Subscribe
    fun onFinishPhotoDescEvent(event: ClosePhotoDescServiceEvent){
        if (type == "type_desc") {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // These page names must match the ones passed to onPageStart in onResume, so that each
        // start has a matching end.
        when(type) {
            "type_no_data" -> {
                AnalyticsTracker.onPageEnd(this,
                    "arrive_photo_void"
                )
            }
            "type_desc" -> {
                AnalyticsTracker.onPageEnd(this,
                    "arrive_photo_service_introduce"
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Starts page timing under the name for the current type. An unknown type records nothing.
        when(type) {
            "type_no_data" -> {
                AnalyticsTracker.onPageStart(this,
                    "arrive_photo_void"
                )
            }
            "type_desc" -> {
                AnalyticsTracker.onPageStart(this,
                    "arrive_photo_service_introduce"
                )
            }
        }
    }
}
