/*
 * Handles a tap on the contact text by dispatching a tel deep link with the contact's phone number
 * through UrlRouter. It then logs an analytics event with the answer's question and the
 * number. It holds the text view for its context, the contact, and the owning CustomerContactView,
 * whose current model it reads at tap time.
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
import app.analytics.AnalyticsTracker;
import app.util.UrlRouter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class PhoneClickListener implements View.OnClickListener {

    public final TextView textView;
    public final CustomerContact contact;
    public final CustomerContactView customerView;

    @Override
    public final void onClick(View view) {
        h_2.a(this, view);
        Context context = this.textView.getContext();
        // A null phone number yields the link with an empty mobile value.
        StringBuilder append = new StringBuilder().append("torbetix://tel?mobile=");
        String phone_num = this.contact.getPhone_num();
        if (phone_num == null) {
            phone_num = "";
        }
        UrlRouter.INSTANCE.openUrl(context, append.append(phone_num).toString(), false);
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        Pair[] pairArr = new Pair[2];
        // Read when tapped, so the model most recently given to setData is the one logged.
        CustomerModel customerModel = CustomerContactView.access$getCustomerModel$p(this.customerView);
        CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
        pairArr[0] = TuplesKt.to("question", (customerModel == null || (customerQaAnswer = customerModel.getCustomerQaAnswer()) == null) ? null : customerQaAnswer.getRaw_query());
        // Logs the raw phone number, which may be null here, unlike in the link.
        pairArr[1] = TuplesKt.to("num", this.contact.getPhone_num());
        analyticsTracker.onEvent("click_ai_customer_answer_num", MapsKt.mapOf(pairArr));
    }

    public PhoneClickListener(TextView textView, SpannableString spannableString, CustomerContact customerContact, CustomerContactView customerContactView) {
        this.textView = textView;
        this.contact = customerContact;
        this.customerView = customerContactView;
    }
}
