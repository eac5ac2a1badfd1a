/*
 * Binds photo pass entries to rows of one layout: a gradient background, a cover image, a title, a
 * subtitle and a formatted price, plus two click targets. The booking-tip area is shown only when
 * the item has reservation instructions, and its click hands the item to the callback given at
 * construction. A tap on the whole row goes through openPhotoPassDetail to the detail screen. Both
 * clicks are registered through onClick2 with the same 1000L argument.
 */
package app.ticketlabel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.photopass.PhotoPassDetailActivity;
import com.torbetix.app.photopass.model.PhotoPassListResponse.PhotoImg;
import com.torbetix.app.photopass.model.PhotoPassListResponse.PhotoPassListData;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.DrawableFactory;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.Collection;

public final class PhotoPassAdapter extends BaseRecyclerAdapter<PhotoPassListData> {
    /**
     * Required at construction and called with the bound item each time a visible booking-tip area
     * is clicked.
     */
    public final Function1<PhotoPassListData, Unit> bookTipClick;

    @Override
    public void onBindItem(BaseViewHolder2 holder, PhotoPassListData item, int position, int allCount) {
        if (item != null) {
            if (holder != null) {
                AsyncImageView backgroundView = holder.getView(R.id.item_photo_pass_bg);
                if (backgroundView != null) {
                    DrawableFactory drawableFactory = DrawableFactory.INSTANCE;
                    Integer[] colors = new Integer[]{33, 20, 13};
                    // The background drawable is rebuilt on every bind from the same fixed colors
                    // and radii, so every row gets an identical gradient.
                    backgroundView.setBackground(DrawableFactory.createRadiusGradient$default(drawableFactory, CollectionsKt.arrayListOf(colors), 1, new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F}, null, 8, null));
                }
            }

            if (holder != null) {
                PhotoImg coverPhoto = item.getCover_photo();
                // A missing cover photo passes a null URL rather than skipping the call, so the
                // image view is still updated for a recycled row.
                holder.setImageUrl(R.id.item_photo_pass_img, coverPhoto != null ? coverPhoto.getUrl() : null);
            }

            if (holder != null) {
                TextView titleView = (AppTextView) holder.getView(R.id.item_photo_pass_title);
                if (titleView != null) {
                    titleView.setText(item.getTitle());
                }
            }

            if (holder != null) {
                TextView subtitleView = (AppTextView) holder.getView(R.id.item_photo_pass_sub_title);
                if (subtitleView != null) {
                    subtitleView.setText(item.getSubtitle());
                }
            }

            if (holder != null) {
                AppTextView priceView = holder.getView(R.id.item_photo_pass_price);
                if (priceView != null) {
                    CharSequence priceText = item.getPrice();
                    // A null or empty price is shown as empty text without calling the formatter.
                    // This clears any price left over from a recycled row, and the formatter only
                    // ever gets a non-empty price.
                    if (priceText == null || priceText.length() == 0) {
                        priceText = "";
                    } else {
                        TextFormatter textFormatter = TextFormatter.INSTANCE;
                        ViewGroup group = this.getRecyclerView();
                        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
                        Context context = group.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "recyclerView.context");
                        // Both color arguments are white here, and the sizes are 16 and 12; the
                        // express product adapter uses darker colors and sizes 14 and 12.
                        priceText = textFormatter.formatPacketPriceFixed(context, item.getPrice(), R.color.white, R.color.white, 16, 12, 16, 12);
                    }

                    priceView.setText(priceText);
                }
            }

            LinearLayout bookLayout = holder != null ? holder.getView(R.id.item_photo_list_book_ll) : null;
            Collection reservationInstructions = item.getReservation_instructions();
            // An empty instruction list is treated the same as null, and in both cases the
            // booking-tip area is hidden.
            boolean hasInstructions = reservationInstructions != null && !reservationInstructions.isEmpty();

            if (hasInstructions) {
                if (bookLayout != null) {
                    bookLayout.setVisibility(View.VISIBLE);
                }

                // The click is attached only when instructions exist. When the area is hidden it
                // may still hold an earlier listener, but a GONE view receives no taps.
                if (bookLayout != null) {
                    // The local lambda captures this bind's item, so the callback always gets the
                    // item that the row currently shows.
                    final class BookTipClickLambda extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            handleClick();
                            return Unit.INSTANCE;
                        }

                        public final void handleClick() {
                            // The callback is read through its getter when the click happens, not
                            // when the row is bound.
                            getBookTipClick().invoke(item);
                        }

                        BookTipClickLambda(BaseViewHolder2 viewHolder) {
                            super(0);
                        }
                    }
                    ViewUtilsKt.onClick2((View) bookLayout, 1000L, new BookTipClickLambda(holder));
                }
            } else if (bookLayout != null) {
                bookLayout.setVisibility(View.GONE);
            }

            if (holder != null) {
                View itemView = holder.itemView;
                if (itemView != null) {
                    final class ItemClickLambda extends Lambda implements Function0 {
                        @Override
                        public Object invoke() {
                            handleClick();
                            return Unit.INSTANCE;
                        }

                        public final void handleClick() {
                            // Row taps are routed through openPhotoPassDetail so that the empty-id
                            // fallback there also applies here.
                            openPhotoPassDetail(item);
                        }

                        ItemClickLambda(BaseViewHolder2 viewHolder) {
                            super(0);
                        }
                    }
                    ViewUtilsKt.onClick2(itemView, 1000L, new ItemClickLambda(holder));
                }
            }
        }

    }

    /**
     * A null item or a null id opens the detail screen with empty text as the id. The context
     * comes from getRecyclerView, and the check throws when that returns null.
     */
    public final void openPhotoPassDetail(PhotoPassListData data) {
        PhotoPassDetailActivity.Companion companion = PhotoPassDetailActivity.Companion;
        ViewGroup group = this.getRecyclerView();
        Intrinsics.checkNotNullExpressionValue(group, "recyclerView");
        Context context = group.getContext();
        String id;
        if (data == null || (id = data.getId()) == null) {
            id = "";
        }

        companion.start(context, id);
    }

    public final Function1<PhotoPassListData, Unit> getBookTipClick() {
        return this.bookTipClick;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_photo_pass_list;
    }

    /**
     * Both arguments are required; either one being null throws a NullPointerException before the
     * callback field is set.
     */
    public PhotoPassAdapter(RecyclerView recyclerView, Function1<? super PhotoPassListData, Unit> clickBookTip) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(clickBookTip, "clickBookTip");
        this.bookTipClick = (Function1<PhotoPassListData, Unit>) clickBookTip;
    }
}
