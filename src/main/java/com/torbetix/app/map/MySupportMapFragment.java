/*
 * A fragment that hosts a Tencent MapView and forwards the start, resume, pause, stop and destroy
 * lifecycle calls to it. The view is built either up front by newInstance or on demand in
 * onCreateView. onDestroyView destroys the view and clears both the view and the cached map, so
 * the next onCreateView builds a fresh view and getMap fetches a new map from it. onResume
 * registers the fragment with EventBusRegistry, onDestroyView unregisters it, and changes in
 * hidden or user-visible state are passed on.
 */
package com.torbetix.app.map;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer;
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions;

import f.g.a.g.h.h.EventBusRegistry;

public class MySupportMapFragment extends Fragment {

    public MapView mapView = null;
    public boolean onTop = false;

    public TencentMap tencentMap;

    public static MySupportMapFragment newInstance(Context context) {
        MySupportMapFragment fragment = new MySupportMapFragment();
        fragment.initMap(context);
        return fragment;
    }

    /**
     * Caches the map on first call; mapView must be non-null, so call it after newInstance or
     * onCreateView and before onDestroyView.
     */
    public TencentMap getMap() {
        if(tencentMap == null)
            tencentMap = mapView.getMap();
        return tencentMap;
    }

    public void initMap(Context context) {
        TencentMapOptions options = new TencentMapOptions();
        options.setMapKey("YOUR_TENCENT_MAP_KEY");
        // Privacy agreement is set before the MapView is constructed in onCreateMapView.
        TencentMapInitializer.setAgreePrivacy(true);
        mapView = onCreateMapView(context, options);
    }

    /**
     * Factory for the map view, overridable by subclasses to build it differently.
     */
    public MapView onCreateMapView(Context context, TencentMapOptions options) {
        return new MapView(context, options);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(mapView == null) {
            TencentMapOptions options = new TencentMapOptions();
            options.setMapKey("YOUR_TENCENT_MAP_KEY");
            TencentMapInitializer.setAgreePrivacy(true);
            // The view is created from the host activity's base context, so the fragment must be
            // attached here.
            mapView = onCreateMapView(getActivity().getBaseContext(), options);
        }
        // onTop is applied each time the view is created, so it must be set before onCreateView to
        // take effect.
        mapView.setOnTop(onTop);
        return mapView;
    }

    @Override
    public void onDestroy() {
        if(mapView!=null) {
            // A map view not already destroyed and dropped in onDestroyView is destroyed here,
            // then the reference is dropped.
            mapView.onDestroy();
        }
        super.onDestroy();
        mapView = null;
    }

    @Override
    public void onDestroyView() {
        if(mapView!=null) {
            // The map view is destroyed and dropped, so a later onCreateView builds a new one.
            mapView.onDestroy();
            mapView = null;
            tencentMap = null;
        }
        super.onDestroyView();
        EventBusRegistry.unregister(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        if(mapView!=null) {
            mapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if(mapView!=null) {
            mapView.onResume();
        }
        super.onResume();
        // Registration happens after every resume; the matching unregister is in onDestroyView.
        EventBusRegistry.register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        if(mapView!=null) {
            mapView.onStart();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        if(mapView!=null) {
            mapView.onStop();
        }
        super.onStop();
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The hidden state is passed to EventBusRegistry after the base class has handled it.
        EventBusRegistry.notifyHidden(this, hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The user-visible state is passed to EventBusRegistry after the base class records it.
        EventBusRegistry.notifyVisible(this, isVisibleToUser);
    }
}
