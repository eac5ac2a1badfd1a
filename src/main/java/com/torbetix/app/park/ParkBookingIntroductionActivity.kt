/*
 * Shows a vertical list of introduction images for a park booking and forwards the user to the
 * booking fill-in screen. Values passed through start come back as extras-backed properties and
 * are handed on unchanged when the reserve button is tapped. Data is fetched with request type 0,
 * and setupView only reacts to that type, casting the response and giving its images to the
 * adapter. reSubmitData reruns the same request as a refresh.
 */
package com.torbetix.app.park

import app.util.TypefaceHelper
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.park.model.ParkControlResponse
import com.torbetix.app.system.TORBETIXApplication
import kotlinx.android.synthetic.main.activity_park_booking_introduction.*
import app.analytics.Analytics
import app.extensions.extraOfDefault
import app.extensions.onClick2
import app.network.ApiClient
import app.park.booking.ParkBookingIntroductionAdapter
import app.util.DensityUtils

class ParkBookingIntroductionActivity : NetworkTempleteActivity() {
  lateinit var mAdapter: ParkBookingIntroductionAdapter
  val landId: String by extraOfDefault("landId", "")
  val mId: String by extraOfDefault("id", "")
  val maxSize: Int by extraOfDefault("maxSize", 1)
  val type: Int by extraOfDefault("type", 1)
  val isModify: Boolean by extraOfDefault("isModify", false)
  val title: String by extraOfDefault("title", "")
  val codeImageUrl: String by extraOfDefault("code_image_url", "")

  override fun onCdpArriveEventId(): String = "arrive_virtual_line_introduce"


  override fun initView() {
    setWhiteImmersionBar(booking_introduction_tb)
    booking_introduction_tb?.setBackIconBlack()
    booking_introduction_tb?.centerTxt?.let { TypefaceHelper.a(it, 4, 6) }
    mLoadingView = load_view
    val mMultItemAdapter = ParkBookingIntroductionAdapter(booking_introduction_recycler)
    mAdapter = mMultItemAdapter
    booking_introduction_recycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false) // 竖向
    booking_introduction_recycler.adapter = mAdapter

    booking_introduction_recycler.addItemDecoration(SpacingItemDecoration())
  }

  override fun initListener() {

    // Tapping reserve logs the click with the title and id, then opens the fill-in screen with
    // every extra this screen received.
    booking_introduction_go.onClick2 {
      Analytics.INSTANCE.onEvent("click_virtual_line_introduce_reserve","",mapOf("material_title" to title,"material_id" to mId), false, false)
      //预约填写页面
      TORBETIXApplication.setNeedRefresh(true)
      ParkBookingFillInActivity.start(
        this@ParkBookingIntroductionActivity, landId, mId, maxSize, type, isModify, title,codeImageUrl
      )
      // Finishing here removes this screen from the back stack, so backing out of the fill-in
      // screen skips the introduction.
      finish()
    }
  }

  override fun reSubmitData() {
    requestData(true)
  }

  override fun getLayoutId(): Int = R.layout.activity_park_booking_introduction

  companion object {
    fun start(context: Context, landId: String, id: String, maxSize: Int, type: Int?, isModify: Boolean, title: String,codeImageUrl: String) {
      val starter = Intent(context, ParkBookingIntroductionActivity::class.java)
      starter.putExtra("landId", landId)
      starter.putExtra("id", id)
      starter.putExtra("maxSize", maxSize)
      // Since type is a nullable Int, Kotlin picks the Serializable overload of putExtra and
      // stores it as a boxed Integer.
      starter.putExtra("type", type)
      starter.putExtra("isModify", isModify)
      starter.putExtra("title", title)
      starter.putExtra("code_image_url", codeImageUrl)
      context.startActivity(starter)
    }
  }

  override fun requestData(refresh: Boolean) {
    // Request type 0 must match the check in setupView, or the response is ignored.
    fetchData(0, refresh, ApiClient.getApi().getParkBookingIntroduction())
  }

  override fun setupView(requestType: Int, refresh: Boolean, response: BaseResponse) {
    if (requestType == 0) {
      // The cast throws if a response of another class arrives under type 0. When data is null,
      // the adapter keeps its current items.
      val entity = (response as ParkControlResponse.ParkBookingIntroductionResponse).data
      entity?.let { mAdapter.setData(it.images) }
    }
  }

  inner class SpacingItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
      outRect: Rect,
      view: View,
      parent: RecyclerView,
      state: RecyclerView.State
    ) {
      // Each item gets the same left and right inset from DensityUtils.a(20). Top and bottom are
      // zero, so the images sit flush against each other vertically.
      outRect.right = DensityUtils.a(20)
      outRect.left = DensityUtils.a(20)
      outRect.top = 0
      outRect.bottom = 0
    }
  }
}
