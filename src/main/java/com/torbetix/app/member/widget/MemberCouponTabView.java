/*
 * Inflates a fixed layout resource into this frame layout when it is built. Only the
 * three-argument constructor inflates; the one-argument form passes mask 6 so attrs become null
 * and the style 0, and the two-argument form passes mask 4 so attrs are kept and only the style
 * becomes 0.
 */
package com.torbetix.app.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.torbetix.app.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MemberCouponTabView extends FrameLayout {

	// Mask bit 2 selects the default attrs, bit 4 the default style.
	public MemberCouponTabView(Context context, AttributeSet attrs, int defStyleAttr, int paramInt, DefaultConstructorMarker paramDefaultConstructorMarker) {
		this(context, (paramInt & 2) != 0 ? null : attrs, (paramInt & 4) != 0 ? 0 : defStyleAttr);
	}

	public MemberCouponTabView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// With attachToRoot set to true, the inflated views become direct children of this
		// FrameLayout, so no separate addView call is needed.
		LayoutInflater.from(context).inflate(R.layout.member_coupon_tab_view, this, true);
	}

	public MemberCouponTabView(Context context) {
		this(context, null, 0, 6, null);
	}

	public MemberCouponTabView(Context context, AttributeSet attrs) {
		this(context, attrs, 0, 4, null);
	}
}
