/*
 * Compound view that inflates the order detail contacts layout into itself and shows a contact's
 * name, mobile and email, one row each. setData sets visibility in two passes. It first checks
 * whether any of the three values is non-empty and hides the whole view if none is. It then shows
 * the view and sets each row either to VISIBLE with its text or to GONE. Views are found through a
 * lazily built id cache that lasts as long as the view.
 */
package com.torbetix.app.order.detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbetix.app.R;
import com.torbetix.app.order.detail.model.OrderDetailResponse;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class ContactsView extends LinearLayout {
    /**
     * Looks the id up under this view, stores the result and serves it from the map afterwards; a
     * missing id yields null, which is stored but searched again next time because get then
     * returns null.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }

        View view = (View)this.cachedViews.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.cachedViews.put(id, view);
        }

        return view;
    }

    /**
     * Mask 4 keeps set and defaults defStyleAttr to 0.
     */
    public ContactsView(Context context, AttributeSet set) {
        this(context, set, 0, 4, (DefaultConstructorMarker)null);
    }

    /**
     * Mask 6 defaults set to null and defStyleAttr to 0.
     */
    public ContactsView(Context context) {
        this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
    }

    /**
     * Shows the view only if contact is non-null and at least one of name, mobile and email is
     * non-empty; null and zero length both count as empty. For example, with name "", mobile "555"
     * and email null, the first pass succeeds at mobile. The name row then goes GONE, the phone
     * row shows 555 and the email row goes GONE.
     */
    public final void setData(OrderDetailResponse.Contact contact) {
        CharSequence mobile;
        CharSequence email;
        boolean isEmpty;
        if (contact != null) {
            // break bind leaves this block for the setVisibility(GONE) call after it, while the
            // return at the block's end skips that call once the rows are filled.
            bind: {
                CharSequence name = contact.getName();
                if (!(name == null) && name.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (isEmpty) {
                    mobile = contact.getMobile();
                    if (!(mobile == null) && mobile.length() != 0) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    if (isEmpty) {
                        email = contact.getEmail();
                        if (!(email == null) && email.length() != 0) {
                            isEmpty = false;
                        } else {
                            isEmpty = true;
                        }

                        // Nothing to show at all: hide the whole view.
                        if (isEmpty) {
                            break bind;
                        }
                    }
                }

                // Each row is reset on every call, so reusing the view for
                // another contact cannot leave old rows visible.
                this.setVisibility(View.VISIBLE);
                // Each value is read again here because the first pass stops at the first
                // non-empty value and does not record the others.
                name = contact.getName();
                if (!(name == null) && name.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                LinearLayout layout;
                TextView textView;
                if (isEmpty) {
                    layout = (LinearLayout)this._$_findCachedViewById(R.id.contacts_name_layout);
                    // Hidden with GONE, so the empty row takes no space.
                    layout.setVisibility(View.GONE);
                } else {
                    layout = (LinearLayout)this._$_findCachedViewById(R.id.contacts_name_layout);
                    layout.setVisibility(View.VISIBLE);
                    textView = (TextView)this._$_findCachedViewById(R.id.contacts_name);
                    textView.setText(contact.getName());
                }

                mobile = contact.getMobile();
                if (!(mobile == null) && mobile.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (isEmpty) {
                    layout = (LinearLayout)this._$_findCachedViewById(R.id.contacts_phone_layout);
                    layout.setVisibility(View.GONE);
                } else {
                    layout = (LinearLayout)this._$_findCachedViewById(R.id.contacts_phone_layout);
                    layout.setVisibility(View.VISIBLE);
                    textView = (TextView)this._$_findCachedViewById(R.id.contacts_phone);
                    textView.setText(contact.getMobile());
                }

                email = contact.getEmail();
                if (!(email == null) && email.length() != 0) {
                    isEmpty = false;
                } else {
                    isEmpty = true;
                }

                if (isEmpty) {
                    layout = (LinearLayout)this._$_findCachedViewById(R.id.contacts_email_layout);
                    layout.setVisibility(View.GONE);
                } else {
                    layout = (LinearLayout)this._$_findCachedViewById(R.id.contacts_email_layout);
                    layout.setVisibility(View.VISIBLE);
                    textView = (TextView)this._$_findCachedViewById(R.id.contacts_email);
                    textView.setText(contact.getEmail());
                }

                return;
            }
        }

        // Reached when contact is null or all three values are empty.
        this.setVisibility(View.GONE);
    }

    public ContactsView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        // attachToRoot is true, so the layout's rows become children of this view and findViewById
        // on this finds them.
        LayoutInflater.from(context).inflate(R.layout.view_order_detail_contacts, this, true);
    }

    // Applies defaults for the arguments whose bits are set in the mask.
    public ContactsView(Context context, AttributeSet set, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : set, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public HashMap cachedViews;
}
