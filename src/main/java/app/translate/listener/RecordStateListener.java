/*
 * Receives recording events for a VoiceSlice: recording start and stop, the start and finish of
 * each numbered voice flow and of its translation, and volume readings.
 */
package app.translate.listener;

import app.translate.result.VoiceSlice;

public interface RecordStateListener {

    void onStartRecord(VoiceSlice slice);

    void onStopRecord(VoiceSlice slice);

    void onVoiceFlowStart(VoiceSlice slice, int flowId);

    void onVoiceFlowFinish(VoiceSlice slice, int flowId);

    void onVoiceFlowStartTranslation(VoiceSlice slice, int flowId);

    void onVoiceFlowFinishTranslation(VoiceSlice slice, int flowId);
    void onVoiceVolume(VoiceSlice slice, int volume);
}
