/*
 * Binds selected trip items to one of five card layouts chosen by the item's material_type:
 * scenic, show, activity, hotel and restaurant. viewTypeOf turns the type string into a number,
 * and getItemLayoutId turns that number into a layout. onBindItem calls viewTypeOf again for the
 * same position, so it looks up only view ids that belong to that card. Each card loads the map
 * image and fills type-specific text such as next show time, thrill rating, hotel star and labels,
 * or business hours. It also sets the title with a line limit of 2 in the primary language and 3
 * otherwise.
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
import app.util.ExpressIconRes;
import app.util.AppNative;
import app.util.LocaleUtils;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class TripCreateAdapter extends BaseRecyclerAdapter<TripSelectItemData> {
    public TripCreateAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // View types 0 and anything outside 1 to 4 both fall back to the scenic layout, matching
        // viewTypeOf's default of 0.
        if (viewType != 0) {
            // Numbers 1 to 4 mirror viewTypeOf: 1 is perform, 2 activity, 3 hotel and 4
            // restaurant.
            if (viewType == 1) {
                return R.layout.item_trip_create_show;
            }
            if (viewType == 2) {
                return R.layout.item_trip_create_activity;
            }
            if (viewType == 3) {
                return R.layout.item_trip_create_hotel;
            }
            if (viewType != 4) {
                return R.layout.item_trip_create_scenic;
            }
            return R.layout.item_trip_create_restaurant;
        }
        return R.layout.item_trip_create_scenic;
    }

    // Maps the item's material_type to a card type; unknown types use the scenic card.
    @Override
    public int viewTypeOf(int position) {
        // A null material_type skips the switch and falls through to 0, the scenic card.
        String material_type = ((TripSelectItemData) getData().get(position)).getMaterial_type();
        if (material_type != null) {
            // The case is picked by the string's hashCode, and equals then confirms the exact
            // text, so a different string with the same hash breaks out and also ends at 0. For
            // example, "hotel" returns 3, which getItemLayoutId maps to item_trip_create_hotel.
            switch (material_type.hashCode()) {
                case -1772467395:
                    if (material_type.equals("restaurant")) {
                        return 4;
                    }
                    break;
                case -1655966961:
                    if (material_type.equals("activity")) {
                        return 2;
                    }
                    break;
                case -908068397:
                    if (material_type.equals("scenic")) {
                        return 0;
                    }
                    break;
                case -678828191:
                    if (material_type.equals("perform")) {
                        return 1;
                    }
                    break;
                case 99467700:
                    if (material_type.equals("hotel")) {
                        return 3;
                    }
                    break;
            }
        }
        return 0;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void onBindItem(BaseViewHolder2 holder, final TripSelectItemData item, final int position, int extra) {
        // A null item binds nothing, so the row's views keep whatever an earlier bind put there.
        if (item != null) {
            // The branch is chosen by the same mapping that picks the layout, so each findView id
            // below matches the card inflated for this type.
            int cardType = viewTypeOf(position);
            if (cardType == 0) {
                if (holder != null) {
                    AsyncImageView scenicImage = holder.findView(R.id.item_trip_scenic_img);
                    if (scenicImage != null) {
                        // Every card loads map_image into the image view of its own layout.
                        scenicImage.loadUrlWithOptions(item.getMap_image());
                    }
                }
                TextView degreeView = holder != null ? holder.findView(R.id.item_trip_scenic_degree_tv) : null;
                BaseRatingBar ratingBar = holder != null ? holder.findView(R.id.item_trip_scenic_rating) : null;
                // A next show time takes priority over the thrill rating; thrilling decides what
                // shows only when the time string is empty.
                if (!TextUtils.isEmpty(item.getNext_time_str())) {
                    // The text view is made visible again, since the no-rating branch may have
                    // hidden it on a recycled view.
                    if (degreeView != null) {
                        degreeView.setText(AppNative.formatString(R.string.trip_next_show, new Object[]{item.getNext_time_str()}));
                        degreeView.setVisibility(View.VISIBLE);
                    }
                    if (ratingBar != null) {
                        ratingBar.setVisibility(View.GONE);
                    }
                } else {
                    Integer thrilling = item.getThrilling();
                    // A null thrilling counts as 0, which hides both the degree label and the
                    // rating bar.
                    if ((thrilling != null ? thrilling.intValue() : 0) > 0) {
                        if (degreeView != null) {
                            degreeView.setText(AppNative.getString(R.string.show_info_degree));
                        }
                        if (ratingBar != null) {
                            Integer thrilling2 = item.getThrilling();
                            // The bar shows the thrilling value directly, so thrilling 3 gives a
                            // rating of 3; the fallback of 5 applies only if this second read
                            // returns null.
                            ratingBar.setRating(thrilling2 != null ? thrilling2.intValue() : 5);
                        }
                        if (ratingBar != null) {
                            ratingBar.setVisibility(View.VISIBLE);
                        }
                        if (degreeView != null) {
                            degreeView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (ratingBar != null) {
                            ratingBar.setVisibility(View.GONE);
                        }
                        if (degreeView != null) {
                            degreeView.setVisibility(View.GONE);
                        }
                    }
                }
                if (holder != null) {
                    ImageView scenicExpressView = holder.findView(R.id.item_trip_scenic_ride_express);
                    if (scenicExpressView != null) {
                        Integer is_support_express = item.is_support_express();
                        // Only an is_support_express of exactly 1 shows the express icon; null, 0
                        // or any other value hides it. The icon image is set either way.
                        scenicExpressView.setVisibility((is_support_express != null && is_support_express.intValue() == 1) ? View.VISIBLE : View.GONE);
                        scenicExpressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                    }
                }
                AutoResizeTextView scenicTitleView = holder != null ? holder.findView(R.id.item_trip_scenic_title) : null;
                String title = item.getTitle();
                if (scenicTitleView != null) {
                    scenicTitleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true));
                    // Titles get 2 lines when LocaleUtils reports the primary language and 3
                    // otherwise, the same rule bindTitle applies.
                    scenicTitleView.setMaxLines(LocaleUtils.isPrimaryLanguage() ? 2 : 3);
                }
            } else if (cardType == 1) {
                if (holder != null) {
                    AsyncImageView showImage = holder.findView(R.id.item_trip_show_img);
                    if (showImage != null) {
                        showImage.loadUrlWithOptions(item.getMap_image());
                    }
                }
                TextView infoView = holder != null ? holder.findView(R.id.item_trip_show_info) : null;
                // Intrinsics.areEqual compares null-safely, so a null gems_status counts as not
                // open and the copywriting text is shown.
                if (Intrinsics.areEqual((Object) item.getGems_status(), (Object) GemStatus.Open.getStatus())) {
                    // With no next time on an open item, the text is cleared.
                    if (!TextUtils.isEmpty(item.getNext_time_str()) && infoView != null) {
                        infoView.setText(AppNative.formatString(R.string.trip_next_show, new Object[]{item.getNext_time_str()}));
                    } else if (infoView != null) {
                        infoView.setText("");
                    }
                    // Both branches make the info view visible, even when its text was just
                    // cleared.
                    if (infoView != null) {
                        infoView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (infoView != null) {
                        infoView.setText(item.getGems_copywriting());
                    }
                    if (infoView != null) {
                        infoView.setVisibility(View.VISIBLE);
                    }
                }
                if (holder != null) {
                    ImageView showExpressView = holder.findView(R.id.item_trip_show_ride_express);
                    if (showExpressView != null) {
                        Integer is_support_express2 = item.is_support_express();
                        showExpressView.setVisibility((is_support_express2 != null && is_support_express2.intValue() == 1) ? View.VISIBLE : View.GONE);
                        showExpressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                    }
                }
                AutoResizeTextView showTitleView = holder != null ? holder.findView(R.id.item_trip_show_title) : null;
                String title2 = item.getTitle();
                if (showTitleView != null) {
                    showTitleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title2, false, true));
                    showTitleView.setMaxLines(LocaleUtils.isPrimaryLanguage() ? 2 : 3);
                }
            } else if (cardType == 2) {
                if (holder != null) {
                    AsyncImageView activityImage = holder.findView(R.id.item_trip_img);
                    if (activityImage != null) {
                        activityImage.loadUrlWithOptions(item.getMap_image());
                    }
                }
                if (holder != null) {
                    TextView tagsView = holder.findView(R.id.item_trip_tags);
                    if (tagsView != null) {
                        // Activity tags come from custom_label, passed through the same
                        // symbol-token replacement as titles.
                        tagsView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(item.getCustom_label(), false, true));
                    }
                }
                AutoResizeTextView activityTitleView = holder != null ? holder.findView(R.id.item_trip_title) : null;
                String title3 = item.getTitle();
                if (activityTitleView != null) {
                    activityTitleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title3, false, true));
                    activityTitleView.setMaxLines(LocaleUtils.isPrimaryLanguage() ? 2 : 3);
                }
            } else if (cardType == 3) {
                if (holder != null) {
                    AsyncImageView hotelImage = holder.findView(R.id.item_trip_hotel_img);
                    if (hotelImage != null) {
                        hotelImage.loadUrlWithOptions(item.getMap_image());
                    }
                }
                // A null label list clears the hotel tags.
                ArrayList<String> label = item.getLabel();
                if (label != null) {
                    StringBuffer stringBuffer = new StringBuffer();
                    // Only the first label is used, and an empty list leaves the buffer empty.
                    if (label.size() > 0) {
                        stringBuffer.append(label.get(0));
                    }
                    TextView hotelLabelView = holder != null ? holder.findView(R.id.item_trip_hotel_tags) : null;
                    // In the primary language the star is followed by two spaces and the first
                    // label. For example, star "5" with labels ["Pool","Spa"] gives "5  Pool", and
                    // an empty star shows the label alone.
                    if (LocaleUtils.isPrimaryLanguage()) {
                        if (!TextUtils.isEmpty(item.getStar())) {
                            if (hotelLabelView != null) {
                                hotelLabelView.setText(item.getStar() + "  " + stringBuffer.toString());
                            }
                        } else if (hotelLabelView != null) {
                            hotelLabelView.setText(stringBuffer.toString());
                        }
                    } else if (hotelLabelView != null) {
                        // Outside the primary language the labels are dropped, and only the star,
                        // or an empty string, is shown.
                        hotelLabelView.setText(!TextUtils.isEmpty(item.getStar()) ? item.getStar() : "");
                    }
                } else if (holder != null) {
                    TextView hotelTagsView = holder.findView(R.id.item_trip_hotel_tags);
                    if (hotelTagsView != null) {
                        hotelTagsView.setText("");
                    }
                }
                if (holder != null) {
                    TextView additionalView = holder.findView(R.id.item_trip_hotel_additional);
                    if (additionalView != null) {
                        // The additional line uses custom_label as given, without the symbol-token
                        // replacement applied to the activity tags.
                        additionalView.setText(item.getCustom_label());
                    }
                }
                AutoResizeTextView hotelTitleView = holder != null ? holder.findView(R.id.item_trip_hotel_title) : null;
                String title4 = item.getTitle();
                if (hotelTitleView != null) {
                    hotelTitleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title4, false, true));
                    hotelTitleView.setMaxLines(LocaleUtils.isPrimaryLanguage() ? 2 : 3);
                }
            } else if (cardType == 4) {
                if (holder != null) {
                    AsyncImageView restaurantImage = holder.findView(R.id.item_trip_restaurant_img);
                    if (restaurantImage != null) {
                        restaurantImage.loadUrlWithOptions(item.getMap_image());
                    }
                }
                // Open restaurants show business hours through BusinessHoursView, which hides the
                // view unless the list holds exactly two non-blank times. Any other status shows
                // the copywriting text in the same view.
                if (Intrinsics.areEqual((Object) item.getGems_status(), (Object) GemStatus.Open.getStatus())) {
                    BusinessHoursView.setBusinessHours(item.getBusiness_hours(), holder != null ? (TextView) holder.findView(R.id.item_trip_restaurant_open_time) : null);
                } else if (holder != null) {
                    TextView openTimeView = holder.findView(R.id.item_trip_restaurant_open_time);
                    if (openTimeView != null) {
                        openTimeView.setText(item.getGems_copywriting());
                    }
                }
                ArrayList<String> label2 = item.getLabel();
                if (label2 != null) {
                    // Labels joined by single spaces.
                    StringBuffer stringBuffer2 = new StringBuffer();
                    // The index runs alongside the for-each loop so the last label can be
                    // recognised.
                    int index = 0;
                    for (Object labelItem : label2) {
                        int nextIndex = index + 1;
                        String labelText = (String) labelItem;
                        stringBuffer2.append(labelText);
                        // A space follows every label except the last, so
                        // ["Noodles","Spicy","Cheap"] becomes "Noodles Spicy Cheap" with no
                        // trailing space.
                        if (index != label2.size() - 1) {
                            stringBuffer2.append(" ");
                        }
                        index = nextIndex;
                    }
                    if (holder != null) {
                        TextView restaurantAdditionalView = holder.findView(R.id.item_trip_restaurant_additional);
                        if (restaurantAdditionalView != null) {
                            restaurantAdditionalView.setText(stringBuffer2.toString());
                        }
                    }
                }
                AutoResizeTextView restaurantTitleView = holder != null ? holder.findView(R.id.item_trip_restaurant_title) : null;
                String title5 = item.getTitle();
                if (restaurantTitleView != null) {
                    // The restaurant card uses bindTitle, which applies the same text and
                    // line-limit rules the other cards set inline.
                    bindTitle(restaurantTitleView, title5);
                }
            }
        }
    }

    /**
     * Formats the title through TextFormatter and sets the locale-based line limit; a null view is
     * ignored, so callers may pass a lookup result directly.
     */
    public final void bindTitle(AutoResizeTextView autoResizeTextView, String title) {
        if (autoResizeTextView != null) {
            autoResizeTextView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true));
            autoResizeTextView.setMaxLines(LocaleUtils.isPrimaryLanguage() ? 2 : 3);
        }
    }
}
