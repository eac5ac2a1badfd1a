/*
 * Builds and shows five shortcut cards (tickets, coupons, vouchers, photos, badges) from a
 * MineMyHq summary, then opens the matching screen when a card is tapped. bindCard turns the
 * summary into a fixed, ordered list of MineCardItem and hands it to the base adapter. onBindItem
 * draws each card's image and title and sets a click handler. That handler asks for login first
 * and then branches on the card's index. So the order built in bindCard and the index cases in the
 * switch must stay in step.
 */
package app.mine.privilege;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.Analytics;
import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.LoginGuardKt;
import app.extensions.ViewUtilsKt;
import app.util.LocaleUtils;
import app.util.TypefaceHelper;
import app.util.UrlRouter;

import com.torbetix.app.R;
import com.torbetix.app.badge.BadgeHomeActivity;
import com.torbetix.app.coupon.CouponListActivity;
import com.torbetix.app.coupon.VoucherListActivity;
import com.torbetix.app.mine.model.MineResponse;
import com.torbetix.app.my_ticket.MyTicketHomeActivity;
import com.torbetix.app.photoservice.PhotoServiceExchangeActivity;
import com.torbetix.app.ui.EmptyActivity;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class MineCardAdapter extends BaseRecyclerAdapter<MineResponse.MineCardItem> {

    /**
     * Taken once from the RecyclerView at construction and used both for string lookups and as the
     * launch context for every destination screen.
     */
    public final Context context;
    /**
     * Set by bindCard and read later by the badge card's click handler; it is separate from the
     * per-item index that onBindItem receives.
     */
    public int position;

    public MineCardAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView);
        context = recyclerView.getContext();
    }

    /**
     * Each call rebuilds the whole list, so cards are never appended to an old list; indexes 0 to
     * 4 end up as ticket, coupon, voucher, photo and badge.
     */
    public void bindCard(@NotNull final MineResponse.MineMyHq card, int position) {
        this.position = position;
        List<MineResponse.MineCardItem> items = new ArrayList<>();
        String title = context.getString(R.string.mine_my_ubr_tickets_title);
        String desc = context.getString(R.string.mine_my_ubr_tickets_more, card.getTicket());

        MineResponse.MineCardItem item = new MineResponse.MineCardItem(title, desc, R.drawable.bg_my_ticket);
        items.add(item);

        title = context.getString(R.string.mine_my_ubr_coupon_title);
        desc = context.getString(R.string.mine_my_ubr_coupon_more, card.getCoupon());
        item = new MineResponse.MineCardItem(title, desc, R.drawable.bg_my_coupon);
        items.add(item);

        title = context.getString(R.string.mine_my_ubr_voucher_title);
        desc = context.getString(R.string.mine_my_ubr_voucher_more, card.getVoucher());
        item = new MineResponse.MineCardItem(title, desc, R.drawable.bg_my_voucher);
        items.add(item);

        title = context.getString(R.string.mine_my_ubr_photopass_title);
        // A null picture becomes "" so the formatted text shows nothing there rather than the word
        // null.
        String picture = card.getPicture();
        if (picture == null) {
            picture = "";
        }
        desc = context.getString(R.string.mine_my_ubr_photopass_more, picture);
        item = new MineResponse.MineCardItem(title, desc, R.drawable.bg_my_photo);
        items.add(item);

        title = context.getString(R.string.mine_my_ubr_badge_title);
        // The badge card has no count line, so its description stays empty.
        desc = "";
        item = new MineResponse.MineCardItem(title, desc, R.drawable.bg_my_badge);
        items.add(item);

        replaceItems(items);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_mine_card_list;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final MineResponse.MineCardItem item, final int position, int viewType) {
        // A null item returns before any view is touched, so that row gets neither text nor a
        // click handler.
        if (item == null) {
            return;
        }
        if (holder != null) {
            AsyncImageView imageView = holder.findView(R.id.item_mine_card_img);
            if (imageView != null) {
                imageView.setDrawableRes(item.getBack_img());
            }
        }
        if (holder != null) {
            TextView title = holder.findView(R.id.item_mine_card_title);
            if (title != null) {
                title.setText(item.getTitle());
                TypefaceHelper.a(title, 4, 5);
                // Chinese locales get an 18sp title and all others 14sp, applied after the
                // typeface call.
                title.setTextSize(LocaleUtils.isChineseLocale() ? 18 : 14);
            }
        }

        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                // The whole row is the click target, and the navigation below runs only inside the
                // callback passed to requireLogin.
                ViewUtilsKt.onClick(itemView, 1000L, () -> {
                    LoginGuardKt.requireLogin(getRecyclerView().getContext(), () -> {
                        // Branches on the adapter index, not on the item's content; with the list
                        // from bindCard, index 2 opens the voucher list, and any index above 4
                        // falls to the default EmptyActivity screen with the item's title.
                        switch (position) {
                            case 0:
                                // 我的票券
                                Analytics.a(Analytics.INSTANCE, "click_my_tickets", null, 2, null);
                                MyTicketHomeActivity.Companion.launch(context, item.getTitle());
                                break;
                            case 1:
                                // 我的优惠券
                                Analytics.a(Analytics.INSTANCE, "click_my_coupon", null, 2, null);
                                CouponListActivity.Companion.start$default(CouponListActivity.Companion, context, null, false, 4, null);
                                break;
                            case 2:
                                // 我的礼品卡券
                                Analytics.a(Analytics.INSTANCE, "click_my_gift_card_entrance", null, 2, null);
                                VoucherListActivity.Companion.start(context);
                                break;
                            case 3:
                                // 我的照片
                                Analytics.a(Analytics.INSTANCE, "click_my_photo", null, 2, null);
                                PhotoServiceExchangeActivity.Companion.start(context);
                                break;
                            case 4:
                                // 我的奖牌
                                if (this.position == 0) {
                                    UrlRouter.openUrlDefault(UrlRouter.INSTANCE, context, "torbetix://memberintroduction", false, 4, null);
                                } else {
                                    Analytics.a(Analytics.INSTANCE, "click_my_badge", null, 2, null);
                                    BadgeHomeActivity.Companion.launch(context);
                                }
                                break;
                            default:
                                // 我的权益
                                Analytics.a(Analytics.INSTANCE, "click_my_rights", null, 2, null);
                                EmptyActivity.Companion.start(context, item.getTitle());
                                break;
                        }
                        // Both lambdas implement Kotlin function types, so each has to return
                        // Unit.INSTANCE.
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                });
            }
        }

    }
}
