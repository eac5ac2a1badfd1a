package com.torbetix.app.order.edit.model;

import android.content.Context;

import com.torbetix.app.R;

public final class SingularPlural {

    public final static SingularPlural INSTANCE = new SingularPlural();

    /**
     * guestCount of 0 or 1, or any negative, uses the singular string; a negative count is shown
     * as 0, e.g. -2 shows 0 and 3 uses the plural form.
     */
    public final String selectNumGuest(Context context, int guestCount) {
        String string = context.getString(guestCount <= 1 ? R.string.order_need_edit_guest_info2 : R.string.order_need_edit_guest_info_s, new Object[]{
                Integer.valueOf(guestCount < 0 ? 0 : guestCount),
        });
        return string;
    }
}
