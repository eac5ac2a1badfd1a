/*
 * Binds a list of trip items to five row layouts, chosen by each item's material type, and lets
 * the user toggle whether each item is added. viewTypeOf turns the type string into a number,
 * getItemLayoutId turns that number into a layout, and onBindItem fills the views for the same
 * number, so the three must stay in step. Every row ends with an add/subtract icon. A click on it
 * flips the item's add flag in place and posts a TripNewAddEvent on the default EventBus.
 * setAddState lets outside code set that flag by id and rebind only that row.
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
import com.torbetix.app.trip.model.TripNewAddEvent;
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

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Items are held by the base adapter and read through getItems(). Binding, view-type lookup and
 * setAddState all index into that same list.
 */
public final class TripSelectAdapter2 extends BaseRecyclerAdapter<TripSelectItemData> {

    public TripSelectAdapter2(RecyclerView recyclerView) {
        super(recyclerView);
        // With no item animator, notifyItemChanged from setAddState redraws a row without the
        // default change animation.
        recyclerView.setItemAnimator(null);
    }

    @Override
    public int viewTypeOf(int position) {
        // The returned number must match a branch in onBindItem and a layout in getItemLayoutId.
        // For example, "hotel" gives 3, which binds the hotel views and inflates
        // item_trip_select_item_hotel.
        String materialType = ((TripSelectItemData) getItems().get(position)).getMaterial_type();
        // A null type falls back to the scenic layout, the same as an unknown string.
        if (materialType == null) {
            return 0;
        }
        switch (materialType) {
            case "perform":
                return 1;
            case "activity":
                return 2;
            case "hotel":
                return 3;
            case "restaurant":
                return 4;
            default:
                // "scenic" and any unknown type use the scenic layout
                return 0;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItem(BaseViewHolder2 holder, TripSelectItemData data, int index, int size) {
        // A null item returns before any view is touched.
        if (data == null) {
            return;
        }
        // The type is recomputed from the item list at index rather than read from the holder, so
        // index must be a valid position in getItems().
        int itemViewType = viewTypeOf(index);
        if (itemViewType == 0) {
            // holder is checked for null before each lookup, and a missing holder or view just
            // skips that part of the row.
            if (holder != null) {
                AsyncImageView imageView = holder.getView(R.id.item_trip_scenic_img);
                if (imageView != null) {
                    imageView.setUrl2(data.getMap_image());
                }
            }

            TextView degreeView = holder != null ? holder.getView(R.id.item_trip_scenic_degree_tv) : null;
            BaseRatingBar ratingBar = holder != null ? holder.getView(R.id.item_trip_scenic_rating) : null;
            // A next-show time takes precedence: it fills the degree text and hides the rating
            // bar.
            if (!TextUtils.isEmpty(data.getNext_time_str())) {
                if (degreeView != null) {
                    degreeView.setText(AppNative.getString(R.string.trip_next_show, new Object[]{data.getNext_time_str()}));
                    degreeView.setVisibility(View.VISIBLE);
                }
                if (ratingBar != null) {
                    ratingBar.setVisibility(View.GONE);
                }

            } else {
                Integer thrilling = data.getThrilling();
                // A null thrilling counts as 0. With thrilling 3, the degree label shows the fixed
                // degree string and the rating bar is set to 3 and shown. With 0 or less, both
                // views are hidden.
                int degree = thrilling == null ? 0 : thrilling;
                if (degree > 0) {
                    if (degreeView != null) {
                        degreeView.setText(AppNative.getString(R.string.show_info_degree));
                    }
                    if (ratingBar != null) {
                        Integer thrilling2 = data.getThrilling();
                        ratingBar.setRating(thrilling2 == null ? 5 : thrilling2);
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
                ImageView expressView = holder.getView(R.id.item_trip_scenic_ride_express);
                if (expressView != null) {
                    Integer expressIcon = data.is_support_express();
                    // The express icon is shown only when is_support_express is exactly 1; null or
                    // any other value hides it.
                    expressView.setVisibility(expressIcon == null || expressIcon != 1 ? View.GONE : View.VISIBLE);
                    // default icon variant
                    expressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                }

                // title formatted with the formatter's default flags
                setFormattedText((TextView) holder.getView(R.id.item_trip_scenic_title), TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
            }

        } else if (itemViewType == 1) {
            if (holder != null) {
                AsyncImageView imageView = holder.getView(R.id.item_trip_show_img);
                if (imageView != null) {
                    imageView.setUrl2(data.getMap_image());
                }
            }

            TextView infoView = holder != null ? holder.getView(R.id.item_trip_show_info) : null;
            // Open status is matched with a null-safe equals. Any status other than Open's shows
            // gems_copywriting instead of the next-show time.
            if (Intrinsics.areEqual(data.getGems_status(), GemStatus.Open.getStatus())) {
                // With an open status and no next-show time, the text is cleared so the view does
                // not keep whatever text the recycled holder last had.
                if (!TextUtils.isEmpty(data.getNext_time_str()) && infoView != null) {
                    infoView.setText(AppNative.getString(R.string.trip_next_show, new Object[]{data.getNext_time_str()}));
                } else if (infoView != null) {
                    infoView.setText("");
                }
                if (infoView != null) {
                    infoView.setVisibility(View.VISIBLE);
                }
            } else {
                if (infoView != null) {
                    infoView.setText(data.getGems_copywriting());
                    infoView.setVisibility(View.VISIBLE);
                }
            }

            if (holder != null) {
                ImageView expressView = holder.getView(R.id.item_trip_show_ride_express);
                if (expressView != null) {
                    Integer expressIcon2 = data.is_support_express();
                    // Same visibility rule as the scenic row: the icon shows only for the value 1.
                    expressView.setVisibility(expressIcon2 == null || expressIcon2 != 1 ? View.GONE : View.VISIBLE);
                    expressView.setImageResource(ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
                }

                setFormattedText((TextView) holder.getView(R.id.item_trip_show_title), TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
            }

        } else if (itemViewType == 2) {
            if (holder != null) {
                AsyncImageView imageView = holder.getView(R.id.item_trip_img);
                if (imageView != null) {
                    imageView.setUrl2(data.getMap_image());
                }
                TextView tagsView = holder.getView(R.id.item_trip_tags);
                if (tagsView != null) {
                    // Activity rows show custom_label in the tags view, after the same
                    // symbol-token replacement that titles get.
                    tagsView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getCustom_label(), false, true));
                }
                setFormattedText((TextView) holder.getView(R.id.item_trip_select_title), TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
            }

        } else if (itemViewType == 3) {
            if (holder != null) {
                AsyncImageView imageView = holder.getView(R.id.item_trip_hotel_img);
                if (imageView != null) {
                    imageView.setUrl2(data.getMap_image());
                }
            }

            // A null label list clears the hotel tags view, even when a star value exists.
            ArrayList<String> label = data.getLabel();
            if (label != null) {
                StringBuffer stringBuffer = new StringBuffer();
                // Only the first label is used for the hotel row, and an empty list leaves the
                // buffer empty.
                if (label.size() > 0) {
                    stringBuffer.append(label.get(0));
                }
                TextView hotelLabelView = holder != null ? holder.getView(R.id.item_trip_hotel_tags) : null;
                // Outside Chinese, only the star is shown and the labels are dropped; an empty
                // star clears the view.
                if (LanguageHelper.isChinese()) {
                    if (!TextUtils.isEmpty(data.getStar())) {
                        if (hotelLabelView != null) {
                            // With star "Five" and labels ["Pool","Gym"], this gives "Five  Pool",
                            // two spaces apart. With no labels it gives "Five" followed by the two
                            // spaces.
                            hotelLabelView.setText(data.getStar() + "  " + stringBuffer.toString());
                        }
                    } else if (hotelLabelView != null) {
                        // With no star, the view shows just the first label, or empty text when
                        // the list is empty.
                        hotelLabelView.setText(stringBuffer.toString());
                    }
                } else {
                    if (hotelLabelView != null) {
                        hotelLabelView.setText(!TextUtils.isEmpty(data.getStar()) ? data.getStar() : "");
                    }
                }
            } else if (holder != null) {
                TextView hotelTagsView = holder.getView(R.id.item_trip_hotel_tags);
                if (hotelTagsView != null) {
                    hotelTagsView.setText("");
                }
            }

            if (holder != null) {
                TextView additionalView = holder.getView(R.id.item_trip_hotel_additional);
                if (additionalView != null) {
                    // The additional line shows custom_label as it is, without token replacement.
                    additionalView.setText(data.getCustom_label());
                }
                setFormattedText((TextView) holder.getView(R.id.item_trip_hotel_title), TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true));
            }

        } else if (itemViewType == 4) {
            if (holder != null) {
                AsyncImageView imageView = holder.getView(R.id.item_trip_restaurant_img);
                if (imageView != null) {
                    imageView.setUrl2(data.getMap_image());
                }
            }

            if (Intrinsics.areEqual(data.getGems_status(), GemStatus.Open.getStatus())) {
                // For an open restaurant, formatting business_hours is left to BusinessHoursView.
                // It receives the open-time view, or null when there is no holder.
                BusinessHoursView.setBusinessHours(data.getBusiness_hours(), holder != null ? (TextView) holder.getView(R.id.item_trip_restaurant_open_time) : null);
            } else if (holder != null) {
                TextView openTimeView = holder.getView(R.id.item_trip_restaurant_open_time);
                if (openTimeView != null) {
                    // Any other status puts gems_copywriting in the open-time view.
                    openTimeView.setText(data.getGems_copywriting());
                }
            }

            ArrayList<String> label2 = data.getLabel();
            if (label2 != null) {
                StringBuffer stringBuffer2 = new StringBuffer();
                int labelIndex = 0;
                // Labels are joined with single spaces and no trailing space, so ["Spicy","Local"]
                // becomes "Spicy Local", and an empty list sets empty text.
                for (String labelText : label2) {
                    int nextLabelIndex = labelIndex + 1;
                    stringBuffer2.append(labelText);
                    // labelIndex tracks the position so the separator is skipped after the last
                    // element.
                    if (labelIndex != label2.size() - 1) {
                        stringBuffer2.append(" ");
                    }
                    labelIndex = nextLabelIndex;
                }
                if (holder != null) {
                    TextView additionalView = holder.getView(R.id.item_trip_restaurant_additional);
                    if (additionalView != null) {
                        additionalView.setText(stringBuffer2.toString());
                    }
                }
            }

            if (holder != null) {
                setFormattedText((TextView) holder.getView(R.id.item_trip_restaurant_title),
                    TextFormatter.INSTANCE.replaceSymbolTokens(data.getTitle(), false, true)
                );
            }
        }

        // The add toggle is bound for every view type, after the type-specific views.
        AppCompatImageView appCompatImageView = holder != null ? holder.getView(R.id.item_trip_add_subtract) : null;
        if (appCompatImageView != null) {
            // The icon is set from the current add flag on each bind, because a recycled holder
            // may have shown another item.
            appCompatImageView.setImageResource(getAddIconRes(data.isAdd()));
            final AppCompatImageView toggleView = appCompatImageView;
            // A new click handler is attached on each bind so it captures this item. onClick2 also
            // receives the value 100.
            ViewUtilsKt.onClick2(toggleView, 100L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The flip changes the item object held in the list, so later binds and
                    // setAddState see the new value. The icon is updated directly, without
                    // notifying the adapter.
                    data.setAdd(!data.isAdd());
                    toggleView.setImageResource(getAddIconRes(data.isAdd()));
                    // The event carries the item and its new flag to subscribers on the default
                    // EventBus.
                    EventBus.getDefault().post(new TripNewAddEvent(data, data.isAdd()));
                    return Unit.INSTANCE;
                }
            });
        }
    }

    public final void setFormattedText(TextView textView, String title) {
        if (textView != null) {
            textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(title, false, true));
            // Chinese titles are capped at two lines, and other languages at three.
            textView.setMaxLines(LanguageHelper.isChinese() ? 2 : 3);
        }
    }

    public static void setAddState(TripSelectAdapter2 tripSelectAdapter2,
                                   String id,
                                   boolean add,
                                   int mask,
                                   Object obj
    ) {
        // When the bit with value 2 is set in mask, the add argument is replaced with true before
        // delegating. Otherwise the given add is passed through.
        if ((mask & 2) != 0) {
            add = true;
        }
        tripSelectAdapter2.setAddState(id, add);
    }

    public final void setAddState(String id, boolean add) {
        // Scans items in order while tracking the adapter position and stops at the first id
        // match. Later duplicates are left unchanged, and no match does nothing.
        int position = 0;
        for (Object item : getItems()) {
            int nextPosition = position + 1;
            TripSelectItemData tripSelectItemData = (TripSelectItemData) item;
            // Ids are compared with a null-safe equals, so a null id matches an item whose id is
            // null.
            if (Intrinsics.areEqual(tripSelectItemData.getId(), id)) {
                tripSelectItemData.setAdd(add);
                // Only the matched row is rebound, which reruns onBindItem and sets the icon from
                // the new flag.
                notifyItemChanged(position);
                return;
            }
            position = nextPosition;
        }
    }

    public final int getAddIconRes(boolean add) {
        // true maps to ic_trip_add and false to ic_trip_subtract; onBindItem and the click handler
        // both use this mapping.
        return add ? R.drawable.ic_trip_add : R.drawable.ic_trip_subtract;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Layout numbers follow viewTypeOf: 0 scenic, 1 show, 2 activity, 3 hotel, 4 restaurant.
        // Any other value falls back to the scenic layout.
        return viewType == 0 ? R.layout.item_trip_select_item_scenic : viewType == 1 ? R.layout.item_trip_select_item_show : viewType == 2 ? R.layout.item_trip_select_item_activity : viewType == 3 ? R.layout.item_trip_select_item_hotel :  viewType == 4 ? R.layout.item_trip_select_item_restaurant : R.layout.item_trip_select_item_scenic;
    }

}
