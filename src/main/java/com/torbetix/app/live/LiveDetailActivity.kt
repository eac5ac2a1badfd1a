/*
 * Shows one live broadcast or recorded video, chosen by the "id" extra, by loading its details
 * from the API and setting up a MediaPlayerView from them. retriveIntent stores the id and
 * requestData asks for the detail. setupView keeps the returned data in liveData, fills in the
 * title, description and audience count, and then calls setupPlayer. setupPlayer plays a stream,
 * plays a recorded video URL, or shows an exit tip when the broadcast is not pushing. Outcomes are
 * posted as LiveStatusEvent on the default EventBus for the list screen, and the player's pause,
 * resume, stop and release follow the activity lifecycle.
 */
package com.torbetix.app.live

import android.content.Context
import android.content.Intent
import android.util.TypedValue
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.analytics.Analytics
import app.live.tip.LiveTipUtils
import app.network.ApiClient
import app.player.vod.LiveAbnormalListener
import app.util.CodeUtil
import app.util.LocaleUtils
import app.util.TextFormatter
import app.util.TypefaceHelper
import com.tencent.wltsdk.base.network.BaseResponse
import com.torbetix.app.R
import com.torbetix.app.base.NetworkTempleteActivity
import com.torbetix.app.live.model.LiveDetailResponse
import com.torbetix.app.live.model.LiveStatusEvent
import com.torbetix.app.video.manager.MediaPlayerView
import com.torbetix.app.widget.TitleBar
import org.greenrobot.eventbus.EventBus

/**
 * 直播详情页
 */
class LiveDetailActivity : NetworkTempleteActivity() {
    private var liveId = ""
    /**
     * Written in onPause from the player's state and read in onResume, so portrait switching is
     * turned back on only when the page was left in full screen.
     */
    var isFullScreen = false
    /**
     * Null until a detail response arrives, and reset to null when a response carries no data;
     * setupPlayer reads only this field.
     */
    private var liveData: LiveDetailResponse.LiveDetailData? = null // 保存直播数据

    override fun getLayoutId(): Int = R.layout.activity_live_detail

    override fun initListener() {
        // 注：返回按钮点击由 initView() 中的 setBackClickListener 处理。
    }

    override fun initView() {
        // 设置状态栏
        setTransparentImmersionBar(findViewById(R.id.live_detail_tb))
        mLoadingView = findViewById(R.id.live_detail_loading)
        mImmersionBar?.keyboardEnable(true)?.init()

        findViewById<TitleBar>(R.id.live_detail_tb)?.centerTxt?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.white))
            typeface = if (LocaleUtils.isChinese()) {
                TypefaceHelper.INSTANCE.c(this@LiveDetailActivity)
            } else {
                TypefaceHelper.INSTANCE.a(this@LiveDetailActivity)
            }
            // 直播详情页标题使用固定 18dp。
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        }

        findViewById<TitleBar>(R.id.live_detail_tb).setBackClickListener {
            Analytics.INSTANCE.onEvent("click_live_broadcast_detail_return", null)
            finish()
        }
    }

    override fun retriveIntent() {
        // id 为空时使用空字符串
        liveId = intent.getStringExtra("id") ?: ""
    }

    override fun requestData(isRefresh: Boolean) {
        fetchData(0, isRefresh, ApiClient.getApi().getLiveDetail(liveId))
    }

    override fun reSubmitData() {
        requestData(true)
    }

    override fun setupView(type: Int, isRefresh: Boolean, response: BaseResponse) {
        // A safe cast: any other response type leaves data null, so no text is filled in and the
        // player is not set up.
        val data = response as? LiveDetailResponse
        // 保存直播数据，同时处理空情况
        liveData = data?.data

        liveData?.let {
            // 设置标题
            val titleView = findViewById<TitleBar>(R.id.live_detail_tb)?.getCenterTxt()
            titleView?.text = TextFormatter.replaceSymbolTokens(it.title)

            findViewById<TextView>(R.id.live_detail_live_desc)?.text = it.desc
            TextFormatter.bindLiveCountText(
                context = this,
                tvCount = findViewById<TextView>(R.id.live_detail_live_number),
                imgDragon = findViewById<ImageView>(R.id.live_detail_live_number_icon),
                audienceCount = it.audience,
                area = it.type,
                dragonCount = it.custom_label
            )
            // The player is set up only after the text fields are filled, and only when detail
            // data exists.
            setupPlayer()
        }

    }

    // 更新直播列表的状态
    fun changeLiveStatusEvent(result:Boolean){
        // Status 1 means the stream was found pushing and playback started; 2 means the viewer
        // reached the abnormal-exit tip. The id is this page's liveId, and the list passes it with
        // the status to its adapter.
        val event= LiveStatusEvent()
        event.id=liveId
        event.status= if(result) 1 else 2
        EventBus.getDefault().post(event)
    }
    /**
     * Chooses the source by material_type: "live" takes the stream path, and any other value,
     * including a null liveData, plays video_url. Example: material_type "live" with push_status
     * "0" shows the exit tip and returns before the player is touched; with push_status "1" the
     * status-1 event is posted and the entry at index 2 of play becomes the URL.
     */
    fun setupPlayer(){
        //判断直播状态，兼容null的比较
        val isLiveActive = liveData?.material_type == "live"
        var videoUrl: String?
        if (isLiveActive){
            val pushStatus=liveData?.push_status
            if(pushStatus != "1"){
                showAbnormal()
                return
            }else{
                changeLiveStatusEvent(true)
                //直播
                videoUrl = liveData?.play?.get(2)
            }
        }else{
            videoUrl = liveData?.video_url
        }
        // 播放器不存在时不做处理
        val playerView = findViewById<MediaPlayerView>(R.id.live_detail_live_player)
        if(playerView==null) return
        // 设置视频源和标题
        // Java method: positional arguments (live: no back or play button; no share, no auto-hide).
        playerView.setUp(
            videoUrl,
            liveData?.title,
            liveData?.cover_image,
            isLiveActive,
            false,
            !isLiveActive,
            false,
            false
        )
        //监听直播异常情况
        playerView.setLiveAbnormalStatusChanged(object : LiveAbnormalListener {
            // Completion and error both end in the same exit tip, so a live stream that ends is
            // handled like a failure.
            override fun onComplete() {
                // 直播流异常，提示退出。
                showAbnormal()
            }
            override fun error() {
                // 直播播放出现错误，提示退出。
                showAbnormal()
            }

        })

    }
    /**
     * The page closes only from the tip's callback, which first posts status 2 so the list can
     * update and then finishes.
     */
    private fun showAbnormal(){
        val content = CodeUtil.getStringFromRes(R.string.live_error_exit_tip)
        LiveTipUtils.showLiveTip(this, content) {
            changeLiveStatusEvent(false)
            finish()
        }
    }

    /**
     * When tryExitFullScreen returns true, the back press was used to leave full screen, so the
     * activity stays open.
     */
    override fun onBackPressed() {
        // 先尝试播放器退出全屏，如果不是全屏则正常退出
        if (findViewById<com.torbetix.app.video.manager.MediaPlayerView>(R.id.live_detail_live_player).tryExitFullScreen()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        findViewById<com.torbetix.app.video.manager.MediaPlayerView>(R.id.live_detail_live_player).release()
    }

    /**
     * Records whether the player is in full screen and blocks portrait switching while the page is
     * in the background, then pauses playback; onResume undoes both.
     */
    override fun onPause() {
        super.onPause()
        val playerView = findViewById<com.torbetix.app.video.manager.MediaPlayerView>(R.id.live_detail_live_player)
        isFullScreen = playerView.isFullScreen()
        if (isFullScreen) {
            playerView.setSwitchToPortraitEnable(false)
        }
        Analytics.INSTANCE.b(this, "arrive_live_broadcast_detail")

        //暂停播放
        findViewById<com.torbetix.app.video.manager.MediaPlayerView>(R.id.live_detail_live_player).pause()
    }

    /**
     * Turns portrait switching back on only if onPause found the player in full screen, then
     * resumes playback.
     */
    override fun onResume() {
        super.onResume()
        if (isFullScreen) {
            findViewById<com.torbetix.app.video.manager.MediaPlayerView>(R.id.live_detail_live_player).setSwitchToPortraitEnable(true)
        }
        Analytics.INSTANCE.a(this, "arrive_live_broadcast_detail")
        findViewById<com.torbetix.app.video.manager.MediaPlayerView>(R.id.live_detail_live_player).resume()
    }

    override fun onStop() {
        super.onStop()
        findViewById<com.torbetix.app.video.manager.MediaPlayerView>(R.id.live_detail_live_player).stop()
    }

    companion object {
        /**
         * A null context starts nothing; the id goes under the "id" extra that retriveIntent
         * reads.
         */
        fun start(context: Context?, id:String) {
            context?.let {
                val intent = Intent(context, LiveDetailActivity::class.java)
                intent.putExtra("id", id)
                context.startActivity(intent)
            }
        }
    }
}
