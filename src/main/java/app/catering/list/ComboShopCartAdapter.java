/*
 * Lists combo orders in the shop cart, one row per MandatoryOrderInfo. Each row shows the order's
 * id and name, hiding each view when its text is empty. It then rebuilds a wrapping row of
 * ComboLabelView chips, one per RequestMandatory, each wrapped as a ComboLabelItem. A chip's
 * delete tap is forwarded to deleteDishListener together with the order's remark, so deletes only
 * reach a caller after setDeleteDishListener has been called.
 */
package app.catering.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.RequestMandatory;
import com.torbetix.app.orderfood.widget.ComboLabelView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AutoWrapLineLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ComboShopCartAdapter extends BaseRecyclerAdapter<MandatoryOrderInfo> {
    /**
     * Null until setDeleteDishListener is called. It is read when a chip is tapped, not when the
     * row is bound, so a listener set after binding still receives later taps.
     */
    public Function2<? super CouponDisplayInfo, ? super String, Unit> deleteDishListener;

    public ComboShopCartAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_combo_shop_cart;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final MandatoryOrderInfo orderInfo, int position, int scrollState) {
        if (orderInfo != null) {
            if (holder != null) {
                AppTextView textView = holder.findView(R.id.combo_shop_cart_type);
                if (textView != null) {
                    // An empty order id collapses the view instead of leaving a blank gap.
                    int flag = orderInfo.getId().length() > 0 ? View.VISIBLE : View.GONE;
                    textView.setVisibility(flag);
                    textView.setText(orderInfo.getId());
                }
            }
            if (holder != null) {
                AppTextView appTextView = holder.findView(R.id.combo_shop_cart_count);
                if (appTextView != null) {
                    // The count view is filled from the order's name and, like the id view, is
                    // hidden with GONE when that text is empty.
                    int visible = orderInfo.getName().length() > 0 ? View.VISIBLE : View.GONE;
                    appTextView.setVisibility(visible);
                    appTextView.setText(orderInfo.getName());
                }
            }

            if (holder != null) {
                AutoWrapLineLayout autoWrapLineLayout = holder.findView(R.id.combo_shop_cart_auto_layout);
                if (autoWrapLineLayout != null) {
                    // Clears the chips from the previous bind. Without this, a recycled row would
                    // pile up the chips of every order it has shown.
                    autoWrapLineLayout.removeAllViews();
                    List<RequestMandatory> mandatory = orderInfo.getMandatory();
                    // An empty mandatory list leaves the layout with no chips at all.
                    for (RequestMandatory mandatoryItem : mandatory) {
                        final ComboLabelItem comboLabelItem = new ComboLabelItem(mandatoryItem);
                        // Chips are created anew on each bind with the RecyclerView's context, so
                        // work per bind grows with the number of options.
                        Context context = getRecyclerView().getContext();
                        final ComboLabelView labelView = new ComboLabelView(context, null, 0);
                        labelView.setLabel(comboLabelItem);
                        // The callback receives the CouponDisplayInfo that the label view passes
                        // back and pairs it with the remark of the orderInfo captured in this
                        // bind.
                        labelView.setLabelDeleteClick(new Function1<CouponDisplayInfo, Unit>() {

                            @Override
                            public Unit invoke(CouponDisplayInfo couponDisplayInfo) {
                                Function2<? super CouponDisplayInfo, ? super String, Unit> deleteDish = deleteDishListener;
                                // With no listener set, a delete tap does nothing instead of
                                // failing.
                                if (deleteDish != null) {
                                    deleteDish.invoke(couponDisplayInfo, orderInfo.getRemark());
                                }
                                return Unit.INSTANCE;
                            }

                        });
                        autoWrapLineLayout.addView(labelView);
                    }
                }
            }
        }
    }

    public final void setDeleteDishListener(Function2<? super CouponDisplayInfo, ? super String, Unit> deleteDish) {
        // Null is rejected, so this method cannot be used to remove a listener; to ignore deletes,
        // pass a function that does nothing.
        Intrinsics.checkNotNullParameter(deleteDish, "deleteDish");
        this.deleteDishListener = deleteDish;
    }

}
