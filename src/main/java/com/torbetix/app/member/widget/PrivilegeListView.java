/*
 * Shows a list of Interests items as icons through one PrivilegeIconAdapter, created lazily and
 * bound to this view. setInterests adds a decoration, picks a layout manager by item count, and
 * installs the adapter, the data and a click listener. The listener makes the clicked item the
 * only selected one, refreshes the list and reports the item to the caller. Over-scroll effects
 * are turned off.
 */
package com.torbetix.app.member.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.adapter.BaseRecyclerAdapter;
import app.extensions.RecyclerViewExtKt;
import app.member.privilege.adapter.PrivilegeDecoration;
import app.member.privilege.adapter.PrivilegeIconAdapter;

import com.torbetix.app.member.model.Interests;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;

public final class PrivilegeListView extends RecyclerView{

	/**
	 * Kotlin's lazy builds the adapter on the first getValue call and returns that same instance
	 * afterwards.
	 */
	public final Lazy<PrivilegeIconAdapter> rightAdapterLazy;

	private PrivilegeIconAdapter getNewRightAdapter() {
		return (PrivilegeIconAdapter) rightAdapterLazy.getValue();
	}

	public PrivilegeListView(@NotNull Context context,@Nullable AttributeSet attrs,int defStyleInt) {
		super(context,attrs,defStyleInt);
		class RightAdapterInitializer extends Lambda<PrivilegeIconAdapter> implements Function0<PrivilegeIconAdapter> {

			@NotNull
			@Override
			public final PrivilegeIconAdapter invoke() {
				return new PrivilegeIconAdapter(PrivilegeListView.this);
			}

			RightAdapterInitializer() {
				super(0);
			}
		}
		rightAdapterLazy = LazyKt.lazy((Function0)(new RightAdapterInitializer()));
		// 2 is View.OVER_SCROLL_NEVER, which turns off the edge glow.
		setOverScrollMode(2);
	}

	// Mask bit 2 selects the default attrs, bit 4 the default style.
	public PrivilegeListView(@NotNull Context context,@Nullable AttributeSet attrs,int defStyleInt, int paramInt, @Nullable DefaultConstructorMarker paramDefaultConstructorMarker) {
		this(context, (paramInt & 2) != 0 ? null : attrs,(paramInt & 4) != 0 ? 0 : defStyleInt);
	}

	public PrivilegeListView(@NotNull Context context, @Nullable AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public PrivilegeListView(@NotNull Context context) {
		this(context, null);
	}

	public final void setInterests(final ArrayList<Interests> interests, @NotNull final Function1<? super Interests,Unit> onClickCallback) {
		final ArrayList<Interests> interestsList = interests;
		// A null or empty list leaves the view unchanged: no decoration, adapter or listener.
		if(interests != null && !interestsList.isEmpty()) {
			ItemDecoration decoration = new PrivilegeDecoration(getNewRightAdapter(),true);
			this.addItemDecoration(decoration);
			// More than four items scroll sideways in one row. Four or fewer use a grid with one
			// column per item, so three items fill one row of three equal columns.
			RecyclerView.LayoutManager layoutManager = interestsList.size() > 4
					? new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false)
					: new GridLayoutManager(getContext(), interestsList.size());
			// Mask 4 leaves the boolean option at its default.
			RecyclerViewExtKt.setupRecyclerView$default(PrivilegeListView.this,getNewRightAdapter(),layoutManager,false, 4, null);
			getNewRightAdapter().setData(interests);
			getNewRightAdapter().setItemClickListener(new BaseRecyclerAdapter.ItemClickListener<Interests>() {

				@Override
				public final void onItemClick(View view, Interests itemData,int position, int layoutResId) {
					// Every item in the list is cleared first, so at most one item stays selected
					// after the click.
					for (Interests item : interestsList) {
						item.setSelect(false);
					}
					if(itemData!=null) {
						itemData.setSelect(true);
					}
					// The callback runs after the refresh and receives itemData even when it is
					// null.
					getNewRightAdapter().notifyDataSetChanged();
					onClickCallback.invoke(itemData);
				}
			});
		}
	}

}
