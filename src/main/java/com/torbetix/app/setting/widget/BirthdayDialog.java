/*
 * A dialog fragment that pins itself to the bottom of the screen, lets the user pick a year, month
 * and day on a TimePickerView, and hands the selected time to a callback. Companion.show builds it
 * with an optional preset date in its arguments and the callback, then shows it through the
 * activity's support FragmentManager. onCreateView drops the title and inflates the layout,
 * onViewCreated builds and configures the picker and wires the two buttons, and onResume sizes the
 * window. The callback is cleared in onDestroy so the destroyed fragment no longer holds it.
 */
package com.torbetix.app.setting.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.torbetix.app.R;
import com.torbetix.app.fragment.SafeDialogFragment;
import com.torbetix.app.helpfeedback.wheelview.WheelView;

import f.g.a.g.h.h.h_2;
import app.util.AppNative;
import app.util.LocaleUtils;
import app.login.picker.TimePickerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Calendar;
import java.util.HashMap;

public final class BirthdayDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * View lookup cache, emptied in onDestroyView so that a recreated view is never served
     * children of the old one.
     */
    public HashMap _$_findViewCache;
    // Preselected date from the arguments, read on first use; -1 means none
    public final Lazy chooseDate$delegate = LazyKt.lazy(new Function0<Long>() {
        @Override
        public Long invoke() {
            Bundle arguments = BirthdayDialog.this.getArguments();
            return arguments != null ? arguments.getLong("choose_date", -1L) : -1L;
        }
    });
    /**
     * Called with the picker's selected time when the confirm button is tapped; set to null in
     * onDestroy.
     */
    public Function1<? super String, Unit> onDateSelected;
    /**
     * Created in onViewCreated and null before that, which is why every use below checks it first.
     */
    public TimePickerView picker;

    @Override
    public void onDestroy() {
        this.onDateSelected = null;
        super.onDestroy();
    }

    public final long getChooseDate() {
        // The first call runs the lazy block and later calls reuse its value; with no
        // "choose_date" argument this gives -1, which initPicker treats as "start from now".
        return ((Number) this.chooseDate$delegate.getValue()).longValue();
    }

    public final Function1<String, Unit> getCallback() {
        return (Function1<String, Unit>) this.onDateSelected;
    }

    public final void setCallback(Function1<? super String, Unit> callback) {
        this.onDateSelected = callback;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null before the view exists or after it is destroyed, because getView is null then
     * and nothing is cached.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null) {
            return null;
        }
        View findViewById = view2.findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The no-title feature has to be requested before content is added to the dialog window,
        // so it comes before inflating.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return layoutInflater.inflate(R.layout.widget_birthdy_dialog, viewGroup, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog requireDialog = requireDialog();
        Window window2 = requireDialog.getWindow();
        if (window2 != null) {
            // Set in onResume so the window exists. The background is transparent, and content
            // behind is dimmed to 40%.
            ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
            window2.setBackgroundDrawable(colorDrawable);
            WindowManager.LayoutParams attributes = window2.getAttributes();
            // Bottom gravity with full width and wrap-content height lays the dialog as a sheet
            // along the bottom edge.
            attributes.gravity = Gravity.BOTTOM;
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.dimAmount = 0.4f;
            window2.setAttributes(attributes);
            View decorView = window2.getDecorView();
            // Clearing the decor view padding lets the content reach the screen edges.
            decorView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.time_picker);
        // Must exist before initPicker runs, since initPicker only configures an existing picker
        // and does nothing while it is null.
        this.picker = new TimePickerView(linearLayout, new boolean[]{true, true, true}, 17, 16);
        initPicker();
        ((TextView) _$_findCachedViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                BirthdayDialog.this.dismiss();
            }
        });
        ((TextView) _$_findCachedViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                h_2.a(this, view);
                // With no callback nothing is reported; with a callback but no picker it receives
                // null; in every case the dialog then closes.
                Function1<String, Unit> callback = BirthdayDialog.this.getCallback();
                if (callback != null) {
                    TimePickerView timePickerView = BirthdayDialog.this.picker;
                    callback.invoke(timePickerView != null ? timePickerView.getSelectedTime() : null);
                }
                BirthdayDialog.this.dismiss();
            }
        });
        TextView textView = (TextView) _$_findCachedViewById(R.id.sure);
        if (textView != null) {
            textView.setClickable(true);
        }
        TextView textView2 = (TextView) _$_findCachedViewById(R.id.cancel);
        if (textView2 != null) {
            textView2.setText(AppNative.getString(R.string.cancel));
        }
        TextView textView3 = (TextView) _$_findCachedViewById(R.id.sure);
        if (textView3 != null) {
            textView3.setText(AppNative.getString(R.string.sure));
        }
        // Touches outside the dialog window cancel it as well as the cancel button.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    public final void initPicker() {
        Calendar calendar = Calendar.getInstance();
        // The preset date, or the current time when there is none, fixes the initial wheel
        // position; a preset of 0 ms lands on 1 January 1970 in a UTC time zone.
        calendar.setTimeInMillis(getChooseDate() != -1L ? getChooseDate() : System.currentTimeMillis());
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is 0, and it is passed unchanged to setDate.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Selectable range runs from 1 January 1900 up to now
        Calendar start = Calendar.getInstance();
        // Month 0 is January; only the date fields are set, so the time of day is kept from the
        // moment of the call.
        start.set(1900, 0, 1);
        // The end bound is the current moment, so dates in the future cannot be chosen.
        Calendar end = Calendar.getInstance();
        TimePickerView timePickerView = this.picker;
        if (timePickerView != null) {
            timePickerView.setRange(start, end);
        }
        TimePickerView timePickerView3 = this.picker;
        if (timePickerView3 != null) {
            timePickerView3.setStartIndex(0);
        }
        TimePickerView timePickerView2 = this.picker;
        if (timePickerView2 != null) {
            timePickerView2.setDate(year, month, day);
        }
        TimePickerView timePickerView4 = this.picker;
        if (timePickerView4 != null) {
            timePickerView4.setWheelMode(WheelView.WheelViewMode.FILL);
        }
        TimePickerView timePickerView5 = this.picker;
        if (timePickerView5 != null) {
            timePickerView5.setCyclic(true);
        }
        TimePickerView timePickerView6 = this.picker;
        if (timePickerView6 != null) {
            timePickerView6.setCenterLabelVisible(false);
        }
        TimePickerView timePickerView7 = this.picker;
        if (timePickerView7 != null) {
            timePickerView7.setTypeface(Typeface.DEFAULT_BOLD);
        }
        // Year, month and day labels are set only in the default locale; in any other locale the
        // picker keeps its own labels.
        if (LocaleUtils.isDefaultLocale()) {
            TimePickerView timePickerView8 = this.picker;
            if (timePickerView8 != null) {
                timePickerView8.setLabels(AppNative.getString(R.string.setting_year), AppNative.getString(R.string.setting_month),
                        AppNative.getString(R.string.setting_day));
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final void show(Context context, Long chooseDate, Function1<? super String, Unit> callback) {
            // Any other context, such as an application context, shows nothing and the callback is
            // never called.
            if (context instanceof AppCompatActivity) {
                BirthdayDialog birthdayDialog = new BirthdayDialog();
                birthdayDialog.setCallback(callback);
                Bundle bundle = new Bundle();
                // A null date leaves the key out, so the lazy getter falls back to -1.
                if (chooseDate != null) {
                    bundle.putLong("choose_date", chooseDate.longValue());
                }
                birthdayDialog.setArguments(bundle);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                birthdayDialog.showSafely(supportFragmentManager);
            }
        }
    }
}
