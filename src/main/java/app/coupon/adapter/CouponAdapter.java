/*
 * Binds each coupon of a coupon list to a card row built from one item layout. onBindItem fills
 * the type, title, government id, subtitle and validity text. It then sizes the bottom area from
 * is_applicable and calls updateBottomLayout to re-anchor the status label inside that area. A
 * chain of checks on is_used, is_give and status picks the status label and may swap the card's
 * top image, icon and validity text for their used or expired look. Last, it gives the row a
 * CouponClickAction built from the same model, which reaches the RecyclerView through
 * recyclerViewOf.
 */
package app.coupon.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.coupon.model.CouponListResponse;
import com.torbetix.app.couponmall.model.CouponMallType;
import com.torbetix.app.network.model.TravelDate;
import com.torbetix.app.widget.AppTextView;

import app.common.adapter.BaseViewHolder2;
import app.common.adapter.BaseRecyclerAdapter;
import app.coupon.util.GovIdFormatter;
import app.extensions.TextViewExtKt;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LanguageHelper;
import app.util.TextFormatter;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CouponAdapter extends BaseRecyclerAdapter<CouponListResponse.CouponModel> {
    public CouponAdapter(RecyclerView recyclerView, String label, boolean flag) {
        super(recyclerView);
    }

    // Lets the click action reach the adapter's RecyclerView
    public static final RecyclerView recyclerViewOf(CouponAdapter adapter) {
        return adapter.getRecyclerView();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type gets item_coupon, so every id looked up in onBindItem has to exist in
        // that one layout.
        return R.layout.item_coupon;
    }

    public final void onItemSelected(int position) {
    }

    public final void setExpanded(boolean expanded) {
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final CouponListResponse.CouponModel model, int position, int scrollState) {
        // A null model returns before any view is touched, so a recycled row keeps whatever it
        // showed for its previous coupon.
        if (model == null) {
            return;
        }
        // Each lookup is guarded by a null holder and a null view, so a layout without one of
        // these ids just skips that part of the bind.
        if (holder != null) {
            TextView typeView = holder.getView(R.id.item_coupon_type);
            if (typeView != null) {
                typeView.setText(model.getType_name());
                // Only the member type gets a start drawable; other types clear it, so a
                // recycled row that once held a member coupon does not keep the icon.
                if (Intrinsics.areEqual(model.getType(), "member")) {
                    TextViewExtKt.addIcon$default(typeView, R.drawable.ic_member_list, null, 0, 6, null);
                } else {
                    typeView.setCompoundDrawablesRelative(null, null, null, null);
                }
                Unit unit = Unit.INSTANCE;
            }
        }
        if (holder != null) {
            TextView titleView = holder.getView(R.id.item_coupon_title);
            if (titleView != null) {
                titleView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getTitle(), false, true));
                // Titles get two lines when LanguageHelper reports the alternate language, and
                // three lines otherwise.
                titleView.setMaxLines(LanguageHelper.isAlternateLanguage() ? 2 : 3);
                Unit unit = Unit.INSTANCE;
            }
        }
        if (holder != null) {
            TextView govIdView = holder.getView(R.id.item_coupon_gov_id);
            if (govIdView != null) {
                boolean hasGovId = true;
                // The view is hidden only when both gov_id and govId are null or empty. For
                // example, gov_id "" with govId "X" still counts as having an id.
                if (model.getGov_id() == null || model.getGov_id().length() == 0) {
                    if (model.getGovId() == null || model.getGovId().length() == 0) {
                        hasGovId = false;
                    }
                }
                govIdView.setVisibility(hasGovId ? View.VISIBLE : View.GONE);
                // The same preference applies to the text: gov_id wins unless it is null or empty.
                // With gov_id "" and govId "X", formatGovId receives "X" along with the designee
                // flag. When both are empty the formatter is still called, but the view is already
                // GONE.
                String gov_id = (model.getGov_id() == null || model.getGov_id().length() == 0) ? model.getGovId() : model.getGov_id();
                GovIdFormatter govIdFormatter = GovIdFormatter.INSTANCE;
                govIdView.setText(govIdFormatter.formatGovId(gov_id, model.isDesigneeCoupon()));
                Unit unit = Unit.INSTANCE;
            }
        }
        if (holder != null) {
            TextView subTitleView = holder.getView(R.id.item_coupon_sub_title);
            if (subTitleView != null) {
                subTitleView.setText(model.getSub_title());
                Unit unit = Unit.INSTANCE;
            }
        }
        Integer is_applicable = model.is_applicable();
        // A null is_applicable is treated like any non-zero value. Only exactly 0 takes the
        // fixed-height branch without the note; 1 or null shows the not-applicable note.
        if (is_applicable == null || is_applicable.intValue() != 0) {
            if (holder != null) {
                View bottomView = holder.getView(R.id.item_coupon_bottom);
                if (bottomView != null) {
                    ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                    // The bottom area grows to fit the note text.
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    // Bottom padding is added here and reset to 0 in the other branch, so a
                    // recycled row never carries over the wrong padding.
                    bottomView.setPadding(0, 0, 0, DensityUtils.a(15));
                    bottomView.setLayoutParams(layoutParams);
                    Unit unit = Unit.INSTANCE;
                }
            }
            if (holder != null) {
                TextView usableView = holder.getView(R.id.item_coupon_usable);
                if (usableView != null) {
                    usableView.setVisibility(View.VISIBLE);
                    usableView.setText(AppNative.getString(R.string.coupon_date_not_applicable));
                    Unit unit = Unit.INSTANCE;
                }
            }
            // With false, the label keeps only its bottom and end links and sits at the bottom of
            // the wrapped area, below the note.
            updateBottomLayout(holder, false);
        } else {
            if (holder != null) {
                View bottomView = holder.getView(R.id.item_coupon_bottom);
                if (bottomView != null) {
                    ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                    // The fixed height passes 50 to DensityUtils.a in the alternate language and
                    // 60 otherwise, so the row height follows the language.
                    layoutParams.height = DensityUtils.a(LanguageHelper.isAlternateLanguage() ? 50 : 60);
                    bottomView.setPadding(0, 0, 0, 0);
                    bottomView.setLayoutParams(layoutParams);
                    Unit unit = Unit.INSTANCE;
                }
            }
            if (holder != null) {
                TextView usableView = holder.getView(R.id.item_coupon_usable);
                if (usableView != null) {
                    // The note takes no space in the fixed-height bottom.
                    usableView.setVisibility(View.GONE);
                    Unit unit = Unit.INSTANCE;
                }
            }
            // With true, the label is tied to both top and bottom of the fixed-height area, so it
            // is centred vertically in it.
            updateBottomLayout(holder, true);
        }
        if (holder != null) {
            View topView = holder.getView(R.id.item_coupon_top_rl);
            if (topView != null) {
                // The normal top and icon images are set for every row first. The used and expired
                // branches below overwrite them, so a row recycled from a used coupon gets its
                // normal images back.
                topView.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponTopBg(model.getType())));
            }
        }
        if (holder != null) {
            ImageView iconView = holder.getView(R.id.item_coupon_icon);
            if (iconView != null) {
                iconView.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponCardImg(model.getType())));
            }
        }
        if (holder != null) {
            TextView usableTimeView = holder.getView(R.id.item_coupon_usable_time);
            if (usableTimeView != null) {
                // This text and its dark colour are the default. The expired branch replaces the
                // text with the start and end dates; the used branch keeps this text and only
                // greys it.
                usableTimeView.setText(getRecyclerView().getContext().getString(R.string.coupon_validity_date3, model.getValidity_name()));
                usableTimeView.setTextColor(AppNative.getColor(R.color.color_text_333333));
                Unit unit = Unit.INSTANCE;
            }
        }
        Integer is_used = model.is_used();
        // The order of the checks decides the label. is_used 2 means used; otherwise is_give 1
        // means given; otherwise status 3 means expired and status 2 means expiring soon.
        // Remaining online vouchers get a button-style label, and all others hide it. For example,
        // is_used 2 with status 3 shows used, not expired.
        if (is_used == null || is_used.intValue() != 2) {
            Integer is_give = model.is_give();
            if (is_give == null || is_give.intValue() != 1) {
                Integer status = model.getStatus();
                if (status == null || status.intValue() != 3) {
                    Integer status2 = model.getStatus();
                    if (status2 == null || status2.intValue() != 2) {
                        // A match on either field is enough: type "online_voucher" or couponType
                        // "OnlineVoucher".
                        if (!Intrinsics.areEqual(model.getType(), "online_voucher") && !Intrinsics.areEqual(model.getCouponType(), "OnlineVoucher")) {
                            if (holder != null) {
                                TextView statusView = holder.getView(R.id.item_coupon_status_name);
                                if (statusView != null) {
                                    statusView.setVisibility(View.GONE);
                                    Unit unit = Unit.INSTANCE;
                                }
                            }
                        } else if (holder != null) {
                            TextView statusView = holder.getView(R.id.item_coupon_status_name);
                            if (statusView != null) {
                                statusView.setVisibility(View.VISIBLE);
                                statusView.setText(AppNative.getString(R.string.coupon_exchange_give));
                                statusView.setTextColor(AppNative.getColor(R.color.color_text_333333));
                                statusView.setBackgroundResource(R.drawable.bg_white_radius_15);
                                // Only this branch gives the label a rounded background, side
                                // padding and a fixed height. Every other visible branch resets
                                // the background to 0, the padding and WRAP_CONTENT height, so a
                                // recycled row drops the button look.
                                statusView.setPadding(DensityUtils.a(15), 0, DensityUtils.a(15), 0);
                                ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                                layoutParams.height = DensityUtils.a(30);
                                statusView.setLayoutParams(layoutParams);
                                Unit unit = Unit.INSTANCE;
                            }
                        }
                    } else if (holder != null) {
                        TextView statusView = holder.getView(R.id.item_coupon_status_name);
                        if (statusView != null) {
                            statusView.setText(AppNative.getString(R.string.coupon_expire_soon));
                            statusView.setTextColor(AppNative.getColor(R.color.color_text_757575));
                            statusView.setBackgroundResource(0);
                            statusView.setPadding(0, 0, DensityUtils.a(5), 0);
                            statusView.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            statusView.setLayoutParams(layoutParams);
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                } else {
                    if (holder != null) {
                        View topView = holder.getView(R.id.item_coupon_top_rl);
                        if (topView != null) {
                            topView.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponTopBgUn(model.getType())));
                        }
                    }
                    if (holder != null) {
                        ImageView iconView = holder.getView(R.id.item_coupon_icon);
                        if (iconView != null) {
                            iconView.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponUsedCardImg(model.getType())));
                        }
                    }
                    if (holder != null) {
                        AppTextView appTextView = holder.getView(R.id.item_coupon_usable_time);
                        if (appTextView != null) {
                            Context context = getRecyclerView().getContext();
                            Object[] formatArgs = new Object[2];
                            TravelDate validity_date = model.getValidity_date();
                            String start;
                            // A missing validity_date, start or end becomes an empty string, so
                            // the format string always gets two arguments. A start "S" with no end
                            // yields "S" followed by an empty end.
                            if (validity_date == null || (start = validity_date.getStart()) == null) {
                                start = "";
                            }
                            formatArgs[0] = start;
                            TravelDate validity_date2 = model.getValidity_date();
                            String end;
                            if (validity_date2 == null || (end = validity_date2.getEnd()) == null) {
                                end = "";
                            }
                            formatArgs[1] = end;
                            appTextView.setText(context.getString(R.string.coupon_validity_date, formatArgs));
                            appTextView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                    if (holder != null) {
                        TextView statusView = holder.getView(R.id.item_coupon_status_name);
                        if (statusView != null) {
                            statusView.setText(AppNative.getString(R.string.coupon_expired));
                            statusView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                            statusView.setBackgroundResource(0);
                            statusView.setPadding(0, 0, DensityUtils.a(5), 0);
                            statusView.setVisibility(View.VISIBLE);
                            ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            statusView.setLayoutParams(layoutParams);
                            Unit unit = Unit.INSTANCE;
                        }
                    }
                }
            } else if (holder != null) {
                TextView statusView = holder.getView(R.id.item_coupon_status_name);
                if (statusView != null) {
                    statusView.setText(AppNative.getString(R.string.coupon_gived));
                    statusView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                    statusView.setBackgroundResource(0);
                    statusView.setPadding(0, 0, DensityUtils.a(5), 0);
                    statusView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    statusView.setLayoutParams(layoutParams);
                    Unit unit = Unit.INSTANCE;
                }
            }
        } else {
            if (holder != null) {
                View topView = holder.getView(R.id.item_coupon_top_rl);
                if (topView != null) {
                    topView.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponTopBgUn(model.getType())));
                }
            }
            if (holder != null) {
                ImageView iconView = holder.getView(R.id.item_coupon_icon);
                if (iconView != null) {
                    iconView.setBackground(ContextCompat.getDrawable(getRecyclerView().getContext(), CouponMallType.INSTANCE.getCouponUsedCardImg(model.getType())));
                }
            }
            if (holder != null) {
                AppTextView appTextView = holder.getView(R.id.item_coupon_usable_time);
                if (appTextView != null) {
                    // Used coupons keep the validity_name text set above; only its colour turns
                    // grey here.
                    appTextView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                    Unit unit = Unit.INSTANCE;
                }
            }
            if (holder != null) {
                TextView statusView = holder.getView(R.id.item_coupon_status_name);
                if (statusView != null) {
                    statusView.setText(AppNative.getString(R.string.coupon_used));
                    statusView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                    statusView.setBackgroundResource(0);
                    statusView.setPadding(0, 0, DensityUtils.a(5), 0);
                    statusView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams layoutParams = statusView.getLayoutParams();
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    statusView.setLayoutParams(layoutParams);
                    Unit unit = Unit.INSTANCE;
                }
            }
        }
        if (holder != null) {
            View itemView = holder.itemView;
            if (itemView != null) {
                // A new action is built on each bind with the current model, so a recycled row
                // opens the coupon it now shows rather than the earlier one.
                ViewUtilsKt.onClick(itemView, 1000L, new CouponClickAction(model, this, holder, model));
                Unit unit = Unit.INSTANCE;
            }
        }
    }

    // Pins the status label to the bottom and end of the card; when centered it is also pinned to the top
    public final void updateBottomLayout(BaseViewHolder2 holder, boolean centered) {
        ConstraintLayout constraintLayout;
        if (holder != null) {
            constraintLayout = (ConstraintLayout) holder.getView(R.id.item_coupon_bottom);
        } else {
            constraintLayout = null;
        }
        // clone copies the layout's current constraints, so only the status label's links change
        // when the set is applied back.
        ConstraintSet constraintSet = new ConstraintSet();
        if (constraintLayout != null) {
            constraintSet.clone(constraintLayout);
            if (centered) {
                // The ConstraintSet constants are 3 for TOP, 4 for BOTTOM and 7 for END, with 0
                // for the parent. Each call links one side of the label to the same side of the
                // parent.
                constraintSet.connect(R.id.item_coupon_status_name, 3, 0, 3);
                constraintSet.connect(R.id.item_coupon_status_name, 4, 0, 4);
                constraintSet.connect(R.id.item_coupon_status_name, 7, 0, 7);
            } else {
                constraintSet.connect(R.id.item_coupon_status_name, 4, 0, 4);
                constraintSet.connect(R.id.item_coupon_status_name, 7, 0, 7);
                // Clearing the top link matters for recycled rows: one last bound centred would
                // otherwise keep its top link and stay centred.
                constraintSet.clear(R.id.item_coupon_status_name, 3);
            }
        }
        constraintSet.applyTo(constraintLayout);
    }
}
