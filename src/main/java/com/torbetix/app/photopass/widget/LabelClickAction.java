/*
 * Wraps a label tap as a no-argument callback. When invoked, it hands the stored SKU model to the
 * stored labelClick function, but only if enabled was true when the action was built.
 */
package com.torbetix.app.photopass.widget;

import com.torbetix.app.photopass.model.PhotoPassDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LabelClickAction extends Lambda implements Function0 {
    public final boolean enabled;
    public final Function1 labelClick;
    public final PhotoPassDetailResponse.PhotoPassSkuModel model;

    @Override
    public Object invoke() {
        performClick();
        return Unit.INSTANCE;
    }

    public LabelClickAction(boolean enabled, Function1 labelClick, PhotoPassDetailResponse.PhotoPassSkuModel model) {
        super(0);
        this.enabled = enabled;
        this.labelClick = labelClick;
        this.model = model;
    }

    /**
     * All three fields are final, so whether a tap forwards the model is fixed at construction and
     * cannot change afterwards.
     */
    public final void performClick() {
        if (this.enabled) {
            this.labelClick.invoke(this.model);
        }
    }
}
