/*
 * Shows one assistant answer as a vertical list of parsed items, with an avatar and a one-shot
 * pair of helpful and unhelpful buttons. The constructor inflates the layout, sets up the
 * RecyclerView with a ParkAdapter and attaches both click listeners. setData must then be called:
 * it stores the CustomerModel, restores the button selection from its thumbs value and hands the
 * parsed JSON answer to the adapter. A click on either button reads that stored model, posts the
 * vote through sendFeedback, writes the vote back into the model, calls onThumbsClick and logs an
 * analytics event.
 */
package com.torbetix.app.ai.widget;

import com.bumptech.glide.request.RequestOptions;
import com.torbetix.app.ai.model.CustomerPark;
import com.google.gson.reflect.TypeToken;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.model.CustomerQaResponse;
import com.torbetix.app.widget.AsyncImageView;

import f.g.a.g.h.h.h_2;
import app.customer.chat.ParkAdapter;
import app.analytics.AnalyticsTracker;
import app.util.CodeUtil;
import app.deeplink.DimenUtils;
import app.network.api.ApiService;
import app.network.api.RepositoryProvider;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomerParkView extends ConstraintLayout {
    /**
     * Lazily created map from view id to the view found for it; _$_findCachedViewById fills it and
     * nothing here clears it.
     */
    public HashMap _$_findViewCache;

    /**
     * Set only in the constructor, and only when the layout holds the list view; if it stays null,
     * setData parses the answer but shows nothing.
     */
    public ParkAdapter adapter;

    /**
     * Called after a vote with the model's new thumbs value (2 or 3, or 0 when there is no model);
     * the default does nothing.
     */
    public Function1<? super Integer, Unit> onThumbsClick = thumbs -> Unit.INSTANCE;

    /**
     * Stored by setData and read at click time by both listeners and by sendFeedback, so a click
     * before setData sees no model.
     */
    public CustomerModel customerModel;

    /**
     * Handles a helpful vote, keeping the two buttons exclusive and the model's thumbs value in
     * step with what is shown.
     */
    public final class ThumbsUpClickListener implements View.OnClickListener {
        public ThumbsUpClickListener() {
        }

        public final void onClick(View view) {
            // Click hook of an external library
            h_2.a(this, view);
            // The vote is one-shot: it goes ahead only if this button isn't selected and the
            // model's thumbs is 0 or less (0 with no model). Once a vote sets thumbs to 2 or 3,
            // both buttons ignore clicks until setData supplies a model with thumbs 0.
            if (!view.isSelected()) {
                CustomerModel model = CustomerParkView.this.customerModel;
                if ((model != null ? model.getThumbs() : 0) <= 0) {
                    // This button becomes selected, and the other is then set to the opposite of
                    // that, so thumbs down ends up unselected.
                    view.setSelected(!view.isSelected());
                    TextView textView = (TextView) CustomerParkView.this._$_findCachedViewById(R.id.thumbs_down);
                    if (textView != null) {
                        textView.setSelected(!view.isSelected());
                    }
                    // Type "2" marks the answer as helpful, the same value that is written into
                    // the model just below.
                    CustomerParkView.sendFeedbackFrom(CustomerParkView.this, "2");
                    CustomerModel model2 = CustomerParkView.this.customerModel;
                    if (model2 != null) {
                        // Written before the callback runs, so onThumbsClick receives 2 rather
                        // than the old 0.
                        model2.setThumbs(2);
                    }
                    CustomerParkView.this.getOnThumbsClick$app_release().invoke(Integer.valueOf(CustomerParkView.this.customerModel != null ? CustomerParkView.this.customerModel.getThumbs() : 0));
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    CustomerModel model3 = CustomerParkView.this.customerModel;
                    CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                    String rawQuery;
                    if (model3 != null && (customerQaAnswer = model3.getCustomerQaAnswer()) != null) {
                        rawQuery = customerQaAnswer.getRaw_query();
                    } else {
                        rawQuery = null;
                    }
                    // The question is the answer's raw query, or null when the model or its answer
                    // is missing.
                    analyticsTracker.onEvent("click_ai_customer_answer_help", MapsKt.mapOf(TuplesKt.to("question", rawQuery)));
                }
            }
        }
    }

    /**
     * Handles an unhelpful vote the same way, with the buttons swapped, feedback type "3", thumbs
     * 3 and the nohelp event.
     */
    public final class ThumbsDownClickListener implements View.OnClickListener {
        public ThumbsDownClickListener() {
        }

        public final void onClick(View view) {
            // Click hook of an external library
            h_2.a(this, view);
            if (!view.isSelected()) {
                CustomerModel model = CustomerParkView.this.customerModel;
                if ((model != null ? model.getThumbs() : 0) <= 0) {
                    view.setSelected(!view.isSelected());
                    TextView textView = (TextView) CustomerParkView.this._$_findCachedViewById(R.id.thumbs_up);
                    if (textView != null) {
                        textView.setSelected(!view.isSelected());
                    }
                    CustomerParkView.sendFeedbackFrom(CustomerParkView.this, "3");
                    CustomerModel model2 = CustomerParkView.this.customerModel;
                    if (model2 != null) {
                        model2.setThumbs(3);
                    }
                    CustomerParkView.this.getOnThumbsClick$app_release().invoke(Integer.valueOf(CustomerParkView.this.customerModel != null ? CustomerParkView.this.customerModel.getThumbs() : 0));
                    AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                    CustomerModel model3 = CustomerParkView.this.customerModel;
                    CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                    String rawQuery;
                    if (model3 != null && (customerQaAnswer = model3.getCustomerQaAnswer()) != null) {
                        rawQuery = customerQaAnswer.getRaw_query();
                    } else {
                        rawQuery = null;
                    }
                    analyticsTracker.onEvent("click_ai_customer_answer_nohelp", MapsKt.mapOf(TuplesKt.to("question", rawQuery)));
                }
            }
        }
    }

    public CustomerParkView(Context context) {
        this(context, (AttributeSet) null, 0, 6, null);
    }

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. For
     * example, mask 6 from the one-argument constructor defaults both, while mask 4 from the
     * two-argument one keeps attributeSet. The marker is not read.
     */
    public CustomerParkView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static bridge that the inner listeners use to call sendFeedback on the outer view.
     */
    public static final /* synthetic */ void sendFeedbackFrom(CustomerParkView customerParkView, String feedbackType) {
        customerParkView.sendFeedback(feedbackType);
    }

    /**
     * Returns the cached view for id and falls back to findViewById on a miss. An id with no view
     * is stored as null, and because a null hit counts as a miss, that id is looked up again on
     * every call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * The cast only narrows the declared wildcard type to Function1<Integer, Unit> so callers can
     * invoke it with an Integer.
     */
    public final Function1<Integer, Unit> getOnThumbsClick$app_release() {
        return (Function1<Integer, Unit>) this.onThumbsClick;
    }

    /**
     * Posts the vote with the answer's raw query, session id and correction feedback; each one
     * becomes "" when the model, its answer or the field is null. An error response is shown as a
     * toast by ParkErrorResponseObserver, observed for the lifecycle owner derived from this
     * view's context.
     */
    public final void sendFeedback(String feedbackType) {
        ApiService api = RepositoryProvider.getApiService();
        CustomerModel customerModel = this.customerModel;
        String correWaterFeedback = "";
        CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
        String rawQuery;
        if (customerModel == null || (customerQaAnswer = customerModel.getCustomerQaAnswer()) == null || (rawQuery = customerQaAnswer.getRaw_query()) == null) {
            rawQuery = "";
        }
        CustomerModel customerModel2 = this.customerModel;
        CustomerQaResponse.CustomerQaAnswer customerQaAnswer2;
        String sessionId;
        if (customerModel2 == null || (customerQaAnswer2 = customerModel2.getCustomerQaAnswer()) == null || (sessionId = customerQaAnswer2.getSessionId()) == null) {
            sessionId = "";
        }
        CustomerModel customerModel3 = this.customerModel;
        if (customerModel3 != null) {
            CustomerQaResponse.CustomerQaAnswer customerQaAnswer3 = customerModel3.getCustomerQaAnswer();
            if (customerQaAnswer3 != null) {
                String feedback = customerQaAnswer3.getCorre_water_feedback();
                if (feedback != null) {
                    correWaterFeedback = feedback;
                }
            }
        }
        api.sendCustomerFeedback(rawQuery, sessionId, feedbackType, correWaterFeedback).observe(CodeUtil.getLifecycleOwner(getContext()), ParkErrorResponseObserver.INSTANCE);
    }

    /**
     * The model is read without a null check, so it must not be null. Call this after construction
     * and again whenever the shown answer changes; the model reference is kept for later clicks.
     */
    public final void setData(CustomerModel customerModel) {
        this.customerModel = customerModel;
        AsyncImageView asyncImageView = (AsyncImageView) _$_findCachedViewById(R.id.item_customer_avatar);
        if (asyncImageView != null) {
            asyncImageView.loadUrlWithOptions(customerModel.getFromAvatar(), new RequestOptions());
        }
        // Thumbs: 0 none, 2 up, 3 down
        int thumbs = customerModel.getThumbs();
        // A thumbs value other than 0, 2 or 3 leaves both buttons as they were.
        if (thumbs != 0) {
            if (thumbs == 2) {
                TextView thumbsUp = (TextView) _$_findCachedViewById(R.id.thumbs_up);
                thumbsUp.setSelected(true);
                TextView thumbsDown = (TextView) _$_findCachedViewById(R.id.thumbs_down);
                thumbsDown.setSelected(false);
            } else if (thumbs == 3) {
                TextView thumbsUp = (TextView) _$_findCachedViewById(R.id.thumbs_up);
                thumbsUp.setSelected(false);
                TextView thumbsDown = (TextView) _$_findCachedViewById(R.id.thumbs_down);
                thumbsDown.setSelected(true);
            }
        } else {
            TextView thumbsUp = (TextView) _$_findCachedViewById(R.id.thumbs_up);
            thumbsUp.setSelected(false);
            TextView thumbsDown = (TextView) _$_findCachedViewById(R.id.thumbs_down);
            thumbsDown.setSelected(false);
        }
        // With no QA info the list keeps its previous items. The answer string must be a JSON
        // array that matches ArrayList<CustomerPark>.
        CustomerQaResponse.CustomerQaInfo customerQaInfo = customerModel.getCustomerQaInfo();
        if (customerQaInfo != null) {
            // Gson builds the list type from the anonymous TypeToken. A null answer yields null,
            // which is passed to the adapter as is, and malformed JSON throws out of setData.
            Object fromJson = new Gson().fromJson(customerQaInfo.getAnswer(), new TypeToken<ArrayList<CustomerPark>>() {}.getType());
            ArrayList list = (ArrayList) fromJson;
            ParkAdapter parkHistoryAdapter = this.adapter;
            if (parkHistoryAdapter != null) {
                parkHistoryAdapter.setData(list);
                // The whole list is replaced, so the adapter is told to redraw everything.
                parkHistoryAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * The callback is read at click time, so a new one takes effect on the next vote.
     */
    public final void setOnThumbsClick$app_release(Function1<? super Integer, Unit> function1) {
        this.onThumbsClick = function1;
    }

    public CustomerParkView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public CustomerParkView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // The layout is inflated into this view itself, so the ids looked up below are its own
        // children.
        LayoutInflater.from(context).inflate(R.layout.view_customer_his_park, this, true);
        // Top padding 20 and right padding 59 are passed through DimenUtils.dp2px; left and bottom
        // stay 0.
        setPadding(0, DimenUtils.dp2px(20), DimenUtils.dp2px(59), 0);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.item_customer_his_list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            ParkAdapter parkHistoryAdapter = new ParkAdapter(recyclerView);
            // Kept in the field so that setData can hand the adapter new items later.
            this.adapter = parkHistoryAdapter;
            recyclerView.setAdapter(parkHistoryAdapter);
        }
        TextView thumbsUp = (TextView) _$_findCachedViewById(R.id.thumbs_up);
        if (thumbsUp != null) {
            // The listeners are inner classes, so each click reads the view's current
            // customerModel rather than a copy.
            thumbsUp.setOnClickListener(new ThumbsUpClickListener());
        }
        TextView thumbsDown = (TextView) _$_findCachedViewById(R.id.thumbs_down);
        if (thumbsDown != null) {
            thumbsDown.setOnClickListener(new ThumbsDownClickListener());
        }
    }

    /**
     * Static accessor that returns the model field of the given view.
     */
    public static final /* synthetic */ CustomerModel access$getCustomerModel$p(CustomerParkView customerParkView) {
        return customerParkView.customerModel;
    }
}
