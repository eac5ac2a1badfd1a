/*
 * Inflates a contact form with name, phone with an area-code picker, and email, and hands its
 * values out as plain strings. Tapping the area-code label or its arrow opens a country list
 * dialog. The chosen region code is stored in phoneArea and then passed to setSelectNumberData,
 * which relabels the picker and sets the phone length limit. setInputListener attaches one
 * ContactTextWatcher per field, so every edit re-checks whether the form can be saved. All view
 * lookups go through findCachedViewById, which remembers results by id in viewCache.
 */
package com.torbetix.app.helpfeedback.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;

import java.util.HashMap;

/**
 * @description: 意见反馈-填写联系方式组件
 */
public final class FeedBackContactsView extends ConstraintLayout {


    /**
     * Created on the first lookup. It maps a view id to the view found for it.
     */
    public HashMap viewCache;
    /**
     * Area code without the plus sign. It is "86" once construction ends and is replaced on every
     * country selection. It becomes null when the dialog reports no item.
     */
    public String phoneArea;

    public FeedBackContactsView(Context context) {
        // Mask 6 sets bits 2 and 4, so the synthetic constructor substitutes null attributes and
        // style 0.
        this(context, null, 0, 6, null);
    }

    public FeedBackContactsView(Context context, AttributeSet attributeSet) {
        // Mask 4 keeps the given attributes and only defaults the style to 0.
        this(context, attributeSet, 0, 4, null);

    }

    public FeedBackContactsView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        // The layout must be attached before the first findCachedViewById call. Otherwise every
        // lookup returns null and the non-null checks below throw.
        LayoutInflater.from(context).inflate(R.layout.view_feedback_contacts_info, this, true);
        com.torbetix.app.widget.AppTextView appTextView = (com.torbetix.app.widget.AppTextView) findCachedViewById(R.id.order_edit_select_phone_num_tv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appTextView, "order_edit_select_phone_num_tv");
        // The label and the arrow icon get the same listener, so either one opens the country
        // dialog.
        trackClick(appTextView);
        androidx.appcompat.widget.AppCompatImageView appCompatImageView = (androidx.appcompat.widget.AppCompatImageView) findCachedViewById(R.id.order_edit_select_phone_num_iv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appCompatImageView, "order_edit_select_phone_num_iv");
        trackClick(appCompatImageView);
        // Chooses the font for the title and the optional label. The default branch ends with both
        // labels on Typeface.DEFAULT; the other branch uses the typeface TypefaceHelper returns
        // for this context.
        if (app.util.LanguageHelper.useDefaultTypeface()) {
            app.util.TypefaceHelper.INSTANCE.a((com.torbetix.app.widget.AppTextView) findCachedViewById(R.id.content_title));
            com.torbetix.app.widget.AppTextView appTextView2 = (com.torbetix.app.widget.AppTextView) findCachedViewById(R.id.content_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appTextView2, "content_title");
            appTextView2.setTypeface(Typeface.DEFAULT);
            com.torbetix.app.widget.AppTextView appTextView3 = (com.torbetix.app.widget.AppTextView) findCachedViewById(R.id.order_edit_contact_optional);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appTextView3, "order_edit_contact_optional");
            appTextView3.setTypeface(Typeface.DEFAULT);
        } else {
            com.torbetix.app.widget.AppTextView appTextView4 = (com.torbetix.app.widget.AppTextView) findCachedViewById(R.id.content_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appTextView4, "content_title");
            appTextView4.setTypeface(app.util.TypefaceHelper.INSTANCE.b(context));
            com.torbetix.app.widget.AppTextView appTextView5 = (com.torbetix.app.widget.AppTextView) findCachedViewById(R.id.order_edit_contact_optional);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appTextView5, "order_edit_contact_optional");
            appTextView5.setTypeface(app.util.TypefaceHelper.INSTANCE.b(context));
        }
        // 默认区号
        this.phoneArea = "86";
    }

    public /* synthetic */ FeedBackContactsView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Each set bit in mask replaces one argument with its default: bit 2 the attribute set,
        // bit 4 the style. The marker only distinguishes this signature from the three-argument
        // one.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    /**
     * Static accessors let the anonymous dialog listener read and write the field through the
     * outer instance.
     */
    public static final String getPhoneArea(FeedBackContactsView feedBackContactsView) {
        return feedBackContactsView.phoneArea;
    }

    public static final void setPhoneArea(FeedBackContactsView feedBackContactsView, String phoneArea) {
        feedBackContactsView.phoneArea = phoneArea;
    }

    public static final void showCountryDialog(FeedBackContactsView feedBackContactsView) {
        feedBackContactsView.showCountryDialog();
    }


    /**
     * Returns the remembered view for id, or finds it with findViewById and stores it. An id
     * missing from the layout stores null, which reads back as a miss, so that id is searched
     * again on every call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    /**
     * Opens the country list. On selection, the region code is written to phoneArea first and then
     * passed to setSelectNumberData. The length filter there reads phoneArea, so swapping the two
     * steps would key the limit to the previous code.
     */
    public final void showCountryDialog() {
        com.torbetix.app.widget.CountryListDialog.Companion companion = com.torbetix.app.widget.CountryListDialog.Companion;
        Context context = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "context");
        companion.a(context, new com.torbetix.app.widget.CountryListDialog.OnCountrySelectedListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onSelected(com.torbetix.app.network.model.CountryItem item) {
                FeedBackContactsView.setPhoneArea(FeedBackContactsView.this, item != null ? item.getRegion_code() : null);
                FeedBackContactsView feedBackContactsView2 = com.torbetix.app.helpfeedback.widget.FeedBackContactsView.this;
                feedBackContactsView2.setSelectNumberData(FeedBackContactsView.getPhoneArea(feedBackContactsView2));
            }
        });
    }

    /**
     * The label always gets a '+' in front, e.g. "86" shows as "+86". The length filter reads the
     * phoneArea field, not areaCode, so the two agree only when the caller passes phoneArea.
     */
    public final void setSelectNumberData(String areaCode) {
        com.torbetix.app.widget.AppTextView appTextView = (com.torbetix.app.widget.AppTextView) findCachedViewById(R.id.order_edit_select_phone_num_tv);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(appTextView, "order_edit_select_phone_num_tv");
        appTextView.setText('+' + areaCode);
        com.torbetix.app.widget.ClearEditText clearEditText = (com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone);
        // Only this lookup is null-checked, so a layout without the phone field skips the filter
        // instead of throwing. setFilters replaces any earlier filters, so each call leaves
        // exactly one length filter, for example 11 after choosing "86".
        if (clearEditText != null) {
            // 区号为 86 时手机号限制 11 位，其余不限
            clearEditText.setFilters(new android.text.InputFilter.LengthFilter[]{new android.text.InputFilter.LengthFilter(kotlin.jvm.internal.Intrinsics.areEqual(this.phoneArea, "86") ? 11 : Integer.MAX_VALUE)});
        }
    }

    /**
     * Like the name and phone getters, this returns the field's current text, so an empty field
     * gives an empty string.
     */
    public final String getContactEmail() {
        com.torbetix.app.widget.ClearEditText clearEditText = (com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_email);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clearEditText, "order_edit_contact_email");
        return clearEditText.getText().toString();
    }

    public final String getContactName() {
        com.torbetix.app.widget.ClearEditText clearEditText = (com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_name);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clearEditText, "order_edit_contact_name");
        return clearEditText.getText().toString();
    }

    public final String getContactPhone() {
        com.torbetix.app.widget.ClearEditText clearEditText = (com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clearEditText, "order_edit_contact_phone");
        return clearEditText.getText().toString();
    }

    /**
     * Falls back to "86" when a selection left phoneArea null, so callers always get a code.
     */
    public final String getUserPhoneArea() {
        String area = this.phoneArea;
        return area != null ? area : "86";
    }

    /**
     * Sets the email and applies the same empty or filled style as ContactTextWatcher, so the
     * style is right even before setInputListener runs. After setInputListener, setText also fires
     * the field's watchers, so the save callback is called too.
     */
    public final void setContactEmail(String email) {
        ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_email)).setText(email);
        // Null and empty text both get the plain 14sp style.
        if (email == null || email.length() == 0) {
            ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_email)).setTextSize(14.0f);
            ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_email)).setTypeface(Typeface.DEFAULT);
            return;
        }
        ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_email)).setTextSize(16.0f);
        ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_email)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Unlike email and phone, the name gets no explicit style here. It is restyled only by its
     * ContactTextWatcher once setInputListener has run.
     */
    public final void setContactName(String name) {
        ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_name)).setText(name);
    }

    /**
     * Same rule as setContactEmail: 14sp plain for null or empty, otherwise 16sp bold.
     */
    public final void setContactPhone(String phone) {
        ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone)).setText(phone);
        if (phone == null || phone.length() == 0) {
            ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone)).setTextSize(14.0f);
            ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone)).setTypeface(Typeface.DEFAULT);
            return;
        }
        ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone)).setTextSize(16.0f);
        ((com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone)).setTypeface(Typeface.DEFAULT_BOLD);
    }

    /**
     * Gives each of the name, phone and email fields its own watcher, all sharing one callback. A
     * second call adds another watcher to each field, so the callback then runs twice per edit.
     */
    public final void setInputListener(kotlin.jvm.functions.Function1<? super Boolean, kotlin.Unit> callback1) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback1, "isEnable");
        for (com.torbetix.app.widget.ClearEditText clearEditText : new com.torbetix.app.widget.ClearEditText[]{(com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_name), (com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_phone), (com.torbetix.app.widget.ClearEditText) findCachedViewById(R.id.order_edit_contact_email)}) {
            clearEditText.addTextChangedListener(new com.torbetix.app.helpfeedback.widget.ContactTextWatcher(clearEditText, this, callback1));
        }
    }

    /**
     * The listener passes the click to ClickTracker.trackViewClick and then opens the country
     * dialog. The view is returned unchanged so the call can be used inline.
     */
    public final View trackClick(View view) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "$this$click");
        view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                f.g.a.g.h.h.ClickTracker.trackViewClick(this, v);
                FeedBackContactsView.showCountryDialog(FeedBackContactsView.this);
            }
        });
        return view;
    }
}
