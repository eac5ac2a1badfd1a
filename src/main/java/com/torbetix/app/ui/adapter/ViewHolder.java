package com.torbetix.app.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import app.common.adapter.BaseViewHolder2;

/**
 * Row holder of {@link BaseHeadAdapter}: looks up (and caches) the row's views by id.
 */
public class ViewHolder extends BaseViewHolder2 {

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public <V extends View> V getView(int id) {
        return findView(id);
    }

    public <V extends View> V findViewById(int id) {
        return findView(id);
    }
}
