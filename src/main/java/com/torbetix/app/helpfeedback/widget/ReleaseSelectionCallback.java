package com.torbetix.app.helpfeedback.widget;

import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse;

import i.Unit;
import i.e0.c.Function1;
import i.e0.d.Lambda;

/**
 * No-op selection callback that replaces the real one when the dialog is destroyed.
 */
public final class ReleaseSelectionCallback extends Lambda implements Function1 {
    public static final ReleaseSelectionCallback INSTANCE = new ReleaseSelectionCallback();

    @Override
    public Object invoke(Object o) {
        invoke((FeedbackTypeListResponse.FeedbackTypeListData) o);
        return Unit.INSTANCE;
    }

    public ReleaseSelectionCallback() {
        super(1);
    }

    public final void invoke(FeedbackTypeListResponse.FeedbackTypeListData data) {}
}
