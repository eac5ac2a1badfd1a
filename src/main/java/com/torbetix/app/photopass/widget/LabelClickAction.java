package com.torbetix.app.photopass.widget;

import com.torbetix.app.photopass.model.PhotoPassDetailResponse;

import i.v;
import i.e0.c.a;
import i.e0.c.l_2;
import i.e0.d.m_2;

/**
 * Click callback for the label row; forwards the bound model to labelClick only when enabled is
 * true.
 */
public final class LabelClickAction extends m_2 implements a {
    public final boolean enabled;
    public final l_2 labelClick;
    public final PhotoPassDetailResponse.PhotoPassSkuModel model;

    @Override
    public Object invoke() {
        performClick();
        return v.a;
    }

    public LabelClickAction(boolean enabled, l_2 labelClick, PhotoPassDetailResponse.PhotoPassSkuModel model) {
        super(0);
        this.enabled = enabled;
        this.labelClick = labelClick;
        this.model = model;
    }

    public final void performClick() {
        if (this.enabled) {
            // labelClick must be non-null when enabled is true, or this call throws.
            this.labelClick.invoke(this.model);
        }
    }
}
