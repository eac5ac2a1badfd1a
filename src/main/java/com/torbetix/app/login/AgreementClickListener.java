/*
 * Flips the agreement tick on each click: it reads the current ticked state from the activity and
 * writes back the opposite.
 */
package com.torbetix.app.login;

import android.view.View;

import shellsuperv.vmppro;

public final class AgreementClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    static {
        vmppro.init(561);
    }

    public AgreementClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.a(!activity.q());
    }
}
