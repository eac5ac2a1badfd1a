/*
 * Shows one order's ticket card: product name, quantity and validity labels, a member badge and
 * background, and a vertical list of coupon codes fed by the nested adapter. The constructor
 * inflates the layout, attaches the adapter, and after the first layout pass gives two title
 * labels the same width. bindOrderDetail fills the labels, then calls setCouponInfo on the adapter
 * and after that hands it the code list, so rows are bound with the current order flags. setData
 * fills only the labels and member style. Every child lookup goes through findCachedView. Tapping
 * a code row opens a detail screen chosen from the verification type and the free-used, member and
 * gift flags.
 */
package com.torbetix.app.order.detail.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.coupon.CouponDetailActivity;
import com.torbetix.app.coupon.CouponDetailUnderLineActivity;
import com.torbetix.app.coupon.MemberCouponDetailActivity;
import com.torbetix.app.coupon.UniversalCouponDetailActivity;
import com.torbetix.app.coupon.VoucherDetailActivity;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.coupon.model.UniversalCouponModel;
import com.torbetix.app.order.detail.model.CouponInfo;
import com.torbetix.app.order.detail.model.OrderDetailResponse;
import com.torbetix.app.order.detail.model.TicketInfoData;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.order.detail.track.OrderDetailTracker;
import app.util.DensityUtils;
import app.util.LanguageHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.HashMap;

public final class CouponTicketView extends LinearLayout {
    /**
     * Maps a view id to the view found for it. findCachedView creates it on first use; before that
     * it is null.
     */
    public HashMap viewCache;
    /**
     * Created once in the constructor and reused by every bindOrderDetail call, so flags stored by
     * setCouponInfo remain until the next bind replaces them.
     */
    public CouponNumberAdapter adapter;

    public CouponTicketView(Context context) {
        this(context, null);
    }

    public CouponTicketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Applies the default arguments selected by mask.
    public CouponTicketView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; for
        // example mask 6 becomes this(context, null, 0).
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public CouponTicketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attaching to this view makes the inflated children descendants of it, which the
        // findViewById call inside findCachedView depends on.
        LayoutInflater.from(context).inflate(com.torbetix.app.R.layout.view_order_coupon_ticket, this, true);

        // The adapter keeps this RecyclerView, and the click handler later takes its Context from
        // getRecyclerView() to start detail activities.
        adapter = new CouponNumberAdapter((RecyclerView) findCachedView(com.torbetix.app.R.id.recycler));
        RecyclerView recyclerView = (RecyclerView) findCachedView(com.torbetix.app.R.id.recycler);
        if (recyclerView != null) {
            recyclerView.setAdapter(adapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        }

        TextView titleTextView = (TextView) findCachedView(com.torbetix.app.R.id.order_edit_ticket_name);
        // The float overload of setTextSize is in sp, so the title is 18sp for large-text
        // languages and 16sp otherwise.
        titleTextView.setTextSize(LanguageHelper.isLargeTextLanguage() ? 18F : 16F);

        // Gives both title labels the width of the wider one once they are measured.
        post(new Runnable() {
            @Override
            public void run() {
                // Each width falls back to -1 when its label is missing, so an absent label never
                // wins the comparison below.
                int titleWidth = findCachedView(com.torbetix.app.R.id.number_title) != null ? ((TextView) findCachedView(com.torbetix.app.R.id.number_title)).getMeasuredWidth() : -1;
                int contentWidth = findCachedView(com.torbetix.app.R.id.term_of_validity_title) != null ? ((TextView) findCachedView(com.torbetix.app.R.id.term_of_validity_title)).getMeasuredWidth() : -1;

                // Takes the larger measured width; for example 60 and 90 give 90, and equal widths
                // take the validity title's value.
                final int width = titleWidth > contentWidth ? findCachedView(com.torbetix.app.R.id.number_title) != null ? ((TextView) findCachedView(com.torbetix.app.R.id.number_title)).getMeasuredWidth() : -1 : findCachedView(com.torbetix.app.R.id.term_of_validity_title) != null ? ((TextView) findCachedView(com.torbetix.app.R.id.term_of_validity_title)).getMeasuredWidth() : -1;
                // Skips resizing when neither label has a positive width, for example when both
                // are missing and the result is -1.
                if (width > 0) {
                    if (findCachedView(com.torbetix.app.R.id.number_title) != null) {
                        ((TextView) findCachedView(com.torbetix.app.R.id.number_title)).setWidth(width);
                    }
                    if (findCachedView(com.torbetix.app.R.id.term_of_validity_title) != null) {
                        ((TextView) findCachedView(com.torbetix.app.R.id.term_of_validity_title)).setWidth(width);
                    }
                }
            }
        });
    }

    // Applies the default arguments selected by mask.
    public static void bindOrderDetail$default(CouponTicketView view, OrderDetailResponse.OrderDetailData data, boolean detailEnabled, boolean freeUsed, int mask, Object marker) {
        // Bit 2 of mask forces detailEnabled to true and bit 4 forces freeUsed to false; mask 6
        // calls bindOrderDetail(data, true, false).
        view.bindOrderDetail(data, (mask & 2) != 0 ? true : detailEnabled, (mask & 4) != 0 ? false : freeUsed);
    }

    @SuppressLint("SetTextI18n")
    public final void bindOrderDetail(OrderDetailResponse.OrderDetailData data, boolean detailEnabled, boolean freeUsed) {
        // A null order hides the whole card; otherwise the card is made visible again, so a reused
        // view recovers from an earlier null bind.
        if (data != null) {
            setVisibility(View.VISIBLE);
            AppTextView titleTextView = (AppTextView) findCachedView(com.torbetix.app.R.id.order_edit_ticket_name);
            titleTextView.setText(data.getProduct_name());
            AppTextView quantityTextview = (AppTextView) findCachedView(com.torbetix.app.R.id.number);
            quantityTextview.setText(data.getQuantity());
            AppTextView termOfValidityTextView = (AppTextView) findCachedView(com.torbetix.app.R.id.term_of_validity);
            termOfValidityTextView.setText(data.getValidity_name());

            setMemberStyle(data.isMember());

            ArrayList<OrderDetailResponse.CouponNumbers> allCouponNumbers = data.getCoupon_numbers();
            // Passes for a null or non-empty list; an empty list hides the code section. A null
            // list is then hidden at the next check, so only non-empty lists reach the adapter.
            if (allCouponNumbers == null || !allCouponNumbers.isEmpty()) {
                // With detail disabled, the code section is hidden even when codes exist.
                if (detailEnabled) {
                    ArrayList<OrderDetailResponse.CouponNumbers> coupon_numbers = data.getCoupon_numbers();
                    if (coupon_numbers == null) {
                        RelativeLayout layout = (RelativeLayout) findCachedView(com.torbetix.app.R.id.coupon_layout);
                        layout.setVisibility(View.GONE);
                        return;
                    }
                    RelativeLayout layout = (RelativeLayout) findCachedView(com.torbetix.app.R.id.coupon_layout);
                    layout.setVisibility(View.VISIBLE);
                    // Flags are pushed before setData and notifyDataSetChanged so the rows bound
                    // by the refresh see this order's values.
                    if (adapter != null) {
                        CouponInfo couponInfo = data.getCoupon_info();
                        // Without coupon_info the type defaults to 1, which sends taps through the
                        // free-used, member, gift and plain coupon checks in the click handler.
                        int verifyType = couponInfo != null ? couponInfo.getVerification_type() : 1;
                        adapter.setCouponInfo(verifyType, data.getOrder_id(), data.getStatus_name(), data.is_gift(), data.isMember(), freeUsed);
                    }
                    BaseRecyclerAdapter baseRecyclerAdapter = adapter;
                    if (baseRecyclerAdapter != null) {
                        // Replaces the previous list and redraws every row; the recycled rows
                        // reset padding, arrow and enabled state in onBindItem.
                        baseRecyclerAdapter.setData(coupon_numbers);
                        baseRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        // Without an adapter the section would stay visible with no rows, so it is
                        // hidden.
                        layout.setVisibility(View.GONE);
                    }
                } else {
                    RelativeLayout layout = (RelativeLayout) findCachedView(com.torbetix.app.R.id.coupon_layout);
                    layout.setVisibility(View.GONE);
                }
            } else {
                RelativeLayout layout = (RelativeLayout) findCachedView(com.torbetix.app.R.id.coupon_layout);
                layout.setVisibility(View.GONE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Unlike bindOrderDetail, this never changes visibility or the code list; a null argument
     * leaves the card as it was.
     */
    public final void setData(TicketInfoData data) {
        if (data != null) {
            AppTextView titleTextView = (AppTextView) findCachedView(com.torbetix.app.R.id.order_edit_ticket_name);
            if (titleTextView != null) {
                titleTextView.setText(data.getProduct_name());
            }
            AppTextView quantityTextview = (AppTextView) findCachedView(com.torbetix.app.R.id.number);
            if (quantityTextview != null) {
                // The quantity is turned into text with String.valueOf before it is shown.
                quantityTextview.setText(String.valueOf(data.getQuantity()));
            }
            AppTextView termOfValidityTextView = (AppTextView) findCachedView(com.torbetix.app.R.id.term_of_validity);
            if (termOfValidityTextView != null) {
                termOfValidityTextView.setText(data.getValidity_date_new());
            }
            setMemberStyle(data.isMember());
        }
    }

    /**
     * Both branches set the badge and the background, so rebinding a reused card from member to
     * non-member fully reverts the style.
     */
    public final void setMemberStyle(boolean isMember) {
        if (isMember) {
            AppCompatImageView memberIc = (AppCompatImageView) findCachedView(com.torbetix.app.R.id.order_coupon_member_ic);
            memberIc.setVisibility(View.VISIBLE);
            ConstraintLayout ticketCouponCl = (ConstraintLayout) findCachedView(com.torbetix.app.R.id.order_ticket_coupon_cl);
            ticketCouponCl.setBackgroundResource(com.torbetix.app.R.drawable.bg_order_obscuration_member);
        } else {
            AppCompatImageView memberIc = (AppCompatImageView) findCachedView(com.torbetix.app.R.id.order_coupon_member_ic);
            memberIc.setVisibility(View.GONE);
            ConstraintLayout ticketCouponCl = (ConstraintLayout) findCachedView(com.torbetix.app.R.id.order_ticket_coupon_cl);
            ticketCouponCl.setBackgroundResource(com.torbetix.app.R.drawable.bg_order_edit_obscuration);
        }
    }

    // Looks a child view up by id once and keeps it for later calls.
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // Ids are boxed as Integer keys. A lookup that returns null is stored as null, and the
        // next call finds it missing and searches again.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Binds each coupon code row with its number and status, and routes taps using the order-level
     * flags kept in its fields.
     */
    public static final class CouponNumberAdapter extends BaseRecyclerAdapter<OrderDetailResponse.CouponNumbers> {
        /**
         * Stays null until setCouponInfo runs; with a null type the click handler opens nothing.
         */
        public Integer verificationType;
        public Integer giftType;
        public boolean member;
        public boolean freeUsed;

        public CouponNumberAdapter(RecyclerView recyclerView) {
            super(recyclerView);
        }

        /**
         * orderId and orderStatus are accepted, but only the verification type, gift type, member
         * and free-used flags are kept.
         */
        public final void setCouponInfo(int verificationType, String orderId, String orderStatus, Integer giftType, boolean isMember, boolean freeUsed) {
            this.verificationType = Integer.valueOf(verificationType);
            this.giftType = giftType;
            this.member = isMember;
            this.freeUsed = freeUsed;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            // All rows share one layout whatever viewType is.
            return com.torbetix.app.R.layout.item_coupon_order_card;
        }

        @Override
        public void onBindItem(final BaseViewHolder2 viewHolder2, final OrderDetailResponse.CouponNumbers item, int position,
                             int viewType) {
            if (item != null) {
                if (viewHolder2 != null) {
                    TextView textView = (TextView) viewHolder2.getView(com.torbetix.app.R.id.code_id);
                    if (textView != null) {
                        textView.setText(item.getCode_number());
                    }
                }

                if (viewHolder2 != null) {
                    TextView typeTv = (TextView) viewHolder2.getView(com.torbetix.app.R.id.type);
                    if (typeTv != null) {
                        typeTv.setText(item.getCode_status());
                    }
                }
            }

            // Padding is set on every bind because holders are reused; the first row gets
            // DensityUtils.a(15) as its top padding and the others DensityUtils.a(20).
            if (position == 0) {
                if (viewHolder2 != null) {
                    View itemView = viewHolder2.itemView;
                    if (itemView != null) {
                        itemView.setPadding(0, DensityUtils.a(15), 0, 0);
                    }
                }
            } else {
                if (viewHolder2 != null) {
                    View itemView = viewHolder2.itemView;
                    if (itemView != null) {
                        itemView.setPadding(0, DensityUtils.a(20), 0, 0);
                    }
                }
            }

            if (viewHolder2 != null) {
                View itemView = viewHolder2.itemView;
                if (itemView != null) {
                    // Wraps the tap logic in a Kotlin Function0 so it can be passed to
                    // ViewUtilsKt.onClick2; invoke runs invokeImpl and returns Unit.
                    final class CouponItemClickAction extends Lambda implements Function0 {
                        CouponItemClickAction() {
                            super(0);
                        }

                        @Override
                        public Object invoke() {
                            invokeImpl();
                            return Unit.INSTANCE;
                        }

                        public final void invokeImpl() {
                            // The handler captures the item of this bind, so each row opens the
                            // detail of its own code.
                            final OrderDetailResponse.CouponNumbers numbers = item;
                            Integer status = numbers != null ? numbers.getStatus() : null;
                            // Only statuses 1, 2 and 4 open a screen; any other or null status
                            // ignores the tap.
                            final boolean couponStatusClickable =
                                    status != null && (status.intValue() == 1 || status.intValue() == 2 || status.intValue() == 4);
                            if (couponStatusClickable) {
                                OrderDetailTracker.INSTANCE.trackCouponIdClick();

                                // A null type or any value other than 1 enters this branch; 2 and
                                // 3 each launch a screen, and every other value, null included,
                                // does nothing.
                                if (verificationType == null || verificationType.intValue() != 1) {
                                    if (verificationType != null && verificationType.intValue() == 2) {
                                        CouponDetailUnderLineActivity.Companion launcher3 = CouponDetailUnderLineActivity.Companion;
                                        ViewGroup group = getRecyclerView();
                                        Context context = group.getContext();
                                        CouponListResponse.CouponModel model = new CouponListResponse.CouponModel();
                                        model.setCoupon_number(item.getCode_number());
                                        // Only the coupon number is set on the model passed to
                                        // this screen.
                                        launcher3.startWithModel(context, model);
                                    } else if (verificationType != null && verificationType.intValue() == 3) {
                                        UniversalCouponModel model = new UniversalCouponModel();
                                        final OrderDetailResponse.CouponNumbers universalNumbers = item;
                                        // For members the code is passed as the unique code
                                        // together with its creation time; otherwise only the
                                        // coupon number is set.
                                        if (member) {
                                            model.setUniqueCode(universalNumbers.getCode_number());
                                            model.setCreateTime(universalNumbers.getCode_time());
                                        } else {
                                            model.setCoupon_number(universalNumbers.getCode_number());
                                        }
                                        UniversalCouponDetailActivity.Launcher launcher3 = UniversalCouponDetailActivity.Companion;
                                        ViewGroup group = getRecyclerView();
                                        launcher3.start(group.getContext(), model);
                                    }
                                } else if (freeUsed) {
                                    CouponDetailActivity.Companion launcher2 = CouponDetailActivity.Companion;
                                    ViewGroup group = getRecyclerView();
                                    Context context = group.getContext();
                                    CouponListResponse.CouponModel model = new CouponListResponse.CouponModel();
                                    model.setCoupon_number(item.getCode_number());
                                    launcher2.start(context, model);
                                } else if (member) {
                                    MemberCouponDetailActivity.Companion launcher2 = MemberCouponDetailActivity.Companion;
                                    ViewGroup group = getRecyclerView();
                                    launcher2.startByCode(group.getContext(), item.getCode_number(), item.getCode_time());
                                } else if (giftType != null && giftType.intValue() == 1) {
                                    VoucherDetailActivity.Companion launcher2 = VoucherDetailActivity.Companion;
                                    ViewGroup group = getRecyclerView();
                                    Context context = group.getContext();
                                    String code_number = item.getCode_number();
                                    // A null code number is sent as an empty string.
                                    if (code_number == null) code_number = "";
                                    launcher2.launch(context, code_number);
                                } else {
                                    CouponDetailActivity.Companion launcher2 = CouponDetailActivity.Companion;
                                    ViewGroup group = getRecyclerView();
                                    Context context = group.getContext();
                                    CouponListResponse.CouponModel model = new CouponListResponse.CouponModel();
                                    model.setCoupon_number(item.getCode_number());
                                    launcher2.start(context, model);
                                }
                            }
                        }
                    }
                    // One handler is attached per bind, so a recycled row gets a handler holding
                    // its new item.
                    ViewUtilsKt.onClick2(itemView, 1000L, new CouponItemClickAction());
                }
            }
            Integer status = item != null ? item.getStatus() : null;
            // Statuses 3 and 5 hide the arrow and disable the row; INVISIBLE keeps the arrow's
            // space so row layout does not shift.
            boolean invisibleStatus = status != null && (status.intValue() == 3 || status.intValue() == 5);
            if (invisibleStatus) {
                if (viewHolder2 != null) {
                    ImageView iconArrow = (AppCompatImageView) viewHolder2.getView(com.torbetix.app.R.id.icon_arrow);
                    if (iconArrow != null) {
                        iconArrow.setVisibility(View.INVISIBLE);
                    }
                }

                if (viewHolder2 != null) {
                    View itemView = viewHolder2.itemView;
                    if (itemView != null) {
                        itemView.setEnabled(false);
                    }
                }
            } else {
                // Both the arrow and the enabled state are restored here, because a recycled
                // holder may come from a status 3 or 5 row.
                if (viewHolder2 != null) {
                    ImageView iconArrow = (AppCompatImageView) viewHolder2.getView(com.torbetix.app.R.id.icon_arrow);
                    if (iconArrow != null) {
                        iconArrow.setVisibility(View.VISIBLE);
                    }
                }

                if (viewHolder2 != null) {
                    View itemView = viewHolder2.itemView;
                    if (itemView != null) {
                        itemView.setEnabled(true);
                    }
                }
            }
        }
    }
}
