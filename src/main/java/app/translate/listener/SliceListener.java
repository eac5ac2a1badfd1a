/*
 * Receives translation outcomes for a VoiceSlice: per-slice and per-segment results tagged with a
 * flow id, a final text result, or failure.
 */
package app.translate.listener;

import app.translate.result.TranslationResult;
import app.translate.result.VoiceSlice;

public interface SliceListener {
    void onSliceSuccess(VoiceSlice slice, TranslationResult error, int flowId);
    void onSegmentSuccess(VoiceSlice slice, TranslationResult result, int flowId);
    void onSuccess(VoiceSlice slice, String result);
    void onFailure(VoiceSlice slice);
}
