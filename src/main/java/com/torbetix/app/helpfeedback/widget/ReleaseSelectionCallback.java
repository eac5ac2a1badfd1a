/*
 * Stateless Function1 that discards its FeedbackTypeListData argument and returns Unit.
 * QuestionTypeDialog.onDestroy puts its shared INSTANCE in onSelected, which drops the caller's
 * callback while leaving a non-null function for any later sure tap.
 */
package com.torbetix.app.helpfeedback.widget;

import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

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
