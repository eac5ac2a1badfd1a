/*
 * Recycler adapter that lists trip items for sharing. getItemViewType maps each item's material
 * type to a code: scenic 0, perform 1, hotel 3, restaurant 4, anything else 0. getTripDescription
 * uses that code to pick the description line. onBindItem sets the title, that description, an
 * express icon shown only when is_support_express is 1, and a line shown only on the last row.
 */
package app.share.detail.adapter.trip;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.trip.model.TripSelectItemData;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.util.ExpressIconRes;
import app.util.TextFormatter;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 *
 * <p>
 * Description :行程选择分享适配器
 */
public final class TripSelectAdapter extends BaseRecyclerAdapter<TripSelectItemData> {

    /**
     *
     * 构造方法
     */
    public TripSelectAdapter(RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses this one layout; the type only decides the description text.
        return R.layout.item_my_trip_share;
    }

    @Override
    public int getItemViewType(int position) {
        // Each case checks the hash first and then confirms the match with equals, so a different
        // string with the same hash still falls through to 0; a null material type also gives 0.
        String materialType = ((TripSelectItemData) this.getData().get(position)).getMaterial_type();
        if (materialType != null) {
            switch (materialType.hashCode()) {
                case -1772467395:
                    if (materialType.equals("restaurant")) {
                        return 4;
                    }
                    break;
                case -908068397:
                    if (materialType.equals("scenic")) {
                        return 0;
                    }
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
    public void onBindItem(final BaseViewHolder2 holder, final TripSelectItemData item, int position, int viewType) {
        if (item != null && holder != null) {
            holder.setText(R.id.item_trip_share_title, TextFormatter.INSTANCE.replaceSymbolTokens(item.getTitle(), false, true));
            holder.setText3(R.id.item_trip_share_des, this.getTripDescription(item, position));
            Integer supportExpress = item.is_support_express();
            boolean expressSupported;
            // Any value other than exactly 1, including null, hides the express icon.
            if ((supportExpress == null || supportExpress != 1)) {
                expressSupported = false;
            } else {
                expressSupported = true;
            }

            holder.setVisible(R.id.item_trip_share_express, expressSupported);
            // The icon resource is set even when the icon is hidden.
            holder.setImageResource(R.id.item_trip_share_express, ExpressIconRes.getOneIcon$default(ExpressIconRes.instance, false, 1, null));
            // Only the last row shows the line; with 5 items, only position 4 shows it.
            holder.setVisible(R.id.item_trip_share_line, position == this.getData().size() - 1);
        }

    }

    public final String getTripDescription(TripSelectItemData item, int position) {
        if (item != null) {
            // The type is derived again from position, so position must index the same item that
            // was passed in; getItemViewType never produces code 2, so code 2 and any unknown code
            // fall through to the empty result.
            switch(this.getItemViewType(position)) {
                case 0:
                case 1:
                    return "";
                case 2:
                default:
                    break;
                case 3:
                    // Hotels show their custom label, or an empty string when it is null.
                    String customLabel = item.getCustom_label();
                    return customLabel != null ? customLabel : "";
                case 4:
                    ArrayList<String> labels = item.getLabel();
                    Object labelCount;
                    // labelCount is the list size as an Integer, or an empty string when the list
                    // is null, so the comparisons below match only real sizes of 1 or 2.
                    if (labels != null) {
                        labelCount = labels.size();
                    } else {
                        labelCount = "";
                    }

                    // With one label, that label is the description; a null first element falls
                    // through to an empty string.
                    if (Intrinsics.areEqual(labelCount, 1)) {
                        ArrayList<String> labels1 = item.getLabel();
                        if (labels1 != null) {
                            String firstLabel = CollectionsKt.firstOrNull(labels1);
                            if (firstLabel != null) {
                                return firstLabel;
                            }
                        }
                    } else if (Intrinsics.areEqual(labelCount, 2)) {
                        ArrayList<String> labels1 = item.getLabel();
                        String description;
                        // With two labels, the first label is used; only when it is null is the
                        // second label used, prefixed with a space, so [null, "Buffet"] gives "
                        // Buffet".
                        if (labels1 == null || (description = CollectionsKt.firstOrNull(labels1)) == null) {
                            StringBuilder builder = (new StringBuilder()).append(" ");
                            ArrayList<String> labels2 = item.getLabel();
                            description = builder.append(labels2 != null ? labels2.get(1) : null).toString();
                        }
                        if (description != null) {
                            return description;
                        }
                    }
                    // Zero labels, three or more labels, or a null list give an empty description.
                    break;
            }
        }

        return "";
    }
}
