/*
 * Builds the footer of a room order form: three additional-service toggles, a contacts section and
 * a free-text "other" field. The constructor inflates the layout and wires a click handler to each
 * toggle that applies the selected or unselected style based on its current select flag. It also
 * adjusts two children of the contacts view and installs a touch listener that lets the other
 * field scroll inside a scrolling parent. The public getters then read the toggle flags, contact
 * values and edit fields on demand. Every child view is reached through findCachedView, so
 * repeated lookups hit the id map instead of searching the tree.
 */
package com.torbetix.app.hotel.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import f.g.a.g.h.h.ClickTracker;
import com.torbetix.app.R;
import com.torbetix.app.order.edit.widget.OrderContactsView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.ClearEditText;

import java.util.HashMap;

public final class RoomOrderFooterView extends FrameLayout {

    public RoomOrderFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_room_order_footer_view, this, true);
        ((HotelAdditionalServicesView) findCachedView(R.id.airPortPickUp)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                // A flag equal to "0" makes the tap apply the selected style, and any other value,
                // including null, applies the unselected style. The getters below read the same
                // flag.
                if ("0".equals(((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.airPortPickUp)).getSelectFlag())) {
                    ((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.airPortPickUp)).applySelectedStyle(true);
                } else {
                    ((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.airPortPickUp)).applySelectedStyle(false);
                }
            }
        });
        ((HotelAdditionalServicesView) findCachedView(R.id.smokelessLayer)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                // Same toggle rule as the pickup option, applied to this view's own flag.
                if ("0".equals(((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.smokelessLayer)).getSelectFlag())) {
                    ((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.smokelessLayer)).applySelectedStyle(true);
                } else {
                    ((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.smokelessLayer)).applySelectedStyle(false);
                }
            }
        });
        ((HotelAdditionalServicesView) findCachedView(R.id.highFloor)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.trackClick(this, view);
                // Same toggle rule, applied to the floor option.
                if ("0".equals(((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.highFloor)).getSelectFlag())) {
                    ((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.highFloor)).applySelectedStyle(true);
                } else {
                    ((HotelAdditionalServicesView) RoomOrderFooterView.this.findCachedView(R.id.highFloor)).applySelectedStyle(false);
                }
            }
        });

        OrderContactsView contactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        // These children belong to OrderContactsView and are looked up through that view's own
        // findCachedView, not this footer's cache.
        View optionalLabel = (AppTextView) contactsView.findCachedView(R.id.order_edit_contact_optional);
        optionalLabel.setVisibility(View.GONE);

        OrderContactsView contactsView2 = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        View redStar = (AppTextView) contactsView2.findCachedView(R.id.redStar);
        redStar.setVisibility(View.VISIBLE);

        // Let the multi-line "other" field scroll inside a scrolling parent.
        ((EditText) findCachedView(R.id.etOther)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent event) {
                int viewId = view.getId();
                EditText otherText = (EditText) RoomOrderFooterView.this.findCachedView(R.id.etOther);
                if (viewId == otherText.getId()) {
                    RoomOrderFooterView footerView = RoomOrderFooterView.this;
                    EditText otherText2 = (EditText) footerView.findCachedView(R.id.etOther);
                    // While the text can scroll, the parent is told not to steal the gesture, so
                    // dragging scrolls the field. Releasing on ACTION_UP lets the parent intercept
                    // again on the next gesture.
                    if (footerView.isScrollable(otherText2)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                // performClick keeps click handling and accessibility in step with the touch.
                // Returning false leaves the event to EditText's own handling, such as cursor
                // placement and text scrolling.
                view.performClick();
                return false;
            }
        });
    }

    public RoomOrderFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Whether the text of the given field is taller than its visible area.
     */
    public final boolean isScrollable(EditText editText) {
        int scrollY = editText.getScrollY();
        Layout layout = editText.getLayout();
        // This is the laid-out text height minus the visible inner height. Example: a layout 500
        // px tall in a 220 px field with 10 px compound padding top and bottom gives 500 - (220 -
        // 10 - 10) = 300.
        int height = layout.getHeight() - ((editText.getHeight() - editText.getCompoundPaddingTop()) - editText.getCompoundPaddingBottom());
        // A zero difference means the text fits exactly, so the result is false. With a negative
        // difference such as -50, scrollY 0 fails both tests, giving false. With 300 and scrollY
        // 0, 0 < 299 gives true.
        return height != 0 && (scrollY > 0 || scrollY < height - 1);
    }

    public final String getHighFloorValue() {
        // Returns the floor toggle's current flag as a string, the same value its click handler
        // compares with "0".
        return String.valueOf(((HotelAdditionalServicesView) findCachedView(R.id.highFloor)).getSelectFlag());
    }

    public final String getAirPortPickUpValue() {
        return String.valueOf(((HotelAdditionalServicesView) findCachedView(R.id.airPortPickUp)).getSelectFlag());
    }

    public final String getSmokelessLayerValue() {
        return String.valueOf(((HotelAdditionalServicesView) findCachedView(R.id.smokelessLayer)).getSelectFlag());
    }

    public final String getUserName() {

        OrderContactsView orderContactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        // The contact name, phone and email values are read from the contacts view at call time
        // and converted with toString.
        return orderContactsView.getOrderContactName().toString();
    }

    public final String getUserPhoneArea() {

        OrderContactsView orderContactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        // The phone area value is returned as OrderContactsView gives it, without conversion.
        return orderContactsView.getUserPhoneArea();
    }

    public final String getUserPhone() {

        OrderContactsView orderContactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        return orderContactsView.getOrderContactPhone().toString();
    }

    public final String getUserEmail() {

        OrderContactsView orderContactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        return orderContactsView.getOrderContactEmail().toString();
    }

    public final EditText getNameEditView() {

        OrderContactsView orderContactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        // Returns the ClearEditText typed as a plain EditText, looked up through the contacts
        // view's cache.
        ClearEditText clearEditText = (ClearEditText) orderContactsView.findCachedView(R.id.order_edit_contact_name);
        return clearEditText;
    }


    public final EditText getEmailEditView() {

        OrderContactsView orderContactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        ClearEditText clearEditText = (ClearEditText) orderContactsView.findCachedView(R.id.order_edit_contact_email);
        return clearEditText;
    }

    public final EditText getPhoneEditView() {
        OrderContactsView orderContactsView = (OrderContactsView) findCachedView(R.id.order_hotel_contacts);
        ClearEditText clearEditText = (ClearEditText) orderContactsView.findCachedView(R.id.order_edit_contact_phone);
        return clearEditText;
    }

    public final EditText getOtherEditText() {

        // The same cached instance that the touch listener in the constructor checks for
        // scrollability.
        EditText editText = (EditText) findCachedView(R.id.etOther);
        return editText;
    }

    /**
     * Looks up a child view by id, caching the result.
     */
    public View findCachedView(int id) {
        // The map is created on first use. A null from findViewById is stored but still looks like
        // a miss, so that lookup repeats each time.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View cachedView = (View) this.viewCache.get(id);
        if (cachedView == null) {
            cachedView = findViewById(id);
            this.viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    /**
     * Cache of this footer's child views, keyed by id. It is null until the first lookup.
     */
    public HashMap viewCache;
}
