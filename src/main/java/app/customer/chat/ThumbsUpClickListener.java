/*
 * Handles the thumbs-up button on a same-answer row. A first vote selects this button and
 * deselects the thumbs-down button, then sends the answer feedback through the adapter. It also
 * records value 2 on the model and logs a click_ai_customer_answer_help event carrying the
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
 * @desc 答案点赞
 */
public final class ThumbsUpClickListener implements View.OnClickListener {
    public final TextView oppositeView;
    public final CustomerModel model;
    public final CustomerChatAdapter adapter;
    public final CustomerModel item;

    public ThumbsUpClickListener(TextView textView, CustomerModel model, CustomerChatAdapter customerChatAdapter, BaseViewHolder2 baseViewHolder2, CustomerModel model2) {
        oppositeView = textView;
        this.model = model;
        adapter = customerChatAdapter;
        item = model2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        h_2.a(this, view);
        Intrinsics.checkNotNullExpressionValue(view, "thumbs_up");
        // The guard reads the item field while the update goes to the model. CustomerChatAdapter
        // passes the same object for both, so a stored 2 or 3 blocks further taps on either
        // button.
        if (!view.isSelected() && item.getThumbs() <= 0) {
            view.setSelected(!view.isSelected());
            if (oppositeView != null) {
                // Set to the inverse of this button's new selected state, so after an up vote the
                // down button shows as unselected.
                oppositeView.setSelected(!view.isSelected());
            }
            adapter.sendQuestion(model, "");
            // 2 marks a helpful vote; ThumbsDownClickListener stores 3, and either positive value
            // blocks any later vote on this item.
            model.setThumbs(2);
            Analytics instance = Analytics.INSTANCE;
            instance.onEvent("click_ai_customer_answer_help", MapsKt.mapOf(TuplesKt.to("question", model.getCustomerQaAnswer() == null ? null : model.getCustomerQaAnswer().getRaw_query())));
        }
    }
}
