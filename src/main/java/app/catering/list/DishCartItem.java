/*
 * Getter-only contract for an entry built around a dish: the dish, its id, menu, specs, type and a
 * list of mandatory items.
 */
package app.catering.list;

import com.torbetix.app.orderfood.adapter.MenuExt;
import com.torbetix.app.orderfood.model.Dishes;
import com.torbetix.app.orderfood.model.MandatoryItem;

import java.util.ArrayList;

public interface DishCartItem {
    Dishes getDish();

    String getId();

    ArrayList<MandatoryItem> getItems();

    MenuExt getMenu();

    String getSpecs();

    String getType();
}
