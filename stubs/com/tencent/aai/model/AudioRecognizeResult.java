// Stand-in for the Tencent speech-recognition SDK (com.tencent.aai), which no registry here serves;
// it records from the microphone and streams to the vendor's servers. No engine runs here:
// every recognition ends in onFailure.
package com.tencent.aai.model;

public class AudioRecognizeResult {
    private final String text;

    public AudioRecognizeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
