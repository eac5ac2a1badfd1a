/*
 * Wraps an AudioRecognizer built from the Android context and forwards each start, status check
 * and release call to it. When no VadConfig is given, it fills in a default one.
 */
package f.l.a.audio;

import android.content.Context;

import app.translate.listener.RecordStateListener;
import app.translate.listener.SliceListener;
import app.translate.listener.TimeoutListener;
import app.translate.result.VoiceSlice;
import app.translate.config.VadConfig;
import app.audio.recognize.AudioRecognizer;

public class RecorderImpl implements AudioHandle {
    /**
     * recorder 引擎
     */
    private final AudioRecognizer engine;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public RecorderImpl(Context context) {
        engine = new AudioRecognizer(context);
    }

    /**
     * 启动
     */
    public void start(VoiceSlice slice, SliceListener sliceListener, RecordStateListener stateListener, TimeoutListener timeoutListener, VadConfig config) {
        // A null config is replaced with a VadConfig built from the builder's defaults, so the
        // engine is never handed null.
        if (config == null) {
            config = new VadConfig.Builder().build();
        }
        engine.startRecognize(slice, sliceListener, stateListener, timeoutListener, config);
    }

    /**
     * 检测
     */
    public boolean checkStatus(int errorStatus) {
        // The status code goes straight to the engine's cancelTask, and that boolean is the
        // result.
        return engine.cancelTask(errorStatus);
    }

    /**
     * 释放
     */
    public void release() {
        engine.shutdown();
    }
}
