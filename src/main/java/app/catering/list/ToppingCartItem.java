/*
 * Getter-only contract exposing a dish and menu, an id, name, remark, specs, unit, an int amount,
 * a nullable count and a topping list.
 */
package app.catering.list;

import com.torbetix.app.orderfood.adapter.MenuExt;
import com.torbetix.app.orderfood.model.Dishes;
import com.torbetix.app.orderfood.model.Topping;

import java.util.ArrayList;

public interface ToppingCartItem {
    int getAmount();

    Dishes getDish();

    String getId();

    MenuExt getMenu();

    String getName();

    String getRemark();

    String getSpecs();

    ArrayList<Topping> getToppings();

    String getUnit();

    Integer getCount();
}
