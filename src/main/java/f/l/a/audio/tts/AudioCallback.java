package f.l.a.audio.tts;

import app.audio.error.AudioException;

/**
 * Callbacks from TtsAudioRecord are invoked on its recording thread, so implementations must hand
 * off any UI work.
 */
public interface AudioCallback {

    /**
     * 开始
     */
    void onStart();

    /**
     * 结束
     */
    void onFinish();

    /**
     * 缓存中
     */
    void onAudioFlowCache(String flowId);

    /**
     * 错误回调
     */
    void onError(AudioException exception);

    /**
     * 音量
     */
    void onVolume(int volume);

    /**
     * 下一个音频流
     */
    void onNextAudioFlow(String flowId);

    /**
     * 开始
     */
    void onAudioFlowStart(String flowId);

    /**
     * 结束
     */
    void onAudioFlowFinish(String flowId);

    /**
     * 语音开始超时
     *
     * @param allowRetry 为 true 时录音随之停止
     */
    void onFirstAudioFlowTimeout(boolean allowRetry);

    /**
     * 语音结束超时
     *
     * @param allowRetry 为 true 时录音随之停止
     */
    void onNextAudioFlowTimeout(boolean allowRetry);
}
