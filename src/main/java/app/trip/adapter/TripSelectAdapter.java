/*
 * Binds the items of a trip-creation list in a RecyclerView, using one of five layouts per item.
 * viewTypeOf maps the item's material_type string to a type from 0 to 4, and getItemLayoutId maps
 * that type to a layout. onBindItem recomputes the same type to decide which views to fill. Every
 * branch loads the map image and sets the title through bindAutoTitle; the other fields are
 * ratings, next-show times, express icons, labels or business hours, depending on type and open
 * status.
 */
package app.trip.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.map.model.GemStatus;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;
import com.torbetix.app.widget.ratingbar.BaseRatingBar;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.AppNative;
import app.util.ExpressIconRes;
import app.util.LocaleUtils;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class TripSelectAdapter extends BaseRecyclerAdapter<TripSelectItemData> {

    public TripSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int itemType) {
        if (itemType == 0) {
            return R.layout.item_trip_create_scenic;
        }
        if (itemType == 1) {
            return R.layout.item_trip_create_show;
        }
        if (itemType == 2) {
            return R.layout.item_trip_create_activity;
        }
        if (itemType == 3) {
            return R.layout.item_trip_create_hotel;
        }
        // Checked last, so 4 is the only value that reaches the restaurant layout.
        if (itemType != 4) {
            return R.layout.item_trip_create_scenic;
        }
        return R.layout.item_trip_create_restaurant;
    }

    @Override
    public int viewTypeOf(int index) {
        // The index must be within the item list; a null material_type gives type 0.
        String materialType = getItems().get(index).getMaterial_type();
        if (materialType != null) {
            // Each case checks the hash and then equals, so an unknown string whose hash collides
            // still ends at 0. For example, "perform" gives 1 and so the show layout.
            switch (materialType.hashCode()) {
                case -1772467395:
                    if (materialType.equals("restaurant")) {
                        return 4;
                    }
                    break;
                case -1655966961:
                    if (materialType.equals("activity")) {
                        return 2;
                    }
                    break;
                case -908068397:
                    // The equals result is dropped because scenic maps to 0, the same value every
                    // unmatched string reaches.
                    materialType.equals("scenic");
                    break;
                case -678828191:
                    if (materialType.equals("perform")) {
                        return 1;
                    }
                    break;
                case 99467700:
                    if (materialType.equals("hotel")) {
                        return 3;
                    }
                    break;
            }
        }
        return 0;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindItem(BaseViewHolder2 holder, TripSelectItemData item, int position, int itemType) {
        if (item != null) {
            // The type is recomputed from the item at position instead of taken from itemType, so
            // the branch always follows the item's own material_type.
            int viewType = viewTypeOf(position);
            Unit unit = null;
            if (viewType == 0) {
                if (holder != null) {
                    AsyncImageView scenicImage = holder.findViewById(R.id.item_trip_scenic_img);
                    if (scenicImage != null) {
                        // Every branch loads map_image, not a cover or background image, into its
                        // own image view.
                        scenicImage.loadUrlWithOptions(item.getMap_image());
                        unit = Unit.INSTANCE;
                    }
                }
                TextView degreeView = holder != null ? holder.findViewById(R.id.item_trip_scenic_degree_tv) : null;
                BaseRatingBar ratingBar = holder != null ? holder.findViewById(R.id.item_trip_scenic_rating) : null;
                // For scenic items, a next-show time takes the degree line and hides the rating
                // bar. Without one, a thrilling value above 0 shows the degree label and rating,
                // and zero or null hides both.
                if (!TextUtils.isEmpty(item.getNext_time_str())) {
                    if (degreeView != null) {
                        degreeView.setText(AppNative.getFormattedString(R.string.trip_next_show, new Object[]{item.getNext_time_str()}));
                        degreeView.setVisibility(View.VISIBLE);
                    }
                    if (ratingBar != null) {
                        ratingBar.setVisibility(View.GONE);
                    }
                } else {
                    Integer thrilling = item.getThrilling();
                    if ((thrilling != null ? thrilling.intValue() : 0) > 0) {
                        if (degreeView != null) {
                            degreeView.setText(AppNative.getString(R.string.show_info_degree));
                        }
                        if (ratingBar != null) {
                            Integer thrilling2 = item.getThrilling();
                            ratingBar.setRating(thrilling2 != null ? thrilling2.intValue() : 5);
                        }
                        if (ratingBar != null) {
                            ratingBar.setVisibility(View.VISIBLE);
                        }
                        if (degreeView != null) {
                            degreeView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (degreeView != null) {
                            degreeView.setVisibility(View.GONE);
                        }
                        if (ratingBar != null) {
                            ratingBar.setVisibility(View.GONE);
                        }
                    }
                }
                if (holder != null) {
                    ImageView scenicExpressView = holder.findViewById(R.id.item_trip_scenic_ride_express);
                    if (scenicExpressView != null) {
                        Integer supportExpress = item.is_support_express();
                        // Express support is the integer 1; null or any other value hides the
                        // icon.
                        boolean supportsExpress = supportExpress != null && supportExpress.intValue() == 1;
                        int visibility = supportsExpress ? View.VISIBLE : View.GONE;
                        scenicExpressView.setVisibility(visibility);
                        // Through the Kotlin default-argument bridge, mask 1 marks the first
                        // parameter as defaulted, so that parameter takes its default value
                        // instead of the false passed here.
                        scenicExpressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                        unit = Unit.INSTANCE;
                    }
                }
                AutoResizeTextView scenicTitleView = holder != null ? holder.findViewById(R.id.item_trip_scenic_title) : null;
                String title = item.getTitle();
                // bindAutoTitle itself ignores a null view, so the scenic branch calls it without
                // its own check.
                bindAutoTitle(scenicTitleView, title);
                unit = Unit.INSTANCE;
            } else if (viewType == 1) {
                if (holder != null) {
                    AsyncImageView showImage = holder.findViewById(R.id.item_trip_show_img);
                    if (showImage != null) {
                        showImage.loadUrlWithOptions(item.getMap_image());
                        unit = Unit.INSTANCE;
                    }
                }
                TextView infoView = holder != null ? holder.findViewById(R.id.item_trip_show_info) : null;
                // Only open items show the next-show time; if that time is empty the view is
                // hidden.
                if (Intrinsics.areEqual(item.getGems_status(), GemStatus.Open.getStatus())) {
                    // The next-show time fills the single placeholder of the trip_next_show
                    // format.
                    if (!TextUtils.isEmpty(item.getNext_time_str()) && infoView != null) {
                        infoView.setText(AppNative.getFormattedString(R.string.trip_next_show, new Object[]{item.getNext_time_str()}));
                    }
                    if (infoView != null) {
                        infoView.setVisibility(TextUtils.isEmpty(item.getNext_time_str()) ? View.GONE : View.VISIBLE);
                    }
                } else {
                    if (infoView != null) {
                        // Items that are not open always show this view, filled with their gems
                        // copywriting.
                        infoView.setText(item.getGems_copywriting());
                    }
                    if (infoView != null) {
                        infoView.setVisibility(View.VISIBLE);
                    }
                }
                if (holder != null) {
                    ImageView showExpressView = holder.findViewById(R.id.item_trip_show_ride_express);
                    // Show items use the same express rule as scenic items: the icon is visible
                    // only for the value 1.
                    if (showExpressView != null) {
                        Integer supportExpress = item.is_support_express();
                        boolean supportsExpress = supportExpress != null && supportExpress.intValue() == 1;
                        int visibility = supportsExpress ? View.VISIBLE : View.GONE;
                        showExpressView.setVisibility(visibility);
                        showExpressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                        unit = Unit.INSTANCE;
                    }
                }
                AutoResizeTextView showTitleView = holder != null ? holder.findViewById(R.id.item_trip_show_title) : null;
                String title2 = item.getTitle();
                if (showTitleView != null) {
                    bindAutoTitle(showTitleView, title2);
                    unit = Unit.INSTANCE;
                }
            } else if (viewType == 2) {
                if (holder != null) {
                    AsyncImageView activityImage = holder.findViewById(R.id.item_trip_img);
                    if (activityImage != null) {
                        activityImage.loadUrlWithOptions(item.getMap_image());
                        unit = Unit.INSTANCE;
                    }
                }
                if (holder != null) {
                    TextView tagsView = holder.findViewById(R.id.item_trip_tags);
                    if (tagsView != null) {
                        // The activity tags view shows the custom label after token replacement.
                        tagsView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getCustom_label(), false, true));
                    }
                }
                AutoResizeTextView activityTitleView = holder != null ? holder.findViewById(R.id.item_trip_title) : null;
                if (activityTitleView != null) {
                    bindAutoTitle(activityTitleView, TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
                    unit = Unit.INSTANCE;
                }
            } else if (viewType == 3) {
                if (holder != null) {
                    AsyncImageView hotelImage = holder.findViewById(R.id.item_trip_hotel_img);
                    if (hotelImage != null) {
                        hotelImage.loadUrlWithOptions(item.getMap_image());
                        unit = Unit.INSTANCE;
                    }
                }
                // A null label list shows only the star text in the tags view.
                ArrayList<String> label = item.getLabel();
                if (label != null) {
                    // Only the first label is kept; an empty list leaves the buffer empty.
                    StringBuffer stringBuffer = new StringBuffer();
                    if (label.size() > 0) {
                        stringBuffer.append(label.get(0));
                    }
                    TextView hotelLabelView = holder != null ? holder.findViewById(R.id.item_trip_hotel_tags) : null;
                    // Compact locales show the star and first label separated by two spaces; other
                    // locales show only the star, and show nothing when the star is empty.
                    if (LocaleUtils.isCompactLocale()) {
                        if (!TextUtils.isEmpty(item.getStar())) {
                            if (hotelLabelView != null) {
                                // For example, star "Five-star" with labels ["Spa", "Pool"] shows
                                // "Five-star  Spa". An empty star shows just "Spa".
                                hotelLabelView.setText(item.getStar() + "  " + stringBuffer.toString());
                            }
                        } else if (hotelLabelView != null) {
                            hotelLabelView.setText(stringBuffer.toString());
                        }
                    } else if (hotelLabelView != null) {
                        // Outside compact locales the label buffer is built, but only the star is
                        // shown.
                        hotelLabelView.setText(item.getStar());
                    }
                    unit = Unit.INSTANCE;
                } else if (holder != null) {
                    TextView textView4b = holder.findViewById(R.id.item_trip_hotel_tags);
                    if (textView4b != null) {
                        textView4b.setText(item.getStar());
                    }
                }
                if (holder != null) {
                    TextView additionalView = holder.findViewById(R.id.item_trip_hotel_additional);
                    if (additionalView != null) {
                        // The hotel's additional line shows the raw custom label, without the
                        // token replacement that the activity tags get.
                        additionalView.setText(item.getCustom_label());
                        unit = Unit.INSTANCE;
                    }
                }
                AutoResizeTextView hotelTitleView = holder != null ? holder.findViewById(R.id.item_trip_hotel_title) : null;
                String title4 = item.getTitle();
                if (hotelTitleView != null) {
                    bindAutoTitle(hotelTitleView, title4);
                    unit = Unit.INSTANCE;
                }
            } else if (viewType != 4) {
                // Default: no specific view configuration needed
            } else {
                if (holder != null) {
                    AsyncImageView restaurantImage = holder.findViewById(R.id.item_trip_restaurant_img);
                    if (restaurantImage != null) {
                        restaurantImage.loadUrlWithOptions(item.getMap_image());
                        unit = Unit.INSTANCE;
                    }
                }
                if (Intrinsics.areEqual(item.getGems_status(), GemStatus.Open.getStatus())) {
                    // Open restaurants pass their business hours and the open-time view, or null
                    // when there is no holder, to BusinessHoursView. Others show the gems
                    // copywriting in that view.
                    BusinessHoursView.setBusinessHours(item.getBusiness_hours(), holder != null ? (TextView) holder.findViewById(R.id.item_trip_restaurant_open_time) : null);
                } else if (holder != null) {
                    TextView openTimeView = holder.findViewById(R.id.item_trip_restaurant_open_time);
                    if (openTimeView != null) {
                        openTimeView.setText(item.getGems_copywriting());
                    }
                }
                ArrayList<String> label2 = item.getLabel();
                if (label2 != null) {
                    // Labels joined by single spaces
                    StringBuffer stringBuffer2 = new StringBuffer();
                    int index = 0;
                    // A hand-kept index lets the separator check compare each position against the
                    // last one.
                    for (Object labelItem : label2) {
                        int nextIndex = index + 1;
                        // The index goes negative only after an int overflow, and Kotlin's
                        // throwIndexOverflow raises an error there, so the throw null after it is
                        // never reached.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        stringBuffer2.append((String) labelItem);
                        // The separator is skipped after the last label, so ["Noodles", "Spicy"]
                        // gives "Noodles Spicy" with no trailing space, and an empty list gives an
                        // empty string.
                        if (index != label2.size() - 1) {
                            stringBuffer2.append(" ");
                        }
                        index = nextIndex;
                    }
                    // The additional view is set only when the label list is non-null.
                    if (holder != null) {
                        TextView restaurantAdditionalView = holder.findViewById(R.id.item_trip_restaurant_additional);
                        if (restaurantAdditionalView != null) {
                            restaurantAdditionalView.setText(stringBuffer2.toString());
                        }
                    }
                    unit = Unit.INSTANCE;
                }
                AutoResizeTextView restaurantTitleView = holder != null ? holder.findViewById(R.id.item_trip_restaurant_title) : null;
                String title5 = item.getTitle();
                if (restaurantTitleView != null) {
                    bindAutoTitle(restaurantTitleView, title5);
                }
            }
        }
    }

    /**
     * Applies token replacement to the title before setting it, then allows two lines in compact
     * locales and three elsewhere; a null view does nothing.
     */
    public final void bindAutoTitle(AutoResizeTextView autoResizeTextView, String title) {
        if (autoResizeTextView != null) {
            autoResizeTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true));
            autoResizeTextView.setMaxLines(LocaleUtils.isCompactLocale() ? 2 : 3);
        }
    }
}
