/*
 * Four int decibel levels, from 0 for none up to 3 for high; INSTANCE holds no state.
 */
package com.torbetix.app.translate.model;

public final class VoiceDecibelState {
    public static final int NO_DECIBEL = 0;
    public static final int LOW_DECIBEL = 1;
    public static final int MID_DECIBEL = 2;
    public static final int HIGH_DECIBEL = 3;
    public static final VoiceDecibelState INSTANCE = new VoiceDecibelState();
}
