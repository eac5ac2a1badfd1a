/*
 * Click handler for a row's detail toggle in the sold-out dialog. It flips the row's flag in
 * DishAdapter's expandedStates map, swaps the toggle text between the detail and put-away strings,
 * and shows or hides the nested list to match. onBindItem reads the same map under the same key,
 * so the state chosen here is restored when the row is rebound.
 */
package com.torbetix.app.orderfood.widget.dialog;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.MenusResp;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;
import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ToggleExpandAction extends Lambda implements Function0 {
    public final String $key;
    public final AppTextView $textView;
    public final RecyclerView $this_apply;
    public final SoldOutDialog.DishAdapter this$0;

    @Override
    public Object invoke() {
        execute();
        return Unit.INSTANCE;
    }

    /**
     * Only an explicit TRUE counts as expanded, so a missing key expands on the first click. GONE
     * hides the nested list without leaving space in the row.
     */
    public final void execute() {
        if (Intrinsics.areEqual(SoldOutDialog.DishAdapter.getExpandedStates(this.this$0).get(this.$key), Boolean.TRUE)) {
            this.$textView.setText(AppNative.getText(R.string.order_food_detail));
            SoldOutDialog.DishAdapter.getExpandedStates(this.this$0).put(this.$key, Boolean.FALSE);
            RecyclerView recyclerView = this.$this_apply;
            recyclerView.setVisibility(View.GONE);
            return;
        }
        this.$textView.setText(AppNative.getText(R.string.order_food_put_away));
        SoldOutDialog.DishAdapter.getExpandedStates(this.this$0).put(this.$key, Boolean.TRUE);
        RecyclerView recyclerView2 = this.$this_apply;
        recyclerView2.setVisibility(View.VISIBLE);
    }

    /**
     * The key must be the model.toString() value that onBindItem uses, so that both sides share
     * one flag.
     */
    public ToggleExpandAction(AppTextView appTextView, String key, RecyclerView recyclerView, MenusResp menusResp, SoldOutDialog.DishAdapter dishAdapter, BaseViewHolder2 baseViewHolder2, int position) {
        super(0);
        this.$textView = appTextView;
        this.$key = key;
        this.$this_apply = recyclerView;
        this.this$0 = dishAdapter;
    }
}
