/*
 * Holds one catering list entry: ids, titles, images, price, rating, area, booking region, land
 * and several flags, plus nested label info and position. It is Serializable with public fields
 * and plain getters and setters. @Keep makes the shrinker keep the class and its members under
 * their declared names.
 */
package com.torbetix.app.catering.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public final class CateringList implements Serializable {
  /**
   * The Integer flags start at 0 and most strings at "", so a new instance reads as not collected
   * and not business, with empty text. The Boolean flags and the fields from book_region down
   * start null.
   */
  public Integer is_collected = 0;
  public String price = "";
  public Integer is_business = 0;
  /**
   * These Boolean wrappers hold null until set, so unboxing one that is still null throws a
   * NullPointerException.
   */
  public Boolean favourited;
  public Boolean is_business_hours;
  public Boolean indoor;
  public String id = "";
  public String material_type = "";
  public String material_id = "";
  public String map_image = "";
  public String cover_image = "";
  public String title = "";
  public String subtitle = "";
  /**
   * Typed as Object, so callers must check what it holds before casting; it starts as an empty
   * string.
   */
  public Object label = "";
  public String star = "";
  public String tag = "";
  public String day = "";
  public String area = "";
  /**
   * Separate from day: isDay is a primitive boolean written by setDay(boolean), while day is the
   * string written by setDay(String).
   */
  public boolean isDay;

  public String book_region;
  public String book_region_name;
  public String land;
  public String land_name;
  /**
   * Stays null until set, unlike the strings above, so readers must check for null.
   */
  public List<String> product_label;

  public LabelInfo label_info;

  public Position position;

  public final String getArea() {
    return area;
  }

  public final String getBook_region() {
    return book_region;
  }

  public final String getBook_region_name() {
    return book_region_name;
  }

  public final String getCover_image() {
    return cover_image;
  }

  public final String getDay() {
    return day;
  }

  public final Boolean getFavourited() {
    return favourited;
  }

  public final String getId() {
    return id;
  }

  public final Boolean getIndoor() {
    return indoor;
  }

  public final Object getLabel() {
    return label;
  }

  public final LabelInfo getLabel_info() {
    return label_info;
  }

  public final String getLand() {
    return land;
  }

  public final String getLand_name() {
    return land_name;
  }

  public final String getMap_image() {
    return map_image;
  }

  public final String getMaterial_id() {
    return material_id;
  }

  public final String getMaterial_type() {
    return material_type;
  }

  public final Position getPosition() {
    return position;
  }

  public final String getPrice() {
    return price;
  }

  public final List<String> getProduct_label() {
    return product_label;
  }

  public final String getStar() {
    return star;
  }

  public final String getSubtitle() {
    return subtitle;
  }

  public final String getTag() {
    return tag;
  }

  public final String getTitle() {
    return title;
  }

  /**
   * The accessors for is_business, is_business_hours and is_collected keep the field names, while
   * their setters drop the "is" part: set_business, set_business_hours and set_collected.
   */
  public final Integer is_business() {
    return is_business;
  }

  public final Boolean is_business_hours() {
    return is_business_hours;
  }

  public final Integer is_collected() {
    return is_collected;
  }

  /**
   * Reads the boolean flag, not the day string.
   */
  public final boolean isDay() {
    return isDay;
  }

  public final void setArea(String area) {
    this.area = area;
  }

  public final void setBook_region(String book_region) {
    this.book_region = book_region;
  }

  public final void setBook_region_name(String book_region_name) {
    this.book_region_name = book_region_name;
  }

  public final void setCover_image(String cover_image) {
    this.cover_image = cover_image;
  }

  /**
   * The overload is chosen by argument type: setDay(true) changes only isDay and leaves day
   * untouched.
   */
  public final void setDay(boolean isDay) {
    this.isDay = isDay;
  }

  /**
   * A string argument changes only day and leaves isDay as it was.
   */
  public final void setDay(String day) {
    this.day = day;
  }

  public final void setFavourited(Boolean favourited) {
    this.favourited = favourited;
  }

  public final void setId(String id) {
    this.id = id;
  }

  public final void setIndoor(Boolean indoor) {
    this.indoor = indoor;
  }

  public final void setLabel(Object label) {
    this.label = label;
  }

  public final void setLabel_info(LabelInfo label_info) {
    this.label_info = label_info;
  }

  public final void setLand(String land) {
    this.land = land;
  }

  public final void setLand_name(String land_name) {
    this.land_name = land_name;
  }

  public final void setMap_image(String map_image) {
    this.map_image = map_image;
  }

  public final void setMaterial_id(String material_id) {
    this.material_id = material_id;
  }

  public final void setMaterial_type(String material_type) {
    this.material_type = material_type;
  }

  public final void setPosition(Position position) {
    this.position = position;
  }

  public final void setPrice(String price) {
    this.price = price;
  }

  public final void setProduct_label(List<String> product_label) {
    this.product_label = product_label;
  }

  public final void setStar(String star) {
    this.star = star;
  }

  public final void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
  }

  public final void setTag(String tag) {
    this.tag = tag;
  }

  public final void setTitle(String title) {
    this.title = title;
  }

  public final void set_business(Integer is_business) {
    this.is_business = is_business;
  }

  public final void set_business_hours(Boolean is_business_hours) {
    this.is_business_hours = is_business_hours;
  }

  public final void set_collected(Integer is_collected) {
    this.is_collected = is_collected;
  }
}
