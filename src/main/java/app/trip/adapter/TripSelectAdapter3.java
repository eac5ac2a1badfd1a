/*
 * Binds trip-selection list rows of five kinds (scenic, show, activity, hotel and restaurant) into
 * a RecyclerView. viewTypeOf turns each item's material type string into a view type from 0 to 4,
 * and getItemLayoutId turns that view type into a row layout. onBindItem then fills the matching
 * layout's views from the item. Each bound row also gets an add/subtract button whose click runs
 * TripSelectClickAction. That action flips the add flag on the same item object held in the
 * adapter's list, so the next bind of that row reads the state the last click left.
 */
package app.trip.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.map.model.GemStatus;
import com.torbetix.app.trip.model.TripSelectItemData;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.ratingbar.BaseRatingBar;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.ExpressIconRes;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Row data comes from the base adapter's list through getData(), indexed by position, and both
 * viewTypeOf and onBindItem read it that way.
 */
public final class TripSelectAdapter3 extends BaseRecyclerAdapter<TripSelectItemData> {
    public TripSelectAdapter3(RecyclerView mRecyclerView) {
        super(mRecyclerView);
        // With no item animator, row updates such as a changed add/subtract icon are drawn at
        // once, without change animations.
        mRecyclerView.setItemAnimator(null);
    }

    // Maps the item's material type to a view type; unknown types fall back to scenic (0).
    @Override
    public int viewTypeOf(int pos) {
        // pos must be a valid index into getData(). A null material type skips the switch and
        // returns 0.
        String materialType = (getData().get(pos)).getMaterial_type();
        int viewType = 0;
        if (materialType != null) {
            // Each case confirms its hash match with equals, so another string that happens to
            // share a hash still ends at 0. The match is case sensitive: "hotel" gives 3, while
            // "Hotel" gives 0.
            switch (materialType.hashCode()) {
                case -1772467395:
                    if (materialType.equals("restaurant")) {
                        viewType = 4;
                        break;
                    }
                    break;
                case -1655966961:
                    if (materialType.equals("activity")) {
                        viewType = 2;
                        break;
                    }
                    break;
                case -908068397:
                    if (materialType.equals("scenic")) {
                        viewType = 0;
                        break;
                    }
                    break;
                case -678828191:
                    if (materialType.equals("perform")) {
                        viewType = 1;
                        break;
                    }
                    break;
                case 99467700:
                    if (materialType.equals("hotel")) {
                        viewType = 3;
                        break;
                    }
                    break;
            }
        }
        return viewType;
    }

    /**
     * The view type is worked out again from position, so it lines up with the layout that
     * getItemLayoutId chose for the same type. Every view lookup is null-guarded, so a holder that
     * lacks an id just skips that field. A null item binds nothing at all, not even the
     * add/subtract button.
     */
    @SuppressLint("SetTextI18n")
    @Override // app.core.base.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, TripSelectItemData tripSelectItemData, int position, int extraPosition) {
        ArrayList<String> label;
        if (tripSelectItemData != null) {
            switch (viewTypeOf(position)) {
                case 0:
                    if (holder != null) {
                        AsyncImageView scenicImage = holder.getView(R.id.item_trip_scenic_img);
                        if (scenicImage != null) {
                            scenicImage.setUrl2(tripSelectItemData.getMap_image());
                        }
                    }
                    // The degree text and the rating bar share one slot, and a non-empty next-show
                    // time takes precedence over the thrill rating.
                    TextView degreeView = holder != null ? holder.getView(R.id.item_trip_scenic_degree_tv) : null;
                    BaseRatingBar ratingBar = holder != null ? holder.getView(R.id.item_trip_scenic_rating) : null;
                    if (!TextUtils.isEmpty(tripSelectItemData.getNext_time_str())) {
                        if (degreeView != null) {
                            degreeView.setText(AppNative.formatString(R.string.trip_next_show, new Object[]{tripSelectItemData.getNext_time_str()}));
                            degreeView.setVisibility(View.VISIBLE);
                        }
                        if (ratingBar != null) {
                            ratingBar.setVisibility(View.GONE);
                        }
                    } else {
                        // Example: thrilling 3 shows the degree label and a rating of 3 with both
                        // views visible, while thrilling null or 0 hides both views.
                        Integer thrilling = tripSelectItemData.getThrilling();
                        if ((thrilling != null ? thrilling.intValue() : 0) > 0) {
                            if (degreeView != null) {
                                degreeView.setText(AppNative.getString(R.string.show_info_degree));
                            }
                            if (ratingBar != null) {
                                Integer thrilling2 = tripSelectItemData.getThrilling();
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
                        ImageView scenicExpressView = holder.getView(R.id.item_trip_scenic_ride_express);
                        if (scenicExpressView != null) {
                            Integer is_support_express = tripSelectItemData.is_support_express();
                            // The express icon is shown only when is_support_express is exactly 1.
                            // Null or any other value hides it with GONE, so it takes up no
                            // space.
                            scenicExpressView.setVisibility((is_support_express != null && is_support_express.intValue() == 1) ? View.VISIBLE : View.GONE);
                            // The icon resource is set whether the view ends up visible or gone.
                            scenicExpressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                        }
                    }
                    // Each title goes through replaceSymbolTokens and then setTitleText, which
                    // also caps its line count by language.
                    setTitleText(holder != null ? (TextView) holder.getView(R.id.item_trip_scenic_title) : null, TextFormatter.INSTANCE.replaceSymbolTokens(tripSelectItemData.getTitle(), false, true));
                    break;
                case 1:
                    if (holder != null) {
                        AsyncImageView showImage = holder.getView(R.id.item_trip_show_img);
                        if (showImage != null) {
                            showImage.setUrl2(tripSelectItemData.getMap_image());
                        }
                    }
                    TextView infoView = holder != null ? holder.getView(R.id.item_trip_show_info) : null;
                    // For an open item, the info text shows the next-show time when one exists.
                    // Otherwise the text is cleared.
                    if (Intrinsics.areEqual((Object) tripSelectItemData.getGems_status(), (Object) GemStatus.Open.getStatus())) {
                        if (!TextUtils.isEmpty(tripSelectItemData.getNext_time_str()) && infoView != null) {
                            infoView.setText(AppNative.formatString(R.string.trip_next_show, new Object[]{tripSelectItemData.getNext_time_str()}));
                        } else if (infoView != null) {
                            infoView.setText("");
                        }
                        if (infoView != null) {
                            infoView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (infoView != null) {
                            infoView.setText(tripSelectItemData.getGems_copywriting());
                        }
                        if (infoView != null) {
                            infoView.setVisibility(View.VISIBLE);
                        }
                    }
                    if (holder != null) {
                        ImageView showExpressView = holder.getView(R.id.item_trip_show_ride_express);
                        if (showExpressView != null) {
                            Integer is_support_express2 = tripSelectItemData.is_support_express();
                            // This follows the same express-icon rule as the scenic row: the icon
                            // is visible only for a value of 1.
                            showExpressView.setVisibility((is_support_express2 != null && is_support_express2.intValue() == 1) ? View.VISIBLE : View.GONE);
                            showExpressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                        }
                    }
                    setTitleText(holder != null ? (TextView) holder.getView(R.id.item_trip_show_title) : null, TextFormatter.INSTANCE.replaceSymbolTokens(tripSelectItemData.getTitle(), false, true));
                    break;
                case 2:
                    if (holder != null) {
                        AsyncImageView activityImage = holder.getView(R.id.item_trip_img);
                        if (activityImage != null) {
                            activityImage.setUrl2(tripSelectItemData.getMap_image());
                        }
                    }
                    if (holder != null) {
                        // Activity rows put custom_label, after token replacement, into the tags
                        // view. They show no time, rating or express icon.
                        TextView tagsView = holder.getView(R.id.item_trip_tags);
                        if (tagsView != null) {
                            tagsView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(tripSelectItemData.getCustom_label(), false, true));
                        }
                    }
                    if (holder != null) {
                        TextView titleView = holder.getView(R.id.item_trip_title);
                        if (titleView != null) {
                            // Only in this row is setTitleText reached just when the title view
                            // exists. The result is the same as elsewhere, since setTitleText
                            // checks for null itself.
                            setTitleText(titleView, TextFormatter.INSTANCE.replaceSymbolTokens(tripSelectItemData.getTitle(), false, true));
                        }
                    }
                    break;
                case 3:
                    if (holder != null) {
                        AsyncImageView hotelImage = holder.getView(R.id.item_trip_hotel_img);
                        if (hotelImage != null) {
                            hotelImage.setUrl2(tripSelectItemData.getMap_image());
                        }
                    }
                    // Only the first hotel label is shown. In the primary language it is preceded
                    // by the star text and two spaces, for example "4 stars  Pool". In other
                    // languages only the star text is shown, and the view is cleared when the star
                    // text is empty or the label list is null.
                    if (!(tripSelectItemData == null || (label = tripSelectItemData.getLabel()) == null)) {
                        // The buffer holds at most one label here. An empty list leaves it empty,
                        // so in the primary language a star text of "5 stars" gives "5 stars  "
                        // with its trailing spaces.
                        StringBuffer stringBuffer = new StringBuffer();
                        if (label.size() > 0) {
                            stringBuffer.append(label.get(0));
                        }
                        TextView hotelLabelView = holder != null ? holder.getView(R.id.item_trip_hotel_tags) : null;
                        if (LanguageHelper.isPrimaryLanguage()) {
                            if (!TextUtils.isEmpty(tripSelectItemData.getStar())) {
                                if (hotelLabelView != null) {
                                    hotelLabelView.setText(tripSelectItemData.getStar() + "  " + stringBuffer.toString());
                                }
                            } else if (hotelLabelView != null) {
                                hotelLabelView.setText(stringBuffer.toString());
                            }
                        } else if (hotelLabelView != null) {
                            // Outside the primary language, labels are ignored and an empty or
                            // null star text becomes "".
                            hotelLabelView.setText(!TextUtils.isEmpty(tripSelectItemData.getStar()) ? tripSelectItemData.getStar() : "");
                        }
                    } else if (holder != null) {
                        // A null label list clears the tags view whatever the language or star
                        // text.
                        TextView hotelTagsView = holder.getView(R.id.item_trip_hotel_tags);
                        if (hotelTagsView != null) {
                            hotelTagsView.setText("");
                        }
                    }
                    TextView additionalView = holder != null ? holder.getView(R.id.item_trip_hotel_additional) : null;
                    if (additionalView != null) {
                        // The hotel's custom_label is shown as it is, with no replaceSymbolTokens
                        // step, unlike the activity row's tags.
                        additionalView.setText(tripSelectItemData.getCustom_label());
                    }
                    setTitleText(holder != null ? (TextView) holder.getView(R.id.item_trip_hotel_title) : null, TextFormatter.INSTANCE.replaceSymbolTokens(tripSelectItemData.getTitle(), false, true));
                    break;
                case 4:
                    if (holder != null) {
                        AsyncImageView restaurantImage = holder.getView(R.id.item_trip_restaurant_img);
                        if (restaurantImage != null) {
                            restaurantImage.setUrl2(tripSelectItemData.getMap_image());
                        }
                    }
                    // An open restaurant gets its business hours written into the open-time view
                    // by BusinessHoursView, which receives null when there is no holder. A
                    // restaurant in any other status shows gems_copywriting in that same view.
                    if (Intrinsics.areEqual((Object) tripSelectItemData.getGems_status(), (Object) GemStatus.Open.getStatus())) {
                        BusinessHoursView.setBusinessHours(tripSelectItemData.getBusiness_hours(), holder != null ? (TextView) holder.getView(R.id.item_trip_restaurant_open_time) : null);
                    } else if (holder != null) {
                        TextView openTimeView = holder.getView(R.id.item_trip_restaurant_open_time);
                        if (openTimeView != null) {
                            openTimeView.setText(tripSelectItemData.getGems_copywriting());
                        }
                    }
                    // When the label list is null, this bind leaves the additional view untouched.
                    ArrayList<String> label2 = tripSelectItemData.getLabel();
                    if (label2 != null) {
                        int index = 0;
                        StringBuffer stringBuffer2 = new StringBuffer();
                        Iterator<String> it = label2.iterator();
                        // Labels are joined with single spaces.
                        while (it.hasNext()) {
                            String next = it.next();
                            stringBuffer2.append(next);
                            // No space follows the last index, so ["Noodles", "Spicy"] becomes
                            // "Noodles Spicy" with no trailing space. An empty list gives an empty
                            // string.
                            if (index != label2.size() - 1) {
                                stringBuffer2.append(" ");
                            }
                            index++;
                        }
                        if (holder != null) {
                            TextView restaurantAdditionalView = holder.getView(R.id.item_trip_restaurant_additional);
                            if (restaurantAdditionalView != null) {
                                restaurantAdditionalView.setText(stringBuffer2.toString());
                            }
                        }
                    }
                    setTitleText(holder != null ? (TextView) holder.getView(R.id.item_trip_restaurant_title) : null, TextFormatter.INSTANCE.replaceSymbolTokens(tripSelectItemData.getTitle(), false, true));
                    break;
            }
            // This runs for every view type: the icon shows the add image when isAdd is true and
            // the subtract image when it is false.
            AppCompatImageView addSubtractView = holder != null ? holder.getView(R.id.item_trip_add_subtract) : null;
            if (tripSelectItemData.isAdd()) {
                if (addSubtractView != null) {
                    addSubtractView.setImageResource(R.drawable.ic_trip_add);
                }
            } else if (addSubtractView != null) {
                addSubtractView.setImageResource(R.drawable.ic_trip_subtract);
            }
            if (addSubtractView != null) {
                // A fresh TripSelectClickAction is created on each bind, holding this item and
                // this button, and handed to onClick2 with 1000L.
                ViewUtilsKt.onClick2(addSubtractView, 1000L, new TripSelectClickAction(tripSelectItemData, addSubtractView));
            }
        }
    }

    /**
     * Sets the title and limits it to 2 lines in the primary language and 3 in any other. A null
     * view is ignored.
     */
    public final void setTitleText(TextView textView, String title) {
        if (textView != null) {
            textView.setText(title);
        }
        if (textView != null) {
            textView.setMaxLines(LanguageHelper.isPrimaryLanguage() ? 2 : 3);
        }
    }

    @Override // app.core.base.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int pos) {
        // The cases match viewTypeOf's results 1 to 4. A value of 0, or any other value, gets the
        // scenic layout.
        switch (pos) {
            case 1:
                return R.layout.item_trip_select_item_show;
            case 2:
                return R.layout.item_trip_select_item_activity;
            case 3:
                return R.layout.item_trip_select_item_hotel;
            case 4:
                return R.layout.item_trip_select_item_restaurant;
            default:
                return R.layout.item_trip_select_item_scenic;
        }
    }
}
