/*
 * Renders a three-tab header (product, instructions, refund) inside a horizontal scroller and
 * tracks which tab is selected. The constructor picks one of two layouts by locale and sets two
 * tab labels. It hides an optional extra section and wires each tab's click to selectTab with
 * index 0, 1 or 2. selectTab scrolls for tabs 0 and 2, records the index in tabCount, resets all
 * three tabs, highlights one, and notifies the TabSelectListener only when asked to. The
 * constructor ends by selecting tab 0 without notifying, so the first tab is highlighted before
 * any listener can be set.
 */
package com.torbetix.app.packet.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;

import androidx.core.view.ViewKt;

import app.extensions.ViewUtilsKt;
import app.util.LocaleUtils;
import app.util.TypefaceHelper;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class PacketTabMsgView extends ConstraintLayout {

  /**
   * Null until setListener is called; selectTab checks for null before calling it.
   */
  public TabSelectListener listener;
  /**
   * Holds the last index passed to selectTab, including null or out-of-range values; it is not a
   * count of tabs. setTabCount changes it without updating the highlight.
   */
  public Integer tabCount;
  public HashMap _$_findViewCache;

  // Each set bit of the mask replaces the matching argument with its default.
  public PacketTabMsgView(Context context, AttributeSet attributeSet, int paramInt, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : paramInt);
  }

  public PacketTabMsgView(Context context) {
    this(context, null, 0, 6, null);
  }

  public PacketTabMsgView(Context context, AttributeSet attributeSet) {
    this(context, attributeSet, 0, 4, null);
  }

  public PacketTabMsgView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) {
    super(paramContext, paramAttributeSet, paramInt);
    // Both layouts must define product_tv, refund_tv, product, instructions and refund, since
    // those views are used below without a null check.
    LayoutInflater.from(paramContext).inflate(LocaleUtils.isAlternateLocale() ? R.layout.view_ticket_type_msg_three : R.layout.view_ticket_type_msg, this, true);
    TextView localTextView = (TextView)_$_findCachedViewById(R.id.product_tv);
    localTextView.setText(paramContext.getString(R.string.package_book_tips));
    localTextView = (TextView)_$_findCachedViewById(R.id.refund_tv);
    localTextView.setText(paramContext.getString(R.string.ticket_msg_refund));
    LinearLayout localLinearLayout1 = (LinearLayout)_$_findCachedViewById(R.id.additional);
    // The additional section may be missing from a layout, so it is hidden only when found.
    if (localLinearLayout1 != null) {
      ViewKt.setVisible(localLinearLayout1, false);
    }
    localLinearLayout1 = (LinearLayout)_$_findCachedViewById(R.id.product);
    // Clicks pass true so the listener hears about user taps; 1000L is passed to
    // ViewUtilsKt.onClick with each handler.
    ViewUtilsKt.onClick(localLinearLayout1, 1000L, () -> {
        selectTab(Integer.valueOf(0), true);
        return Unit.INSTANCE;
      });
    localLinearLayout1 = (LinearLayout)_$_findCachedViewById(R.id.instructions);
    ViewUtilsKt.onClick(localLinearLayout1, 1000L, () -> {
        selectTab(Integer.valueOf(1), true);
        return Unit.INSTANCE;
      });
    localLinearLayout1 = (LinearLayout)_$_findCachedViewById(R.id.refund);
    ViewUtilsKt.onClick(localLinearLayout1, 1000L, () -> {
        selectTab(Integer.valueOf(2), true);
        return Unit.INSTANCE;
      });
    // Mask 2 forces notify to false, so building the view never fires onTabSelected.
    selectTabWithDefaults(this, Integer.valueOf(0), false, 2, null);
  }

  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }
    View v = (View) this._$_findViewCache.get(id);
    if (v == null) {
      v = findViewById(id);
        this._$_findViewCache.put(id, v);
    }
    return v;
  }


  private final int getLeftInt() {
    HorizontalScrollView localHorizontalScrollView = (HorizontalScrollView)_$_findCachedViewById(R.id.horizon_scroll);
    // Looks for the content row inside the scroller and uses its left edge as the scroll target.
    // If there is no scroller or no row, the target is 0.
    Object localOb = null;
    if (localHorizontalScrollView != null) {
      localOb = localHorizontalScrollView.findViewById(R.id.horizon_scroll_content_ll);
    } else {
      localOb = null;
    }
    if (localOb != null) {
      return ((View)localOb).getLeft();
    }
    return 0;
  }

  private final int getRightInt() {
    HorizontalScrollView localHorizontalScrollView = (HorizontalScrollView)_$_findCachedViewById(R.id.horizon_scroll);
    // Uses the right edge of refund_ll within the scroller as the target for selecting the last
    // tab, and falls back to 0 when the view is not found.
    View localView2 = null;
      if (localHorizontalScrollView != null) {
          localView2 = localHorizontalScrollView.findViewById(R.id.refund_ll);
      } else {
          localView2 = null;
      }
    if (localView2 != null) {
      return localView2.getRight();
    }
    return 0;
  }

  public final String getTabTitle(Integer tab) {
    String title;
    // Maps an index to a title: 0 gives package_book_tips, 1 gives ticket_msg_instructions, 2
    // gives graphic_introduction, and null or any other value gives an empty string.
    if (tab == null || tab.intValue() != 0) {
        if (tab == null || tab.intValue() != 1) {
            if (tab == null || tab.intValue() != 2) {
                title = "";
            } else {
                title = getContext().getString(R.string.graphic_introduction);
            }
        } else {
            title = getContext().getString(R.string.ticket_msg_instructions);
        }
    } else {
        title = getContext().getString(R.string.package_book_tips);
    }
    return title;
  }

  public final TabSelectListener getListener() {
    return this.listener;
  }

  public final Integer getTabCount() {
    return this.tabCount;
  }

  public final void selectTab(Integer paramInteger, boolean paramBoolean) {
    // Only tabs 0 and 2 scroll; tab 1 and any other value leave the scroll position unchanged.
    if (paramInteger == null || paramInteger.intValue() != 0) {
        if (paramInteger != null && paramInteger.intValue() == 2) {
            HorizontalScrollView localHorizontalScrollView = (HorizontalScrollView)_$_findCachedViewById(R.id.horizon_scroll);
            if (localHorizontalScrollView != null) {
                localHorizontalScrollView.smoothScrollTo(getRightInt(), 0);
            }
        }
    } else {
        HorizontalScrollView localHorizontalScrollView = (HorizontalScrollView)_$_findCachedViewById(R.id.horizon_scroll);
        if (localHorizontalScrollView != null) {
            localHorizontalScrollView.smoothScrollTo(getLeftInt(), 0);
        }
    }
    // Stored before the visual update, so getTabCount already returns the new value when the
    // listener runs.
    this.tabCount = paramInteger;
    Object localObject = (TextView)_$_findCachedViewById(R.id.product_tv);
    // Every tab is first reset by calling TypefaceHelper.a with 2 and making its underline
    // transparent, so the previous highlight never lingers.
    TypefaceHelper.INSTANCE.a((TextView)localObject, 2);
    _$_findCachedViewById(R.id.product_line).setBackgroundColor(Color.TRANSPARENT);
    localObject = (TextView)_$_findCachedViewById(R.id.instructions_tv);
    TypefaceHelper.INSTANCE.a((TextView)localObject, 2);
    _$_findCachedViewById(R.id.instructions_line).setBackgroundColor(Color.TRANSPARENT);
    localObject = (TextView)_$_findCachedViewById(R.id.refund_tv);
    TypefaceHelper.INSTANCE.a((TextView)localObject, 2);
    _$_findCachedViewById(R.id.refund_line).setBackgroundColor(Color.TRANSPARENT);
    // The highlight goes to instructions for 1 and to refund for 2. null and any other value, such
    // as 5, fall to the product tab, which is passed 4 in TypefaceHelper.a and gets the
    // bg_0368d9_radius_1_5 underline.
    if (paramInteger == null || paramInteger.intValue() != 1) {
        if (paramInteger == null || paramInteger.intValue() != 2) {
            localObject = (TextView)_$_findCachedViewById(R.id.product_tv);
            TypefaceHelper.INSTANCE.a((TextView)localObject, 4);
            _$_findCachedViewById(R.id.product_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        } else {
            localObject = (TextView)_$_findCachedViewById(R.id.refund_tv);
            TypefaceHelper.INSTANCE.a((TextView)localObject, 4);
            _$_findCachedViewById(R.id.refund_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
        }
    } else {
        localObject = (TextView)_$_findCachedViewById(R.id.instructions_tv);
        TypefaceHelper.INSTANCE.a((TextView)localObject, 4);
        _$_findCachedViewById(R.id.instructions_line).setBackgroundResource(R.drawable.bg_0368d9_radius_1_5);
    }
    // The listener receives the raw argument, so a null or out-of-range index reaches it
    // unchanged.
    if (paramBoolean) {
        TabSelectListener localListener = this.listener;
        if (localListener != null) {
            localListener.onTabSelected(paramInteger);
        }
    }
  }

  // Bit 2 of the mask resets the notify flag to false.
  public static void selectTabWithDefaults(PacketTabMsgView view, Integer tab, boolean notify, int mask, Object marker) {
      // For example, mask = 2 forces notify to false whatever was passed.
      if ((mask & 2) != 0) {
          notify = false;
      }
      view.selectTab(tab, notify);
  }

  public final void setListener(TabSelectListener listener) {
    this.listener = listener;
  }

  public final void setTabCount(Integer value) {
    this.tabCount = value;
  }

  public interface TabSelectListener {
    void onTabSelected(Integer tab);
  }
}
