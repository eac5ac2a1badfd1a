/*
 * Handles a tap on a self-driving destination's navigation area. It records the click and an
 * analytics event, then offers the installed map apps for routing to the destination's
 * coordinates. The context comes from the tapped layout, and the coordinates and reporting fields
 * come from the bound content item.
 */
package app.tourist.transport.adapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.torbetix.app.R;
import com.torbetix.app.map.model.MapTcTools;
import com.torbetix.app.tourist.model.RecommendTransportResponse;

import app.alarm.ToastUtils;
import app.analytics.Analytics;
import app.map.filter.NaviBottomSheet;
import f.g.a.g.h.h.ClickTracker;
import app.util.AppNative;

import kotlin.collections.MapsKt;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import java.util.List;

/**
 * 导航点击监听器
 */
public final class NavigationClickListener
  implements View.OnClickListener
{
  public final ConstraintLayout layout;
  public final RecommendTransportResponse.Content content;
  
  
  public NavigationClickListener(ConstraintLayout layout, RecommendTransportResponse.Content content) {
    this.layout = layout;
    this.content = content;
  }
  
  
  @Override
  public final void onClick(View it) {
    ClickTracker.trackClick(this, it);
    
    // The event name and a map of the item's material_id and title go to Analytics.a.
    Analytics.a(Analytics.INSTANCE, "click_traffic_outside_detail_navigation", "",
      MapsKt.mapOf(
        TuplesKt.to("material_id", content.getMaterial_id()),
        TuplesKt.to("title", content.getTitle())
      ), false, false, 24, null);
    
    Context context = layout.getContext();
    if (context != null) {
      List<String> mapApp = MapTcTools.INSTANCE.getMapApp(context);
      // With no map apps returned there is nothing to choose from, so a hint toast is shown and no
      // sheet opens.
      if (mapApp == null || mapApp.isEmpty()) {
        ToastUtils.INSTANCE.show(AppNative.getString(R.string.map_thrid_party_hint));
        return;
      }
      
      try {
        String latitude = content.getLatitude();
        // Each coordinate string is parsed as a double and falls back to 0.0 when it is null or
        // unparsable: "31.23" gives 31.23, while "abc" or null gives 0.0.
        double lat = (latitude == null ? null : StringsKt.toDoubleOrNull(latitude)) != null ? StringsKt.toDoubleOrNull(latitude) : 0.0;
        
        String longitude = content.getLongitude();
        double lng = (longitude == null ? null : StringsKt.toDoubleOrNull(longitude)) != null ? StringsKt.toDoubleOrNull(longitude) : 0.0;
        
        LatLng naviTo = new LatLng(lat, lng);
        NaviBottomSheet navi = new NaviBottomSheet(context, naviTo, mapApp);
        navi.show();
        
      } catch (Exception e) {
        // Any exception while building or showing the sheet is shown to the user as a toast of its
        // message and does not propagate out of the click handler.
        ToastUtils.INSTANCE.show(e.getMessage());
      }
    }
  }
  
}
