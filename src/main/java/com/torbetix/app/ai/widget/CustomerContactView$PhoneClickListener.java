/*
 * Click handler for a contact's phone text. It builds a tel-style app URL from the contact's phone
 * number and opens it through UrlRouter. It then logs an analytics event that pairs the number
 * with the raw query of the owning view's current QA answer. The contact, text view and owning
 * view are fixed at construction, and the text view only supplies the Context for routing.
 */
package com.torbetix.app.ai.widget;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.torbetix.app.ai.model.CustomerContact;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.model.CustomerQaResponse;

import f.g.a.g.h.h.h_2;
import app.util.UrlRouter;
import app.analytics.Analytics;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class CustomerContactView$PhoneClickListener implements View.OnClickListener {
    public final CustomerContact contact;
    public final TextView textView;
    public final CustomerContactView contactView;

    @Override
    public final void onClick(View view) {
        h_2.a(this, view);
        UrlRouter urlRouter = UrlRouter.INSTANCE;
        Context context = this.textView.getContext();
        StringBuilder sb = new StringBuilder();
        sb.append("torbetix://tel?mobile=");
        String phone_num = this.contact.getPhone_num();
        // A missing number gives a URL ending at "mobile=" instead of containing the text "null".
        if (phone_num == null) {
            phone_num = "";
        }
        sb.append(phone_num);
        urlRouter.openUrl(context, sb.toString(), false);
        CustomerModel model = CustomerContactView.access$getCustomerModel$p(this.contactView);
        // If either the model or its answer is missing, the event's question value is null.
        CustomerQaResponse.CustomerQaAnswer answer = model != null ? model.getCustomerQaAnswer() : null;
        String rawQuery = answer != null ? answer.getRaw_query() : null;
        Analytics.INSTANCE.onEvent("click_ai_customer_answer_num", MapsKt.mapOf(new Pair[]{TuplesKt.to("question", rawQuery), TuplesKt.to("num", this.contact.getPhone_num())}));
    }

    public CustomerContactView$PhoneClickListener(TextView textView, SpannableString spannableString, CustomerContact customerContact, CustomerContactView customerContactView) {
        this.textView = textView;
        this.contact = customerContact;
        this.contactView = customerContactView;
    }
}
