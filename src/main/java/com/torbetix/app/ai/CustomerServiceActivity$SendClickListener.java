package com.torbetix.app.ai;

import android.view.View;

import shellsuperv.vmppro;

/**
 * Send button handler; it holds the activity and passes clicks to it.
 */
public final class CustomerServiceActivity$SendClickListener implements View.OnClickListener
{
    public final CustomerServiceActivity activity;

    static {
        vmppro.init(6136);
    }

    public CustomerServiceActivity$SendClickListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public native final void onClick(View view);
}
