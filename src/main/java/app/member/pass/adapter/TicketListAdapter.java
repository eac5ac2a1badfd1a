/*
 * Binds each ticket list row: sale tag, theme-coloured background and mask, up to three special
 * rights, cover image, price, labels and title. Every piece is set on each bind, and empty values
 * clear their view, so a recycled row does not keep data from its previous item. The
 * special-rights block is hidden only when all three rights are empty. A tap on the booking area
 * is passed, with the row's item, to the callback given at construction through a BookClickAction
 * made fresh on each bind.
 */
package app.member.pass.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.member.pass.widget.SaleView;
import com.torbetix.app.ticket.model.TicketListResponse;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;
import com.torbetix.app.widget.CommonLabelListView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.DrawableFactory;
import app.util.TextFormatter;
import app.util.TextLayoutHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TicketListAdapter extends BaseRecyclerAdapter<TicketListResponse.TicketListData> {
    /**
     * Receives the item of the row whose booking area was tapped; the constructor rejects null.
     */
    public final Function1<TicketListResponse.TicketListData, Unit> clickBookTip;

    /** Forwards a tap on the booking area to {@link #clickBookTip}. */
    public final class BookClickAction extends Lambda<Unit> implements Function0<Unit> {
        /**
         * The item captured when the row was bound; a new action replaces this one whenever the
         * view is bound again, so a recycled view forwards its current item.
         */
        final TicketListResponse.TicketListData $data;

        BookClickAction(TicketListResponse.TicketListData ticketListData) {
            super(0);
            this.$data = ticketListData;
        }

        @Override
        public Unit invoke() {
            invoke_2();
            return Unit.INSTANCE;
        }

        public final void invoke_2() {
            // Goes through the getter, so the callback is read when the tap happens rather than
            // when the action was made.
            TicketListAdapter.this.getClickBookTip().invoke(this.$data);
        }
    }

    public final Function1<TicketListResponse.TicketListData, Unit> getClickBookTip() {
        return this.clickBookTip;
    }

    /**
     * The cast narrows the wildcard callback type to the field's exact type; any callback that
     * accepts this item type or a supertype can take these items, so the unchecked warning is
     * suppressed.
     */
    @SuppressWarnings("unchecked")
    public TicketListAdapter(RecyclerView recyclerView, Function1<? super TicketListResponse.TicketListData, Unit> callback1) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(callback1, "clickBookTip");
        this.clickBookTip = (Function1<TicketListResponse.TicketListData, Unit>) callback1;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, TicketListResponse.TicketListData data, int position, int scrollState) {
        // A null item leaves the row exactly as it was last bound.
        if (data != null) {
            if (holder != null) {
                SaleView saleView = holder.getView(com.torbetix.app.R.id.sale_view);
                if (saleView != null) {
                    saleView.setListData(data.getRenewal_description());
                }
            }
            if (holder != null) {
                ImageView imageView = (AsyncImageView) holder.getView(com.torbetix.app.R.id.item_ticket_list_bottom_bg);
                if (imageView != null) {
                    DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
                    TicketListResponse.TicketImg ticketImage = data.getTicket_image();
                    // A missing ticket image passes a null colour on to toRgbColor.
                    imageView.setBackgroundColor(drawableFactory.toRgbColor(ticketImage != null ? ticketImage.getTheme_color() : null));
                }
            }
            // The special-rights block is hidden only when all three rights are empty.
            boolean noSpecialRights = false;
            // The checks stop at the first right that has text. For example, if right1 is empty,
            // right2 is null and right3 is "x", then noSpecialRights stays false and the block is
            // shown.
            CharSequence specialRight1 = data.getSpecial_right1();
            if (specialRight1 == null || specialRight1.length() == 0) {
                CharSequence specialRight2 = data.getSpecial_right2();
                if (specialRight2 == null || specialRight2.length() == 0) {
                    CharSequence specialRight3 = data.getSpecial_right3();
                    noSpecialRights = specialRight3 == null || specialRight3.length() == 0;
                }
            }
            if (noSpecialRights) {
                if (holder != null) {
                    View view = holder.getView(com.torbetix.app.R.id.item_ticket_list_rights);
                    if (view != null) {
                        // The else branch sets this view visible again, so a
                        // recycled row hidden here shows the block when its new item has rights.
                        view.setVisibility(View.GONE);
                    }
                }
            } else {
                // Made visible explicitly because a recycled view may have been hidden by the
                // branch above.
                View rightsView = holder != null ? holder.getView(com.torbetix.app.R.id.item_ticket_list_rights) : null;
                if (rightsView != null) {
                    rightsView.setVisibility(View.VISIBLE);
                }
                LinearLayout layout1 = holder != null ? (LinearLayout) holder.getView(com.torbetix.app.R.id.item_ticket_list_right1_layout) : null;
                LinearLayout layout2 = holder != null ? (LinearLayout) holder.getView(com.torbetix.app.R.id.item_ticket_list_right2_layout) : null;
                LinearLayout layout3 = holder != null ? (LinearLayout) holder.getView(com.torbetix.app.R.id.item_ticket_list_right3_layout) : null;
                TextView textView1 = holder != null ? (TextView) holder.getView(com.torbetix.app.R.id.item_ticket_list_right1_text) : null;
                TextView textView2 = holder != null ? (TextView) holder.getView(com.torbetix.app.R.id.item_ticket_list_right2_text) : null;
                TextView textView3 = holder != null ? (TextView) holder.getView(com.torbetix.app.R.id.item_ticket_list_right3_text) : null;
                // All three texts go in together with their layouts and text views, empty ones
                // included, and bindTexts places them; with a null holder it gets null views.
                TextLayoutHelper.instance.bindTexts(data.getSpecial_right1(), data.getSpecial_right2(), data.getSpecial_right3(),
                        layout1, layout2, layout3, textView1, textView2, textView3);
            }
            if (holder != null) {
                ImageView imageView = (AsyncImageView) holder.getView(com.torbetix.app.R.id.item_ticket_list_bottom_mask);
                if (imageView != null) {
                    DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
                    TicketListResponse.TicketImg ticketImage = data.getTicket_image();
                    // Uses the same theme colour as the background above, with eight zero values
                    // for the corners.
                    imageView.setBackground(DrawableFactory.createRadiusGradient$default(drawableFactory,
                            ticketImage != null ? ticketImage.getTheme_color() : null, 1,
                            new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, null, 8, null));
                }
            }
            if (holder != null) {
                // Stays null when the ticket image or its cover is missing, and is still passed to
                // setImageUrl so the old image is not left on a recycled row.
                String coverUrl = null;
                TicketListResponse.TicketImg ticketImage = data.getTicket_image();
                if (ticketImage != null) {
                    TicketListResponse.CoverImg coverImage = ticketImage.getCover_image();
                    if (coverImage != null) {
                        coverUrl = coverImage.getUrl();
                    }
                }
                holder.setImageUrl(com.torbetix.app.R.id.item_ticket_list_img, coverUrl);
            }
            if (holder != null) {
                View view = holder.getView(com.torbetix.app.R.id.item_ticket_list_book_ll);
                if (view != null) {
                    // Registered on every bind with a 1000 ms argument, replacing the previous
                    // item's action on this view.
                    ViewUtilsKt.onClick(view, 1000L, new BookClickAction(data));
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(com.torbetix.app.R.id.item_ticket_list_price);
                if (textView != null) {
                    CharSequence amount = data.getAmount();
                    CharSequence amountText;
                    // A null or empty amount clears the text, so a recycled row does not show the
                    // previous item's price.
                    if (amount == null || amount.length() == 0) {
                        amountText = "";
                    } else {
                        TextFormatter textFormatter = TextFormatter.INSTANCE;
                        // The context comes from the adapter's RecyclerView; the check throws if
                        // either the view or its context is null.
                        ViewGroup recyclerView = getRecyclerView();
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                        Context context = recyclerView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                        // Both colours are white, and the four numbers are size arguments passed
                        // to the formatter.
                        amountText = textFormatter.formatPacketPriceFixed(context, data.getAmount(), com.torbetix.app.R.color.white,
                                com.torbetix.app.R.color.white, 16, 12, 16, 12);
                    }
                    textView.setText(amountText);
                }
            }
            if (holder != null) {
                CommonLabelListView labelListView = holder.getView(com.torbetix.app.R.id.item_ticket_list_tag_recycler);
                if (labelListView != null) {
                    // The label list and the number 5 are passed straight to the label view.
                    labelListView.setLabels(data.getTicket_label(), 5);
                }
            }
            if (holder != null) {
                TextView textView = (AutoResizeTextView) holder.getView(com.torbetix.app.R.id.item_ticket_list_title);
                if (textView != null) {
                    // Symbol tokens in the name are replaced before display, and the size is reset
                    // to 18 on every bind, so each row starts from that size whatever the view
                    // held before.
                    textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(data.getTicket_name(), false, true));
                    textView.setTextSize(18.0F);
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // All rows share one layout, so the view type is ignored.
        return com.torbetix.app.R.layout.item_ticket_list_annual_2;
    }
}
