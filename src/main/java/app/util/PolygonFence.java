/*
 * Tests whether a latitude/longitude point lies inside a polygon fence. PolygonBuilder collects
 * points one at a time, adding an edge from each new point back to the previous one and widening a
 * bounding box as it goes. The load methods fill the builder in one of two ways: from a JSON list
 * of [lat, lng] pairs returned by NativePrefs.a, or, when that yields nothing, from a built-in
 * coordinate table. build() adds the closing edge and hands the edge list and box to a
 * PolygonFence. Its inside checks first reject points outside the box. They then count the edges
 * crossed by a segment running from just beyond the box's lower corner to the point; an odd count
 * means inside.
 */
package app.util;

import app.nativestore.NativePrefs;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.wltsdk.debug.DebugConstantKt;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PolygonFence {

    /**
     * This is the builder's own edges list, not a copy, so any point added to that builder after
     * build() also adds an edge to this fence.
     */
    public final List<LineSegment> segments;
    /**
     * This is the builder's Bounds object itself, so a later addPoint on the same builder can
     * still widen this fence's box.
     */
    public final Bounds bounds;
    
    public PolygonFence(List<LineSegment> segments, Bounds bounds) {
        this.segments = segments;
        this.bounds = bounds;
    }
    
    /**
     * Points, edges and bounds keep growing across calls. Calling two load methods on one builder
     * therefore appends the second set of points to the first, joined by an edge between the two
     * sets.
     */
    public static class PolygonBuilder {
        public List<Point2> points = new ArrayList<>();
        public List<LineSegment> edges = new ArrayList<>();
        public Bounds bounds = null;
        /**
         * Stays true until updateBounds handles the first point, which is also when bounds is
         * created; before that, bounds is null.
         */
        public boolean isFirstPoint = true;
        /**
         * When true, the next addPoint starts a new points list while the edges list is kept, and
         * build() adds no closing edge.
         */
        public boolean isClosed = false;
        
        /**
         * Bounds are widened before the point is stored. From the second point on, each call
         * appends one edge from the previous point to this one. Example: adding A, B and C gives
         * edges AB and BC, and build() later adds CA.
         */
        public PolygonBuilder addPoint(Point2 point) {
            if (isClosed) {
                points = new ArrayList<>();
                isClosed = false;
            }
            
            updateBounds(point);
            points.add(point);
            
            if (points.size() > 1) {
                LineSegment newEdge = new LineSegment(
                    points.get(points.size() - 2), point);
                edges.add(newEdge);
            }
            
            return this;
        }
        /**
         * Parses the string NativePrefs.a returns for the "border" key as a list of [lat, lng]
         * pairs. If that list has entries, it replaces the built-in table entirely. If it has
         * none, the table rows are added in order instead; the table's last row repeats its first.
         */
        public PolygonBuilder loadBorder(){
            double[][] temp = new double[][] {
                    {39.85398258277874,116.67774438858032},
                    {	39.853949637515605,	116.67830228805542},
                    {	39.853719020230756,	116.6787314414978},
                    {	39.853438983914586,	116.67898893356323},
                    {	39.85292832651441,	116.6791820526123},
                    {	39.85258239514931,	116.67911767959595},
                    {	39.852302354195864,	116.67946100234985},
                    {	39.85202231209991,	116.67978286743164},
                    {	39.85236824628769,	116.6809630393982},
                    {	39.85281301625309,	116.68156385421753},
                    {	39.85304363658202,	116.68201446533203},
                    {	39.852944799393086,	116.68274402618408},
                    {	39.85266475991819,	116.68379545211792},
                    {	39.85261534106871,	116.68486833572388},
                    {	39.85259886811098,	116.68536186218262},
                    {	39.85299421800534,	116.6854476928711},
                    {	39.85409789107525,	116.68557643890381},
                    {	39.85480620921817,	116.68557643890381},
                    {	39.85530038033773,	116.68570518493652},
                    {	39.85564629800439,	116.68639183044434},
                    {	39.85569571467157,	116.68707847595215},
                    {	39.85582749227684,	116.68776512145996},
                    {	39.856239295662434,	116.68828010559082},
                    {	39.85671698449419,	116.68840885162354},
                    {	39.85740880380425,	116.68840885162354},
                    {	39.85780412599313,	116.68834447860718},
                    {	39.85778765428072,	116.68718576431274},
                    {	39.8577052956594,	116.68654203414917},
                    {	39.857870012803225,	116.68604850769043},
                    {	39.85841357657286,	116.68609142303467},
                    {	39.8586441780835,	116.68667078018188},
                    {	39.85933597796617,	116.6861343383789},
                    {	39.85948421989084,	116.68559789657593},
                    {	39.8594677485817,	116.68501853942871},
                    {	39.85966540403056,	116.68482542037964},
                    {	39.85966540403056,	116.68038368225098},
                    {	39.85931950662144,	116.68021202087402},
                    {	39.85894066460145,	116.67956829071045},
                    {	39.85859476353933,	116.67941808700562},
                    {	39.85724408555347,	116.67937517166138},
                    {	39.85721114185585,	116.67813062667847},
                    {	39.857194670001135,	116.67798042297363},
                    {	39.856766400390484,	116.67802333831787},
                    {	39.85558040905942,	116.67802333831787},
                    {	39.85530038033773,	116.67755126953125},
                    {	39.854839154070156,	116.67750835418701},
                    {	39.85455912232408,	116.67718648910522},
                    {	39.85409789107525,	116.67735815048218},
                    {	39.85398258277874,	116.67774438858032}
                    };

            Gson gson = new Gson();
            // 获取保存的点列表
            List<List<Double>> pointsList = null;
            try {
                String jsonString = NativePrefs.a("border", "border", "");
                Type listType = new TypeToken<List<List<Double>>>(){}.getType();
                pointsList = gson.fromJson(jsonString, listType);
            } catch (Exception e) {
                // An exception while reading or parsing is printed and swallowed. pointsList then
                // stays null, so the built-in table is used.
                e.printStackTrace();
            }
            
            // An empty stored list is treated the same as having no stored list.
            if (pointsList == null || pointsList.size() <= 0) {
                for (int i =0;i<temp.length;i++){
                    addPoint(new Point2(temp[i][0],temp[i][1]));
                }
                return this;
            }
            
            for ( int i = 0; i < pointsList.size(); i++) {
                List<Double> point = pointsList.get(i);
                // Each stored entry must hold exactly two values, read as latitude then longitude.
                // A malformed entry is dropped, and its neighbours are joined directly by one
                // edge. If too many entries are dropped, fewer than three points may remain and
                // build() will throw.
                if (point != null && point.size() == 2) {
                    double lat = point.get(0);
                    double lng = point.get(1);

                    addPoint(new Point2(lat,lng));
                }
            }
            return this;
        }

        /**
         * Follows the same read-or-fallback flow as loadBorder, under the "indoorBorder" key. Its
         * four-row table gives four edges once build() closes it.
         */
        public PolygonBuilder loadIndoorBorder(){
            double[][] temp = new double[][] {
                    {39.859484,116.682497},
                    {	39.859468,	116.684761},
                    {	39.858043,	116.684579},
                    {	39.858026,	116.682658},
            };

            Gson gson = new Gson();
            // 获取保存的点列表
            List<List<Double>> pointsList = null;
            try {
                String jsonString = NativePrefs.a("indoorBorder", "indoorBorder", "");
                Type listType = new TypeToken<List<List<Double>>>(){}.getType();
                pointsList = gson.fromJson(jsonString, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (pointsList == null || pointsList.size() <= 0) {
                for (int i =0;i<temp.length;i++){
                    addPoint(new Point2(temp[i][0],temp[i][1]));
                }
                return this;
            }

            for ( int i = 0; i < pointsList.size(); i++) {
                List<Double> point = pointsList.get(i);
                if (point != null && point.size() == 2) {
                    double lat = point.get(0);
                    double lng = point.get(1);

                    addPoint(new Point2(lat,lng));
                }
            }
            return this;
        }

        /**
         * Follows the same read-or-fallback flow as loadBorder, under the "waitingBorder" key,
         * with a ten-row fallback table.
         */
        public PolygonBuilder loadWaitingBorder(){
            double[][] temp = new double[][] {
                    {39.85980479133895,	116.67774696936203},
                    	{39.859879194289675,	116.66359557100509},
                    	{39.85357946621636,	    116.66353095292561},
                    	{39.85350505671955,	    116.67419296505273},
                    	{39.854249149949815,	116.67522685711322},
                    	{39.85442277047972,	    116.67609920365146},
                    	{39.854497178981624,	116.67710078634866},
                    	{39.85541487947657,	    116.67781158719515},
                    	{39.85980479133895,	    116.67774696936203},
                    	{39.85982959242612,	    116.67774696936203}
            };

            Gson gson = new Gson();
            // 获取保存的点列表
            List<List<Double>> pointsList = null;
            try {
                String jsonString = NativePrefs.a("waitingBorder", "waitingBorder", "");
                Type listType = new TypeToken<List<List<Double>>>(){}.getType();
                pointsList = gson.fromJson(jsonString, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (pointsList == null || pointsList.size() <= 0) {
                for (int i =0;i<temp.length;i++){
                    addPoint(new Point2(temp[i][0],temp[i][1]));
                }
                return this;
            }

            for ( int i = 0; i < pointsList.size(); i++) {
                List<Double> point = pointsList.get(i);
                if (point != null && point.size() == 2) {
                    double lat = point.get(0);
                    double lng = point.get(1);

                    addPoint(new Point2(lat,lng));
                }
            }
            return this;
        }

        /**
         * Follows the same read-or-fallback flow as loadBorder, under the "cityAvenueBorder" key,
         * with a twenty-one-row fallback table.
         */
        public PolygonBuilder loadCityAvenueBorder(){

            double[][] temp = new double[][] {
                            {39.85381429348241,	116.67949243643534},
                            	{39.85421525754024,	116.67885820700963},
                            	{39.85428208492254,	116.67803743957336},
                            	{39.854196164115336,	116.67729128743622},
                            	{39.853060092569585,	116.67562488108194},
                            	{39.85170442007177,	116.67465488323728},
                            	{39.85093110182714,	116.67490360052147},
                            	{39.8499859232944,	116.67507770222187},
                            	{39.84938443919747,	116.67620936678509},
                            	{39.84941308134053,	116.67749026128251},
                            	{39.84960402909251,	   116.67847269501044},
                            	{39.849890449797414,116.67898256574654},
                            	{39.850281889664764,116.6799525634965},
                            	{39.85001456518647,	116.6813329452491},
                            	{39.85027234255156,	116.6828625570306},
                            	{39.85055876024952,	116.68317345349351},
                            	{39.85155166653797,	116.68339729929596},
                            	{39.85204811429644,	116.68204178921485},
                            	{39.85277368523568,	116.68076089490728},
                            	{39.85382384024862,	116.67950487227108},
                            	{39.85382384024862,	116.67948000040974},
            };

            Gson gson = new Gson();
            // 获取保存的点列表
            List<List<Double>> pointsList = null;
            try {
                String jsonString = NativePrefs.a("cityAvenueBorder", "cityAvenueBorder", "");
                Type listType = new TypeToken<List<List<Double>>>(){}.getType();
                pointsList = gson.fromJson(jsonString, listType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (pointsList == null || pointsList.size() <= 0) {
                for (int i =0;i<temp.length;i++){
                    addPoint(new Point2(temp[i][0],temp[i][1]));
                }
                return this;
            }

            for ( int i = 0; i < pointsList.size(); i++) {
                List<Double> point = pointsList.get(i);
                if (point != null && point.size() == 2) {
                    double lat = point.get(0);
                    double lng = point.get(1);

                    addPoint(new Point2(lat,lng));
                }
            }
            return this;
        }
        
        /**
         * Throws a RuntimeException when fewer than three points are held. Unless isClosed is set,
         * it appends the edge from the last point back to the first. Calling build() twice on one
         * builder appends that closing edge twice, and both fences share the same edges list.
         */
        public PolygonFence build() {
            checkPointCount();
            
            if (!isClosed) {
                LineSegment closingEdge = new LineSegment(
                    points.get(points.size() - 1), points.get(0));
                edges.add(closingEdge);
            }
            
            return new PolygonFence(edges, bounds);
        }
        
        /**
         * The first point sets all four limits to itself, and each later point can only widen
         * them. Example: (39.85, 116.68) gives lat 39.85..39.85 and lng 116.68..116.68; then
         * (39.86, 116.67) raises maxLat to 39.86 and lowers minLng to 116.67. The else-if only
         * skips the minimum test when a new maximum was just set, and a new maximum cannot also be
         * a new minimum.
         */
        public final void updateBounds(Point2 point) {
            if (isFirstPoint) {
                bounds = new Bounds();
                bounds.minLat = bounds.maxLat = point.lat;
                bounds.minLng = bounds.maxLng = point.lng;
                isFirstPoint = false;
            } else {
                if (point.lat > bounds.maxLat) {
                    bounds.maxLat = point.lat;
                } else if (point.lat < bounds.minLat) {
                    bounds.minLat = point.lat;
                }
                
                if (point.lng > bounds.maxLng) {
                    bounds.maxLng = point.lng;
                } else if (point.lng < bounds.minLng) {
                    bounds.minLng = point.lng;
                }
            }
        }
        
        /**
         * Counts only the current points list. After isClosed resets that list, earlier points no
         * longer count, even though their edges remain.
         */
        public final void checkPointCount() {
            if (points.size() < 3) {
                throw new RuntimeException("Polygon must have at least 3 points");
            }
        }
    }
    
    /**
     * All four limits start at negative infinity and hold real values only after updateBounds
     * writes them. A fence from build() always has them set, because build() needs at least three
     * points and the first of them creates the box.
     */
    public static class Bounds {
        public double maxLat = Double.NEGATIVE_INFINITY;
        public double minLat = Double.NEGATIVE_INFINITY;
        public double maxLng = Double.NEGATIVE_INFINITY;
        public double minLng = Double.NEGATIVE_INFINITY;

        public Bounds() {}
    }
    
    /**
     * Runs the same test as isInsideFence after reading "location_env" from the debug shared
     * preferences. For each listed label it overwrites the caller's point with fixed coordinates,
     * and the passed object keeps those values after return. Any other value leaves the point as
     * given.
     */
    public boolean isInsideWithDebugLocation(Point2 point) {
        // 获取当前选择的位置环境
        String locationEnv = DebugConstantKt.getDebugSharedPreferences().getString("location_env", "实际位置");
        
        // 根据位置环境调整检测点
        if ("园区内".equals(locationEnv)) {
            // 园区内的经纬度
            point.lat = 39.853324;
            point.lng = 116.682401;
        } else if ("园区外".equals(locationEnv)) {
            // 园区外的经纬度
            point.lat = 40.040232;
            point.lng = 116.273460;
        }else if ("室外".equals(locationEnv)) {
            // 园区内的经纬度
            point.lat = 39.853324;
            point.lng = 116.682401;
        }else if ("室内".equals(locationEnv)) {
            // 园区内的经纬度
            point.lat = 39.858727;
            point.lng = 116.683730;
        }else if ("城市大道内".equals(locationEnv)) {
            // 城市大道内测试定位点
            point.lat = 39.854215257540;
            point.lng = 116.678858207009;
        }else if ("后场区内".equals(locationEnv)) {
            // 后场区内测试定位点
            point.lat = 39.8598047913389;
            point.lng = 116.67774696936;
        }

        // 默认使用实际位置，不调整坐标
        
        // 先检查是否在多边形的边界框内
        // 这是一个快速筛选，可以排除明显在外面的点
        if (!isWithinBounds(point)) {
            return false;
        }
        
        // 使用射线法判断点的位置
        int intersections = 0;
        
        // 创建一条从检测点到边界框外的射线
        // 射线的长度要确保能穿过整个多边形
        LineSegment ray = buildRay(point);

        // 遍历多边形的每条边
        for (LineSegment edge : segments) {
            if (segmentsIntersect(ray, edge)) {
                intersections++;
            }
        }
        
        // 如果射线与多边形边的交点数为奇数，则点在多边形内部
        return intersections % 2 != 0;
    }
    
    /**
     * Applies ray casting: the box check runs first, then each edge that the segment from buildRay
     * crosses is counted. Example: a segment that crosses one edge gives 1, odd, so the point is
     * inside; crossing two edges gives 2, even, so it is outside.
     */
    public boolean isInsideFence(Point2 point) {
        // 先检查是否在多边形的边界框内
        // 这是一个快速筛选，可以排除明显在外面的点
        if (!isWithinBounds(point)) {
            return false;
        }
        
        // 使用射线法判断点的位置
        int intersections = 0;
        
        // 创建一条从检测点到边界框外的射线

        LineSegment ray = buildRay(point);

        // Each edge is tested on its own, so an edge the segment passes through at a shared vertex
        // is counted once per edge.
        for (LineSegment edge : segments) {
            if (segmentsIntersect(ray, edge)) {
                intersections++;
            }
        }
        
        // 如果射线与多边形边的交点数为奇数，则点在多边形内部
        return intersections % 2 != 0;
    }

    /**
     * The segment starts at the box's minimum longitude, slightly beyond its minimum latitude, and
     * ends at the tested point. The offset is one ten-millionth of the latitude span: for a span
     * of 0.0077, the start lies about 7.7e-10 below minLat. Because the segment stops at the
     * point, only edges between that corner and the point are counted.
     */
    public final LineSegment buildRay(Point2 point) {

        Point2 rayEnd = new Point2(bounds.minLat-(bounds.maxLat-bounds.minLat)/10000000, bounds.minLng);
        
        return new LineSegment(rayEnd, point);
    }

    /**
     * Only strict comparisons reject, so points exactly on the box's edges pass this check.
     */
    public final boolean isWithinBounds(Point2 point) {
        return !(point.lat < bounds.minLat) && !(point.lat > bounds.maxLat) &&
               !(point.lng < bounds.minLng) && !(point.lng > bounds.maxLng);
    }
    
    /**
     * Treats lat as x and lng as y and finds where the two infinite lines meet, using each
     * segment's slope and intercept. The meeting point counts only if both segments contain it.
     * Two vertical segments never count as crossing.
     */
    public final boolean segmentsIntersect(LineSegment seg1, LineSegment seg2) {
        // 检查两条线段是否相交
        // 这里使用简单的线段相交判断

        
        Point2 intersection = null;
        
        // 处理垂直线段的情况
        if (seg1.isVertical() && !seg2.isVertical()) {
            // 第一条线段是垂直的
            double x = seg1.getStart().lat;
            // x is the vertical segment's start latitude, and y is the other segment's line
            // evaluated at that x.
            double y = seg2.getSlope() * x + seg2.getIntercept();
            intersection = new Point2(x, y);
        } else if (!seg1.isVertical() && seg2.isVertical()) {
            // 第二条线段是垂直的
            double x = seg2.getStart().lat;
            // The same step as above, with the roles of the two segments swapped.
            double y = seg1.getSlope() * x + seg1.getIntercept();
            intersection = new Point2(x, y);
        } else if (!seg1.isVertical() && !seg2.isVertical()) {
            // 两条线段都不是垂直的

            // 如果两条线段的斜率相同，则它们平行或重合
            if (seg1.getSlope() - seg2.getSlope() == 0) {
                return false;
            }

            // 计算交点的x坐标
            double x = (seg2.getIntercept() - seg1.getIntercept()) / (seg1.getSlope()-seg2.getSlope());
            // 计算交点的y坐标
            double y = seg2.getSlope() * x + seg2.getIntercept();
            // Example: with slopes 2 and −1 and intercepts 0 and 3, x = (3 − 0) / (2 − (−1)) = 1
            // and y = −1·1 + 3 = 2, giving the candidate point (1, 2).
            intersection = new Point2(x, y);
        } else {
            // 两条线段都是垂直的，它们平行或重合
            return false;
        }
        
        // 检查交点是否在两条线段上
        return seg2.contains(intersection) && seg1.contains(intersection);
    }
}
