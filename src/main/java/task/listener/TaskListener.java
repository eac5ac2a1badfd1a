/*
 * Callback contract for voice slices starting and finishing, with overloads that also report
 * whether the step succeeded.
 */
package task.listener;

import app.translate.result.VoiceSlice;

public interface TaskListener {
    void onStart(VoiceSlice task);

    void onStart(VoiceSlice task,boolean isSucceed);

    void onFinish(VoiceSlice task);

    void onFinish(VoiceSlice task,boolean isSucceed);
}
