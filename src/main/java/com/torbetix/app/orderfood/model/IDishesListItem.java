package com.torbetix.app.orderfood.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Common view of a dish row. type picks the row layout; the refund detail code sets only 1 or 3.
 */
public interface IDishesListItem {
    String getDishesCount();

    String getDishesCouponAmount();

    String getDishesId();

    String getDishesImg();

    ArrayList<String> getDishesLabels();

    List<DishesMandatory> getDishesMandatory();

    String getDishesName();

    String getDishesOtherName();

    String getDishesOtherPriceAndCount();

    String getDishesPrice();

    String getDishesPromotionAmount();

    int getType();

    void setDishesCount(String count);

    void setDishesCouponAmount(String couponAmount);

    void setDishesId(String id);

    void setDishesImg(String img);

    void setDishesLabels(ArrayList<String> labels);

    void setDishesMandatory(List<DishesMandatory> mandatory);

    void setDishesName(String name);

    void setDishesOtherName(String otherName);

    void setDishesOtherPriceAndCount(String otherPriceAndCount);

    void setDishesPrice(String price);

    void setDishesPromotionAmount(String promotionAmount);

    void setType(int type);
}
