/*
 * Handles the thumbs-down button on a same-answer row. A first vote selects this button and
 * deselects the thumbs-up button, then sends the answer feedback through the adapter. It also
 * records value 3 on the model and logs a click_ai_customer_answer_nohelp event carrying the
 * original query.
 */
package app.customer.chat;

import android.view.View;
import android.widget.TextView;

import com.torbetix.app.ai.model.CustomerModel;

import app.analytics.Analytics;
import app.common.adapter.BaseViewHolder2;

import f.g.a.g.h.h.h_2;

import kotlin.TuplesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;

/**
 * @desc 答案点踩
 */
public final class ThumbsDownClickListener implements View.OnClickListener {
    public final CustomerModel model;
    public final TextView oppositeView;
    public final CustomerChatAdapter adapter;

    public ThumbsDownClickListener(CustomerModel customerModel, TextView textView, CustomerChatAdapter customerChatAdapter, BaseViewHolder2 baseViewHolder2, CustomerModel customerModel2) {
        model = customerModel;
        oppositeView = textView;
        adapter = customerChatAdapter;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        h_2.a(this, view);
        Intrinsics.checkNotNullExpressionValue(view, "thumbs_down");
        // A vote is taken only if this button is not already selected and the model holds no
        // thumbs value above zero. Once 2 or 3 is stored, later taps on either button do nothing.
        if (!view.isSelected() && model.getThumbs() <= 0) {
            view.setSelected(!view.isSelected());
            if (oppositeView != null) {
                // The opposite button gets the inverse of this button's new state, so after a down
                // vote the up button shows as unselected.
                oppositeView.setSelected(!view.isSelected());
            }
            adapter.sendQuestion(model, "");
            // 3 marks an unhelpful vote; ThumbsUpClickListener stores 2, and either positive value
            // blocks further votes on this item.
            model.setThumbs(3);
            Analytics instance = Analytics.INSTANCE;
            instance.onEvent("click_ai_customer_answer_nohelp", MapsKt.mapOf(TuplesKt.to("question", model.getCustomerQaAnswer() == null ? null : model.getCustomerQaAnswer().getRaw_query())));
        }
    }
}
