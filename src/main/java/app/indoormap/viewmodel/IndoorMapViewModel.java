/*
 * Forwards each indoor-map request to the shared API client and returns that call's LiveData
 * unchanged; the only state it holds is a static tab-to-path mapper. The two list loaders pick the
 * path segment and the trailing flag from the mode and tab. In "map" mode they send "1", with an
 * empty path for the HOTEL tab. In any other mode they send the mapped path with an empty flag.
 * The filtered loader also sends a query map built from the filter fields, and a helper reads a
 * bundled JSON asset as text.
 */
package app.indoormap.viewmodel;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.torbetix.app.indoormap.model.IndoorBoarderResponse;
import com.torbetix.app.indoormap.model.IndoorEnPoiResponse;
import com.torbetix.app.indoormap.model.IndoorFilterConfig;
import com.torbetix.app.indoormap.model.IndoorHotSearchResponse;
import com.torbetix.app.indoormap.model.IndoorMapListResponse;
import com.torbetix.app.indoormap.model.IndoorMapServiceResponse;
import com.torbetix.app.indoormap.model.IndoorMapTabType;
import com.torbetix.app.indoormap.model.IndoorPoiName;
import com.torbetix.app.indoormap.model.IndoorSearchResponse;

import app.network.ApiClient;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * 室内地图ViewModel
 * 
 * 功能职责：
 * - 提供各种API调用方法
 * - 管理Tab类型与路径的映射
 * - 支持筛选参数构建
 * - 不直接持有LiveData，通过方法调用动态获取数据
 */
public final class IndoorMapViewModel extends ViewModel {

    /**
     * Tab类型到路径的映射器
     */
    public static final class TabTypeMapper {
        public TabTypeMapper() {}

        /**
         * Switching on a null type throws NullPointerException; a constant not listed reaches the
         * default branch and throws.
         */
        public final String tabTypeToPath(IndoorMapTabType type) {
            switch (type) {
                case SHOP:
                    return "store";
                case SHOW:
                    return "show";
                case RIDE:
                    return "attraction";
                case DINE:
                    return "catering";
                case VIP:
                    return "vip";
                case HOTEL:
                    return "hotel";
                case RESTROOM:
                    return "restroom";
                case EVENT:
                    return "event";
                case SERVICE:
                    return "service";
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Shared by all instances because the mapper holds no state.
     */
    public static final TabTypeMapper mapper = new TabTypeMapper();

    /**
     * 加载地图列表数据
     * @param mode 数据类型标识
     * @param type Tab类型
     * @param typeID 类型ID
     * @return 地图列表数据
     */
    public final LiveData<ApiResponse<IndoorMapListResponse>> loadMapList(String mode, IndoorMapTabType type, String typeID) {
        // areEqual is null-safe, so a null mode takes the non-map branch below.
        if (Intrinsics.areEqual((Object) mode, (Object) "map")) {
            // For example, mode "map" with RIDE sends ("attraction", "map", typeID, "1"), and with
            // HOTEL it sends ("", "map", typeID, "1").
            return type == IndoorMapTabType.HOTEL 
                ? ApiClient.INSTANCE.getApiInstance().getIndoorMapListByType("", mode, typeID, "1")
                : ApiClient.INSTANCE.getApiInstance().getIndoorMapListByType(mapper.tabTypeToPath(type), mode, typeID, "1");
        }
        // For example, mode "list" with HOTEL sends ("hotel", "list", typeID, "") with an empty
        // flag.
        return ApiClient.INSTANCE.getApiInstance().getIndoorMapListByType(mapper.tabTypeToPath(type), mode, typeID, "");
    }

    /**
     * 加载POI详情数据
     * @param poiId POI ID
     * @return POI详情响应数据
     */
    public final LiveData<ApiResponse<IndoorEnPoiResponse>> loadPoiDetail(String poiId) {
        return ApiClient.INSTANCE.getApiInstance().getEnTitle(poiId);
    }

    /**
     * 加载边界数据
     * @return 边界响应数据
     */
    public final LiveData<ApiResponse<IndoorBoarderResponse>> loadBanners() {
        return ApiClient.INSTANCE.getApiInstance().getIndoorBoarderConfig();
    }

    /**
     * 加载热门搜索数据
     * @return 热门搜索响应数据
     */
    public final LiveData<ApiResponse<IndoorHotSearchResponse>> loadHotSearch() {
        return ApiClient.INSTANCE.getApiInstance().getIndoorQuickSearch();
    }

    /**
     * 加载POI名称数据
     * @return POI名称响应数据
     */
    public final LiveData<ApiResponse<IndoorPoiName>> loadPoiNames() {
        return ApiClient.INSTANCE.getApiInstance().getIndoorPoiName();
    }

    /**
     * 加载地图服务数据
     * @return 地图服务响应数据
     */
    public final LiveData<ApiResponse<IndoorMapServiceResponse>> loadMapServices() {
        return ApiClient.INSTANCE.getApiInstance().getIndoorServiceList();
    }

    /**
     * 搜索POI数据
     * @param keyword 搜索关键词
     * @return 搜索结果响应数据
     */
    public final LiveData<ApiResponse<IndoorSearchResponse>> searchPois(String keyword) {
        return ApiClient.INSTANCE.getApiInstance().searchIndoorMap(keyword);
    }

    /**
     * 加载带筛选条件的地图列表数据
     * @param mode 数据类型标识
     * @param type Tab类型
     * @param typeID 类型ID
     * @param filterConfig 筛选配置（可选）
     * @return 地图列表数据
     */
    public final LiveData<ApiResponse<IndoorMapListResponse>> loadFilteredMapList(
            String mode,
            IndoorMapTabType type,
            String typeID,
            IndoorFilterConfig filterConfig) {
        // 构建筛选查询参数 Map，空字符串的字段不加入
        HashMap<String, String> extraFilters = new HashMap<>();
        // A null config leaves the map empty, so the request carries no extra filter parameters.
        if (filterConfig != null) {
            // Only an exact empty string is skipped; a null field is not equal to "" and is put
            // into the map with a null value. Each block below follows the same rule, with the
            // field name reused as the query key.
            if (!Intrinsics.areEqual((Object) filterConfig.getActivity_type(), (Object) "")) {
                extraFilters.put("activity_type", filterConfig.getActivity_type());
            }
            if (!Intrinsics.areEqual((Object) filterConfig.getHeight_content(), (Object) "")) {
                extraFilters.put("height_content", filterConfig.getHeight_content());
            }
            if (!Intrinsics.areEqual((Object) filterConfig.getArea(), (Object) "")) {
                extraFilters.put("area", filterConfig.getArea());
            }
            
            if (!Intrinsics.areEqual((Object) filterConfig.is_single_line_up(), (Object) "")) {
                extraFilters.put("is_single_line_up", filterConfig.is_single_line_up());
            }
            if (!Intrinsics.areEqual((Object) filterConfig.is_support_express(), (Object) "")) {
                extraFilters.put("is_support_express", filterConfig.is_support_express());
            }
            
            if (!Intrinsics.areEqual((Object) filterConfig.is_children_line_up(), (Object) "")) {
                extraFilters.put("is_children_line_up", filterConfig.is_children_line_up());
            }
            
            if (!Intrinsics.areEqual((Object) filterConfig.getRestroom_is_mother_baby(), (Object) "")) {
                extraFilters.put("restroom_is_mother_baby", filterConfig.getRestroom_is_mother_baby());
            }
            if (!Intrinsics.areEqual((Object) filterConfig.getRestroom_is_accessibility(), (Object) "")) {
                extraFilters.put("restroom_is_accessibility", filterConfig.getRestroom_is_accessibility());
            }
            
            if (!Intrinsics.areEqual((Object) filterConfig.is_accessibility(), (Object) "")) {
                extraFilters.put("is_accessibility", filterConfig.is_accessibility());
            }
        }
        
        // 使用带筛选参数的API调用
        if (Intrinsics.areEqual((Object) mode, (Object) "map")) {
            // Path and flag follow the same mode and HOTEL rules as loadMapList, with the filter
            // map added.
            return type == IndoorMapTabType.HOTEL
                ? ApiClient.INSTANCE.getApiInstance().getIndoorMapList("", mode, typeID, "1", extraFilters)
                : ApiClient.INSTANCE.getApiInstance().getIndoorMapList(mapper.tabTypeToPath(type), mode, typeID, "1", extraFilters);
        }
        return ApiClient.INSTANCE.getApiInstance().getIndoorMapList(mapper.tabTypeToPath(type), mode, typeID, "", extraFilters);
    }

    /**
     * 读取活动数据JSON文件
     * @param context 上下文
     * @return JSON字符串，失败时返回空字符串
     */
    public final String readEventJson(Context context) {
        try {
            InputStream stream = context.getAssets().open("indoor_event.json");
            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded.
            byte[] buffer = new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            // The asset bytes are decoded as UTF-8.
            return new String(buffer, Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
