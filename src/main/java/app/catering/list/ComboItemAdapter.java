/*
 * Binds each choice row and routes a tap by the row's amount value. With value 1, the row's fields
 * are copied into a MandatoryItem and the shared specification dialog is shown with the row's
 * dish, menu and bind-time position. With value 2, the matching choice in the row's combo gets
 * count 1 and a copy of the dish is sent to ShoppingCartManager for repricing. Any other value, or
 * missing data for a branch, leaves the tap without effect.
 */
package app.catering.list;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.orderfood.model.Dishes;
import com.torbetix.app.orderfood.model.MandatoryItem;
import com.torbetix.app.orderfood.widget.dialog.ComboSpecificationDialogView;
import com.torbetix.app.widget.AppTextView;
import com.torbetix.app.widget.AsyncImageView;

import app.common.adapter.BaseRecyclerAdapter;
import app.common.adapter.BaseViewHolder2;
import app.extensions.ViewUtilsKt;
import app.location.ShoppingCartManager;

import kotlin.Unit;

/**
 * Nested list of one combo row: one line per mandatory choice (picture, name, added price). A
 * choice that has toppings (comboType 1, kept in ComboItem.amount) opens the specification dialog.
 */
public final class ComboItemAdapter extends BaseRecyclerAdapter<ComboItem> {
    /**
     * Shared by all rows and may be null, in which case a choice with toppings does nothing on
     * tap.
     */
    public final ComboSpecificationDialogView specificationDialog;

    public ComboItemAdapter(RecyclerView recyclerView, ComboSpecificationDialogView specificationDialog) {
        super(recyclerView);
        this.specificationDialog = specificationDialog;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_combo_item;
    }

    @Override
    public void onBindItem(BaseViewHolder2 holder, ComboItem item, int position, int scrollState) {
        // With a null item or holder the row keeps whatever it showed before.
        if (item == null || holder == null) {
            return;
        }
        AsyncImageView pic = holder.getView(R.id.combo_item_pic);
        // Each view lookup is null-checked, so a layout lacking one of these ids still binds the
        // rest.
        if (pic != null) {
            // getUnit() holds the choice's picture.
            pic.loadUrl(item.getUnit(), 0);
        }
        AppTextView name = holder.getView(R.id.combo_item_name);
        if (name != null) {
            name.setText(item.getName());
        }
        AppTextView price = holder.getView(R.id.combo_item_price);
        if (price != null) {
            // getSpecs() holds the added price; none hides the view.
            String addPrice = item.getSpecs();
            price.setVisibility(addPrice != null && addPrice.length() > 0 ? View.VISIBLE : View.GONE);
            price.setText(addPrice);
        }
        // 0 sold out, 1 with toppings to choose, 2 without toppings.
        holder.itemView.setAlpha(item.getAmount() == 0 ? 0.5f : 1f);
        // The lambda keeps the item and the position it was bound with, and reads getAmount() when
        // tapped, not when bound.
        ViewUtilsKt.onClick(holder.itemView, 1000L, () -> {
            if (item.getAmount() == 1 && specificationDialog != null && item.getMenu() != null) {
                // The dialog takes a MandatoryItem, so the row's fields are mapped across with the
                // same meanings as in binding: specs is the added price, unit the picture.
                MandatoryItem mandatory = new MandatoryItem();
                mandatory.setId(item.getId());
                mandatory.setName(item.getName());
                mandatory.setAddPrice(item.getSpecs());
                mandatory.setPic(item.getUnit());
                mandatory.setCount(item.getCount());
                mandatory.setToppings(item.getToppings());
                // Dish name and id are passed only when the row has a dish; the bind position goes
                // as a string.
                specificationDialog.show(item.getMenu(), item.getDish(), mandatory, null,
                        item.getDish() != null ? item.getDish().getName() : null,
                        item.getDish() != null ? item.getDish().getId() : null,
                        String.valueOf(position));
            } else if (item.getAmount() == 2 && item.combo != null && item.combo.getItems() != null && item.getDish() != null
                    && holder.itemView.getContext() instanceof FragmentActivity) {
                // A choice without toppings is picked at once and priced as the dialog's add does.
                for (MandatoryItem choice : item.combo.getItems()) {
                    // Ids are matched with equals from the row's side, so a row without an id
                    // marks no choice.
                    if (choice != null && item.getId() != null && item.getId().equals(choice.getId())) {
                        choice.setCount(1);
                    }
                }
                // validType is set on the dish returned by copy(), not on item.getDish().
                Dishes dish = item.getDish().copy();
                // Remark "1" gives validType 4; any other remark, null included, gives 5.
                dish.setValidType("1".equals(item.getRemark()) ? 4 : 5);
                // The callback ignores the returned data.
                ShoppingCartManager.INSTANCE.loadSetMenuPrice((FragmentActivity) holder.itemView.getContext(), dish,
                        null, true, true, true, data -> Unit.INSTANCE);
            }
            // The Kotlin function type expects Unit as the lambda's result.
            return Unit.INSTANCE;
        });
    }
}
