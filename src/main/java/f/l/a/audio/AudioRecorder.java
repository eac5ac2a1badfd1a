package f.l.a.audio;

import android.content.Context;

import speech.sdk.engine.core.session.SessionInfo;
import app.translate.listener.RecordStateListener;
import app.translate.listener.SliceListener;
import app.translate.listener.TimeoutListener;
import app.translate.result.VoiceSlice;
import app.translate.config.VadConfig;

/**
 * Public entry point that checks the credentials and then hands every call to a RecorderImpl.
 */
public class AudioRecorder {
    private final RecorderImpl impl;

    /**
     * 构造函数
     *
     * @param context 应用上下文
     * @param appId   应用ID
     * @param appKey  API key
     * @param secret  secret
     */
    public AudioRecorder(Context context, String appId, String appKey, String secret) {
        // The three checks run before the engine is created, so bad credentials fail before any
        // recognizer is allocated.
        SessionInfo.checkAppId(appId);
        SessionInfo.checkAppKey(appKey);
        SessionInfo.checkSecret(secret);
        // The credentials are not passed to the engine; SessionInfo keeps them for the requests.
        impl = new RecorderImpl(context);
    }

    /**
     * 启动识别任务。<p>
     * 未传入配置时使用默认配置。
     *
     * @param voiceSlice  切片容器
     * @param listener    切片回调
     * @param recordStart 启动回调
     * @param timeout     超时回调
     * @param config      配置
     */
    public void start(VoiceSlice voiceSlice, SliceListener listener, RecordStateListener recordStart, TimeoutListener timeout, VadConfig config) {
        // A null config is allowed; RecorderImpl replaces it with the builder defaults.
        impl.start(voiceSlice, listener, recordStart, timeout, config);
    }

    /**
     * 按状态码交给识别引擎处理。
     *
     * @param errorStatus 错误的状态
     */
    public boolean checkStatus(int errorStatus) {
        // Passes the status code straight to the engine's cancelTask and returns its result.
        return impl.checkStatus(errorStatus);
    }

    /**
     * 释放 SDK 的资源。
     */
    public void release() {
        // After release the same engine is shut down, so this instance should not be started
        // again.
        impl.release();
    }
}
