/*
 * A RecyclerView that holds one PrivilegeIconAdapterV2, built lazily and bound to this view, and
 * that turns off over-scroll effects. Both public constructors lead to the three-argument one; the
 * two-argument form passes style 0. Nothing in this class sets an adapter, layout manager or data,
 * so those must be supplied by whoever uses the view.
 */
package com.torbetix.app.member.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import app.member.privilege.adapter.PrivilegeIconAdapterV2;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PrivilegeListView2 extends RecyclerView {
	/**
	 * Kotlin's lazy builds the adapter on the first getNewRightAdapter call and keeps that same
	 * instance from then on.
	 */
	public final Lazy<PrivilegeIconAdapterV2> rightAdapterLazy;

	private PrivilegeIconAdapterV2 getNewRightAdapter() {
		return (PrivilegeIconAdapterV2) rightAdapterLazy.getValue();
	}

	public PrivilegeListView2(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleInt) {
		super(context, attrs, defStyleInt);
		class RightAdapterInitializer extends Lambda<PrivilegeIconAdapterV2> implements Function0<PrivilegeIconAdapterV2> {

			@NotNull
			@Override
			public final PrivilegeIconAdapterV2 invoke() {
				// The adapter gets this view as its constructor argument, so each list has its own
				// adapter.
				return new PrivilegeIconAdapterV2(PrivilegeListView2.this);
			}

			RightAdapterInitializer() {
				super(0);
			}
		}

		rightAdapterLazy = LazyKt.lazy((Function0) (new RightAdapterInitializer()));
		// OVER_SCROLL_NEVER stops the edge glow when the list reaches either end.
		setOverScrollMode(OVER_SCROLL_NEVER);

	}

	// Mask bit 2 selects the default attrs, bit 4 the default style.
	public PrivilegeListView2(@NotNull Context context, @Nullable AttributeSet attrs, int defStyleInt, int paramInt, @Nullable DefaultConstructorMarker paramDefaultConstructorMarker) {
		this(context, (paramInt & 2) != 0 ? null : attrs, (paramInt & 4) != 0 ? 0 : defStyleInt);
	}

	public PrivilegeListView2(@NotNull Context context, @Nullable AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

}
