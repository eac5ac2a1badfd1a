/*
 * Four int voice states, 0 to 3: none, ready, loading and finished; INSTANCE holds no state.
 */
package com.torbetix.app.translate.model;

public final class VoiceState {
    public static final int NO_VOICE = 0;
    public static final int READY_VOICE = 1;
    public static final int LOADING_VOICE = 2;
    public static final int FINISH_VOICE = 3;
    public static final VoiceState INSTANCE = new VoiceState();
}
