/*
 * Shows a customer-service answer as a vertical list of image-and-text entries. The constructor
 * inflates the layout and sets up the RecyclerView with a CustomerImageTextAdapter and an item
 * click handler. setData then parses the answer JSON into CustomerImageText items and pushes them
 * into that adapter. Tapping an item dispatches its url through UrlRouter and logs an
 * analytics event with the question and url, reading customerModel at tap time.
 */
package com.torbetix.app.ai.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.ai.model.CustomerImageText;
import com.torbetix.app.ai.model.CustomerModel;
import com.torbetix.app.ai.model.CustomerQaResponse;

import com.google.gson.Gson;
import app.customer.chat.CustomerImageTextAdapter;
import app.analytics.AnalyticsTracker;
import app.util.UrlRouter;
import com.torbetix.app.ui.adapter.BaseHeadAdapter;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.HashMap;

public final class CustomerImageTextView extends ConstraintLayout {

    /**
     * Stays null if the layout lacks the list view; setData then parses the answer but shows
     * nothing.
     */
    public CustomerImageTextAdapter adapter;
    /**
     * Set by setData and read by the item click handler through the static accessor; null before
     * the first setData.
     */
    public CustomerModel customerModel;
    public HashMap viewCache;

    /**
     * Bit 2 of mask replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. The
     * one-argument constructor passes 6; the two-argument one passes 4.
     */
    public CustomerImageTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final CustomerModel access$getCustomerModel$p(CustomerImageTextView customerImageTextView) {
        return customerImageTextView.customerModel;
    }

    /**
     * Requires a non-null model, and a null answer info leaves the list unchanged. Gson exceptions
     * are not caught here, so the answer must be a JSON array matching CustomerImageText.
     */
    public final void setData(CustomerModel customerModel2) {
        this.customerModel = customerModel2;
        CustomerQaResponse.CustomerQaInfo customerQaInfo = customerModel2.getCustomerQaInfo();
        if (customerQaInfo != null) {
            ArrayList items = (ArrayList) new Gson().fromJson(customerQaInfo.getAnswer(), new CustomerImageTextView$ImageTextListType().getType());
            CustomerImageTextAdapter customerImageTextAdapter = this.adapter;
            if (customerImageTextAdapter != null) {
                // Replaces the adapter's items wholesale, then notifyDataSetChanged redraws every
                // row, since no finer-grained change is known.
                customerImageTextAdapter.setData(items);
            }
            CustomerImageTextAdapter customerImageTextAdapter2 = this.adapter;
            if (customerImageTextAdapter2 != null) {
                customerImageTextAdapter2.notifyDataSetChanged();
            }
        }
    }

    public CustomerImageTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_customer_his_image_text, this, true);
        setPadding(0, 0, 0, 0);
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.item_customer_his_list);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            CustomerImageTextAdapter itemAdapter = new CustomerImageTextAdapter(recyclerView);
            itemAdapter.setOnItemClickListener(new BaseHeadAdapter.OnHeadClickListener<CustomerImageText>() {
                @Override
                public final void onHeadClick(View view, CustomerImageText customerImageText, int position, int viewType) {
                    // A null item is ignored, so nothing is dispatched or logged.
                    if (customerImageText != null) {
                        UrlRouter.INSTANCE.openUrl(context, customerImageText.getUrl(), false);
                        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                        Pair[] pairArr = new Pair[2];
                        CustomerModel customerModel = CustomerImageTextView.access$getCustomerModel$p(CustomerImageTextView.this);
                        CustomerQaResponse.CustomerQaAnswer customerQaAnswer;
                        pairArr[0] = TuplesKt.to("question", (customerModel == null || (customerQaAnswer = customerModel.getCustomerQaAnswer()) == null) ? null : customerQaAnswer.getRaw_query());
                        pairArr[1] = TuplesKt.to("url", customerImageText.getUrl());
                        // The question entry is null when the model or its answer is missing.
                        analyticsTracker.onEvent("click_ai_customer_answer_url", MapsKt.mapOf(pairArr));
                    }
                }
            });
            // Kept in a field so setData can reach the adapter later.
            this.adapter = itemAdapter;
            recyclerView.setAdapter(itemAdapter);
        }
    }

    public CustomerImageTextView(Context context) {
        this(context, (AttributeSet) null, 0, 6, (DefaultConstructorMarker) null);
    }

    public CustomerImageTextView(Context context, AttributeSet attributeSet) {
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
