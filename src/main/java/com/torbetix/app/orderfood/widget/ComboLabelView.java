/*
 * Shows one coupon label as a single line of text plus a count, with a delete icon, and hides
 * itself when the label has no type name. The constructor inflates the layout into this view, so
 * the children exist before setLabel runs. setLabel fills the text children, which it finds
 * through a per-instance id-to-view cache. It also binds a throttled click on the delete icon that
 * hands the same label object to whatever listener setLabelDeleteClick stored.
 */
package com.torbetix.app.orderfood.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.catering.list.CouponDisplayInfo;
import app.extensions.ViewUtilsKt;

import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

/**
 * 选中多少道菜
 */
public final class ComboLabelView extends ConstraintLayout {

    /**
     * Maps a view id to the child found for it; it is created on the first lookup rather than in
     * the constructor.
     */
    public HashMap _$_findViewCache;

    /**
     * Read when the icon is clicked, not when setLabel runs, so a listener set after setLabel is
     * still the one called; while null, clicks do nothing.
     */
    public Function1<? super CouponDisplayInfo, Unit> labelDeleteListener;

    @SuppressLint("SetTextI18n")
    public final void setLabel(final CouponDisplayInfo label) {

        String labelText;

        CharSequence typeName = label.getTypeName();
        // A null or empty type name hides the whole label and leaves the old texts in place, yet
        // the delete click below is still bound.
        if (typeName == null || typeName.length() == 0) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            CharSequence validityName = label.getValidityName();
            if (validityName == null || validityName.length() == 0) {
                labelText = label.getTypeName();
            } else {
                // For example, type "Lunch" with validity "Today" gives "Lunch(Today)", and an
                // empty validity gives just "Lunch".
                labelText = label.getTypeName() + "(" + label.getValidityName() + ")";
            }

            AppTextView label_dish_name = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.label_dish_name);
            label_dish_name.setText(labelText);

            AppTextView label_dish_count = (AppTextView) _$_findCachedViewById(com.torbetix.app.R.id.label_dish_count);
            // A count of 2 shows as " x 2"; the leading space separates it from the name.
            label_dish_count.setText(" x " + label.getCount());
        }

        AsyncImageView label_delete = (AsyncImageView) _$_findCachedViewById(com.torbetix.app.R.id.label_delete);
        // The handler captures the label passed to this call, so a click reports that exact
        // object; 1000L is passed along with the handler to onClick2.
        ViewUtilsKt.onClick2(label_delete, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Function1<? super CouponDisplayInfo, Unit> listener = labelDeleteListener;
                if (listener != null) {
                    listener.invoke(label);
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void setLabelDeleteClick(Function1<? super CouponDisplayInfo, Unit> labelDelete) {

        this.labelDeleteListener = labelDelete;
    }

    public ComboLabelView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_combo_label, this, true);
    }

    public ComboLabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Looks each id up once and reuses the result; a null from findViewById is stored but reads
     * back as null, so that id is searched again on the next call.
     */
    public View _$_findCachedViewById(int id) {

        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }
}
