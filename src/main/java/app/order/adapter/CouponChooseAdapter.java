/*
 * Renders each coupon row in a coupon-picking list and decides whether the row looks chosen,
 * selectable or blocked. The adapter's items are the rows to draw. The separate coupons list, set
 * through setCoupons, is the current choice that every bind compares against. onBindItem first
 * fills the member tips, label, title, subtitle and bottom band from the row's own model. It then
 * picks one of five looks: status 0 is always blocked, a null or empty choice list makes the row
 * selectable, a unique code found in the list makes it chosen, a mutex type shared with the list
 * blocks it, and anything else stays selectable.
 */
package app.order.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.TextViewExtKt;
import app.util.AppNative;
import app.util.DensityUtils;
import app.util.LocaleUtils;
import app.util.TextFormatter;

import com.torbetix.app.R;
import com.torbetix.app.couponmall.model.CouponMallType;
import com.torbetix.app.order.edit.model.UsercouponTicketResponse;
import com.torbetix.app.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Binds UsercouponTicketModel rows into item_choose_coupon. Each of the five looks sets the top
 * background, card image, date, status label and choose icon, so a recycled row does not keep
 * those parts from the coupon it showed before.
 */
public final class CouponChooseAdapter extends BaseRecyclerAdapter<UsercouponTicketResponse.UsercouponTicketModel> {
    /**
     * List the rows are compared against; null and empty both mean nothing is chosen. The field is
     * public, and assigning it directly skips the full redraw that setCoupons performs.
     */
    public ArrayList<UsercouponTicketResponse.UsercouponTicketModel> coupons;

    public CouponChooseAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    /**
     * Linear scan of coupons by unique code; a null list gives false. Intrinsics.areEqual treats
     * two nulls as equal, so a null code matches a listed coupon whose code is also null.
     */
    public final boolean containsUniqueCode(String unique_code) {
        ArrayList<UsercouponTicketResponse.UsercouponTicketModel> selected = this.coupons;
        if (selected != null) {
            for (UsercouponTicketResponse.UsercouponTicketModel coupon : selected) {
                if (Intrinsics.areEqual(coupon.getUnique_code(), unique_code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Same scan as containsUniqueCode but on mutex type: true when any listed coupon has the given
     * type, which onBindItem uses to draw a row as unavailable. A null type matches a listed
     * coupon whose type is also null; a null or empty list gives false.
     */
    public final boolean containsMutexType(String mutexType) {
        ArrayList<UsercouponTicketResponse.UsercouponTicketModel> selected = this.coupons;
        if (selected != null) {
            for (UsercouponTicketResponse.UsercouponTicketModel coupon : selected) {
                if (Intrinsics.areEqual(coupon.getMutex_type(), mutexType)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the caller's list reference and redraws every row, because one coupon's choice can
     * change another row's look through the mutex check. Later edits to that same list only show
     * after another refresh.
     */
    public final void setCoupons(ArrayList<UsercouponTicketResponse.UsercouponTicketModel> coupons) {
        this.coupons = coupons;
        notifyDataSetChanged();
    }

    /**
     * Draws one row. A null model leaves the row untouched, and a null holder skips every view
     * step while the status and choice checks still run.
     */
    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public void onBindItem(BaseViewHolder2 holder, UsercouponTicketResponse.UsercouponTicketModel model, int position, int viewType) {
        if (model != null) {
            // Only is_member exactly 1 counts as a member coupon; null or any other value hides
            // the tips line.
            Integer is_member = model.is_member();
            if (is_member == null || is_member.intValue() != 1) {
                if (holder != null) {
                    TextView textView = holder.getView(R.id.coupon_member_tips);
                    if (textView != null) {
                        textView.setVisibility(View.GONE);
                    }
                }
            } else {
                // Overwrites the model's type with "member" before the label step reads it back,
                // so member coupons get the member title and icon, and the drawables looked up by
                // type below use "member". The change stays on the model for later binds.
                model.setType("member");
                CharSequence cardholder = model.getCardholder();
                // The tips line shows only with a non-empty cardholder, as the coupon_govId string
                // followed directly by the cardholder with nothing in between.
                if (cardholder == null || cardholder.length() == 0) {
                    if (holder != null) {
                        TextView textView = holder.getView(R.id.coupon_member_tips);
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                } else if (holder != null) {
                    TextView textView = holder.getView(R.id.coupon_member_tips);
                    if (textView != null) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(AppNative.getString(R.string.coupon_govId) + model.getCardholder());
                    }
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_coupon_label);
                if (textView != null) {
                    // Non-member labels clear their compound drawables, since a recycled row may
                    // still carry the member icon added by addIcon.
                    if (Intrinsics.areEqual(model.getType(), "member")) {
                        textView.setText(model.getMember_title());
                        TextViewExtKt.addIcon$default(textView, R.drawable.ic_member_list, null, 0, 6, null);
                    } else {
                        textView.setText(model.getType_name());
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_coupon_title);
                if (textView != null) {
                    textView.setText(TextFormatter.INSTANCE.replaceSymbolTokens(model.getTitle(), false, true));
                    // Compact locales get 2 title lines and a bottom band of DensityUtils.a(50);
                    // other locales get 3 lines and DensityUtils.a(60).
                    textView.setMaxLines(LocaleUtils.isCompactLocale() ? 2 : 3);
                }
            }
            if (holder != null) {
                TextView textView = holder.getView(R.id.item_coupon_desc);
                if (textView != null) {
                    textView.setText(model.getSub_title());
                }
            }
            if (holder != null) {
                View view = holder.getView(R.id.item_coupon_bottom_bg);
                if (view != null) {
                    // Edits the existing layout params and sets them back, so only the height
                    // changes; this needs the view to already have layout params.
                    ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                    layoutParams.height = DensityUtils.a(LocaleUtils.isCompactLocale() ? 50 : 60);
                    view.setLayoutParams(layoutParams);
                }
            }
            // Status 0 takes the blocked look whatever the choice list holds; a null or any other
            // status falls through to the choice checks.
            Integer status = model.getStatus();
            if (status != null && status.intValue() == 0) {
                if (holder != null) {
                    View view = holder.getView(R.id.item_coupon_top_bg);
                    if (view != null) {
                        ViewGroup recyclerView = getRecyclerView();
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                        // Blocked rows use the type's Un top background and used card image, both
                        // resolved through the recycler view's context.
                        view.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponTopBgUn(model.getType())));
                    }
                }
                if (holder != null) {
                    ImageView imageView = holder.getView(R.id.item_coupon_card);
                    if (imageView != null) {
                        ViewGroup recyclerView = getRecyclerView();
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                        imageView.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponUsedCardImg(model.getType())));
                    }
                }
                if (holder != null) {
                    TextView textView = holder.getView(R.id.item_coupon_date);
                    if (textView != null) {
                        ViewGroup recyclerView = getRecyclerView();
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                        // Every look fills the date with coupon_validity_date3 and the validity
                        // name; only the text colour differs, grey for blocked rows and dark for
                        // the others.
                        textView.setText(recyclerView.getContext().getString(R.string.coupon_validity_date3, model.getValidity_name()));
                        textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                    }
                }
                if (holder != null) {
                    TextView textView = holder.getView(R.id.item_coupon_status_name);
                    if (textView != null) {
                        // The status label reads coupon_choose_no in grey with its background and
                        // padding cleared, and the choose icon is hidden, so the row shows no pick
                        // mark.
                        textView.setText(AppNative.getString(R.string.coupon_choose_no));
                        textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                        textView.setBackgroundResource(0);
                        textView.setPadding(0, 0, 0, 0);
                        textView.setVisibility(View.VISIBLE);
                    }
                }
                if (holder != null) {
                    AsyncImageView chooseView = holder.getView(R.id.item_choose);
                    if (chooseView != null) {
                        chooseView.setVisibility(View.GONE);
                    }
                }
            } else {
                ArrayList<UsercouponTicketResponse.UsercouponTicketModel> selected = this.coupons;
                // With nothing chosen, every row that is not blocked is selectable: normal
                // backgrounds, dark date text, no status label and the unchoose icon.
                if (selected == null || selected.isEmpty()) {
                    if (holder != null) {
                        View view = holder.getView(R.id.item_coupon_top_bg);
                        if (view != null) {
                            ViewGroup recyclerView = getRecyclerView();
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                            view.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponTopBg(model.getType())));
                        }
                    }
                    if (holder != null) {
                        ImageView imageView = holder.getView(R.id.item_coupon_card);
                        if (imageView != null) {
                            ViewGroup recyclerView = getRecyclerView();
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                            imageView.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponCardImg(model.getType())));
                        }
                    }
                    if (holder != null) {
                        TextView textView = holder.getView(R.id.item_coupon_date);
                        if (textView != null) {
                            ViewGroup recyclerView = getRecyclerView();
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                            textView.setText(recyclerView.getContext().getString(R.string.coupon_validity_date3, model.getValidity_name()));
                            textView.setTextColor(AppNative.getColor(R.color.color_text_333333));
                        }
                    }
                    if (holder != null) {
                        TextView textView = holder.getView(R.id.item_coupon_status_name);
                        if (textView != null) {
                            textView.setVisibility(View.GONE);
                        }
                    }
                    if (holder != null) {
                        AsyncImageView chooseView = holder.getView(R.id.item_choose);
                        if (chooseView != null) {
                            chooseView.setVisibility(View.VISIBLE);
                            chooseView.setImageResource(R.drawable.ic_payment_unchoose);
                        }
                    }
                } else {
                    // The unique-code test runs before the mutex test, so a chosen coupon shows as
                    // chosen even when its own mutex type also appears in the list. Example: the
                    // list holds coupon A with mutex type X; row A matches by code and gets
                    // ic_payment_choose, while row B, also of type X, is drawn blocked with
                    // coupon_choose_no.
                    if (containsUniqueCode(model.getUnique_code())) {
                        if (holder != null) {
                            View view = holder.getView(R.id.item_coupon_top_bg);
                            if (view != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                view.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponTopBg(model.getType())));
                            }
                        }
                        if (holder != null) {
                            ImageView imageView = holder.getView(R.id.item_coupon_card);
                            if (imageView != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                imageView.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponCardImg(model.getType())));
                            }
                        }
                        if (holder != null) {
                            TextView textView = holder.getView(R.id.item_coupon_date);
                            if (textView != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                textView.setText(recyclerView.getContext().getString(R.string.coupon_validity_date3, model.getValidity_name()));
                                textView.setTextColor(AppNative.getColor(R.color.color_text_333333));
                            }
                        }
                        if (holder != null) {
                            TextView textView = holder.getView(R.id.item_coupon_status_name);
                            if (textView != null) {
                                textView.setVisibility(View.GONE);
                            }
                        }
                        if (holder != null) {
                            AsyncImageView chooseView = holder.getView(R.id.item_choose);
                            if (chooseView != null) {
                                chooseView.setVisibility(View.VISIBLE);
                                // The chosen look matches the selectable look except for this
                                // icon.
                                chooseView.setImageResource(R.drawable.ic_payment_choose);
                            }
                        }
                    } else if (containsMutexType(model.getMutex_type())) {
                        // A conflict is drawn exactly like a status-0 row.
                        if (holder != null) {
                            View view = holder.getView(R.id.item_coupon_top_bg);
                            if (view != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                view.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponTopBgUn(model.getType())));
                            }
                        }
                        if (holder != null) {
                            ImageView imageView = holder.getView(R.id.item_coupon_card);
                            if (imageView != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                imageView.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponUsedCardImg(model.getType())));
                            }
                        }
                        if (holder != null) {
                            TextView textView = holder.getView(R.id.item_coupon_date);
                            if (textView != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                textView.setText(recyclerView.getContext().getString(R.string.coupon_validity_date3, model.getValidity_name()));
                                textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                            }
                        }
                        if (holder != null) {
                            TextView textView = holder.getView(R.id.item_coupon_status_name);
                            if (textView != null) {
                                textView.setText(AppNative.getString(R.string.coupon_choose_no));
                                textView.setTextColor(AppNative.getColor(R.color.color_text_c2c2c2));
                                textView.setBackgroundResource(0);
                                textView.setPadding(0, 0, 0, 0);
                                textView.setVisibility(View.VISIBLE);
                            }
                        }
                        if (holder != null) {
                            AsyncImageView chooseView = holder.getView(R.id.item_choose);
                            if (chooseView != null) {
                                chooseView.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        // Neither chosen nor conflicting: same look as the empty-list case, so the
                        // coupon can still be picked.
                        if (holder != null) {
                            View view = holder.getView(R.id.item_coupon_top_bg);
                            if (view != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                view.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponTopBg(model.getType())));
                            }
                        }
                        if (holder != null) {
                            ImageView imageView = holder.getView(R.id.item_coupon_card);
                            if (imageView != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                imageView.setBackground(ContextCompat.getDrawable(recyclerView.getContext(), CouponMallType.INSTANCE.getCouponCardImg(model.getType())));
                            }
                        }
                        if (holder != null) {
                            TextView textView = holder.getView(R.id.item_coupon_date);
                            if (textView != null) {
                                ViewGroup recyclerView = getRecyclerView();
                                Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerView");
                                textView.setText(recyclerView.getContext().getString(R.string.coupon_validity_date3, model.getValidity_name()));
                                textView.setTextColor(AppNative.getColor(R.color.color_text_333333));
                            }
                        }
                        if (holder != null) {
                            TextView textView = holder.getView(R.id.item_coupon_status_name);
                            if (textView != null) {
                                textView.setVisibility(View.GONE);
                            }
                        }
                        if (holder != null) {
                            AsyncImageView chooseView = holder.getView(R.id.item_choose);
                            if (chooseView != null) {
                                chooseView.setVisibility(View.VISIBLE);
                                chooseView.setImageResource(R.drawable.ic_payment_unchoose);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every row uses the same layout, whatever the view type.
     */
    @Override // app.alarm.recycler.BaseRecyclerAdapter
    public int getItemLayoutId(int viewType) {
        return R.layout.item_choose_coupon;
    }
}
