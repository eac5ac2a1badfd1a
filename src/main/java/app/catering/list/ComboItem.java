/*
 * Adapts one MandatoryItem of a combo into a ToppingCartItem so it can be shown in the combo's
 * nested list. The constructor copies id, name, add-price, picture, count, toppings and combo type
 * from the item. It takes type, dish and menu from the parent combo passed as info, and the
 * getters return these stored copies.
 */
package app.catering.list;

import com.torbetix.app.orderfood.adapter.MenuExt;
import com.torbetix.app.orderfood.model.Dishes;
import com.torbetix.app.orderfood.model.MandatoryItem;
import com.torbetix.app.orderfood.model.Topping;

import app.common.adapter.BaseViewHolder2;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.List;

public final class ComboItem implements ToppingCartItem {
    public String id;
    public String name;
    public String addPrice;
    public String pic;
    public int amount;
    public String remark;
    public ArrayList<Topping> toppings;
    public Integer count;
    public Dishes dish;
    public MenuExt menu;

    @Override
    public MenuExt getMenu() {
        return this.menu;
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    @Override
    public String getRemark() {
        return this.remark;
    }

    /**
     * Reports the item's add-price string as its specs, as copied from getAddPrice in the
     * constructor.
     */
    @Override
    public String getSpecs() {
        return this.addPrice;
    }

    /**
     * Reports the picture string, copied from getPic, as the unit.
     */
    @Override
    public String getUnit() {
        return this.pic;
    }

    @Override
    public ArrayList<Topping> getToppings() {
        return this.toppings;
    }

    @Override
    public Integer getCount() {
        return this.count;
    }

    @Override
    public Dishes getDish() {
        return this.dish;
    }

    /**
     * The parent combo entry; the constructor fills it from the info argument, not from the combo
     * argument.
     */
    public final DishCartItem combo;

    @Override
    public String getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    public ComboItem(MandatoryItem comboItem, List data, Ref.ObjectRef myAdapter, DishCartItem combo, ComboAdapter adapter, BaseViewHolder2 holder, DishCartItem info) {
        super();
        this.combo = info;
        // A null comboItem leaves id, name, add-price, picture, count and toppings null rather
        // than failing.
        this.id = comboItem != null ? comboItem.getId() : null;
        this.name = comboItem != null ? comboItem.getName() : null;
        this.addPrice = comboItem != null ? comboItem.getAddPrice() : null;
        this.pic = comboItem != null ? comboItem.getPic() : null;
        if (comboItem != null) {
            comboItem.getDishUnit();
        }
        if (comboItem != null) {
            comboItem.getDishKindsNode();
        }
        if (comboItem != null) {
            comboItem.getSoldOut();
        }
        if (comboItem != null) {
            comboItem.getLeftAmount();
        }
        if (comboItem != null) {
            comboItem.getShowAddPrice();
        }
        if (comboItem != null) {
            comboItem.getShowPrice();
        }
        if (comboItem != null) {
            comboItem.getPrice();
        }
        if (comboItem != null) {
            comboItem.getMaxNum();
        }
        this.count = comboItem != null ? comboItem.getCount() : null;
        this.toppings = comboItem != null ? comboItem.getToppings() : null;
        // amount takes the item's combo type; with no item it defaults to 1.
        this.amount = comboItem != null ? comboItem.getComboType() : 1;
        // info is dereferenced with no null check, so a null parent combo throws
        // NullPointerException here.
        this.remark = info.getType();
        this.dish = info.getDish();
        this.menu = info.getMenu();
    }
}
