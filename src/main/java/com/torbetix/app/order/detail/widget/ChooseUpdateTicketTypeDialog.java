/*
 * Bottom-sheet dialog with three buttons, cancel, ticket and express ticket; each button reports
 * its UpdateTicketType to one static callback and then dismisses the dialog. Callers go through
 * show, which stores the callback in the static field and then adds a new instance to the
 * activity's fragment manager. The click handlers read that field only when a button is pressed.
 * Because the field is static and shared, showing a second dialog replaces the callback of any
 * sheet still open. onDestroy clears the field unless the activity is changing configuration.
 */
package com.torbetix.app.order.detail.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.extensions.ActivityLauncher;

import com.torbetix.app.R;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.BottomSheetDialogFragment;

import f.g.a.g.h.h.ClickTracker;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;
import java.util.UUID;

public final class ChooseUpdateTicketTypeDialog extends BottomSheetDialogFragment {
    /**
     * Single shared instance through which every callback read and write passes; its marker
     * constructor only delegates to the no-argument one.
     */
    public static final ChooseUpdateTicketTypeDialog.Companion companion = new ChooseUpdateTicketTypeDialog.Companion((DefaultConstructorMarker)null);
    // Receives the ticket type picked in the dialog.
    public static Function1<? super ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> callback;
    /**
     * Map from view id to the view found for it; it is created on first lookup and emptied in
     * onDestroyView.
     */
    public HashMap cachedViews;

    /**
     * Static form of companion.show, for the Kotlin callers.
     */
    public static final void show(FragmentActivity context, Function1<? super ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> mcallback) {
        companion.show(context, mcallback);
    }

    public static final void access$setCallback$cp(Function1 callback) {
        ChooseUpdateTicketTypeDialog.callback = callback;
    }

    public static final Function1 access$getCallback$cp() {
        return callback;
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false, so the inflated layout is returned for the base class to place
        // rather than being added to container here.
        View view = inflater.inflate(R.layout.widget_choose_update_ticket_type_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        ((AppTextView)this._$_findCachedViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                // Each handler fetches the callback at click time rather than when it is bound, so
                // it uses whatever show stored most recently and makes no call if onDestroy has
                // already cleared it.
                Function1<ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> callback = ChooseUpdateTicketTypeDialog.companion.getCallback();
                if (callback != null) {
                    callback.invoke(ChooseUpdateTicketTypeDialog.UpdateTicketType.CANCEL);
                }

                // Dismissal follows the callback and happens whether or not a callback was set, so
                // every button closes the sheet.
                ChooseUpdateTicketTypeDialog.this.dismiss();
            }
        });
        ((AppTextView)this._$_findCachedViewById(R.id.ticket)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                Function1<ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> callback = ChooseUpdateTicketTypeDialog.companion.getCallback();
                if (callback != null) {
                    callback.invoke(ChooseUpdateTicketTypeDialog.UpdateTicketType.TICKET);
                }

                ChooseUpdateTicketTypeDialog.this.dismiss();
            }
        });
        ((AppTextView)this._$_findCachedViewById(R.id.express_ticket)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                Function1<ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> callback = ChooseUpdateTicketTypeDialog.companion.getCallback();
                if (callback != null) {
                    callback.invoke(ChooseUpdateTicketTypeDialog.UpdateTicketType.EXPRESS_TICKET);
                }

                ChooseUpdateTicketTypeDialog.this.dismiss();
            }
        });
        // A tap outside closes the dialog through the platform's cancel path, which runs none of
        // the three click handlers above, so no UpdateTicketType is reported for it.
        this.requireDialog().setCanceledOnTouchOutside(true);
    }

    public void _$_clearFindViewByIdCache() {
        if (this.cachedViews != null) {
            this.cachedViews.clear();
        }

    }

    /**
     * Looks the id up under the fragment's root view once and then serves it from cachedViews. For
     * example, the first lookup of R.id.cancel searches the layout and stores the result, and a
     * second lookup returns the stored view. With no root view it returns null and caches nothing.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here keeps views of a destroyed layout from being returned once a new view is
        // created for the same fragment.
        this._$_clearFindViewByIdCache();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is kept across a configuration change so the recreated dialog can still
        // report the choice; otherwise it is dropped with the dialog.
        if (this.getActivity() == null || !this.getActivity().isChangingConfigurations()) {
            ChooseUpdateTicketTypeDialog.companion.setCallback(null);
        }
    }

    public static final class Companion {
        public final Function1<ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> getCallback() {
            return ChooseUpdateTicketTypeDialog.access$getCallback$cp();
        }

        public final void setCallback(Function1<? super ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> callback) {
            ChooseUpdateTicketTypeDialog.access$setCallback$cp(callback);
        }

        public final void show(FragmentActivity context, Function1<? super ChooseUpdateTicketTypeDialog.UpdateTicketType, Unit> mcallback) {
            // Any other FragmentActivity is ignored: nothing is shown and the previous callback
            // stays in place.
            if (context instanceof AppCompatActivity) {
                this.setCallback(mcallback);
                // A fresh random tag on each call means the fragment manager never matches an
                // earlier sheet by tag, so repeated calls can stack several sheets, all reporting
                // to the latest callback.
                ActivityLauncher.newInstance(ChooseUpdateTicketTypeDialog.class, new Pair[0])
                        .show(context.getSupportFragmentManager(), UUID.randomUUID().toString());
            }

        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static enum UpdateTicketType {
        CANCEL,
        TICKET,
        EXPRESS_TICKET;
    }
}
