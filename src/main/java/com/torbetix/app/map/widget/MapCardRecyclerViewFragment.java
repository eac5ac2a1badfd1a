/*
 * Shows facility list cards in a one-column RecyclerView for a host MainMapFragment. A touch
 * listener on the list sums recent vertical drag deltas and passes them to computeOffset, which
 * may ask the host to collapse its top bar; the listener never consumes events, so scrolling goes
 * on as normal. updateList switches between the loading view and the list, hands the items to the
 * adapter, and reports a show event for each item that newly enters the visible range.
 * firstVisiblePosition and lastVisiblePosition hold that range across calls. Views are looked up
 * through an id-keyed cache that onDestroyView clears.
 */
package com.torbetix.app.map.widget;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbetix.app.R;
import com.torbetix.app.map.MainMapFragment;
import app.map.list.MapListAdapter;
import com.torbetix.app.map.model.FacilityType;
import com.torbetix.app.map.model.MapListResponse;
import com.torbetix.app.map.model.MapModeType;
import com.torbetix.app.map.model.MapTcTools;
import app.util.VisibleItemTracker;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MapCardRecyclerViewFragment extends Fragment {
    public MainMapFragment mainMapFragment;
    /**
     * Maps view id to the view found under getView(); it is created lazily and cleared in
     * onDestroyView so views from a destroyed layout are not returned.
     */
    public HashMap cachedViews;
    public final MapListAdapter adapter = new MapListAdapter(this);
    // Visible range whose items have already been reported as shown
    public int firstVisiblePosition = -1;
    public int lastVisiblePosition = -1;

    public MapCardRecyclerViewFragment() {
        super(R.layout.map_card_recycler_view_fragment);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        f.g.a.g.h.h.d_2.b(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.map_card_recycler_view);
        recyclerView.setAdapter(this.adapter);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.map_card_recycler_view);
        // A span count of 1 gives one card per row, like a vertical list.
        recyclerView2.setLayoutManager(new GridLayoutManager(getContext(), 1));
        ((RecyclerView) _$_findCachedViewById(R.id.map_card_recycler_view))
                .addOnScrollListener(new MapCardRecyclerViewFragment$ScrollListener());
        ((RecyclerView) _$_findCachedViewById(R.id.map_card_recycler_view))
                .setOnTouchListener(new View.OnTouchListener() {
            // Number of recent vertical move deltas summed up to judge the swipe direction
            public int historySize = 10;
            // Float.MIN_VALUE, the smallest positive float, marks a coordinate as not yet
            // recorded; each check below compares against it.
            public float downX = Float.MIN_VALUE;
            public float downY = Float.MIN_VALUE;
            public float lastX = Float.MIN_VALUE;
            public float lastY = Float.MIN_VALUE;
            // Starts at -1 so the first write in the ring goes to index 0.
            public int historyIndex = -1;
            public final Float[] dyHistory;

            {
                // Every slot is set to 0 because a new Float array holds nulls, and unboxing a
                // null in the summing loop would throw NullPointerException.
                int size = this.historySize;
                Float[] history = new Float[size];
                for (int i = 0; i < size; i++) {
                    history[i] = 0.0F;
                }
                dyHistory = history;
            }

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                Log.d("xyz101-devuser-0802", "13710, setOnTouchListener, event.action=" + event.getAction());
                Log.d("xyz101-devuser-0802", "13711, setOnTouchListener onTouch : " + event.getX() + ", " + event.getY());
                int action = event.getAction();
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            // If no ACTION_DOWN was recorded, the first move point becomes the
                            // gesture start.
                            if (downX == Float.MIN_VALUE) {
                                downX = event.getX();
                                downY = event.getY();
                            }
                            // The first move after a start or reset only records lastX and lastY;
                            // a delta needs a previous point.
                            if (lastX != Float.MIN_VALUE) {
                                // Ring index over historySize slots: with 10 slots, index 9 wraps
                                // back to 0, so the sum always covers at most the last 10 deltas.
                                historyIndex = (historyIndex + 1) % this.historySize;
                                float dx = event.getX() - lastX;
                                float dy = event.getY() - lastY;
                                this.dyHistory[historyIndex] = dy;
                                float sumDy = 0.0F;
                                for (Float value : this.dyHistory) {
                                    sumDy += value;
                                }
                                // ddy takes whichever of the sum and the current delta reaches
                                // further in the current direction. Example: dy = 3 and sumDy = -4
                                // give ddy = 3, while dy = 3 and sumDy = 25 give ddy = 25, so a
                                // fresh reversal still counts and a steady drag builds up.
                                float ddy;
                                if (dy > 0) {
                                    ddy = Math.max(sumDy, dy);
                                } else {
                                    ddy = Math.min(sumDy, dy);
                                }
                                Log.d("xyz101-devuser-0802",
                                        "13713, dx=" + dx + ", dy=" + dy + ", sumDy=" + sumDy + ", ddy=" + ddy);
                                // When the host reports an offset above 0.1, the history and lastX
                                // are cleared, so the next move starts a new window instead of
                                // firing again on the same sum.
                                if (Math.abs(MapCardRecyclerViewFragment.this.computeOffset(ddy)) > 0.1F) {
                                    lastX = Float.MIN_VALUE;
                                    historyIndex = -1;
                                    for (int i = 0; i < this.dyHistory.length; i++) {
                                        this.dyHistory[i] = 0.0F;
                                    }
                                    Log.d("xyz101-devuser-0802", "13714, lastX=" + lastX);
                                    return false;
                                }
                            }
                            // Returning false leaves the event to the RecyclerView, so the list
                            // still scrolls while the top bar reacts.
                            lastX = event.getX();
                            lastY = event.getY();
                            return false;
                        }
                    } else {
                        // Clears the start and last points so the next gesture starts fresh;
                        // historyIndex and dyHistory are not cleared here.
                        Log.d("xyz101-devuser-0802",
                                "13716, ACTION_UP, dx=" + (event.getX() - downX) + ", dy=" + (event.getY() - downY));
                        downX = Float.MIN_VALUE;
                        downY = Float.MIN_VALUE;
                        lastX = Float.MIN_VALUE;
                    }
                } else {
                    // ACTION_CANCEL and any other action fall through to return false without
                    // resetting state.
                    downX = event.getX();
                    downY = event.getY();
                    Log.d("xyz101-devuser-0802", "13715, ACTION_DOWN, event.x=" + event.getX());
                }
                return false;
            }
        });
    }

    public final void setMainMapFragment(MainMapFragment mainMapFragment) {
        this.mainMapFragment = mainMapFragment;
    }

    /**
     * Returns 0 unless the drag exceeds 10 in size. Upward drags (negative dy) call
     * collapseTopBar2 only when the adapter has more than 3 items; downward drags call
     * collapseTopBar. Example: dy = -12 with 5 items returns the host's value, dy = -12 with 3
     * items returns 0, and dy = 8 returns 0.
     */
    public final float computeOffset(float dy) {
        if (Math.abs(dy) > 10) {
            if (dy < 0) {
                if (this.adapter.getItemCount() > 3) {
                    MainMapFragment $this$computeOffset_u24lambda_u2d9 = this.mainMapFragment;
                    Float F2 = $this$computeOffset_u24lambda_u2d9 == null ? null : $this$computeOffset_u24lambda_u2d9.collapseTopBar2();
                    if (F2 != null) {
                        return F2.floatValue();
                    }
                }
            } else if (dy > 0) {
                MainMapFragment $this$computeOffset_u24lambda_u2d10 = this.mainMapFragment;
                Float E2 = $this$computeOffset_u24lambda_u2d10 == null ? null : $this$computeOffset_u24lambda_u2d10.collapseTopBar();
                if (E2 != null) {
                    return E2.floatValue();
                }
            }
        }
        // Also reached when no host is set or the host returns null.
        return 0.0f;
    }

    public final void updateList(final FacilityType facilityType, final List<MapListResponse.ListItem> items) {
        // A null or empty list shows the loading view and hides the list, but the items still go
        // to the adapter so it does not keep the old rows.
        if (items == null || items.isEmpty()) {
            LinearLayout loadingView = (LinearLayout) _$_findCachedViewById(R.id.loadingView);
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
            }
            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.map_card_recycler_view);
            recyclerView.setVisibility(View.GONE);
            this.adapter.setData(facilityType, items);
            return;
        }
        LinearLayout d2 = (LinearLayout) _$_findCachedViewById(R.id.loadingView);
        if (d2 != null) {
            d2.setVisibility(View.GONE);
        }
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.map_card_recycler_view);
        recyclerView2.setVisibility(View.VISIBLE);
        this.adapter.setData(facilityType, items);
        // The callback captures this call's items and facilityType; the range fields are not
        // reset, so a new list shown over the same range reports nothing until the range changes.
        new VisibleItemTracker().trackVisibleItems(
                (RecyclerView) _$_findCachedViewById(R.id.map_card_recycler_view),
                new Function1<int[], Unit>() {
                    @Override
                    public Unit invoke(int[] range) {
                        // Report only the items that were not inside the previously reported range
                        if (range[0] != firstVisiblePosition || range[1] != lastVisiblePosition) {
                            int first = range[0];
                            int last = range[1];
                            // Walks the new range inclusively and reports only indexes outside the
                            // previous one. Example: previous 0..2, new 1..4 reports 3 and 4; the
                            // first call starts from -1..-1, so every visible index is reported.
                            if (first <= last) {
                                while (true) {
                                    // The size check skips indexes the tracker reports beyond the
                                    // end of items.
                                    if ((first < firstVisiblePosition || first > lastVisiblePosition)
                                            && first < items.size()) {
                                        MapListResponse.ListItem item = items.get(first);
                                        MapTcTools.INSTANCE.showItemEvents(facilityType, MapModeType.LIST,
                                                item.getMaterial_id(), item.getTitle(), first, item.getArea());
                                    }
                                    if (first == last) {
                                        break;
                                    }
                                    first++;
                                }
                            }
                            // The new range is stored even when nothing was reported, so the next
                            // comparison is made against it.
                            firstVisiblePosition = range[0];
                            lastVisiblePosition = range[1];
                        }
                        return Unit.INSTANCE;
                    }
                });
    }

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns null, and caches nothing, while the fragment has no view, before onViewCreated or
     * after onDestroyView.
     */
    public View _$_findCachedViewById(int id) {
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        Object view = (View) this.cachedViews.get(Integer.valueOf(id));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                view = null;
            } else {
                view = view2.findViewById(id);
                // A null lookup result is stored too, but since get then returns null, it is
                // looked up again on the next call.
                this.cachedViews.put(Integer.valueOf(id), view);
            }
        }
        return (View) view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after the view is destroyed keeps the cache from returning views of the old
        // layout once a new one is created.
        _$_clearFindViewByIdCache();
        f.g.a.g.h.h.d_2.a(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        f.g.a.g.h.h.d_2.a(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        f.g.a.g.h.h.d_2.b(this, isVisibleToUser);
    }
}
