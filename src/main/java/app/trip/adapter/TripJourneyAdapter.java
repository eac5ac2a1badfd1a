/*
 * RecyclerView adapter that binds each journey of a trip plan to a card: image, auto-shrinking
 * title, subtitle or start date, a coloured bottom strip with a fading shadow, and three click
 * handlers. setData stores the plan's type in planType and swaps the list; every later bind and
 * every click callback reads that shared field to choose text, visibility and behaviour, so
 * setData must run before binding for type-dependent output. The click callbacks reach back into
 * the adapter through the static access helpers for planType, context and tracking.
 */
package app.trip.adapter;

import android.content.Context;

import java.util.Date;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripPlanModel;
import com.torbetix.app.trip.model.TripPlanResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.util.DensityUtils;
import app.extensions.ViewUtilsKt;
import app.media.storage.ScreenUtil;
import app.util.CodeUtil;
import app.util.DateHelper;
import app.util.TextFormatter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TripJourneyAdapter
extends BaseRecyclerAdapter<TripPlanResponse.TripPlanJourneyList> {
    /**
     * Taken from the RecyclerView at construction; click callbacks use it to obtain the browsing
     * history database controller.
     */
    public Context context;
    /**
     * Plan type of the current list, null until setData or when the model is null; 1 switches
     * cards to the choose label, subtitle text and date picker behaviour.
     */
    public Integer planType;

    public TripJourneyAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Context context = recyclerView.getContext();
        this.context = context;
    }

    /**
     * Static entry point so the click callbacks can log through trackClick.
     */
    public static final void access$trackClick(TripJourneyAdapter tripJourneyAdapter, String eventName, String materialId, String title) {
        tripJourneyAdapter.trackClick(eventName, materialId, title);
    }

    public final void trackClick(String eventName, String materialId, String title) {
        // Sends material_id and title as event parameters, with the same empty string and two
        // false flags used by the listener's own analytics calls.
        Analytics.INSTANCE.onEvent(eventName, "", MapsKt.mapOf(TuplesKt.to("material_id", materialId), TuplesKt.to("title", title)), false, false);
    }

    public static final Context access$getContext$p(TripJourneyAdapter tripJourneyAdapter) {
        return tripJourneyAdapter.context;
    }

    /**
     * Returns the live field, so callbacks see the type at click time, not at bind time.
     */
    public static final Integer access$getPlanType$p(TripJourneyAdapter tripJourneyAdapter) {
        return tripJourneyAdapter.planType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same card layout.
        return R.layout.item_trip_plan;
    }

    public final int measureLineCount(TextView textView, String text) {
        // Measures against the screen width minus 70 dp rather than the view's own width; e.g. if
        // dp2px(70) is 210 px on a 1080 px screen, lines wrap at 870 px.
        int width = ScreenUtil.INSTANCE.getScreenWidth() - DensityUtils.dp2px(70);
        // The paint carries the text size just set, so each call measures at the current size; the
        // zero spacing values do not change the line count.
        StaticLayout staticLayout = new StaticLayout(text, textView.getPaint(), width, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false);
        return staticLayout.getLineCount();
    }

    /**
     * Sets the title and shrinks the text size step by step while it needs more than two lines.
     */
    public final void setTitleText(TextView textView, String title) {
        if (textView == null) {
            return;
        }
        // The measured string is the same one shown, so measurement and display wrap identically.
        String formattedTitle = TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true);
        textView.setText(formattedTitle);
        // Resets to 18sp first because a recycled view keeps the smaller size left by a previous
        // item.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        // Each check remeasures at the size just set: e.g. 3 lines at 18sp drops to 16sp, and if
        // that still needs 3 lines, to 14sp; 12sp is the floor even if it still exceeds two lines.
        if (this.measureLineCount(textView, formattedTitle) > 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
        }
        if (this.measureLineCount(textView, formattedTitle) > 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        }
        if (this.measureLineCount(textView, formattedTitle) > 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        }
    }

    public final void setData(TripPlanModel tripPlanModel, boolean status) {
        Boolean boxedStatus = status;
        // planType is set before the list so binds triggered by the new data see the new type; a
        // null model clears both.
        this.planType = tripPlanModel == null ? null : tripPlanModel.getType();
        this.setData(tripPlanModel == null ? null : tripPlanModel.getList());
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TripPlanResponse.TripPlanJourneyList item, int position, int viewType) {
        int[] colors;
        AsyncImageView imageView;
        TextView textView;
        ImageView bottomView;
        if (item == null) {
            return;
        }
        String journeyId = item.getJourney_id();
        // A null or empty journey id is overwritten on the item itself with the material id, so
        // later clicks and events carry the material id.
        boolean isJourneyIdEmpty = journeyId == null || journeyId.length() == 0;
        if (isJourneyIdEmpty) {
            item.setJourney_id(item.getMaterial_id());
        }
        if (holder != null && (imageView = (AsyncImageView) holder.getView(R.id.item_trip_plan_img)) != null) {
            // The background image loads first and is replaced by the cover image only when the
            // background is empty and a cover exists.
            imageView.loadUrlWithCallback(item.getBackground_image(), null);
        }
        if (TextUtils.isEmpty(item.getBackground_image()) && !TextUtils.isEmpty(item.getCover_image()) && holder != null && (imageView = (AsyncImageView) holder.getView(R.id.item_trip_plan_img)) != null) {
            imageView.loadUrlWithCallback(item.getCover_image(), null);
        }
        if (holder != null && (textView = (TextView) holder.getView(R.id.item_trip_plan_title)) != null) {
            boolean hasTitle = item.getTitle().length() > 0;
            // Hides the title when empty, but the text is still set so the view keeps no stale
            // title from recycling.
            textView.setVisibility(hasTitle ? View.VISIBLE : View.GONE);
            this.setTitleText(textView, TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
        }
        if (holder != null && (textView = (TextView) holder.getView(R.id.item_trip_plan_subtitle)) != null) {
            Integer type = this.planType;
            // Types other than 1, including null, show a formatted start date; type 1 shows the
            // subtitle.
            if (type == null || type != 1) {
                // Hidden when there is no start date; the previous text stays in the view but is
                // not shown.
                textView.setVisibility(item.getStart_date() != null ? View.VISIBLE : View.GONE);
                if (item.getStart_date() != null) {
                    DateHelper dateHelper = DateHelper.instance;
                    // start_date is turned into a string and parsed with yyyyMMdd, so it must be
                    // an eight-digit year-month-day number.
                    String startDate = String.valueOf(item.getStart_date());
                    Date startTime = dateHelper.b(startDate, "yyyyMMdd");
                    Object[] formatArgs = new Object[1];
                    dateHelper = DateHelper.instance;
                    // The month-day display pattern comes from a string resource, and its output
                    // fills the order_detail_travel_time_md format.
                    String pattern = CodeUtil.getStringFromResource(R.string.date_month);
                    formatArgs[0] = dateHelper.a(startTime, pattern);
                    textView.setText(CodeUtil.getFormattedString(R.string.order_detail_travel_time_md, formatArgs));
                }
            } else {
                boolean hasSubtitle = item.getSubtitle().length() > 0;
                textView.setVisibility(hasSubtitle ? View.VISIBLE : View.GONE);
                textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getSubtitle(), false, true));
            }
        }
        if (holder != null && (bottomView = (AsyncImageView) holder.getView(R.id.item_trip_plan_bottombg)) != null) {
            // theme_color is copied into background_color on the item, so the fallback persists
            // for later binds.
            if (item.getBackground_color() == null && item.getTheme_color() != null) {
                item.setBackground_color(item.getTheme_color());
            }
            // Needs at least three entries, since indices 0, 1 and 2 are read as channel values
            // expected in 0 to 255.
            if (item.getBackground_color() != null && ((colors = item.getBackground_color()) == null || colors.length != 0)) {
                // background_color holds the red, green and blue components
                colors = item.getBackground_color();
                int red = colors[0];
                colors = item.getBackground_color();
                int green = colors[1];
                colors = item.getBackground_color();
                // The strip is the opaque item colour, e.g. [30, 60, 90] gives 0xFF1E3C5A.
                bottomView.setBackgroundColor(Color.argb(255, red, green, colors[2]));
                GradientDrawable gradientDrawable = new GradientDrawable();
                // The gradient fades from fully transparent to the opaque item colour.
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                int[] gradientColors = new int[2];
                gradientColors[0] = 0;
                colors = item.getBackground_color();
                int endRed = colors[0];
                colors = item.getBackground_color();
                int endGreen = colors[1];
                colors = item.getBackground_color();
                gradientColors[1] = Color.argb(255, endRed, endGreen, colors[2]);
                // A new GradientDrawable runs top to bottom by default, so the shadow is clear at
                // the top and matches the strip at the bottom.
                gradientDrawable.setColors(gradientColors);
                ImageView shadowView = holder.getView(R.id.item_trip_plan_shadow);
                if (shadowView != null) {
                    shadowView.setBackground(gradientDrawable);
                }
            } else {
                // Without a usable colour the strip and shadow fall back to the black colour
                // resource in the same layout as the coloured case.
                bottomView.setBackgroundColor(CodeUtil.getColor(R.color.black));
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                gradientDrawable.setColors(new int[]{0, CodeUtil.getColor(R.color.black)});
                ImageView shadowView = holder.getView(R.id.item_trip_plan_shadow);
                if (shadowView != null) {
                    shadowView.setBackground(gradientDrawable);
                }
            }
        }
        if (holder != null && (textView = (TextView) holder.getView(R.id.trip_plan_choose)) != null) {
            // A new listener is set on every bind, replacing the one from the view's previous
            // item.
            textView.setOnClickListener(new TripItemClickListener(item, this, holder));
            Integer type = this.planType;
            // The label reflects planType at bind time, while the listener reads it again at click
            // time.
            String label = type != null && type == 1 ? CodeUtil.getString(R.string.trip_plan_choose) : CodeUtil.getString(R.string.trip_plan_look);
            textView.setText(label);
        }
        if (holder != null && (imageView = (AsyncImageView) holder.getView(R.id.item_trip_plan_bottombg)) != null) {
            // Tapping the bottom strip runs the date picker action, which only acts for type 1;
            // 1000 ms is passed along with it.
            ViewUtilsKt.onClick(imageView, 1000L, new JourneyDatePickerAction(item, this, holder));
        }
        if (holder == null) return;
        View itemView = holder.itemView;
        if (itemView != null) {
            // The whole card runs the item click action through onClick2, while the strip uses
            // onClick, both with 1000 ms.
            ViewUtilsKt.onClick2(itemView, 1000L, new JourneyItemClickAction(item, this, holder));
        }
    }
}
