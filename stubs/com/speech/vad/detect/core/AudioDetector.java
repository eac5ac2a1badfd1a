package com.speech.vad.detect.core;

/**
 * Stand-in for the speech SDK's native voice activity detector (com.speech.vad.detect.core), which
 * cannot be had. Energy based: a frame is voiced when its mean absolute amplitude, times the gain,
 * reaches 30 (the floor below which TtsAudioRecord reports zero volume). process() reports 2 once
 * voiced audio has lasted minVoiceMs and 3 again once unvoiced audio has lasted minSilenceMs.
 */
public class AudioDetector {
    public static final int SPEECH = 2;
    public static final int SILENCE = 3;

    private int sampleRate;
    private float gain;
    private long minVoiceSamples;
    private long minSilenceSamples;
    private long voicedRun;
    private long silentRun;
    private int state = SILENCE;

    /** @return 0 on success, 1 when the arguments cannot be used */
    public int init(int sampleRate, int timeoutMs, float gain, int minVoiceMs, int minSilenceMs) {
        if (sampleRate <= 0) {
            return 1;
        }
        this.sampleRate = sampleRate;
        this.gain = gain > 0 ? gain : 1f;
        this.minVoiceSamples = (long) sampleRate * minVoiceMs / 1000;
        this.minSilenceSamples = (long) sampleRate * minSilenceMs / 1000;
        voicedRun = 0;
        silentRun = 0;
        state = SILENCE;
        return 0;
    }

    public int process(short[] buffer, int count) {
        if (sampleRate <= 0 || buffer == null || count <= 0) {
            return state;
        }
        long sum = 0;
        for (int i = 0; i < count; i++) {
            sum += Math.abs(buffer[i]);
        }
        boolean voiced = (sum / (double) count) * gain >= 30;
        if (voiced) {
            voicedRun += count;
            silentRun = 0;
            if (state == SILENCE && voicedRun >= minVoiceSamples) {
                state = SPEECH;
            }
        } else {
            silentRun += count;
            voicedRun = 0;
            if (state == SPEECH && silentRun >= minSilenceSamples) {
                state = SILENCE;
            }
        }
        return state;
    }

    public void release() {
        sampleRate = 0;
    }
}
