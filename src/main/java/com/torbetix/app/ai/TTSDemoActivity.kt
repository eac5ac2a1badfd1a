/*
 * Records speech while a button is held, streams it through an AudioRecorder set up with the
 * language codes "zh" and "en", and writes the recognized text into an input field. initView
 * requests the audio, storage and phone-state permissions and closes the screen if any are denied.
 * Each finger press builds a fresh VoiceSlice request and VAD config, releases any previous
 * recorder and starts a new one on a background thread, with this activity as all three listeners.
 * Result callbacks post text to the main thread, and lifting the finger triggers a status check on
 * the disk IO executor. The recorder and current request are shared between press, release and
 * onDestroy.
 */
package com.torbetix.app.ai

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.text.Editable
import android.util.Log
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.alarm.ToastUtils
import app.audio.source.AudioRecordSource
import app.network.ApiClient
import app.translate.config.VadConfig
import app.translate.listener.RecordStateListener
import app.translate.listener.SliceListener
import app.translate.listener.TimeoutListener
import app.translate.result.TranslationResult
import app.translate.result.VoiceSlice
import app.util.ResourceUtils as ResUtils
import app.util.StringUtils
import com.tencent.wltsdk.base.network.BaseResponse
import com.tencent.wltsdk.base.permission.handleRequestPermission
import com.tencent.wltsdk.base.util.AppExecutors
import com.torbetix.app.R
import com.torbetix.app.ai.widget.RecordAudioBtn
import com.torbetix.app.base.NetworkTempleteActivity
import f.g.a.g.h.h.h
import f.l.a.audio.AudioRecorder
import kotlinx.android.synthetic.main.activity_tts_demo.*

class TTSDemoActivity :
    NetworkTempleteActivity(),
    SliceListener,
    RecordStateListener,
    TimeoutListener,
    RecordAudioBtn.FingerEventListener {
    // Holds the recorder for the latest press only; each press releases the previous one, and
    // onDestroy releases the last.
    private var ttsClient: AudioRecorder? = null
    val logTag = "TranslationLogger"
    // Assigned in retriveIntent and passed to every AudioRecorder created in onFingerPress.
    var mSessionId: String = ""
    // Reused across presses; each press sets a new AudioRecordSource before building, so each
    // request gets its own source.
    private val requestBuilder = VoiceSlice.Builder()
    // Set on each press; onFingerUp reads its sessionId, falling back to 0 if no press has built a
    // request yet.
    private var audioTranslationRequest: VoiceSlice? = null

    override fun getLayoutId(): Int = R.layout.activity_tts_demo

    override fun retriveIntent() {
        mSessionId =
            StringUtils.randomUuidOrDefault(mSessionId)
    }

    override fun initView() {
        setColorImmersionBar(
            customer_service_tb,
            R.color.color_0368D9,
            1.0f
        )
        // The safe calls skip keyboard handling when no immersion bar exists.
        mImmersionBar?.keyboardEnable(true)?.init()
        customer_service_tb?.apply {
            centerTxt?.apply {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18F)
            }

        }
        // The labels list pairs with the permission list by position.
        handleRequestPermission(
            this@TTSDemoActivity,
            listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE),
            listOf(
                getString(R.string.permission_access_audio),
                getString(R.string.permission_access_external_storage),
                getString(R.string.permission_access_external_storage)
            )
        ) { _, denied ->
            if (denied.isNotEmpty()) {
                // Recording cannot work without every permission, so any denial closes the screen;
                // the return only exits the callback.
                finish()
                return@handleRequestPermission
            }
        }
    }

    override fun initListener() {
        // Clears the input field by replacing its text with an empty Editable.
        customer_service_voice_empty?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                h.a(this, view)
                secretary_input_text
                    ?.setText(
                        Editable.Factory.getInstance().newEditable("")
                    )
            }
        })
        // The activity receives the record button's press and release events through onFingerPress
        // and onFingerUp.
        customer_service_record_audio?.setRecordAudioListener(this)
    }

    override fun onVoiceFlowStart(request: VoiceSlice?, seq: Int) {
        Log.e(logTag, "第${seq} 个语音流开始")
    }

    override fun onVoiceFlowFinish(request: VoiceSlice?, seq: Int) {
        Log.e(logTag, "第${seq} 个语音流结束")
    }

    override fun onVoiceFlowStartTranslation(request: VoiceSlice?, seq: Int) {
        Log.e(logTag, "第${seq} 个语音流开始识别")
    }

    override fun onVoiceFlowFinishTranslation(request: VoiceSlice?, seq: Int) {
        Log.e(logTag, "第${seq} 个语音流结束识别")
    }

    override fun onVoiceVolume(request: VoiceSlice?, volume: Int) {
        Log.e(logTag, "语音音量回调---${volume}")
    }

    // Each slice result replaces the field's text rather than appending, so the field shows the
    // latest partial result.
    override fun onSliceSuccess(request: VoiceSlice?, result: TranslationResult?, seq: Int) {
        setInputText(result?.source)
        Log.e(logTag, "返回语音分片的识别结果--${result?.source}")
    }

    // Segment results are only logged and never shown in the field.
    override fun onSegmentSuccess(request: VoiceSlice?, result: TranslationResult?, seq: Int) {
        Log.e(logTag, "返回语音流的识别结果--${result?.source}")
    }

    // A final result overwrites whatever slice text is showing.
    override fun onSuccess(request: VoiceSlice?, result: String?) {
        setInputText(result)
    }

    override fun onFailure(request: VoiceSlice?) {
        Log.e(logTag, "${request}")
    }

    override fun onStartRecord(request: VoiceSlice?) {
        Log.e(logTag, "开始录音")
    }

    override fun onStopRecord(request: VoiceSlice?) {
        Log.e(logTag, "结束录音")
    }

    override fun onFirstVoiceFlowTimeout(request: VoiceSlice?) {
        Log.e(logTag, "检测下一个语音流超时")
    }

    override fun onNextVoiceFlowTimeout(request: VoiceSlice?) {
        Log.e(logTag, "检测第一个语音流超时")
    }

    // A null source changes nothing. The text is set through the main-thread executor because the
    // recorder is started from a background thread.
    private fun setInputText(source: String?) {
        source?.run {
            AppExecutors.mainThread.execute {
                secretary_input_text?.apply {
                    this.setText(Editable.Factory.getInstance().newEditable(source))
                }
            }
        }
    }

    override fun onDestroy() {
        setTransparentImmersionBar(null)
        // The recorder is released before the base class tears down the activity.
        ttsClient?.release()
        super.onDestroy()
    }

    // The lint check is suppressed because initView finishes the activity unless RECORD_AUDIO is
    // granted.
    @SuppressLint("MissingPermission")
    override fun onFingerPress() {
        Log.e(logTag, "开始")
        requestBuilder.setConfig(AudioRecordSource())
        audioTranslationRequest = requestBuilder.build()
        // The VAD settings built here are handed to start together with the request.
        val config =
            VadConfig.Builder()
                .apply {
                    setFirstTimeout(2000)
                    setVolumeThreshold(80)
                    // 对音源音量做增益
                    setGain(2.5f)
                }
                .build()
        // init audio recorder
        ttsClient?.release()
        // A new recorder is created on every press, using the session id captured in
        // retriveIntent.
        ttsClient = AudioRecorder(this, mSessionId, "zh", "en")
        // start runs on its own thread so the press handler returns at once; the activity serves
        // as the slice, state and timeout listener.
        Thread{
            ttsClient?.start(audioTranslationRequest, this, this, this, config)
        }.start()
    }

    override fun onFingerUp() {
        // The status check runs on the disk IO executor, keyed by the current request's session
        // id.
        AppExecutors.diskIO.execute {
            ttsClient?.checkStatus(audioTranslationRequest?.sessionId ?: 0)
        }
        Log.e(logTag, "结束")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results for request code 1314 are handled, with one toast per permission saying
        // whether that permission was granted.
        if (1314 == requestCode) {
            for (i in grantResults.indices) {
                if (PackageManager.PERMISSION_GRANTED == grantResults[i]) {
                    ToastUtils.show(
                        java.lang.String.format(
                            ResUtils.getString(R.string.permission_access_success),
                            permissions[i]
                        )
                    )
                } else {
                    ToastUtils.show(
                        java.lang.String.format(
                            ResUtils.getString(R.string.permission_access_faile),
                            permissions[i]
                        )
                    )
                }
            }
        }
    }

    override fun submitSucess(requestType: Int, response: BaseResponse) {}

    override fun setupView(requestType: Int, needUpadte: Boolean, response: BaseResponse) {}

    companion object {}

    // A resubmit forces a refresh through requestData.
    override fun reSubmitData() {
        requestData(true)
    }

    override fun requestData(forceRefresh: Boolean) {
        // Fetches the demo data under request type 0 with the flag set to true.
        fetchData(0, true, ApiClient.getApi().getDemoData())
    }
}
