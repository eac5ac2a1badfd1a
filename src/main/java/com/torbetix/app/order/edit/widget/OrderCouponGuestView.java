/*
 * Shows who will use a coupon on the order-confirmation screen and keeps the chosen guest in
 * currentGuestInfo. setData stores the coupon and, by its type, hides the guest-setting row or
 * shows the coupon's own first guest. setupAddButton wires the add button to launchGuestSelector,
 * and the choice comes back through onGuestsSelected. onGuestRemoved, updateGuest and clearGuest
 * keep the shown guest card in step with edits and deletions made elsewhere. selectAgeType and
 * updateGuestNumView set the counter in the SelectGuestNumView from the coupon's age type, and
 * child views are found through the id cache in getChildView.
 */
package com.torbetix.app.order.edit.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponCodeExchangeableResponse;
import com.torbetix.app.coupon.model.CouponViewData;
import com.torbetix.app.guest.SelectGuestListActivity;
import com.torbetix.app.guest.widget.SelectGuestNumView;
import com.torbetix.app.order.edit.model.GuestListResponse;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.layout.QMUIButton;
import com.torbetix.app.widget.layout.QMUIConstraintLayout;

import app.util.TextFormatter;
import app.util.TypefaceHelper;
import app.extensions.ViewUtilsKt;
import app.model.guest.TokenHolder;
import app.model.guest.GuestDataHolder;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 订单确认 - 优惠券使用者 - 子组件
 */
public final class OrderCouponGuestView extends LinearLayout {
    /**
     * Coupon last passed to setData, null until then; each method below that reads it treats null
     * as having no age type and no express type.
     */
    public CouponCodeExchangeableResponse.CouponCodeExchangeableData couponData;

    /**
     * Guest picked through the selector, or null when none is picked; clearGuest resets it, and
     * onGuestRemoved and updateGuest match against its id.
     */
    public GuestListResponse.GuestListData currentGuestInfo;

    public final GuestListResponse.GuestListData getCurrentGuestInfo() { return this.currentGuestInfo; }

    public final void setCurrentGuestInfo(GuestListResponse.GuestListData guestListData) { this.currentGuestInfo = guestListData; }

    /**
     * Types 1 and 2 hide the set-user row, and types 3 and 4 show it with the coupon's first
     * guest. Any other type, a null type or a null coupon leaves all visibility as it was, but the
     * guest counter is still reset at the end in every case.
     */
    public final void setData(CouponCodeExchangeableResponse.CouponCodeExchangeableData couponCodeExchangeableData) {
        this.couponData = couponCodeExchangeableData;
        CouponCodeExchangeableResponse.CouponCodeExchangeableData couponCodeExchangeableData1 = this.couponData;
        // A null coupon gives a null type, which matches none of the branches below.
        Integer typeValue = couponCodeExchangeableData1 != null ? couponCodeExchangeableData1.getType() : null;
        if (typeValue != null && typeValue == 1) {
            LinearLayout layout = (LinearLayout) this.getChildView(R.id.set_user_ll);
            layout.setVisibility(View.GONE);
        } else if (typeValue != null && typeValue == 2) {
            LinearLayout layout = (LinearLayout) this.getChildView(R.id.set_user_ll);
            layout.setVisibility(View.GONE);
        } else if ((typeValue != null && typeValue == 3)
                || (typeValue != null && typeValue == 4)
        ) {
            // types 3 and 4 show the coupon's first guest without the add button
            LinearLayout layout = (LinearLayout) this.getChildView(R.id.set_user_ll);
            layout.setVisibility(View.VISIBLE);

            // The add button and the guest-info block are hidden here, so the only guest shown is
            // the one showFirstGuestInfo reads from the coupon.
            QMUIButton button = (QMUIButton) this.getChildView(R.id.order_edit_add_guest_btn_big);
            button.setVisibility(View.GONE);

            ConstraintLayout layout2 = (ConstraintLayout) this.getChildView(R.id.guest_info_cons);
            layout2.setVisibility(View.GONE);

            this.showFirstGuestInfo();
        }

        this.updateGuestNumView();
    }

    /**
     * The clearGuest callback may be null and is then skipped; when given, it runs before
     * launchGuestSelector on each click.
     */
    public final void setupAddButton(final Activity activity, final Function0<Unit> clearGuest) {
        QMUIButton button = (QMUIButton) this.getChildView(R.id.order_edit_add_guest_btn_big);
        ViewUtilsKt.onClick2(button, 1000L, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Function0<Unit> function0 = clearGuest;
                if (function0 != null) {
                    function0.invoke();
                }

                OrderCouponGuestView.this.launchGuestSelector(activity);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Sends the coupon's age type (null with no coupon) and a list that holds the current guest,
     * or is empty when none is picked.
     */
    public final void launchGuestSelector(final Activity activity) {
        final ArrayList guestList = new ArrayList();
        GuestListResponse.GuestListData current = this.currentGuestInfo;
        if (current != null) {
            guestList.add(current); // 传递当前选中的观者
        }

        SelectGuestListActivity.Companion.startWithGuests(activity,
                this.couponData != null
                        ? this.couponData.getAge_type() : null,
                guestList
        );
    }

    /**
     * Only the first guest of the returned list is used. An empty list keeps the current guest,
     * yet sureBtn is still called with true. The delete icon's handler is registered again on each
     * call; it clears the guest and then reports false.
     */
    public final void onGuestsSelected(ArrayList<GuestListResponse.GuestListData> guestList, final Function1<? super Boolean, Unit> sureBtn) {
        GuestListResponse.GuestListData selectedGuest = CollectionsKt.firstOrNull(guestList);
        if (selectedGuest != null) {
            this.selectAgeType(selectedGuest.getGuest_type());
            this.currentGuestInfo = selectedGuest;
            this.showGuestInfo();
        }

        sureBtn.invoke(true);
        // A null lookup skips wiring the delete handler.
        AppCompatImageView deleteBtn = (AppCompatImageView) this.getChildView(R.id.item_guest_vertical_delete);
        if (deleteBtn != null) {
            ViewUtilsKt.onClick2(deleteBtn, 1000L, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    OrderCouponGuestView.this.clearGuest();
                    sureBtn.invoke(false);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    /**
     * An event whose token is the current guest's id clears the guest; another guest's removal
     * leaves it.
     */
    public final void onGuestRemoved(TokenHolder event) {
        if (event != null) {
            if (event.getToken() != null && this.currentGuestInfo != null && event.getToken().equals(this.currentGuestInfo.getId())) {
                this.clearGuest();
            }

        }
    }

    /**
     * Copies the edited fields into the current guest object in place, so other holders of that
     * same object see the change. With no current guest, or when another guest was edited, nothing
     * is copied.
     */
    public final void updateGuest(GuestDataHolder event) {
        if (event != null) {
            GuestListResponse.GuestListData newGuest = event.getGuest();
            if (newGuest != null) {
                GuestListResponse.GuestListData guestToUpdate = this.currentGuestInfo;
                if (guestToUpdate != null && Intrinsics.areEqual(guestToUpdate.getId(), newGuest.getId())) {
                    guestToUpdate.setName(newGuest.getName());
                    guestToUpdate.setGuest_type(newGuest.getGuest_type());
                    guestToUpdate.setCard_type(newGuest.getCard_type());
                    guestToUpdate.setCard_type_name(newGuest.getCard_type_name());
                    guestToUpdate.setId_card(newGuest.getId_card());
                }

                // Runs even when the ids differ, redrawing the current guest unchanged; with no
                // current guest, showGuestInfo does nothing.
                this.showGuestInfo();
            }
        }
    }

    /**
     * Hides the guest card and resets the counter to its empty state. The delete icon's handler,
     * onGuestRemoved and onDeleteGuest$testorder_prod all end here.
     */
    public final void clearGuest() {
        this.currentGuestInfo = null;
        QMUIConstraintLayout layout = (QMUIConstraintLayout) this.getChildView(R.id.guest_layout);
        layout.setVisibility(View.GONE);
        this.updateGuestNumView();
    }

    /**
     * Fills the guest card from currentGuestInfo; with null it changes nothing, so the card keeps
     * what it last showed. Unlike showFirstGuestInfo, it leaves the ticket-type text and the
     * delete icon's visibility as they were.
     */
    public final void showGuestInfo() {
        GuestListResponse.GuestListData guest = this.currentGuestInfo;
        if (guest != null) {
            QMUIConstraintLayout layout = (QMUIConstraintLayout) this.getChildView(R.id.guest_layout);
            layout.setVisibility(View.VISIBLE);
            AppTextView ticketType = (AppTextView) this.getChildView(R.id.item_guest_ticket_type);
            ticketType.setVisibility(View.VISIBLE);
            AppTextView name = (AppTextView) this.getChildView(R.id.item_guest_vertical_name);
            name.setText(guest.getName());
            AppTextView idCard = (AppTextView) this.getChildView(R.id.item_guest_vertical_id);
            idCard.setText(guest.getSMIdCard());
            CouponViewData.INSTANCE.setExpressImg(
                    (AppCompatImageView) this.getChildView(R.id.item_guest_vertical_express_img),
                    this.couponData != null ? this.couponData.getExpress_type_ticket() : null
            );
        }
    }

    // 只单选 - 选中指定的年龄段状态
    public final void selectAgeType(final String type) {
        SelectGuestNumView guestNumView = (SelectGuestNumView) this.getChildView(R.id.select_guest_num_view);
        if (guestNumView != null) {
            // Counting the ints after "TYPE_COUPON", age type "child" sets the second to 1,
            // "adult" the third and "senior" the fourth. Example: "adult" passes ("TYPE_COUPON",
            // 0, 0, 1, 0, ...). Any other age type, a null one or a null coupon falls through to
            // updateSelectedText(1).
            String ageType = this.couponData != null ? this.couponData.getAge_type() : null;
            if (ageType != null) {
                // The case is picked by the string's hash and confirmed with equals; a hash match
                // with different text breaks out to the updateSelectedText(1) fallback, while each
                // confirmed match returns first.
                switch (ageType.hashCode()) {
                    case -905957840:
                        if (ageType.equals("senior")) {
                            SelectGuestNumView.updateForTicket$default(guestNumView,
                                    "TYPE_COUPON", 0, 0, 0, 1, null,
                                    32, null
                            );
                            return;
                        }
                        break;
                    case 92676538:
                        if (ageType.equals("adult")) {
                            SelectGuestNumView.updateForTicket$default(guestNumView,
                                    "TYPE_COUPON", 0, 0, 1, 0, null,
                                    32, null
                            );
                            return;
                        }
                        break;
                    case 94631196:
                        if (ageType.equals("child")) {
                            SelectGuestNumView.updateForTicket$default(guestNumView,
                                    "TYPE_COUPON", 0, 1, 0, 0, null,
                                    32, null
                            );
                            return;
                        }
                }
            }

            guestNumView.updateSelectedText(1);
        }
    }

    // 展示第一个观者的信息
    public final void showFirstGuestInfo() {
        CouponCodeExchangeableResponse.CouponCodeExchangeableData data = this.couponData;
        if (data != null) {
            // A null coupon, a null list or an empty list changes nothing. Unlike showGuestInfo,
            // this hides the delete icon and writes the day type into the ticket-type text, and it
            // leaves currentGuestInfo untouched.
            ArrayList<CouponCodeExchangeableResponse.GuestInfo> guestInfoList = data.getGuest_info();
            if (guestInfoList != null) {
                CouponCodeExchangeableResponse.GuestInfo guest = CollectionsKt.firstOrNull(guestInfoList);
                if (guest != null) {
                    QMUIConstraintLayout layout = (QMUIConstraintLayout) this.getChildView(R.id.guest_layout);
                    layout.setVisibility(View.VISIBLE);
                    ImageView deleteBtn = (AppCompatImageView) this.getChildView(R.id.item_guest_vertical_delete);
                    deleteBtn.setVisibility(View.GONE);
                    AppTextView ticketType = (AppTextView) this.getChildView(R.id.item_guest_ticket_type);
                    ticketType.setVisibility(View.VISIBLE);
                    AppTextView name = (AppTextView) this.getChildView(R.id.item_guest_vertical_name);
                    name.setText(guest.getName());
                    AppTextView idCard = (AppTextView) this.getChildView(R.id.item_guest_vertical_id);
                    idCard.setText(guest.getSMIdCard());
                    AppTextView ticketType2 = (AppTextView) this.getChildView(R.id.item_guest_ticket_type);
                    ticketType2.setText(TextFormatter.INSTANCE.replaceSymbolTokens(guest.getDay_type(), false, true));
                    CouponViewData.INSTANCE.setExpressImg(
                    (AppCompatImageView) this.getChildView(R.id.item_guest_vertical_express_img),
                    this.couponData != null ? this.couponData.getExpress_type_ticket() : null
                    );
                }
            }
        }
    }

    /**
     * Any age type other than "guest", including the null given by a missing coupon, sets all four
     * counts to zero through updateForTicket; only "guest" calls updateSelectedText(0) instead.
     */
    public final void updateGuestNumView() {
        SelectGuestNumView guestNumView = (SelectGuestNumView) this.getChildView(R.id.select_guest_num_view);
        if (guestNumView != null) {
            if (!Intrinsics.areEqual(this.couponData != null
                    ? this.couponData.getAge_type() : null, "guest")
                    ) {
                SelectGuestNumView.updateForTicket$default(guestNumView,
                        "TYPE_COUPON", 0, 0, 0, 0, null, 32, null);
            } else {
                guestNumView.updateSelectedText(0);
            }

        }
    }

    /**
     * Static forwarder that calls launchGuestSelector on the given view.
     */
    public static final void launchGuestSelector$testorder_prod(OrderCouponGuestView $this, Activity activity) {
        $this.launchGuestSelector(activity);
    }

    /**
     * Static forwarder that calls clearGuest on the given view.
     */
    public static final void onDeleteGuest$testorder_prod(OrderCouponGuestView $this) {
        $this.clearGuest();
    }

    /**
     * Bits in mask swap arguments for defaults: bit 2 sets attrs to null and bit 4 sets
     * defStyleAttr to 0. The one-argument constructor passes 6, so both take defaults; the
     * two-argument one passes 4 and keeps attrs.
     */
    public OrderCouponGuestView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public OrderCouponGuestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view with attachToRoot set to true, so every getChildView lookup
        // below finds the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_order_coupon_guest, this, true);
        this.setOrientation(LinearLayout.VERTICAL);

        TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
        QMUIButton button = (QMUIButton) this.getChildView(R.id.order_edit_add_guest_btn_big);
        typefaceHelper.a(button, 4);
    }

    public OrderCouponGuestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    public OrderCouponGuestView(Context context) { this(context, null, 0, 6, null); }

    /**
     * Looks each id up once and stores the result in viewCache, which is created on the first
     * call. A null findViewById result is stored too, but the null value counts as a miss, so the
     * next call for that id searches again.
     */
    public View getChildView (int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }
    /**
     * Map from view id to view, created by getChildView on its first call.
     */
    public HashMap viewCache;
}
