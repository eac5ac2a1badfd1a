// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai), which no registry here serves;
// it records from the microphone and streams to the vendor's servers. No engine runs here:
// every recognition ends in onFailure.
package com.tencent.aai.model;

public class AudioRecognizeRequest extends AAIRequest {
    private AudioRecognizeRequest() {
    }

    public static class Builder {
        public AudioRecognizeRequest build() {
            return new AudioRecognizeRequest();
        }
    }
}
