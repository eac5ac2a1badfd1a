/*
 * Shows a bottom sheet that lists navigation app labels and, when one is tapped, launches a
 * driving-route deep link to the given coordinate. The constructor inflates the layout and fills
 * the list through NavigationBottomLvAdapter from nameList. It then wires the cancel and item
 * listeners. The item listener reads the label at the tapped position from that same list, so the
 * adapter and the lookup must keep the same order. onCreate later clears the background of the
 * sheet's container.
 */
package app.map.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.torbetix.app.R;
import com.torbetix.app.indoormap.model.IndoorTextTools;

import com.torbetix.app.map.adapters.NavigationBottomLvAdapter;
import app.util.AppNative;

import f.g.a.g.h.h.ClickTracker;

import java.util.List;

/**
 * 导航弹框
 */
public final class NaviBottomSheet extends BottomSheetDialog {
    /**
     * Labels shown in the list; the click handler indexes this list directly with the ListView
     * position.
     */
    private final List<String> nameList;

    private LatLng poi;

    public NaviBottomSheet(Context context, LatLng poi, List<String> nameList) {
        super(context, R.style.BottomSheetDialogStyle);
        this.poi = poi;
        this.nameList = nameList;
        // The layout must be set before any findViewById call below, or those lookups return null.
        setContentView(R.layout.map_navi_bottom_sheet);
        IndoorTextTools.INSTANCE.setAvenirNextLTPro_Medium((TextView) findViewById(R.id.navigation_cancel));
        // Read once here and captured by the click handler, which passes it as the source or
        // referer parameter of the deep links.
        final String appName = AppNative.getAppName(context);

        NavigationBottomLvAdapter navigationBottomAdapter = new NavigationBottomLvAdapter(context, nameList);
        ((ListView) findViewById(R.id.navigation_lv)).setAdapter(navigationBottomAdapter);
        ((TextView) findViewById(R.id.navigation_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ClickTracker.onClick(this, view);
                dismiss();
            }
        });
        ((ListView) findViewById(R.id.navigation_lv)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ClickTracker.onItemClick(this, adapterView, view, position, id);
                // The label text alone picks which deep link is launched.
                String str = nameList.get(position);
                int hashCode = str.hashCode();

                // The hash checks only narrow the candidates, and each branch still confirms with
                // equals. A label with a colliding hash but different text, or any unmatched
                // label, launches nothing.
                if (hashCode != 927679414) {
                    if (hashCode != 1022650239) {
                        if (hashCode == 1205176813 && str.equals("高德地图")) {
                            // Puts latitude and longitude in separate lat and lon parameters, with
                            // fixed dev and style values.
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("androidamap://navi?sourceApplication=" + appName + "&lat=" + poi.latitude + "&lon=" + poi.longitude + "" + "&dev=1&style=2"));
                            context.startActivity(intent);
                        }
                    } else if (str.equals("腾讯地图")) {
                        // Leaves from and fromcoord empty and passes the destination as "lat,lon"
                        // in tocoord, with drive type and policy 0.
                        Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to=" + "目的地" + "&tocoord=" + poi.latitude + "," + poi.longitude + "&policy=0&referer=" + appName));
                        context.startActivity(intent2);
                    }
                } else if (str.equals("百度地图")) {
                    Intent intent3 = new Intent();
                    // The intent has only data and no action. The destination is "lat,lon" and is
                    // declared as gcj02 coordinates, with driving mode.
                    intent3.setData(Uri.parse("baidumap://map/direction?destination=" + poi.latitude + "," + poi.longitude + "&coord_type=gcj02&mode=driving&src=andr.baidu.openAPIdemo"));
                    context.startActivity(intent3);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        // super.onCreate runs first so the window content, including the material bottom-sheet
        // container, exists before it is looked up.
        super.onCreate(bundle);
        try {
            Window window = getWindow();
            if (window != null) {
                FrameLayout bottomSheet = window.findViewById(R.id.design_bottom_sheet);
                if (!(bottomSheet == null)) {
                    // Makes the container transparent, so only the inflated layout's own
                    // background shows.
                    bottomSheet.setBackgroundResource(R.color.transparent);
                }
            }
        } catch (Exception e) {
            // Any failure is only logged, and the sheet still shows with its default container
            // background.
            e.printStackTrace();
        }
    }
}
