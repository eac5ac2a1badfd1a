// Stand-in for the Tencent map SDK (com.tencent.map:tencent-map-vector-sdk): its map engine is a
// native library that cannot load on the JVM. This keeps map state (camera, overlays, listeners)
// in memory and draws nothing.
package com.tencent.tencentmap.mapsdk.maps.model;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.TencentMapContext;

public final class BitmapDescriptorFactory {
    private static TencentMapContext mapContext;

    private BitmapDescriptorFactory() {
    }

    public static void attachMapContext(TencentMapContext context) {
        mapContext = context;
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return new BitmapDescriptor(0, bitmap);
    }

    /** Lays the view out at its wanted size and draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(unspecified, unspecified);
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return new BitmapDescriptor(0, bitmap);
    }
}
