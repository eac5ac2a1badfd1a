/*
 * Stateless Function1 that takes a FeedbackTypeListData, ignores it and returns Unit.
 * QuestionTypeDialog sets its shared INSTANCE as onSelected in its constructor, so a sure tap with
 * no caller callback does nothing and does not throw.
 */
package com.torbetix.app.helpfeedback.widget;

import com.torbetix.app.helpfeedback.model.FeedbackTypeListResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * No-op selection callback used until a real one is set.
 */
public final class InitialSelectionCallback extends Lambda implements Function1 {
    public static final InitialSelectionCallback INSTANCE = new InitialSelectionCallback();

    @Override
    public Object invoke(Object o) {
        invoke((FeedbackTypeListResponse.FeedbackTypeListData) o);
        return Unit.INSTANCE;
    }

    public InitialSelectionCallback() {
        super(1);
    }

    public final void invoke(FeedbackTypeListResponse.FeedbackTypeListData data) {}
}
