/*
 * Lists reservation time slots as "start-end" rows and keeps at most one slot selected, reporting
 * each change to an OnTimeSelectedListener. State is keyed by the slot's time id as a string.
 * selectedTimeId names the selection, selectedTime holds its item, and the maps keep each id's
 * flag plus the views last used to draw it. With those stored views a click can repaint the old
 * row without a rebind. setEnabled and setOnTimeSelectedListener only store values, so they affect
 * rows bound afterwards.
 */
package app.reservation.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import com.torbetix.app.reservation.model.ReservationItemTime;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.TypefaceHelper;

import f.g.a.g.h.h.h_2;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationTimeAdapter extends BaseRecyclerAdapter<ReservationItemTime> {

    public Map<String, LinearLayout> selectedLayouts = new HashMap<String, LinearLayout>();
    public Map<String, TextView> selectedTextViews = new HashMap<String, TextView>();
    /**
     * Clicks write the clicked id's flag as true or false; bindSelection writes true for the
     * selected id when its row is bound.
     */
    public Map<String, Boolean> selectedStates = new HashMap<String, Boolean>();
    /**
     * An empty string means no slot is selected, and every comparison also requires it to be
     * non-empty.
     */
    public String selectedTimeId = "";
    public OnTimeSelectedListener listener;
    public ReservationItemTime selectedTime;
    /**
     * It is read with areEqual against true, so null counts as disabled.
     */
    public Boolean enabled = true;

    public ReservationTimeAdapter(final RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Passes the input with "HH:mm:ss" to DateHelper.b and that result with "HH:mm" to
     * DateHelper.a. onBindItem turns a null start or end time into an empty string before calling.
     */
    public final String formatTime(final String timeString) {
        return DateHelper.instance.a(DateHelper.instance.b(timeString, "HH:mm:ss"), "HH:mm");
    }

    @Override
    public void onBindItem(
            final BaseViewHolder2 holder,
            final ReservationItemTime currentTime,
            final int position,
            final int viewType
    ) {
        if (currentTime == null) {
            return;
        }


        final TextView textView = holder != null ? (TextView) holder.getView(R.id.item_reservation_time) : null;
        if (textView != null) {
            final TypefaceHelper instance = TypefaceHelper.INSTANCE;
            final Context context = getRecyclerView().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
            final Typeface typeface = instance.a(context);
            textView.setTypeface(typeface);
            textView.setText(
                    formatTime(currentTime.getStartTime() == null ? "" : currentTime.getStartTime())
                            + "-" +
                            formatTime(currentTime.getEndTime() == null ? "" : currentTime.getEndTime())
            );
            //enabled为false时，字体颜色置灰，并且为false时；禁止颜色
            if (Intrinsics.areEqual(enabled, true)) {
                // For enabled rows, bindSelection below overwrites this colour with the selected
                // or unselected one, so only disabled rows keep the grey.
                textView.setTextColor(ContextCompat.getColor(getRecyclerView().getContext(), R.color.color_text_333333));
            } else {
                textView.setTextColor(ContextCompat.getColor(getRecyclerView().getContext(), R.color.color_text_c2c2c2));
            }
        }

        final LinearLayout linearLayout = holder != null ? (LinearLayout) holder.getView(R.id.item_reservation_linear) : null;
        if (linearLayout != null) {
            // Disabled rows get the grey background and no click listener; the listener left
            // from an earlier bind is cleared from the recycled view.
            if (Intrinsics.areEqual(enabled, true)) {
                // isDisabled is false here because disabled rows take the else branch and never
                // reach bindSelection.
                this.bindSelection(linearLayout, currentTime, textView, false);
                linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View v) {
                        h_2.a(this, v);
                        // items bound here are never disabled
                        if (false) {
                            return;
                        }
                        final boolean isSelected = Intrinsics.areEqual(
                                ReservationTimeAdapter.this.selectedTimeId,
                                String.valueOf(currentTime.getTime_id())
                        ) && !TextUtils.isEmpty(ReservationTimeAdapter.this.selectedTimeId);
                        final Boolean selectedState = ReservationTimeAdapter.this.selectedStates.get(ReservationTimeAdapter.this.selectedTimeId);
                        // Un-draws the previous selection through its stored views and drops them
                        // from the maps. When the clicked row is itself the selection, this resets
                        // it before it is repainted below.
                        if (Intrinsics.areEqual(selectedState, true)) {
                            final LinearLayout previousLayout = ReservationTimeAdapter.this.selectedLayouts.get(ReservationTimeAdapter.this.selectedTimeId);
                            if (previousLayout != null) {
                                setItemBackground(previousLayout, false);
                            }

                            final TextView previousTextView = ReservationTimeAdapter.this.selectedTextViews.get(ReservationTimeAdapter.this.selectedTimeId);
                            if (previousTextView != null) {
                                setItemTextColor(previousTextView, false, false);
                            }

                            ReservationTimeAdapter.this.selectedLayouts.remove(ReservationTimeAdapter.this.selectedTimeId);
                            ReservationTimeAdapter.this.selectedTextViews.remove(ReservationTimeAdapter.this.selectedTimeId);
                        }

                        // Example: with "7" selected, a tap on "9" resets row 7 and makes "9" the
                        // selection with row 9's item. Tapping "9" again clears both, so the
                        // listener then receives null.
                        if (isSelected) {
                            ReservationTimeAdapter.this.selectedTimeId = "";
                            ReservationTimeAdapter.this.selectedTime = null;
                        } else {
                            ReservationTimeAdapter.this.selectedTimeId = String.valueOf(currentTime.getTime_id());
                            ReservationTimeAdapter.this.selectedTime = currentTime;
                        }

                        // After a toggle-off selectedTimeId is "", so this is false and the row is
                        // drawn unselected; the clicked id's flag is stored in both cases.
                        final boolean newSelectionState = Intrinsics.areEqual(
                                ReservationTimeAdapter.this.selectedTimeId,
                                String.valueOf(currentTime.getTime_id())
                        );
                        ReservationTimeAdapter.this.selectedStates.put(String.valueOf(currentTime.getTime_id()), newSelectionState);

                        if (newSelectionState) {
                            // The stored views belong to a recycled holder. bindSelection stores
                            // fresh ones whenever the selected row is bound again.
                            ReservationTimeAdapter.this.selectedLayouts.put(String.valueOf(currentTime.getTime_id()), linearLayout);
                            ReservationTimeAdapter.this.selectedTextViews.put(String.valueOf(currentTime.getTime_id()), textView);
                        }

                        setItemBackground(linearLayout, newSelectionState);
                        if (textView != null) {
                            setItemTextColor(textView, newSelectionState, false);
                        }

                        final OnTimeSelectedListener timeSelectedListener = ReservationTimeAdapter.this.listener;
                        if (timeSelectedListener != null) {
                            // If no listener was set, the click still updates the selection and
                            // only the report is skipped.
                            timeSelectedListener.onTimeSelected(ReservationTimeAdapter.this.selectedTime);
                        }
                    }
                });
            } else {
                linearLayout.setOnClickListener(null);
                linearLayout.setBackgroundResource(R.drawable.bg_gray_radius_12_stroke_1);
            }
        }
    }

    public final void bindSelection(
            final LinearLayout layout,
            final ReservationItemTime time,
            final TextView content,
            final boolean isDisabled
    ) {
        layout.setTag(String.valueOf(time.getTime_id()));
        // A row counts as selected only when its id string matches a non-empty selectedTimeId.
        // Unselected rows are repainted plain, so a recycled view drops an old highlight.
        final boolean isSelected = Intrinsics.areEqual(this.selectedTimeId, String.valueOf(time.getTime_id())) && !TextUtils.isEmpty(this.selectedTimeId);
        if (isSelected) {
            this.selectedStates.put(this.selectedTimeId, true);
            // remember the selected item's views so the next click can reset them
            this.selectedLayouts.put(this.selectedTimeId, layout);
            this.selectedTextViews.put(this.selectedTimeId, content);
        }
        setItemBackground(layout, isSelected);

        if (content != null) {
            setItemTextColor(content, isSelected, isDisabled);
        }
    }

    public final View setItemBackground(
            final View view,
            final boolean isSelected
    ) {
        view.setBackground(isSelected ? AppNative.getDrawable(R.drawable.bg_e5effb_radius_12_stroke_1_0368d9) : AppNative.getDrawable(R.drawable.bg_white_radius_12_stroke_0_5_d5d5d5));
        return view;
    }

    public final TextView setItemTextColor(
            final TextView content,
            final boolean isSelected,
            final boolean isDisabled
    ) {
        final int color;
        // Disabled takes priority over selected, so a disabled row stays color_text_c2c2c2 even if
        // its id is the selection.
        if (isDisabled) {
            color = ContextCompat.getColor(this.getRecyclerView().getContext(), R.color.color_text_c2c2c2);
        } else if (isSelected) {
            color = ContextCompat.getColor(this.getRecyclerView().getContext(), R.color.color_text_0368D9);
        } else {
            color = ContextCompat.getColor(this.getRecyclerView().getContext(), R.color.color_text_333333);
        }
        content.setTextColor(color);
        return content;
    }

    @Override
    public int getItemLayoutId(final int viewType) {
        return R.layout.item_reservation_time;
    }

    /**
     * Only stores the flag; rows already on screen keep their look and click behaviour until they
     * are bound again.
     */
    public final void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public final void setOnTimeSelectedListener(final OnTimeSelectedListener listener) {
        // A null listener fails this check and throws. The field stays null until this is first
        // called, which the click handler tolerates.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(final ReservationItemTime time);
    }

}
