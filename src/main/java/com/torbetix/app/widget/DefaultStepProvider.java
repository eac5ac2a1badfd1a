/*
 * Supplies the default shrink step for AutoResizeTextView as one shared instance. invoke returns 2
 * converted by DensityUtils.a, boxed as a Float for the lazy property.
 */
package com.torbetix.app.widget;

import app.util.DensityUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultStepProvider extends Lambda implements Function0 {
    public static final DefaultStepProvider INSTANCE = new DefaultStepProvider();

    public DefaultStepProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Float.valueOf(getStep());
    }

    public final float getStep() {
        return DensityUtils.a(2.0f);
    }
}
