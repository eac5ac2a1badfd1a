/*
 * A row view that shows an optional logo and a title, both read from XML attributes when the view
 * is built. The one- and two-argument constructors go through the mask constructor to the
 * three-argument one. That constructor reads the styled attributes, fills the two final fields and
 * then calls initView to inflate the layout, set the title typeface and apply the logo and title.
 * Every child lookup goes through findViewCached, which keeps found views in a lazily created map
 * keyed by id.
 */
package com.torbetix.app.mine.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbetix.app.R;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.HashMap;

public final class MineItemButton extends ConstraintLayout {
  public final String title;
  public final int logoRes;

  // Fills in default arguments selected by the mask bits.
  public MineItemButton(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
    // Bit 2 drops attrs and bit 4 drops defStyle, so mask 6 from the one-argument constructor
    // gives (context, null, 0).
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
  }

  public MineItemButton(Context context) {
    this(context, null, 0, 6, null);
  }

	public MineItemButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }

	public MineItemButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Both final fields must be set here, before initView, because setLogoAndTitle reads them.
    TypedArray ta = this.getContext().obtainStyledAttributes(attrs, R.styleable.MineItemButton);
    this.logoRes = ta.getResourceId(0, 0);
    this.title = ta.getString(1);
    ta.recycle();
    this.initView(context);
  }

	public final void initView(Context context) {
    LayoutInflater.from(context).inflate(R.layout.view_mine_item_button, this, true);
    TextView titleView = (TextView) this.findViewCached(R.id.mine_item_title_txt);
    if (titleView != null) {
      titleView.setTypeface(LanguageHelper.useSystemFont() ? Typeface.DEFAULT
          : TypefaceHelper.INSTANCE.a(context));
    }

    this.setLogoAndTitle(this.logoRes, this.title);
  }

	public final void setLogoAndTitle(int logoRes, String title) {
    // A logo resource of 0, which getResourceId returns when the attribute is absent, hides the
    // image with GONE.
    if (logoRes != 0) {
      AppCompatImageView logoView = (AppCompatImageView) this.findViewCached(R.id.mine_item_logo_img);
      logoView.setVisibility(View.VISIBLE);
      ((AppCompatImageView) this.findViewCached(R.id.mine_item_logo_img)).setImageResource(logoRes);
    } else {
      AppCompatImageView logoView = (AppCompatImageView) this.findViewCached(R.id.mine_item_logo_img);
      logoView.setVisibility(View.GONE);
    }

    // A null or empty title leaves the current text as it is, so this never clears a title set
    // earlier.
    if (!TextUtils.isEmpty(title)) {
      TextView titleView = (TextView) this.findViewCached(R.id.mine_item_title_txt);
      titleView.setText(title);
    }
  }

	public View findViewCached(int id) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(id);
    // A null lookup is stored but reads as a miss, so an absent id is searched again on each call.
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }

    return view;
  }

	public HashMap viewCache;
}
