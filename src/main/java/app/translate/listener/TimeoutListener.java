/*
 * Two timeout callbacks for a VoiceSlice, one for the first voice flow and one for later flows.
 */
package app.translate.listener;

import app.translate.result.VoiceSlice;

public interface TimeoutListener {
    void onFirstVoiceFlowTimeout(VoiceSlice slice);

    void onNextVoiceFlowTimeout(VoiceSlice slice);
}
