/*
 * Shows a single-column list of indoor map cards, or a no-data panel when there are no cards.
 * updateCards is the entry point: it switches which of the two is visible and always passes the
 * tab type and items to the adapter. Views are looked up once and held in a map that is cleared
 * when the view is destroyed. The fragment also reports resume, hide, visibility-hint and view
 * destruction to EventBusRegistry.
 */
package com.torbetix.app.indoormap.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import f.g.a.g.h.h.EventBusRegistry;
import app.indoormap.list.IndoorMapListAdapter;

import com.torbetix.app.R;
import com.torbetix.app.indoormap.model.IndoorMapListResponse;
import com.torbetix.app.indoormap.model.IndoorMapTabType;

import java.util.HashMap;
import java.util.List;

public final class IndoorMapCardRecyclerViewFragment extends Fragment {
  /**
   * Maps view ids to views found under the current root; the map is created on the first lookup.
   */
  public HashMap viewCache;
  /**
   * One adapter for the fragment's lifetime, attached to the recycler again for each new view.
   */
  public final IndoorMapListAdapter adapter = new IndoorMapListAdapter(this);

  /**
   * Call only after the view is created, because before that the lookups return null and the
   * visibility calls fail. A null list counts as empty. For example, null or zero items show the
   * no-data text and hide the list, while three items hide the panel and show the list.
   */
  public final void updateCards(IndoorMapTabType type, List<IndoorMapListResponse.ListItem> items, boolean fromFilter) {
    boolean isEmpty;
    if (items != null && !items.isEmpty()) {
      isEmpty = false;
    } else {
      isEmpty = true;
    }

    if (isEmpty) {
      ConstraintLayout noDataView = (ConstraintLayout)this._$_findCachedViewById(R.id.indoor_filer_no_such_view);
      noDataView.setVisibility(View.VISIBLE);
      TextView noDataText = (TextView)this._$_findCachedViewById(R.id.indoor_filer_no_such_text);
      noDataText.setText(this.getResources().getString(com.torbetix.app.R.string.indoor_no_data));
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.map_card_recycler_view);
      recyclerView.setVisibility(View.GONE);
      // The adapter still gets the empty or null list, so it can drop the cards it showed before.
      this.adapter.updateData(type, items);
    } else {
      ConstraintLayout noDataView = (ConstraintLayout)this._$_findCachedViewById(R.id.indoor_filer_no_such_view);
      noDataView.setVisibility(View.GONE);
      RecyclerView recyclerView = (RecyclerView)this._$_findCachedViewById(R.id.map_card_recycler_view);
      recyclerView.setVisibility(View.VISIBLE);
      this.adapter.updateData(type, items);
    }

  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(com.torbetix.app.R.layout.view_indoormap_card_recycler_view_fragment, container, false);
  }

  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    RecyclerView recyclerViewForAdapter = (RecyclerView)this._$_findCachedViewById(R.id.map_card_recycler_view);
    recyclerViewForAdapter.setAdapter(this.adapter);
    RecyclerView recyclerViewForLayout = (RecyclerView)this._$_findCachedViewById(R.id.map_card_recycler_view);
    // A span count of 1 makes the grid a single column.
    recyclerViewForLayout.setLayoutManager((new GridLayoutManager(this.getContext(), 1)));
  }

  public void _$_clearFindViewByIdCache() {
    if (this.viewCache != null) {
      this.viewCache.clear();
    }

  }

  /**
   * Returns null while there is no view. If findViewById finds nothing, null is stored, so the id
   * is searched again on the next call.
   */
  public View _$_findCachedViewById(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View)this.viewCache.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }

  public void onDestroyView() {
    super.onDestroyView();
    // Clearing drops views of the destroyed hierarchy; without it a recreated view would get stale
    // references from the cache.
    this._$_clearFindViewByIdCache();
    EventBusRegistry.unregister(this);
  }

  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    EventBusRegistry.hiddenChanged(this, hidden);
  }

  public void onResume() {
    super.onResume();
    // Registers on every resume but unregisters only when the view is destroyed.
    EventBusRegistry.register(this);
  }

  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    EventBusRegistry.userVisibleHintChanged(this, isVisibleToUser);
  }
}
