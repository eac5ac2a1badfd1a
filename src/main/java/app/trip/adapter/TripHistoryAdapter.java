/*
 * Binds journey history cards in a RecyclerView, filling one item_trip_history layout per item
 * with an image, a sized title, a start date and a colored bottom band with a fading shadow, plus
 * two click actions. Binding writes back into the item: a missing journey id is filled from the
 * material id and a missing background color from the theme color, and the click actions built
 * afterwards see those values. bindTitle sizes the title by measuring it with countLines and
 * stepping the size down.
 */
package app.trip.adapter;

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
import com.torbetix.app.trip.model.TripPlanResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.LogUtils;
import app.extensions.ViewUtilsKt;
import app.media.storage.ScreenUtil;
import app.util.AppNative;
import app.util.DateHelper;
import app.util.TextFormatter;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class TripHistoryAdapter extends BaseRecyclerAdapter<TripPlanResponse.TripPlanJourneyList> {

    public TripHistoryAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int itemType) {
        return R.layout.item_trip_history;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TripPlanResponse.TripPlanJourneyList item, int position, int itemType) {
        View view;
        if (item == null) {
            return;
        }
        // Items without a journey id fall back to their material id
        if (TextUtils.isEmpty(item.getJourney_id())) {
            // This writes into the item itself, so CardClickAction and ItineraryClickAction,
            // created further down, post the material id whenever the journey id was empty.
            item.setJourney_id(item.getMaterial_id());
        }
        if (holder != null) {
            AsyncImageView asyncImageView = holder.findViewById(R.id.item_trip_history_img);
            if (asyncImageView != null) {
                asyncImageView.loadUrlWithOptions(item.getBackground_image());
            }
        }
        // The background image is always requested first. Only when it is empty and a cover image
        // exists does a second load into the same view use the cover image instead.
        if (TextUtils.isEmpty(item.getBackground_image())) {
            if (!TextUtils.isEmpty(item.getCover_image()) && holder != null) {
                AsyncImageView asyncImageView2 = holder.findViewById(R.id.item_trip_history_img);
                if (asyncImageView2 != null) {
                    asyncImageView2.loadUrlWithOptions(item.getCover_image());
                }
            }
        }
        if (holder != null) {
            TextView textView = holder.findViewById(R.id.item_trip_history_title);
            if (textView != null) {
                // The title must be non-null here, since its length is read directly. An empty
                // title hides the view but is still bound.
                textView.setVisibility(item.getTitle().length() > 0 ? View.VISIBLE : View.GONE);
                bindTitle(textView, TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
            }
        }
        if (holder != null) {
            TextView textView2 = holder.findViewById(R.id.item_trip_history_subtitle);
            if (textView2 != null) {
                textView2.setVisibility(item.getStart_date() != null ? View.VISIBLE : View.GONE);
                if (item.getStart_date() != null) {
                    // The start date's string form goes to DateHelper.b with the pattern yyyyMMdd.
                    // That result, with the trip_month_day format, goes to DateHelper.a, and the
                    // returned string fills the single placeholder of order_detail_travel_time_md.
                    Date parseDate = DateHelper.instance.b(String.valueOf(item.getStart_date()), "yyyyMMdd");
                    Object[] objArr = new Object[1];
                    DateHelper dateHelper = DateHelper.instance;
                    String stringFromResource = AppNative.getString(R.string.trip_month_day);
                    objArr[0] = dateHelper.a(parseDate, stringFromResource);
                    textView2.setText(AppNative.getFormattedString(R.string.order_detail_travel_time_md, objArr));
                }
            }
        }
        if (holder != null) {
            ImageView imageView = (AsyncImageView) holder.findViewById(R.id.item_trip_history_bottombg);
            if (imageView != null) {
                // This copy also changes the item, so later binds of the same item go straight to
                // the background color.
                if (item.getBackground_color() == null && item.getTheme_color() != null) {
                    item.setBackground_color(item.getTheme_color());
                }
                // Without an RGB background color the card falls back to black
                if (item.getBackground_color() == null || item.getBackground_color().length == 0) {
                    imageView.setBackgroundColor(AppNative.getColor(R.color.black));
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    // With the drawable's default top-to-bottom orientation, the shadow fades from
                    // transparent into the band color, here black.
                    gradientDrawable.setColors(new int[]{0, AppNative.getColor(R.color.black)});
                    ImageView imageView2 = holder.findViewById(R.id.item_trip_history_shadow);
                    if (imageView2 != null) {
                        imageView2.setBackground(gradientDrawable);
                    }
                } else {
                    // The color array is read as red, green and blue at indexes 0 to 2, so a
                    // non-empty array needs at least three entries. For example, {20, 40, 60}
                    // gives an opaque dark band and a shadow fading into that same color.
                    imageView.setBackgroundColor(Color.argb(255, item.getBackground_color()[0], item.getBackground_color()[1], item.getBackground_color()[2]));
                    GradientDrawable gradientDrawable2 = new GradientDrawable();
                    gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
                    gradientDrawable2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gradientDrawable2.setColors(new int[]{0, Color.argb(255, item.getBackground_color()[0], item.getBackground_color()[1], item.getBackground_color()[2])});
                    ImageView imageView3 = holder.findViewById(R.id.item_trip_history_shadow);
                    if (imageView3 != null) {
                        imageView3.setBackground(gradientDrawable2);
                    }
                }
            }
        }
        if (holder != null) {
            TextView textView3 = holder.findViewById(R.id.trip_history_choose);
            if (textView3 != null) {
                // The view button and the whole card each get their own action, both registered
                // with 1000 as the second argument to ViewUtilsKt.onClick.
                ViewUtilsKt.onClick(textView3, 1000L, new ItineraryClickAction(item));
                textView3.setText(AppNative.getText(R.string.trip_plan_look));
            }
        }
        if (holder == null || (view = holder.itemView) == null) {
            return;
        }
        // The card action receives this adapter so it can report its click through sendTrackClick.
        ViewUtilsKt.onClick(view, 1000L, new CardClickAction(item, this, holder));
    }

    /**
     * Sends a named analytics event whose parameter map holds the material id and title, with both
     * trailing flags false.
     */
    public final void sendTrackClick(String name, String itemId, String itemTitle) {
        Analytics.INSTANCE.onEvent(name, "", MapsKt.mapOf(TuplesKt.to("material_id", itemId), TuplesKt.to("title", itemTitle)), false, false);
    }

    // Shrinks the text size step by step while the title needs more than two lines
    public final void bindTitle(TextView textView, String title) {
        if (textView != null) {
            String replaceSymbolTokens = TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true);
            textView.setText(replaceSymbolTokens);
            // Each bind starts again from 18sp, because a recycled view may still hold a smaller
            // size from an earlier title.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
            // Every check measures again with the paint's current size. A title of three lines at
            // 18sp that fits in two at 16sp stops there, while one still over two lines at 14sp
            // ends at 12sp however long it is.
            if (countLines(textView, replaceSymbolTokens) > 2) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            }
            if (countLines(textView, replaceSymbolTokens) > 2) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            }
            if (countLines(textView, replaceSymbolTokens) > 2) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
            }
        }
    }

    // Line count of the text laid out at screen width minus 70dp
    public final int countLines(TextView textView, String text) {
        int screenWidth = ScreenUtil.INSTANCE.getScreenWidth() - LogUtils.toPixelsInt(70);
        return new StaticLayout(text, textView.getPaint(), screenWidth, Layout.Alignment.ALIGN_NORMAL, 0.0f, 0.0f, false).getLineCount();
    }
}
