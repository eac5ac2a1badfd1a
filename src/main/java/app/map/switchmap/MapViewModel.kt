/*
 * Wraps the map screen's network requests and keeps no state of its own, so every call builds a
 * new request. List, point, opening-time, reference-point, customer-service and filter-type
 * requests go through ApiClient and come back as LiveData of ApiResponse. Facility details and
 * route planning go through GateApiClient and ScenicApiClient and return a Retrofit Call that the
 * caller still has to execute or enqueue. FacilityType is turned into request keys by the two
 * mappers in the companion object: one for list requests and one for filter requests.
 */
package app.map.switchmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.tencent.wltsdk.base.network.ApiResponse
import com.torbetix.app.map.model.FacilityType
import com.torbetix.app.map.model.FilterTypeResponse
import com.torbetix.app.map.model.MapCustomerServiceResponse
import com.torbetix.app.map.model.MapFilterConfig
import com.torbetix.app.map.model.MapListResponse
import com.torbetix.app.map.model.MapParkOpenTimeResponse
import com.torbetix.app.map.model.MapPointResponse
import com.torbetix.app.map.model.MapRouteRequest
import com.torbetix.app.map.model.PoiRefResponse
import app.map.network.GateApiClient
import app.map.network.ScenicApiClient
import app.network.ApiClient
import okhttp3.ResponseBody
import retrofit2.Call

/**
 * 全局地图页面 ViewModel：统一封装所有地图相关的网络请求
 */
class MapViewModel : ViewModel() {

    // ============================================================
    // General Service 请求（通过 ApiClient）
    // ============================================================

    /** 加载设施列表数据 */
    fun loadMapList(
        mode: String,
        type: FacilityType,
        categoryId: String?,
        filterConfig: MapFilterConfig?
    ): LiveData<ApiResponse<MapListResponse>> {
        // Only non-empty filter fields are sent, and a null filterConfig gives an empty map. A
        // properties list such as ["a","b"] is sent as the single value "a,b".
        val filterParams = HashMap<String, String>().apply {
            filterConfig?.let {
                if (it.indoor.isNotEmpty()) put("show_indoor", it.indoor)
                if (it.height_content.isNotEmpty()) put("height_content", it.height_content)
                if (it.activity_type.isNotEmpty()) put("activity_type", it.activity_type)
                if (it.area.isNotEmpty()) put("area", it.area)
                if (it.is_single_line_up.isNotEmpty()) put("is_single_line_up", it.is_single_line_up)
                if (it.is_support_express.isNotEmpty()) put("is_support_express", it.is_support_express)
                if (it.is_children_line_up.isNotEmpty()) put("is_children_line_up", it.is_children_line_up)
                if (it.restroom_is_mother_baby.isNotEmpty()) put("restroom_is_mother_baby", it.restroom_is_mother_baby)
                if (it.restroom_is_accessibility.isNotEmpty()) put("restroom_is_accessibility", it.restroom_is_accessibility)
                if (it.is_accessibility.isNotEmpty()) put("is_accessibility", it.is_accessibility)
                // The comparison with true treats a null properties list the same as an empty one,
                // so the key is left out.
                if (it.properties?.isNotEmpty() == true) put("properties", it.properties?.joinToString(",") as String)
            }
        }
        // SHOW and EVENT have their own endpoints, and everything else shares one generic endpoint
        // keyed by toServiceKey. Within each branch, a null categoryId picks the variant that
        // filters only by mode.
        return when (type) {
            FacilityType.SHOW -> {
                // The "version" parameter is added only for SHOW and EVENT. It is written after
                // the filter fields are collected.
                filterParams["version"] = "1"
                if (categoryId != null) {
                    ApiClient.getApiInstance().getPerformList(categoryId, mode, filterParams)
                } else {
                    ApiClient.getApiInstance().getPerformListByMode(mode, filterParams)
                }
            }
            FacilityType.EVENT -> {
                filterParams["version"] = "1"
                if (categoryId != null) {
                    ApiClient.getApiInstance().getActListByType(categoryId, mode, filterParams)
                } else {
                    ApiClient.getApiInstance().getActList(mode, filterParams)
                }
            }
            else -> {
                if (categoryId != null) {
                    // For example, DINE is sent as "catering" here.
                    ApiClient.getApiInstance().getMapList(toServiceKey(type), categoryId, mode, filterParams)
                } else {
                    ApiClient.getApiInstance().getMapListByType(toServiceKey(type), mode, filterParams)
                }
            }
        }
    }

    /** 获取景点点位 */
    fun getPoints(): LiveData<ApiResponse<MapPointResponse>> {
        return ApiClient.getApiInstance().getMapPoint()
    }

    /** 获取营业时间 */
    fun getParkOpenTimes(): LiveData<ApiResponse<MapParkOpenTimeResponse>> {
        return ApiClient.getApiInstance().getParkOpenTime()
    }

    /** 获取 POI 参考点位 */
    fun getPoiRefs(): LiveData<ApiResponse<PoiRefResponse>> {
        return ApiClient.getApiInstance().getPoiRef()
    }

    /** 获取地图客服信息 */
    fun getCustomerServices(): LiveData<ApiResponse<MapCustomerServiceResponse>> {
        return ApiClient.getApiInstance().getMapCustomerService()
    }

    // ============================================================
    // Gate Service 请求（通过 GateApiClient）
    // ============================================================

    /** 获取设施详情 */
    fun fetchScenicFacilities(
        scenicId: String,
        ids: String,
        types: String,
        WSOAppid: String,
        WSOReqSign: String
    ): Call<ResponseBody> {
        // This returns the call without running it. The caller must execute or enqueue it and read
        // the ResponseBody. The signing values are passed through unchanged.
        return GateApiClient.instance.getService().getScenicExt(scenicId, ids, types, WSOAppid, WSOReqSign)
    }

    // ============================================================
    // Scenic Service 请求（通过 ScenicApiClient）
    // ============================================================

    /** 发起路线规划 */
    fun requestRoute(
        appKey: String,
        dateSign: Long,
        sign: String,
        mrr: MapRouteRequest
    ): Call<ResponseBody> {
        // The route body comes first in the service call, although it is the last parameter of
        // this method.
        return ScenicApiClient.instance.getService().getScenicInfo(mrr, appKey, dateSign, sign)
    }

    /** 加载筛选类型 */
    fun loadFilterTypes(type: FacilityType, serviceTypeld: String): LiveData<ApiResponse<FilterTypeResponse>> {
        // This uses toQueryKey, not toServiceKey, so RIDE is sent as "scenic" here but as
        // "attraction" for list requests.
        return ApiClient.getApiInstance().getFilterType(toQueryKey(type), serviceTypeld)
    }

    /**
     * FacilityType 枚举 → API 参数 key 的映射。
     * 列表请求与筛选请求使用不同的 key 命名空间，因此分别映射。
     */
    companion object {
        /** 服务参数 key（用于设施列表请求、分类列表请求） */
        fun toServiceKey(type: FacilityType): String {
            // The when has no else branch, so it must name every FacilityType to compile. Any new
            // constant needs an entry here and in toQueryKey.
            return when (type) {
                FacilityType.RIDE       -> "attraction"
                FacilityType.SHOW       -> "show"
                FacilityType.EVENT      -> "event"
                FacilityType.SHOP       -> "store"
                FacilityType.HOTEL      -> "hotel"
                FacilityType.DINE       -> "catering"
                FacilityType.VIP        -> "vip"
                FacilityType.RESTROOM   -> "restroom"
                FacilityType.SERVICE    -> "service"
            }
        }

        /** 筛选查询 key（用于筛选类型请求） */
        fun toQueryKey(type: FacilityType): String {
            return when (type) {
                FacilityType.RIDE       -> "scenic"
                FacilityType.SHOW       -> "perform"
                FacilityType.EVENT      -> "activity"
                FacilityType.SHOP       -> "shop"
                FacilityType.HOTEL      -> "hotel"
                FacilityType.DINE       -> "restaurant"
                FacilityType.VIP        -> "vip"
                FacilityType.RESTROOM   -> "restroom"
                FacilityType.SERVICE    -> "service"
            }
        }
    }

}
