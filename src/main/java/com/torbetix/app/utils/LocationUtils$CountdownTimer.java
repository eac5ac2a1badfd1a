package com.torbetix.app.utils;

import android.os.CountDownTimer;

import kotlin.jvm.functions.Function0;

import shellsuperv.vmppro;

/**
 * Keeps the owning LocationUtils and a callback, so native onTick and onFinish can act on both.
 */
public final class LocationUtils$CountdownTimer extends CountDownTimer {
    public final LocationUtils utils;
    public final Function0 callback;

    static {
        vmppro.init(3729);
        vmppro.init(3728);
    }

    /**
     * The duration and tick interval go straight to CountDownTimer; both are in milliseconds.
     */
    public LocationUtils$CountdownTimer(LocationUtils utils, Function0 callback, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.utils = utils;
        this.callback = callback;
    }

    @Override
    public native void onTick(long millisUntilFinished);

    @Override
    public native void onFinish();
}
