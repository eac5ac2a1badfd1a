// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai), which no registry here serves;
// it records from the microphone and streams to the vendor's servers. No engine runs here:
// every recognition ends in onFailure.
package com.tencent.aai;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.aai.auth.AbsCredentialProvider;
import com.tencent.aai.exception.ClientException;
import com.tencent.aai.listener.AudioRecognizeResultListener;
import com.tencent.aai.listener.AudioRecognizeStateListener;
import com.tencent.aai.listener.AudioRecognizeTimeoutListener;
import com.tencent.aai.model.AudioRecognizeRequest;
import com.tencent.aai.model.type.AudioRecognizeConfiguration;

public class AAIClient {
    /** Client error code: no recognition engine is available. */
    public static final int ERROR_NO_ENGINE = -1;

    public AAIClient(Context context, int appId, int projectId, String secretId, AbsCredentialProvider credentialProvider)
            throws ClientException {
    }

    /** Answers on the main thread that recognition is not available. */
    public void startAudioRecognize(AudioRecognizeRequest request, AudioRecognizeResultListener resultListener,
                                    AudioRecognizeStateListener stateListener, AudioRecognizeTimeoutListener timeoutListener,
                                    AudioRecognizeConfiguration configuration) {
        if (resultListener == null) return;
        new Handler(Looper.getMainLooper()).post(() -> resultListener.onFailure(request,
                new ClientException(ERROR_NO_ENGINE, "speech recognition is not available"), null));
    }

    /** Nothing is running, so there is nothing to stop; returns false. */
    public boolean stopAudioRecognize(int requestId) {
        return false;
    }

    /** Nothing is running, so there is nothing to cancel; returns false. */
    public boolean cancelAudioRecognize(int requestId) {
        return false;
    }

    public void release() {
    }
}
