/*
 * Binds each restaurant time slot into a row that shows its start time and, when the slot is full,
 * a status label, and keeps one slot selected at a time. The selection is keyed by the bean's
 * start-and-end-time string. The row and time-text views of the selected slot are cached in maps
 * under that key, so a later click can restyle the old row. Because rows are recycled, every bind
 * re-tags the row with its slot key and reapplies the selected or unselected look. The click
 * handler then compares that tag before touching a cached row, and it always reports the current
 * selection to the listener.
 */
package app.catering.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import f.g.a.g.h.h.ClickTracker;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.TypefaceHelper;
import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.RestaurantTimeBean;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.Map;

public final class RestaurantTimeAdapter extends BaseRecyclerAdapter<RestaurantTimeBean> {

    /**
     * Receives the current selection after every click on a row; may stay null, in which case
     * clicks only update styling.
     */
    public RestaurantTimeAdapter.OnTimeSelectListener listener;

    /**
     * Row layouts keyed by slot key; holds the selected slot's row so its background can be reset
     * when another slot is chosen. The entry is removed once the selection moves away.
     */
    public Map<String, LinearLayout> timeLayouts = new HashMap<>();

    /**
     * Time text views cached under the same key and lifetime as timeLayouts, used to reset the old
     * slot's text colour.
     */
    public Map<String, TextView> timeViews = new HashMap<>();

    /**
     * Per-key flag that the click handler checks before restyling and clearing the cached views of
     * the previous selection.
     */
    public Map<String, Boolean> selectedStates = new HashMap<>();

    /**
     * Key of the selected slot; the empty string means nothing is selected and never counts as a
     * match in applyItemState.
     */
    public String selectedKey = "";

    /**
     * Bean of the selected slot, handed to the listener; null until a non-full slot is clicked.
     */
    public RestaurantTimeBean selectedTime;

    public interface OnTimeSelectListener {
        void onTimeSelected(RestaurantTimeBean bean);
    }

    public RestaurantTimeAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_restaurant_select_time;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItem(BaseViewHolder2 holder, RestaurantTimeBean data, int position, int scrollState) {
        if (data == null)
            return;

        TextView timeView = null;
        View view = null;
        TextView statusView = null;
        if (holder != null) {
            view = holder.findViewById(R.id.item_restaurant_time_time);
        }
        if (view != null) {
            timeView = (TextView) view;
        }

        if (holder != null) {
            View view2 = holder.findViewById(R.id.item_restaurant_time_status);
            if (view2 != null) {
                statusView = (TextView) view2;
                statusView.setText(AppNative.getString(R.string.order_catering_fill_full));
                // Only an isFull value of exactly 1 shows the label; any other value hides it.
                statusView.setVisibility(data.getIsFull() == 1 ? View.VISIBLE : View.GONE);
            }
        }

        if (timeView != null) {
            timeView.setTypeface(TypefaceHelper.INSTANCE.a(getRecyclerView().getContext()));
            timeView.setText(data.getStartTime());
        }

        LinearLayout linear = null;
        if (holder != null) {
            View linearView = holder.findViewById(R.id.item_restaurant_time_linear);
            if (linearView != null) {
                linear = (LinearLayout) linearView;
            }
        }

        // 初始化背景
        if (linear != null) {
            LinearLayout finalLinear = linear;
            TextView finalTimeView = timeView;
            TextView finalStatusView = statusView;

            boolean isFull = data.getIsFull() == 1;
            // Runs on every bind so a recycled row drops the look of the slot it showed before and
            // gets this slot's tag.
            applyItemState(finalLinear, data, (TextView) timeView, statusView, isFull);

            finalLinear.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    ClickTracker.trackClick(this, v);

                    // Recomputed from the bean at click time, so the row's state is rebuilt before
                    // deciding whether to change the selection.
                    boolean isFull = data.getIsFull() == 1;
                    applyItemState(finalLinear, data, finalTimeView, finalStatusView, isFull);

                    // Clicks on a full slot, or on the slot that is already selected, change
                    // nothing here, but the listener below is still called with the unchanged
                    // selection.
                    if (!isFull && !Intrinsics.areEqual(selectedKey, data.getStartAndEndTime())) {
                        boolean isSelected = Intrinsics.areEqual(selectedKey, data.getStartAndEndTime()) && !TextUtils.isEmpty(selectedKey) ? true : false;

                        // The previous slot is reset only if it was marked selected and its views
                        // are still cached and still bound to that slot.
                        if (Intrinsics.areEqual((Boolean) selectedStates.get(selectedKey), true)) {
                            LinearLayout oldLinear = (LinearLayout) timeLayouts.get(selectedKey);
                            // The cached row may since have been recycled for another slot; its
                            // tag, written in applyItemState, shows which slot it now displays, so
                            // it is reset only when the tag still equals the old key.
                            boolean oldStillBound = oldLinear != null && Intrinsics.areEqual(oldLinear.getTag(), selectedKey);
                            if (oldStillBound) {
                                applyBackground(oldLinear, false);
                            }

                            TextView oldTime = (TextView) timeViews.get(selectedKey);
                            if (oldTime != null && oldStillBound) {
                                applyTextColor(oldTime, false, isFull);
                            }

                            // Drops the old slot's cache entries whether or not they were
                            // restyled, so the maps keep at most the views for the newest
                            // selection.
                            timeLayouts.remove(selectedKey);
                            timeViews.remove(selectedKey);
                        }

                        if (isSelected) {
                            selectedKey = "";
                            selectedTime = null;
                        } else {
                            selectedKey = data.getStartAndEndTime();
                            selectedTime = data;
                        }

                        isSelected = Intrinsics.areEqual(selectedKey, data.getStartAndEndTime()) ? true : false;
                        selectedStates.put(data.getStartAndEndTime(), isSelected);

                        // Cached so the next click on a different slot can find this row and reset
                        // it.
                        if (isSelected) {
                            timeLayouts.put(data.getStartAndEndTime(), finalLinear);
                            timeViews.put(data.getStartAndEndTime(), finalTimeView);
                        }

                        applyBackground(finalLinear, isSelected);

                        if (finalTimeView != null) {
                            applyTextColor(finalTimeView, isSelected, isFull);
                        }

                        if (finalStatusView != null) {
                            applyTextColor(finalStatusView, isSelected, isFull);
                        }
                    }

                    // Passes selectedTime, which is null if no slot has been selected yet.
                    RestaurantTimeAdapter.OnTimeSelectListener listener = RestaurantTimeAdapter.this.listener;
                    if (listener != null) {
                        listener.onTimeSelected(selectedTime);
                    }
                }
            });
        }
    }

    /**
     * Tags the row with the slot key, records the row as the selected one when its key matches a
     * non-empty selectedKey, and styles background and texts, with fullness overriding selection
     * for the background.
     */
    public final void applyItemState(LinearLayout linear, RestaurantTimeBean item, TextView timeView, TextView statusView, boolean isFull) {
        linear.setTag(item.getStartAndEndTime());

        boolean isSelected = Intrinsics.areEqual(selectedKey, item.getStartAndEndTime()) && !TextUtils.isEmpty(selectedKey) ? true : false;

        if (isSelected) {
            selectedStates.put(selectedKey, true);
            timeLayouts.put(selectedKey, linear);
            timeViews.put(selectedKey, (TextView) timeView);
        }

        // A full slot always gets the unselected background, even when its key equals selectedKey.
        if (isFull) {
            applyBackground(linear, false);
        } else {
            applyBackground(linear, isSelected);
        }

        if (timeView != null) {
            applyTextColor((TextView) timeView, isSelected, isFull);
        }

        if (statusView != null) {
            applyTextColor(statusView, isSelected, isFull);
        }
    }

    /**
     * Picks the selected or unselected rounded drawable from the recycler view's context, sets it
     * as the background and returns the same view for chaining.
     */
    public final View applyBackground(View view, boolean isSelected) {
        int resId;
        if (isSelected) {
            resId = R.drawable.bg_e5effb_radius_12_stroke_1_0368d9;
        } else {
            resId = R.drawable.bg_white_radius_12_stroke_0_5_d5d5d5;
        }

        Context context = getRecyclerView().getContext();
        Drawable drawable = ContextCompat.getDrawable(context, resId);

        view.setBackground(drawable);
        return view;
    }

    /**
     * Full wins over selected: isFull true with isSelected true still gives the grey full colour;
     * otherwise selected rows get the highlight colour and others the default text colour.
     */
    public final TextView applyTextColor(TextView textView, boolean isSelected, boolean isFull) {
        int colorRes;
        if (isFull) {
            colorRes = R.color.color_text_c2c2c2;
            Context context = getRecyclerView().getContext();
            int color = ContextCompat.getColor(context, colorRes);
            textView.setTextColor(color);
        } else {
            if (isSelected) {
                colorRes = R.color.color_text_0368D9;
            } else {
                colorRes = R.color.color_text_333333;
            }

            Context context = getRecyclerView().getContext();
            int textColor = ContextCompat.getColor(context, colorRes);
            textView.setTextColor(textColor);
        }
        return textView;
    }

    public final void setListener(RestaurantTimeAdapter.OnTimeSelectListener listener) {
        this.listener = listener;
    }
}
