/*
 * Shows an order's dish list. Each IDishesListItem's type, 1 to 5, picks both the row layout and
 * how the row is bound: plain dish, text line, combo, coupon or promotion. Combo rows (type 3)
 * embed a nested RecyclerView driven by ComboMandatoryAdapter, along with a toggle that expands or
 * collapses it. The expanded state lives in checkedStates, which binding and click handlers share.
 * setData, addItem and removeItem set entries to collapsed under getDishesId. Binding and toggling
 * read and write entries under dish.toString(). viewTypeOf and getItemLayoutId must use the same
 * type numbers for rows to get the right layout.
 */
package app.catering.list;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.util.AppNative;
import app.util.LocaleUtils;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.DishesMandatory;
import com.torbetix.app.orderfood.model.IDishesListItem;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;
import com.torbetix.app.widget.AutoResizeTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜品列表adapter
 */
public final class DishesListAdapter extends BaseRecyclerAdapter<IDishesListItem> {
    /**
     * Maps each key to expanded (true) or collapsed (false). Only an entry exactly equal to true
     * counts as expanded; an absent entry reads as collapsed. Nothing in this class ever removes
     * entries.
     */
    public final Map<String, Boolean> checkedStates = new HashMap<>();

    public DishesListAdapter(RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
    }

    /**
     * The item is removed by equality, not by index. The index is used only for notifyItemRemoved,
     * so the caller must pass the position the item held. A removed combo's entry is set to
     * collapsed, not deleted.
     */
    public final void removeItem(int index, IDishesListItem iDishesListItem) {
        getItems().remove(iDishesListItem);
        if (iDishesListItem != null) {
            int type = iDishesListItem.getType();
            if (type == 3) {
                checkedStates.put(iDishesListItem.getDishesId(), false);
            }
        }
        notifyItemRemoved(index);
    }

    /**
     * Inserts at index and notifies that same position. index must be between 0 and size, or
     * List.add throws. A newly added combo starts collapsed.
     */
    public final void addItem(int index, IDishesListItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        getItems().add(index, item);
        if (item.getType() == 3) {
            checkedStates.put(item.getDishesId(), false);
        }
        notifyItemInserted(index);
    }

    @Override
    public int viewTypeOf(int position) {
        // The item's type number is used directly as the view type that getItemLayoutId receives.
        return getItems().get(position).getType();
    }

    @Override
    public void setData(List<IDishesListItem> data) {
        // super.setData runs first. Every combo in the new list is then reset to collapsed,
        // including any the user had expanded, and entries for dishes that are gone stay in the
        // map. Each element must be non-null, since getType is called on it.
        super.setData(data);
        if (data != null) {
            for (IDishesListItem item : data) {
                if (item.getType() == 3) {
                    checkedStates.put(item.getDishesId(), false);
                }
            }
        }
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, final IDishesListItem dish, int position, int scrollState) {
        if (dish != null) {
            // A type outside 1 to 5 matches no case, so nothing is bound for that row.
            switch (dish.getType()) {
                // 默认
                case 1: {
                    if (holder != null) {
                        AsyncImageView asyncImageView = holder.findView(R.id.item_dishes_img);
                        if (asyncImageView != null) {
                            asyncImageView.loadUrl(dish.getDishesImg(), 0);
                        }
                    }
                    if (holder != null) {
                        AutoResizeTextView autoResize = holder.findView(R.id.item_dishes_name);
                        if (autoResize != null) {

                            // Long-text locales get fewer lines (2 instead of 3) but a larger
                            // minimum text size (14 instead of 12).
                            autoResize.setMaxLines(!LocaleUtils.isLongTextLocale() ? 3 : 2);
                            autoResize.setMinTextSize(!LocaleUtils.isLongTextLocale() ? 12 : 14);
                            autoResize.setText(dish.getDishesName());
                        }

                    }
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_label);
                        if (textView != null) {
                            // The labels are shown as one slash-separated string; see joinLabels.
                            textView.setText(joinLabels(dish.getDishesLabels()));
                        }
                    }
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_count);
                        if (textView != null) {
                            // The count and price are prefixed as plain text: count 2 and price 18
                            // show "x 2" and "¥ 18".
                            textView.setText("x " + dish.getDishesCount());
                        }
                    }
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_price);
                        if (textView != null) {
                            textView.setText("¥ " + dish.getDishesPrice());
                        }
                    }
                    if (holder != null) {
                        View view = holder.findView(R.id.item_dishes_line);
                        if (view != null) {
                            List<IDishesListItem> items = getItems();
                            // The divider shows only on the last row. With 4 items, position 3
                            // gives 4 == 3 + 1, which maps to 1 and then VISIBLE; every other
                            // position is GONE.
                            view.setVisibility(((items != null ? items.size() : 0) == position + 1 ? 1 : 0) != 0 ? View.VISIBLE : View.GONE);
                        }
                    }
                }
                break;
                // text
                case 2: {
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_text_count);
                        if (textView != null) {
                            // Text rows show two preformatted strings taken from the item, with
                            // nothing added here.
                            textView.setText(dish.getDishesOtherPriceAndCount());
                        }
                    }

                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_text_name);
                        if (textView != null) {
                            textView.setText(dish.getDishesOtherName());
                        }
                    }
                }
                break;

                // combo
                case 3: {
                    // Combo rows bind the image, name, count and price the same way as type 1, but
                    // show no labels.
                    if (holder != null) {
                        AsyncImageView asyncImageView = holder.findView(R.id.item_dishes_img);
                        if (asyncImageView != null) {
                            asyncImageView.loadUrl(dish.getDishesImg(), 0);
                        }
                    }
                    if (holder != null) {
                        AutoResizeTextView autoResize = holder.findView(R.id.item_dishes_name);
                        if (autoResize != null) {
                            autoResize.setMaxLines(!LocaleUtils.isLongTextLocale() ? 3 : 2);
                            autoResize.setMinTextSize(!LocaleUtils.isLongTextLocale() ? 12 : 14);
                            autoResize.setText(dish.getDishesName());
                        }
                    }
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_count);
                        if (textView != null) {
                            textView.setText("x " + dish.getDishesCount());
                        }
                    }
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_price);
                        if (textView != null) {
                            textView.setText("¥ " + dish.getDishesPrice());
                        }
                    }

                    // The combo layout must contain the nested list. If the holder or that view is
                    // null, the bind fails with a null-pointer exception.
                    final RecyclerView recyclerView = holder != null ? (RecyclerView) holder.findView(R.id.item_dishes_combo_recyclerview) : null;
                    if (recyclerView == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    // A new child adapter and a new vertical, non-reversed layout manager are
                    // created on every bind, replacing whatever the recycled row's nested list
                    // held.
                    BaseRecyclerAdapter<DishesMandatory> adapter = new ComboMandatoryAdapter(recyclerView);
                    Context context = getRecyclerView().getContext();
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
                    recyclerView.setHasFixedSize(true);
                    adapter.setData(dish.getDishesMandatory());
                    recyclerView.setAdapter(adapter);
                    if (holder != null) {
                        final AppTextView putAwayTextView = holder.findView(R.id.item_dishes_combo_recyclerview_put_away);
                        if (putAwayTextView != null) {
                            // Both toggle captions are read on each bind and captured by the click
                            // handler below.
                            final String putAway = AppNative.getString(R.string.order_food_put_away);
                            final String orderFoodDetail = AppNative.getString(R.string.order_food_detail);
                            boolean isDetail = Intrinsics.areEqual(checkedStates.get(dish.toString()), true);
                            if (isDetail) {
                                putAwayTextView.setText(putAway);
                            } else {
                                putAwayTextView.setText(orderFoodDetail);
                            }

                            // Applies the stored state. Expanded shows the put-away caption and
                            // the nested list; collapsed shows the detail caption and hides it.
                            // The put also stores false for a combo that had no entry yet.
                            if (Intrinsics.areEqual(checkedStates.get(dish.toString()), true)) {
                                putAwayTextView.setText(putAway);
                                checkedStates.put(dish.toString(), true);
                                recyclerView.setVisibility(View.VISIBLE);
                            } else {
                                putAwayTextView.setText(orderFoodDetail);
                                checkedStates.put(dish.toString(), false);
                                recyclerView.setVisibility(View.GONE);
                            }

                            // toggles the combo detail list
                            final class PutAwayClick extends Lambda implements Function0 {
                                @Override
                                public Object invoke() {
                                    invokeVoid();
                                    return Unit.INSTANCE;
                                }

                                public final void invokeVoid() {

                                    // Flips the stored state and the views together, so the next
                                    // bind of this dish restores the state the user last chose.
                                    if (Intrinsics.areEqual(checkedStates.get(dish.toString()), true)) {
                                        putAwayTextView.setText(orderFoodDetail);
                                        checkedStates.put(dish.toString(), false);
                                        recyclerView.setVisibility(View.GONE);

                                    } else {
                                        putAwayTextView.setText(putAway);
                                        checkedStates.put(dish.toString(), true);
                                        recyclerView.setVisibility(View.VISIBLE);
                                    }

                                }

                                PutAwayClick() {
                                    super(0);
                                }

                            }
                            ViewUtilsKt.onClick2(putAwayTextView, 1000L, new PutAwayClick());
                        }
                    }
                    if (holder != null) {
                        View view = holder.findView(R.id.item_dishes_line);
                        if (view != null) {
                            List<IDishesListItem> items = getItems();
                            int itemSize = items != null ? items.size() : 0;
                            // The same last-row rule as type 1: position 2 of 3 items gives 3 == 2
                            // + 1, so the line is shown.
                            boolean flag = itemSize != position + 1;
                            int visible = flag ? View.GONE : View.VISIBLE;
                            view.setVisibility(visible);
                        }
                    }
                }
                break;

                // 优惠券
                case 4: {
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_text_coupon);
                        if (textView != null) {
                            // Coupon and promotion rows each set one preformatted amount string.
                            textView.setText(dish.getDishesCouponAmount());
                        }
                    }
                }
                break;
                // 促销活动
                case 5: {
                    if (holder != null) {
                        AppTextView textView = holder.findView(R.id.item_dishes_text_promotion);
                        if (textView != null) {
                            textView.setText(dish.getDishesPromotionAmount());
                        }
                    }
                }
                break;
            }
        }

    }

    public final String joinLabels(ArrayList<String> labels) {
        // Puts "/" between labels, with none after the last, so [Spicy, Large, Hot] gives
        // "Spicy/Large/Hot". An empty list gives "" and a null list also gives "". The last
        // element is found by counting positions, so duplicate labels join correctly.
        if (labels != null) {
            StringBuffer sLabels = new StringBuffer();
            int index = 0;
            for (String label : labels) {
                // index overflow guard
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }

                if (index == labels.size() - 1) {
                    sLabels.append(label);
                } else {
                    sLabels.append(label + "/");
                }
                index++;
            }
            String labelsAll = sLabels.toString();
            Intrinsics.checkNotNullExpressionValue(labelsAll, "sLabels.toString()");
            return labelsAll;
        } else {
            return "";
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // An unknown view type falls back to the default dish layout, while onBindItem binds
        // nothing for it.
        int layoutId = R.layout.item_dishes_list_default;
        switch (viewType) {

            // 默认显示
            case 1:
                layoutId = R.layout.item_dishes_list_default;
                break;
            case 2:
                layoutId = R.layout.item_dishes_list_text;
                break;
            case 3:
                layoutId = R.layout.item_dishes_list_combo;
                break;
            case 4:
                layoutId = R.layout.item_dishes_list_coupon;
                break;
            case 5:
                layoutId = R.layout.item_dishes_list_promotion;
                break;
        }
        return layoutId;
    }
}
