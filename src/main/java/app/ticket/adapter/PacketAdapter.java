/*
 * Binds packet list entries into rows of one layout for a RecyclerView. For each non-null item,
 * onBindItem first reports a show event. It then loads the first transverse cover image and paints
 * a gradient behind the bottom mask from that cover's theme colours. It also fills the title,
 * subtitle and price, and sets a click that reports another event and opens the packet detail
 * screen. The title keeps its layout text size in a view tag, so a recycled row starts from that
 * size. TextEllipsisShrinker, posted after layout, drops the size to 12 when the last line is
 * ellipsized.
 */
package app.ticket.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.packet.PacketDetailActivity;
import com.torbetix.app.packet.model.PacketListResponse;
import com.torbetix.app.ticket.model.TicketListResponse;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.analytics.Analytics;
import app.packet.format.PackageTypes;
import app.util.DrawableFactory;
import app.util.LocaleUtils;
import app.util.TextFormatter;
import app.util.TypefaceHelper;

import f.g.a.g.h.h.h_2;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

import kotlin.Pair;

public final class PacketAdapter extends BaseRecyclerAdapter<PacketListResponse.PacketListData> {

    public PacketAdapter(
            RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Every position uses the same layout, so all rows share one view type and any holder can be
     * recycled for any item.
     */
    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_quick_list_header;
    }

    /**
     * A null item binds nothing and leaves a recycled row with its previous content. A null holder
     * skips every view step, but the show event still fires.
     */
    @Override
    public void onBindItem(BaseViewHolder2 holder, PacketListResponse.PacketListData packetListData, int position,
            int layoutPosition) {
        if (packetListData != null) {
            // Sent on every bind, so a row scrolled off and back is reported again. The index is
            // the adapter position passed in, and package_type is the level name from PackageTypes
            // rather than the raw type.
            Analytics.INSTANCE.onEvent("show_combined_goods_list_package",
                    MapsKt.mapOf(
                            new Pair("material_title",
                                    packetListData.getTitle()),
                            new Pair("material_id",
                                    packetListData.getId()),
                            new Pair("package_type",
                                    PackageTypes.INSTANCE.getPackageLevelName(packetListData.getType())),
                            new Pair("index", position)
                    ));
            // url stays null unless the list, its first entry and that entry's cover group all
            // exist; a null url is passed to loadUrl as is.
            String url = null;
            ArrayList<TicketListResponse.TicketImg> coverListOpt = packetListData.getCover_image_transverse();
            if (coverListOpt != null) {
                TicketListResponse.TicketImg coverImgOpt = CollectionsKt.firstOrNull(coverListOpt);
                if (coverImgOpt != null) {
                    TicketListResponse.CoverImg coverGroupOpt = coverImgOpt.getCover_image();
                    if (coverGroupOpt != null) {
                        url = coverGroupOpt.getUrl();
                    }
                }
            }

            if (holder != null) {
                AsyncImageView asyncIV = holder.getView(R.id.item_async_image_view);
                if (asyncIV != null) {
                    asyncIV.loadUrl(url, 0);
                }
            }
            if (holder != null) {
                AsyncImageView asyncIV = holder.getView(R.id.item_ticket_list_bottom_mask);
                if (asyncIV != null) {
                    // The mask background is rebuilt on every bind from the same first cover entry
                    // that supplied the image URL.
                    GradientDrawable bg = null;
                    ArrayList<TicketListResponse.TicketImg> srcList = packetListData.getCover_image_transverse();
                    if (srcList != null) {
                        TicketListResponse.TicketImg srcGroupOpt = CollectionsKt.firstOrNull(srcList);
                        if (srcGroupOpt != null) {
                            ArrayList<Integer> intColor = srcGroupOpt.getTheme_color();
                            if (intColor != null) {
                                // Theme colours go straight to createRadiusGradient$default. The
                                // null in the fourth slot, together with mask 8 (bit 3), lets that
                                // parameter take its default, and the eight-zero float array is
                                // passed as given.
                                bg = DrawableFactory.createRadiusGradient$default(
                                        DrawableFactory.INSTANCE,
                                        intColor,
                                        1,
                                        new float[]{0, 0, 0, 0, 0, 0, 0, 0},
                                        null, 8, null);

                            }
                        }
                    }

                    // Reached when there is no cover list, no first entry or no theme colour list.
                    // The fallback list holds three 0 colour ints, so the mask still gets a fresh
                    // drawable instead of keeping a recycled row's background.
                    if (bg == null) {
                        DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
                        bg = DrawableFactory.createRadiusGradient$default(
                                drawableFactory,
                                CollectionsKt.arrayListOf(new Integer[]{0, 0, 0}),
                                1,
                                new float[]{0, 0, 0, 0, 0, 0, 0, 0},
                                null, 8, null);
                    }

                    asyncIV.setBackground(bg);
                }
            }

            TextView titleTV = null;
            if (holder != null) {
                titleTV = (TextView) holder.getView(R.id.item_quick_ticket_title);
            }
            if (titleTV != null) {
                // The tag keyed by the title's own id holds the base text size in px. A Float
                // means this view was bound before and may have been shrunk, so its size is reset
                // first.
                Object baseTextSize = titleTV.getTag(R.id.item_quick_ticket_title);
                if (baseTextSize instanceof Float) {
                    titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) baseTextSize);
                } else {
                    // On the first bind of this view the size is still the layout value, so it is
                    // recorded here for later binds of the recycled view to restore.
                    titleTV.setTag(R.id.item_quick_ticket_title, titleTV.getTextSize());
                }
                titleTV.setText(TextFormatter.INSTANCE.replaceSymbolTokens(packetListData.getTitle(), false, true));
            }

            if (titleTV != null) {
                // Posted so the check runs after the view has laid out the new text and its layout
                // shows the current ellipsis state.
                titleTV.post(new TextEllipsisShrinker(titleTV));
            }


            if (holder != null) {
                TextView subTV = holder.getView(R.id.item_quick_ticket_subtitle);
                if (subTV != null) {
                    subTV.setText(TextFormatter.INSTANCE.replaceSymbolTokens(packetListData.getSubtitle(), false, true));
                }
            }

            if (holder != null) {
                TextView salePrice = holder.getView(R.id.item_quick_ticket_money);
                if (salePrice != null) {
                    // Chinese locales use the platform bold typeface; all others use the face
                    // returned by TypefaceHelper.INSTANCE.c for the list's context.
                    salePrice.setTypeface(LocaleUtils.isChinese()
                            ? Typeface.DEFAULT_BOLD
                            : TypefaceHelper.INSTANCE.c(getRecyclerView().getContext()));
                    CharSequence amount = packetListData.getAmount();
                    // A null or empty amount clears the price text, so a recycled row shows no
                    // stale price. Otherwise the amount is formatted with white colours and the
                    // size arguments 14, 12, 14, 12 as passed.
                    salePrice.setText(amount == null || amount.length() == 0
                            ? ""
                            : TextFormatter.INSTANCE.formatPacketPriceFixed(
                                    getRecyclerView().getContext(),
                                    packetListData.getAmount(),
                                    R.color.white,
                                    R.color.white,
                                    14,
                                    12, 14, 12));
                }
            }


            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    // A new listener replaces the earlier one on each bind, so a recycled row
                    // opens the item it now shows. position and packetListData are captured at
                    // bind time.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            // h_2.a receives the listener and the clicked view before any handling
                            // here.
                            h_2.a(this, view);

                            String id = packetListData.getId();
                            // A null id makes the click do nothing: no event and no navigation.
                            if (id != null) {

                                // Unlike the show event, package_type here carries the raw value
                                // from getType().
                                Analytics.INSTANCE
                                        .onEvent("click_combined_goods__combined",
                                                MapsKt.mapOf(
                                                        new Pair("material_title",
                                                                packetListData.getTitle()),
                                                        new Pair("material_id",
                                                                packetListData.getId()),
                                                        new Pair("package_type",
                                                                packetListData.getType()),
                                                        new Pair("index",
                                                                Integer.valueOf(position))
                                                ));

                                // Opens the detail screen from the RecyclerView's context with the
                                // id, the raw type and false.
                                PacketDetailActivity.Companion.start(
                                        PacketAdapter.this.getRecyclerView().getContext(),
                                        id,
                                        packetListData.getType(),
                                        false);
                            }

                        }
                    });
                }
            }

        }


    }

    // Shrinks the text when the last line of the TextView gets ellipsized
    static class TextEllipsisShrinker implements Runnable {

        private final TextView textView;

        public TextEllipsisShrinker(TextView textView) {
            this.textView = textView;
        }

        @Override
        public final void run() {
            // getLayout is null when the view has not been laid out, and then the size is left
            // unchanged.
            Layout layout = this.textView.getLayout();
            if (layout != null) {
                int lineCount = layout.getLineCount();
                if (lineCount > 0) {
                    // Only the last line's ellipsis count is read; a value above 0 means some of
                    // its characters were cut off.
                    int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                    if (ellipsisCount > 0) {
                        // setTextSize(float) takes scaled pixels, so this is 12 sp, while the base
                        // size restored on the next bind is in px. Nothing here undoes the shrink;
                        // only that restore does.
                        this.textView.setTextSize(12f);
                    }
                }
            }
        }
    }
}
