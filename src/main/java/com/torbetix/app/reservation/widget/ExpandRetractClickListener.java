/*
 * Handles taps on the expand/collapse row of a ReservedExpandRetractView. Each tap flips the
 * view's open flag, relabels the row, sends the visible guest sublist to the view's callback again
 * and animates the icon. All of this state lives in the view and is read through its static
 * accessors. The label, callback and icon all read the flag after it has been flipped.
 */
package com.torbetix.app.reservation.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;

import app.util.AppNative;
import app.util.ViewAnimationHelper;

import f.g.a.g.h.h.ClickTracker;

public final class ExpandRetractClickListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final ReservedExpandRetractView retractView;

    public ExpandRetractClickListener(final LinearLayout layout, final ReservedExpandRetractView retractView) {
        this.layout = layout;
        this.retractView = retractView;
    }

    @Override
    public final void onClick(final View view) {
        ClickTracker.trackClick(this, view);
        final ReservedExpandRetractView retractView = this.retractView;
        // The flag is toggled first because every later step reads the new value.
        ReservedExpandRetractView.setOpen(retractView, ReservedExpandRetractView.isOpen(retractView) ^ true);
        final View viewById = this.layout.findViewById(R.id.atv_txt);
        ((AppTextView)viewById).setText(AppNative.getString(ReservedExpandRetractView.isOpen(this.retractView) ? R.string.reservation_order_from : R.string.reservation_order_more));
        if (ReservedExpandRetractView.getGuests(this.retractView).size() > ReservedExpandRetractView.getMaxVisibleCount(this.retractView)) {
            // With 5 guests and a max of 2, closing sends subList(0, 2) and opening sends all 5.
            // At or below the max, the callback is not called.
            ReservedExpandRetractView.getGuestsCallback(this.retractView).invoke(ReservedExpandRetractView.isOpen(this.retractView) ? ReservedExpandRetractView.getGuests(this.retractView) : ReservedExpandRetractView.getGuests(this.retractView).subList(0, ReservedExpandRetractView.getMaxVisibleCount(this.retractView)));
        }
        final View viewById2 = this.layout.findViewById(R.id.iv_icon);
        ((ImageView)viewById2).startAnimation(ViewAnimationHelper.instance.createFlipAnimation(ReservedExpandRetractView.isOpen(this.retractView)));
    }
}
