/*
 * Collects the order contact's name, phone and email, plus the phone area code, on the order edit
 * screen. The constructor inflates view_order_contacts_info, makes the area text and icon open the
 * country picker, and sets phoneArea to 86. Picking a country stores its region code in phoneArea
 * and calls setOrderSelectNumberData to refresh the +code label and the phone length limit.
 * Getters and setters read and write the three input fields, and after each edit setPayListener
 * reports whether ContactUtil judges the order savable.
 */
package com.torbetix.app.order.edit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.extensions.EmptyTextWatcher;

import com.torbetix.app.R;
import com.torbetix.app.network.model.CountryItem;
import com.torbetix.app.order.edit.model.ContactUtil;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.ClearEditText;
import com.torbetix.app.widget.CountryListDialog;

import f.g.a.g.h.h.h_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class OrderContactsView extends ConstraintLayout {

    /**
     * Lazily created id-to-view cache used by findCachedView.
     */
    public HashMap viewCache;
    /**
     * The selected area code without the plus sign; the constructor sets it to 86 and each country
     * selection replaces it, possibly with null.
     */
    public String phoneArea;

    /**
     * Bit 2 of mask nulls attributeSet and bit 4 zeroes defStyleAttr; mask 6 from the one-argument
     * constructor applies both.
     */
    public OrderContactsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void onPhoneAreaClicked() {
        CountryListDialog.Companion companion = CountryListDialog.Companion;
        Context context = getContext();
        companion.a(context, new CountryListDialog.OnCountrySelectedListener() {

            @Override
            @SuppressLint("SetTextI18n")
            public void onSelected(CountryItem countryItem) {
                // phoneArea must be assigned before the next call, because
                // setOrderSelectNumberData picks the length limit from this field, not from its
                // argument.
                OrderContactsView.this.phoneArea = countryItem != null ? countryItem.getRegion_code() : null;
                OrderContactsView.this.setOrderSelectNumberData(OrderContactsView.this.phoneArea);
            }
        });
    }

    public final String getOrderContactEmail() {
        ClearEditText clearEditText = (ClearEditText) findCachedView(R.id.order_edit_contact_email);
        return clearEditText.getText().toString();
    }

    public final String getOrderContactName() {
        ClearEditText clearEditText = (ClearEditText) findCachedView(R.id.order_edit_contact_name);
        return String.valueOf(clearEditText != null ? clearEditText.getText() : null);
    }

    public final String getOrderContactPhone() {
        ClearEditText clearEditText = (ClearEditText) findCachedView(R.id.order_edit_contact_phone);
        return clearEditText.getText().toString();
    }

    /**
     * Falls back to 86 when phoneArea is null, for example after a selection that delivered no
     * country item.
     */
    public final String getUserPhoneArea() {
        String area = this.phoneArea;
        return area == null ? "86" : area;
    }

    /**
     * A null email leaves tv_email untouched; this writes that label, not the
     * order_edit_contact_email input.
     */
    public final void setEmailStr(String email) {
        if (email != null) {
            AppTextView appTextView = (AppTextView) findCachedView(R.id.tv_email);
            appTextView.setText(email);
        }
    }

    public final void setOrderContactEmail(String email) {
        ((ClearEditText) findCachedView(R.id.order_edit_contact_email)).setText(email);
    }

    public final void setOrderContactName(String name) {
        ((ClearEditText) findCachedView(R.id.order_edit_contact_name)).setText(name);
    }

    public final void setOrderContactPhone(String phone) {
        ((ClearEditText) findCachedView(R.id.order_edit_contact_phone)).setText(phone);
    }

    /**
     * setFilters replaces any earlier filter on the phone field, so switching from 86 to another
     * code such as 852 lifts the 11-character cap to Integer.MAX_VALUE.
     */
    public final void setOrderSelectNumberData(String areaCode) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_select_phone_num_tv);
        appTextView.setText("+" + areaCode);
        ClearEditText clearEditText = (ClearEditText) findCachedView(R.id.order_edit_contact_phone);
        if (clearEditText != null) {
            // 区号为 86 时手机号最多 11 位
            clearEditText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(Intrinsics.areEqual((Object) this.phoneArea, (Object) "86") ? 11 : Integer.MAX_VALUE)});
        }
    }

    /**
     * Each call adds one more watcher to each of the three fields instead of replacing earlier
     * ones, so calling it twice invokes isEnable twice per edit.
     */
    public final void setPayListener(final Function1<? super Boolean, Unit> isEnable) {
        for (ClearEditText clearEditText : new ClearEditText[]{(ClearEditText) findCachedView(R.id.order_edit_contact_name), (ClearEditText) findCachedView(R.id.order_edit_contact_phone), (ClearEditText) findCachedView(R.id.order_edit_contact_email)}) {
            clearEditText.addTextChangedListener(new EmptyTextWatcher() {

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Runs on every text change in any of the three fields and rechecks all of
                    // them together, so isEnable receives the combined state rather than that of
                    // one field.
                    isEnable.invoke(Boolean.valueOf(ContactUtil.INSTANCE.isCanSaveOrder(OrderContactsView.this, true, false)));
                }
            });
        }
    }

    public final void setShowOptional(boolean show) {
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_contact_optional);
        // The optional label and the red star are mutually exclusive.
        appTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        AppTextView appTextView2 = (AppTextView) findCachedView(R.id.redStar);
        appTextView2.setVisibility(!!show ? View.GONE : View.VISIBLE);
    }

    public OrderContactsView(Context context) {
        this(context, null, 0, 6, null);
    }

    public OrderContactsView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * phoneArea is set after inflation, so getUserPhoneArea returns 86 before any selection.
     */
    public OrderContactsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        View.inflate(context, R.layout.view_order_contacts_info, this);
        AppTextView appTextView = (AppTextView) findCachedView(R.id.order_edit_select_phone_num_tv);
        bindClickListener(appTextView);
        AppCompatImageView appCompatImageView = (AppCompatImageView) findCachedView(R.id.order_edit_select_phone_num_iv);
        bindClickListener(appCompatImageView);
        this.phoneArea = "86";
    }

    /**
     * Returns the view it was given so calls can be chained; a click on it opens the country
     * picker through onPhoneAreaClicked.
     */
    public final View bindClickListener(View view) {
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                OrderContactsView.this.onPhoneAreaClicked();
            }
        });
        return view;
    }

    /**
     * Ids missing from the layout are stored as null and looked up again on every call, because a
     * null entry counts as a miss.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }
}
