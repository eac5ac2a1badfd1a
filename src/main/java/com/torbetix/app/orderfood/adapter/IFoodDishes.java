package com.torbetix.app.orderfood.adapter;

import androidx.annotation.Keep;

import com.torbetix.app.orderfood.model.Dishes;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public interface IFoodDishes extends Serializable {
    void setCount(Integer count);

    Integer getCount();

    void setName(String name);

    String getName();

    void setPrice(String price);

    String getPrice();

    void setId(String id);

    String getId();

    void setMaxIconUrl(ArrayList<String> images);

    ArrayList<String> getMaxIconUrl();

    void setTag(ArrayList<String> tag);

    ArrayList<String> getTag();

    void setMenuExt(MenuExt ext);

    MenuExt getMenuExt();

    void setDish(Dishes dish);

    Dishes getDish();

    void set_business(Integer count);

    Integer is_business();

    void set_business_hours(Boolean count);

    Boolean is_business_hours();

    void setType(int type);

    int getType();

    void setTypeName(String typeName);

    String getTypeName();

    void setMinIconUrl(String minIcon);

    String getMinIconUrl();
}
