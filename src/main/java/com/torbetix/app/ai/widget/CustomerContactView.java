/*
 * Shows one customer-service answer as a contact line with a tappable phone number, plus thumbs-up
 * and thumbs-down buttons for rating it. setData stores the CustomerModel, loads the avatar,
 * mirrors the stored rating onto the buttons and parses the answer JSON into the contact line,
 * falling back to a no-answer message on any failure. The button listeners, built in the
 * constructor, allow one rating per model: they update the buttons, post the rating through
 * sendFeedback, write it back to the model, call the thumbs callback and log an analytics event.
 * The customerModel field is shared by setData, the listeners and PhoneClickListener, which reads
 * it through the static accessor.
 */
package com.torbetix.app.ai.widget;

import com.bumptech.glide.request.RequestOptions;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerContact;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.model.CustomerQaResponse;
import com.torbetix.app.widget.AsyncImageView;

import com.google.gson.Gson;
import f.g.a.g.h.h.h_2;
import app.analytics.AnalyticsTracker;
import app.util.CodeUtil;
import app.deeplink.DimenUtils;
import app.deeplink.LanguageUtils;
import app.network.api.ApiService;
import app.network.api.RepositoryProvider;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomerContactView extends ConstraintLayout {

    /**
     * Null until setData runs; the click handlers null-check it and treat a missing model as
     * unrated.
     */
    public CustomerModel customerModel;
    /**
     * Created lazily by findCachedView; maps view ids to the children found for them.
     */
    public HashMap viewCache;

    /**
     * Receives the model's thumbs value after a rating is made.
     */
    public Function1<? super Integer, Unit> thumbsClickCallback = CustomerContactView$NoOpThumbsClick.INSTANCE;

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. The
     * one-argument constructor passes 6, so both defaults apply; the two-argument one passes 4 and
     * keeps its attributeSet.
     */
    public CustomerContactView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static accessor through which the listener classes read customerModel.
     */
    public static final CustomerModel access$getCustomerModel$p(CustomerContactView customerContactView) {
        return customerContactView.customerModel;
    }

    /**
     * Assumes a non-null model. The variable i holds the start of the phone span and stays 0 when
     * the contact text is null, so the span then covers the whole string.
     */
    public final void setData(CustomerModel customerModel) {
        int i = 0;

        this.customerModel = customerModel;
        // The avatar loads only if the layout contains that view.
        AsyncImageView asyncImageView = (AsyncImageView) findCachedView(R.id.item_customer_avatar);
        if (asyncImageView != null) {
            asyncImageView.loadUrlWithOptions(customerModel.getFromAvatar(), new RequestOptions());
        }
        // 2 = thumbs up, 3 = thumbs down, 0 = no rating yet
        int thumbs = customerModel.getThumbs();
        // Any value other than 0, 2 or 3 leaves both buttons in whatever state they already had.
        if (thumbs != 0) {
            if (thumbs != 2) {
                if (thumbs == 3) {
                    TextView thumbsUp = (TextView) findCachedView(R.id.thumbs_up);
                    thumbsUp.setSelected(false);
                    TextView thumbsDown = (TextView) findCachedView(R.id.thumbs_down);
                    thumbsDown.setSelected(true);
                }
            } else {
                TextView thumbsUp = (TextView) findCachedView(R.id.thumbs_up);
                thumbsUp.setSelected(true);
                TextView thumbsDown = (TextView) findCachedView(R.id.thumbs_down);
                thumbsDown.setSelected(false);
            }
        } else {
            TextView thumbsUp = (TextView) findCachedView(R.id.thumbs_up);
            thumbsUp.setSelected(false);
            TextView thumbsDown = (TextView) findCachedView(R.id.thumbs_down);
            thumbsDown.setSelected(false);
        }
        CustomerQaResponse.CustomerQaInfo customerQaInfo = customerModel.getCustomerQaInfo();
        if (customerQaInfo != null) {
            try {
                // The answer is expected to be a JSON array of contacts, and the token's getType()
                // gives Gson the element type so items come back as CustomerContact. Only the
                // first entry is used.
                ArrayList contacts = (ArrayList) new Gson().fromJson(customerQaInfo.getAnswer(), new CustomerContactView$ContactListType().getType());
                // An empty list throws here and, like malformed JSON, lands in the catch below.
                CustomerContact customerContact = (CustomerContact) contacts.get(0);
                if (customerContact != null) {
                    // Chinese text gets no separator before the number; other languages get one
                    // space.
                    String separator = LanguageUtils.isChinese() ? "" : " ";
                    SpannableString spannableString = new SpannableString(customerContact.getText() + separator + customerContact.getPhone_num());
                    ContactLinkSpan contactLinkSpan = new ContactLinkSpan();
                    String text = customerContact.getText();
                    if (text != null) {
                        i = text.length();
                    }
                    // Highlight the phone number part that follows the text
                    spannableString.setSpan(contactLinkSpan, i, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    TextView textView7 = (TextView) findCachedView(R.id.item_customer_his_text);
                    if (textView7 != null) {
                        textView7.setText(spannableString);
                        // The whole text view takes the click, which dispatches the tel link and
                        // logs the event; ContactLinkSpan only supplies the link styling.
                        textView7.setOnClickListener(new PhoneClickListener(textView7, spannableString, customerContact, this));
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing or reading the contact shows the no-answer string in
                // place of the contact line.
                TextView textView8 = (TextView) findCachedView(R.id.item_customer_his_text);
                if (textView8 != null) {
                    textView8.setText(CodeUtil.getString(R.string.customer_service_no_answer));
                }
                Unit unit2 = Unit.INSTANCE;
            }
        }
    }

    public final void setOnThumbsClick$app_release(Function1<? super Integer, Unit> function1) {
        this.thumbsClickCallback = function1;
    }

    public CustomerContactView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflates with attachment to this view, so findCachedView can find the children.
        LayoutInflater.from(context).inflate(R.layout.view_customer_his_contact, this, true);
        // Padding is 20dp on top and 59dp on the right, none elsewhere.
        setPadding(0, DimenUtils.dpToPx(20), DimenUtils.dpToPx(59), 0);
        TextView textView = (TextView) findCachedView(R.id.thumbs_up);
        if (textView != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    h_2.a(this, view);
                    // Ignores taps on an already selected button and on any model already rated
                    // (thumbs above 0), so each answer can be rated once. A null model counts as 0
                    // and still passes.
                    if (!view.isSelected()) {
                        CustomerModel customerModel = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                        if ((customerModel != null ? customerModel.getThumbs() : 0) <= 0) {
                            // The view is unselected here, so the XOR selects it, and the opposite
                            // button gets the inverse, which deselects it.
                            view.setSelected(true ^ view.isSelected());
                            TextView textView = (TextView) CustomerContactView.this.findCachedView(R.id.thumbs_down);
                            if (textView != null) {
                                textView.setSelected(true ^ view.isSelected());
                            }
                            // Posts rating "2"; marking the model as 2 right after makes later
                            // taps on either button fail the check above.
                            CustomerContactView.access$sendFeedback(CustomerContactView.this, "2");
                            CustomerModel customerModel2 = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                            if (customerModel2 != null) {
                                customerModel2.setThumbs(2);
                            }
                            Function1<Integer, Unit> onThumbsClick = CustomerContactView.this.getOnThumbsClick$app_release();
                            CustomerModel customerModel4 = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                            // The callback receives 2 here, or 0 if the model is null.
                            onThumbsClick.invoke(customerModel4 != null ? customerModel4.getThumbs() : 0);
                            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                            CustomerModel customerModel3 = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                            CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                            // The event carries the answer's raw query under "question", or null
                            // when there is no model or answer.
                            analyticsTracker.onEvent("click_ai_customer_answer_help", MapsKt.mapOf(TuplesKt.to("question", (customerModel3 == null || (customerQaAnswer = customerModel3.getCustomerQaAnswer()) == null) ? null : customerQaAnswer.getRaw_query())));
                        }
                    }
                }
            });
        }
        TextView textView2 = (TextView) findCachedView(R.id.thumbs_down);
        if (textView2 != null) {
            textView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    h_2.a(this, view);
                    // Mirrors the thumbs-up handler with rating 3 and the nohelp event; the same
                    // once-only rule applies.
                    if (!view.isSelected()) {
                        CustomerModel customerModel = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                        if ((customerModel != null ? customerModel.getThumbs() : 0) <= 0) {
                            view.setSelected(true ^ view.isSelected());
                            TextView textView = (TextView) CustomerContactView.this.findCachedView(R.id.thumbs_up);
                            if (textView != null) {
                                textView.setSelected(true ^ view.isSelected());
                            }
                            CustomerContactView.access$sendFeedback(CustomerContactView.this, "3");
                            CustomerModel customerModel2 = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                            if (customerModel2 != null) {
                                customerModel2.setThumbs(3);
                            }
                            Function1<Integer, Unit> onThumbsClick = CustomerContactView.this.getOnThumbsClick$app_release();
                            CustomerModel customerModel4 = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                            onThumbsClick.invoke(customerModel4 != null ? customerModel4.getThumbs() : 0);
                            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                            CustomerModel customerModel3 = CustomerContactView.access$getCustomerModel$p(CustomerContactView.this);
                            CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                            analyticsTracker.onEvent("click_ai_customer_answer_nohelp", MapsKt.mapOf(TuplesKt.to("question", (customerModel3 == null || (customerQaAnswer = customerModel3.getCustomerQaAnswer()) == null) ? null : customerQaAnswer.getRaw_query())));
                        }
                    }
                }
            });
        }
    }

    /**
     * Static accessor that lets the click listeners call sendFeedback.
     */
    public static final void access$sendFeedback(CustomerContactView customerContactView, String rating) {
        customerContactView.sendFeedback(rating);
    }

    /**
     * Posts the rating ("2" or "3") with the answer's raw query, session id and
     * corre_water_feedback. Each of those becomes an empty string when the model, its answer or
     * the field is null.
     */
    public final void sendFeedback(String rating) {
        String rawQuery;
        String sessionId;
        String feedback;
        CustomerQaResponse.CustomerQaAnswer customerQaAnswer5;
        CustomerQaResponse.CustomerQaAnswer customerQaAnswer4;
        CustomerQaResponse.CustomerQaAnswer customerQaAnswer3;
        ApiService apiService = RepositoryProvider.getApiService();
        CustomerModel customerModel2 = this.customerModel;
        String correWaterFeedback = "";
        if (customerModel2 == null || (customerQaAnswer5 = customerModel2.getCustomerQaAnswer()) == null || (rawQuery = customerQaAnswer5.getRaw_query()) == null) {
            rawQuery = correWaterFeedback;
        }
        CustomerModel customerModel3 = this.customerModel;
        if (customerModel3 == null || (customerQaAnswer4 = customerModel3.getCustomerQaAnswer()) == null || (sessionId = customerQaAnswer4.getSessionId()) == null) {
            sessionId = correWaterFeedback;
        }
        CustomerModel customerModel4 = this.customerModel;
        // correWaterFeedback serves both as the empty default and, when present, as the
        // corre_water_feedback value.
        if (!(customerModel4 == null || (customerQaAnswer3 = customerModel4.getCustomerQaAnswer()) == null || (feedback = customerQaAnswer3.getCorre_water_feedback()) == null)) {
            correWaterFeedback = feedback;
        }
        // The result is observed under the lifecycle owner taken from the context, so observation
        // ends with that owner. ApiErrorObserver reacts only to errors, by showing a toast.
        apiService.sendCustomerFeedback(rawQuery, sessionId, rating, correWaterFeedback).observe(CodeUtil.getLifecycleOwner(getContext()), ApiErrorObserver.INSTANCE);
    }

    public final Function1<Integer, Unit> getOnThumbsClick$app_release() {
        return (Function1<Integer, Unit>) this.thumbsClickCallback;
    }

    public CustomerContactView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public CustomerContactView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, (DefaultConstructorMarker) null);
    }

    // Looks up a child view by id, caching the result
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A missing id is stored as null, so it is looked up again on each call instead of being
        // served from the cache.
        if (view == null) {
            View findViewById = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
