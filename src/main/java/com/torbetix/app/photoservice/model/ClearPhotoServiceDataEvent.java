/*
 * Mutable event object holding a single isClear flag, which is set through a constructor or
 * through setClear.
 */
package com.torbetix.app.photoservice.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class ClearPhotoServiceDataEvent {
    public boolean isClear;

    public ClearPhotoServiceDataEvent(boolean isClear) {
        this.isClear = isClear;
    }

    public final boolean isClear() {
        return this.isClear;
    }

    public final void setClear(boolean isClear) {
        this.isClear = isClear;
    }

    // 默认参数构造：mask 第 1 位置位时 isClear 取 false
    public ClearPhotoServiceDataEvent(boolean isClear, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? false : isClear);
    }

    public ClearPhotoServiceDataEvent() {
        // Mask 1 replaces the false passed here with the default, so this event starts with
        // isClear false.
        this(false, 1, null);
    }
}
