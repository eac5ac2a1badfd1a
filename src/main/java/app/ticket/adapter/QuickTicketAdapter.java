/*
 * Binds quick ticket entries into rows of one layout for a RecyclerView. For each non-null item it
 * sets a fixed gradient behind the bottom mask, loads the cover image and sets the title and info
 * text. It also registers a click that reports an analytics event and opens the quick ticket
 * detail screen. One adapter-wide field holds the title's default px size, which is restored on
 * every bind before a posted check may shrink an ellipsized title to 12.
 */
package app.ticket.adapter;

import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.expressticketdetail.QuickTicketDetailActivity;
import com.torbetix.app.expressticketlist.model.QuickTicketListResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.extensions.ViewUtilsKt;
import app.util.DrawableFactory;
import app.util.TextFormatter;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.Pair;
import kotlin.Unit;

public final class QuickTicketAdapter extends BaseRecyclerAdapter<QuickTicketListResponse.QuickTicketData> {

    // Layout default title size in px, taken from the first bound (freshly inflated) row.
    private float defaultTitleSizePx = 0f;

    public QuickTicketAdapter(
            RecyclerView recyclerView) {
        super(recyclerView);
    }

    @Override
    public int getItemLayoutId(int position) {
        // One layout for all positions, so every holder fits every item.
        return R.layout.item_quick_goods_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, QuickTicketListResponse.QuickTicketData quickTicketData, int position,
            int layoutId) {
        // A null item leaves the row as it was, and a null holder skips every step.
        if (quickTicketData != null) {
            if (holder != null) {
                AsyncImageView asyncIV = holder.getView(R.id.item_ticket_list_bottom_mask);
                if (asyncIV != null) {
                    // The mask gets the same drawable on every bind: three 0 colour ints, with
                    // mask 8 leaving the fourth parameter of createRadiusGradient$default at its
                    // default.
                    DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
                    asyncIV.setBackground(
                            DrawableFactory.createRadiusGradient$default(
                                    drawableFactory,
                                    CollectionsKt.arrayListOf(new Integer[]{0, 0, 0}),
                                    1,
                                    new float[]{0, 0, 0, 0, 0, 0, 0, 0},
                                    null, 8, null));
                }
            }

            if (holder != null) {
                // url is null unless both the image and its cover image exist; setImageUrl then
                // receives null.
                String url = null;
                QuickTicketListResponse.Image imageOpt = quickTicketData.getImage();
                if (imageOpt != null) {
                    QuickTicketListResponse.CoverImage coverImageOpt = imageOpt.getCover_image();
                    if (coverImageOpt != null) {
                        url = coverImageOpt.getUrl();
                    }
                }

                holder.setImageUrl(R.id.item_quick_ticket_src, url);
            }
            if (holder != null) {

                TextView titleTV = holder.getView(R.id.item_quick_ticket_title);
                if (titleTV != null) {
                    // 0 means the size has not been read yet. Once set from the first title seen,
                    // the value is shared by every row this adapter binds.
                    if (defaultTitleSizePx == 0f) {
                        defaultTitleSizePx = titleTV.getTextSize();
                    }
                    // COMPLEX_UNIT_PX matches getTextSize, which reports px, so the restored size
                    // equals the one read.
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleSizePx);
                    titleTV.setText(TextFormatter.INSTANCE.replaceSymbolTokens(quickTicketData.getTitle(), false, true));
                    // shrink the title text when its last line gets ellipsized
                    titleTV.post(() -> {
                        // A null layout means the view has not been laid out yet, and the size
                        // stays as restored.
                        Layout layout = titleTV.getLayout();
                        if (layout != null) {
                            int lineCount = layout.getLineCount();
                            if (lineCount > 0) {
                                int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                                // The 12f below is in scaled pixels (12 sp), not the px unit of
                                // the stored default.
                                if (ellipsisCount > 0) {
                                    // The size is set to 12; each bind restores the default size
                                    // first, so a recycled view does not keep the smaller text.
                                    titleTV.setTextSize(12f);
                                }
                            }
                        }
                    });
                }
            }
            if (holder != null) {

                // The sub-title gets the same token replacement as the title, with the flags false
                // and true.
                holder.setText3(R.id.item_quick_ticket_info, TextFormatter.INSTANCE.replaceSymbolTokens(quickTicketData.getSub_title(), false, true));
            }

            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // onClick2 receives the row, 1000L and the handler, which returns
                    // Unit.INSTANCE as the Kotlin function type requires. position and
                    // quickTicketData are captured at bind time.
                    ViewUtilsKt.onClick2(
                            itemView, 1000L,
                            () -> {
                                // Sent before navigation, with the title, the id and the bind-time
                                // position as the index.
                                Analytics.INSTANCE.onEvent(
                                        "click_combined_goods_list_package",
                                        MapsKt.mapOf(
                                                new Pair("material_title",
                                                        quickTicketData.getTitle()),
                                                new Pair("material_id",
                                                        quickTicketData.getId()),
                                                new Pair("index",
                                                        Integer.valueOf(position))
                                        )
                                );

                                // Starts the detail screen from the RecyclerView's context with
                                // only the item id.
                                QuickTicketDetailActivity.Companion.start(
                                        this.getRecyclerView().getContext(),
                                        quickTicketData.getId());
                                return Unit.INSTANCE;
                            });
                }
            }
        }

    }
}
