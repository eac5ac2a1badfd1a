/*
 * A no-argument callback that flips the checked state of the certified_member_protocol_choose
 * CheckBox in the bound activity, then returns Unit.INSTANCE.
 */
package com.torbetix.app.member;

import kotlin.Unit;
import android.widget.CheckBox;

import com.torbetix.app.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class CertifiedMemberActivity$k extends Lambda implements Function0 {
    public final CertifiedMemberActivity activity;

    static {
        vmppro.init(1978);
        vmppro.init(1977);
    }

    public CertifiedMemberActivity$k(CertifiedMemberActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        run();
        return Unit.INSTANCE;
    }

    public final void run() {
        CheckBox checkBox = (CheckBox) this.activity.findViewById(R.id.certified_member_protocol_choose);
        // Setting the negation of isChecked toggles the box, so a checked box becomes unchecked
        // and an unchecked one becomes checked on each run.
        checkBox.setChecked(!checkBox.isChecked());
    }
}
