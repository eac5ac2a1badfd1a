package com.torbetix.app.utils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class LocationUtils$ResultHandler extends Lambda implements Function1 {
    public final LocationUtils utils;
    public final Function0 callback;
    /**
     * The flag from the location request is carried through to handleResult.
     */
    public final boolean flag;

    static {
        vmppro.init(3231);
        vmppro.init(3230);
    }

    public LocationUtils$ResultHandler(LocationUtils utils, Function0 callback, boolean flag) {
        // Arity 1 matches Function1: invoke takes one argument.
        super(1);

        this.utils = utils;
        this.callback = callback;
        this.flag = flag;
    }

    @Override
    public native Object invoke(Object param);

    public final native void handleResult(boolean success);
}
