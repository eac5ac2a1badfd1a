/*
 * Shows a price line at the bottom of an order screen: the constructor inflates view_order_bottom
 * into this layout and gives the changeMoney text its typeface, and setPrice later writes the
 * currency symbol and the amount into that same view. Every child lookup goes through a
 * per-instance id cache that is created on first use.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;
import com.torbetix.app.hotel.utils.AutoPriceTextView;

import app.util.AppNative;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

public final class OrderBottomView extends ConstraintLayout {
  // Cache of child views looked up by id.
  public HashMap viewCache;

  public OrderBottomView(Context context) {
    this(context, null, 0);
  }

  public OrderBottomView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  // Falls back to defaults for the arguments flagged in mask.
  public OrderBottomView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; for example,
    // mask 6 yields (context, null, 0).
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public OrderBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    Intrinsics.checkNotNullParameter(context, "context");
    // Because attachToRoot is true, the inflated children are added to this view, so the
    // changeMoney lookup below can find them.
    LayoutInflater.from(context).inflate(R.layout.view_order_bottom, this, true);
    AutoPriceTextView autoPriceTextView = (AutoPriceTextView) _$_findCachedViewById(R.id.changeMoney);
    if (autoPriceTextView != null) {
      autoPriceTextView.setTypeface(TypefaceHelper.INSTANCE.a(context));
    }
  }

  public final void setPrice(String priceStr) {
    String currencySymbol = AppNative.getString(R.string.hotel_money_symbol);
    AutoPriceTextView autoPriceTextView = (AutoPriceTextView) _$_findCachedViewById(R.id.changeMoney);
    if (autoPriceTextView != null) {
      // A char ' ' between two Strings is concatenated as a space, so priceStr "120" shows as the
      // symbol, a space, then 120.
      autoPriceTextView.setText(currencySymbol + ' ' + priceStr);
    }
  }

  public View _$_findCachedViewById(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    // A missing id is stored as null, so the next call gets null from get and searches again.
    if (view == null) {
      view = findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }
}
