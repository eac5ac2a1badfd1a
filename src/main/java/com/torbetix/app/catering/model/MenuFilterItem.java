/*
 * A titled group of filter Items with a single- or multi-select mode, a selection count and two
 * expand flags. Both the no-argument constructor and the mask constructor fill in defaults, and
 * with every mask bit set the group is multi-select and collapsed, with an empty item list.
 */
package com.torbetix.app.catering.model;

import androidx.annotation.Keep;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**位置 属性筛选数据**/
@Keep
public final class MenuFilterItem implements Serializable {
  public boolean isHaveExpand;

  /**
   * 是否单选 1 多选 2单选
   */
  public int is_selection;

  public List<Item> items;

  public final List<Item> getItems() {
      return this.items;
  }

  public final int getSelection_count() {
      return this.selection_count;
  }

  public final String getTitle() {
      return this.title;
  }

  public final boolean isExpand() {
      return this.isExpand;
  }

  public final boolean isHaveExpand() {
      return this.isHaveExpand;
  }

  //选择类型
  public final boolean isSingle() {
      // Only 2 counts as single select; 1, the default, and any other value read as multi-select.
      return this.is_selection == 2;
  }

  /**
   * isExpand and isHaveExpand are separate flags with their own setters, and neither changes the
   * other.
   */
  public boolean isExpand;

  public int selection_count;

  /* 标题 */
  public String title;

  public MenuFilterItem() {
      // Mask 63 sets all six bits, so title becomes "", items a new empty ArrayList, is_selection
      // 1, both expand flags false and selection_count 0; the arguments passed here are ignored.
      this(null, null, 0, false, false, 0, 63, null);
  }

  public final void setExpand(boolean isExpand) {
      this.isExpand = isExpand;
  }

  public final void setHaveExpand(boolean isHaveExpand) {
      this.isHaveExpand = isHaveExpand;
  }

  public final void setItems(List<Item> items) {
      this.items = items;
  }

  public final void setSelection_count(int selection_count) {
      this.selection_count = selection_count;
  }

  public final void setTitle(String title) {
      this.title = title;
  }

  public final void set_selection(int is_selection) {
      this.is_selection = is_selection;
  }

  public MenuFilterItem(String title, List<Item> items, int is_selection, boolean isExpand, boolean isHaveExpand, int selection_count) {
      this.title = title;
      this.items = items;
      this.is_selection = is_selection;
      this.isExpand = isExpand;
      this.isHaveExpand = isHaveExpand;
      this.selection_count = selection_count;
  }

  public /* synthetic */ MenuFilterItem(String title, List items, int is_selection, boolean isExpand, boolean isHaveExpand, int selection_count, int mask, DefaultConstructorMarker marker) {
      // Each bit selects one default, in parameter order: 1 title, 2 items, 4 is_selection, 8
      // isExpand, 16 isHaveExpand, 32 selection_count.
      this((mask & 1) != 0 ? "" : title, (mask & 2) != 0 ? new ArrayList() : items, (mask & 4) != 0 ? 1 : is_selection, (mask & 8) != 0 ? false : isExpand, (mask & 16) != 0 ? false : isHaveExpand, (mask & 32) != 0 ? 0 : selection_count);
  }

  public final int is_selection() {
      return this.is_selection;
  }
}
