/*
 * Adapts a Kotlin one-argument function to the adapter's item-click interface, so each item click
 * calls the function with only that item's position, boxed as an Integer.
 */
package com.torbetix.app.memberCenter.widget;

import android.view.View;

import com.torbetix.app.memberCenter.model.MemberMyAnnualCardContentBean;

import app.common.adapter.BaseRecyclerAdapter;

import kotlin.jvm.functions.Function1;

public final class TabClickListener<T> implements BaseRecyclerAdapter.ItemClickListener<MemberMyAnnualCardContentBean> {
    public final Function1 onTabClick;

    @Override
    public final void onItemClick(View view, MemberMyAnnualCardContentBean tabItem, int position, int extra) {
        this.onTabClick.invoke(Integer.valueOf(position));
    }

    public TabClickListener(Function1 function1) {
        this.onTabClick = function1;
    }
}
