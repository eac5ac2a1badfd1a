/*
 * Turns a facility tab into a fixed analytics event key and sends it through AnalyticsTracker. For
 * some events the key also depends on a view mode or a flag, and some events carry properties such
 * as material id, title, list index and land name. Each reporting method picks its key with a when
 * over FacilityType, nested over MapModeType where the mode matters, and tracks only when the key
 * is non-empty. The object holds no state, so its methods can be called in any order. It also
 * checks three package names and returns a display string for each one that is installed.
 */
package com.torbetix.app.map.model

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import app.analytics.Analytics
import app.analytics.AnalyticsTracker

/**
 * A singleton with no fields, so any screen can call its methods without setup or shared state.
 */
object MapTcTools {

    /**
     * Reports that a facility tab was reached in list or map mode. For example, DINE with LIST
     * gives arrive_outdoor_map_restaurant_list. Any mode other than LIST or MAP gives an empty
     * key, and nothing is sent. isMark decides which tracker entry point receives the key, and
     * context is used only on the onEvent path.
     */
    fun tabEvents(
        context: Context?,
        tabType: FacilityType,
        mode: MapModeType,
        isMark: Boolean
    ) {
        // The outer when is an expression with no else branch, so the compiler requires a branch
        // for every FacilityType value. A new constant will not build until it gets a key here and
        // in the other exhaustive lookups below.
        val key = when (tabType) {
            FacilityType.RIDE -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_redis_list"
                MapModeType.MAP -> "arrive_outdoor_map_redis"
                else -> ""
            }
            FacilityType.SHOW -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_show_list"
                MapModeType.MAP -> "arrive_outdoor_map_show"
                else -> ""
            }
            FacilityType.DINE -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_restaurant_list"
                MapModeType.MAP -> "arrive_outdoor_map_restaurant"
                else -> ""
            }
            FacilityType.SHOP -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_shop_list"
                MapModeType.MAP -> "arrive_outdoor_map_shop"
                else -> ""
            }
            FacilityType.HOTEL -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_hotel_list"
                MapModeType.MAP -> "arrive_outdoor_map_hotel"
                else -> ""
            }
            FacilityType.EVENT -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_activity_list"
                MapModeType.MAP -> "arrive_outdoor_map_activity"
                else -> ""
            }
            FacilityType.SERVICE -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_service_list"
                MapModeType.MAP -> "arrive_outdoor_map_service"
                else -> ""
            }
            FacilityType.RESTROOM -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_restroom_list"
                MapModeType.MAP -> "arrive_outdoor_map_restroom"
                else -> ""
            }
            FacilityType.VIP -> when (mode) {
                MapModeType.LIST -> "arrive_outdoor_map_vip_list"
                MapModeType.MAP -> "arrive_outdoor_map_vip"
                else -> ""
            }
        }
        // This check catches the else branches of the inner whens, so an unmatched mode sends
        // nothing.
        if (key.isNotEmpty()) {
            // Both paths send the same key. Only the tracker call differs, and only the onEvent
            // path needs the nullable context.
            if (isMark) {
                AnalyticsTracker.trackEvent(key)
            } else {
                AnalyticsTracker.onEvent(context, key)
            }
        }
    }

    /**
     * Reports a tab click with no properties. The key names the tab twice; for example, SHOP in
     * MAP mode gives click_outdoor_map_shop_shop_tab, and LIST mode inserts _list after the first
     * tab name. An unmatched mode gives an empty key.
     */
    fun tabClickEvents(tabType: FacilityType, mode: MapModeType) {
        val key = when (tabType) {
            FacilityType.RIDE -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_redis_list_redis_tab"
                MapModeType.MAP -> "click_outdoor_map_redis_redis_tab"
                else -> ""
            }
            FacilityType.SHOW -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_show_list_show_tab"
                MapModeType.MAP -> "click_outdoor_map_show_show_tab"
                else -> ""
            }
            FacilityType.DINE -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_restaurant_list_restaurant_tab"
                MapModeType.MAP -> "click_outdoor_map_restaurant_restaurant_tab"
                else -> ""
            }
            FacilityType.SHOP -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_shop_list_shop_tab"
                MapModeType.MAP -> "click_outdoor_map_shop_shop_tab"
                else -> ""
            }
            FacilityType.HOTEL -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_hotel_list_hotel_tab"
                MapModeType.MAP -> "click_outdoor_map_hotel_hotel_tab"
                else -> ""
            }
            FacilityType.EVENT -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_activity_list_activity_tab"
                MapModeType.MAP -> "click_outdoor_map_activity_activity_tab"
                else -> ""
            }
            FacilityType.SERVICE -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_service_list_service_tab"
                MapModeType.MAP -> "click_outdoor_map_service_service_tab"
                else -> ""
            }
            FacilityType.RESTROOM -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_restroom_list_restroom_tab"
                MapModeType.MAP -> "click_outdoor_map_restroom_restroom_tab"
                else -> ""
            }
            FacilityType.VIP -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_vip_list_vip_tab"
                MapModeType.MAP -> "click_outdoor_map_vip_vip_tab"
                else -> ""
            }
        }
        // A non-empty key reaches the tracker only when the mode is LIST or MAP.
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(key)
        }
    }

    /**
     * Reports a filter tap, using the same tab-and-mode lookup as tabClickEvents but with keys
     * ending in _filter. For example, HOTEL with LIST gives click_outdoor_map_hotel_list_filter,
     * and other modes send nothing.
     */
    fun mapFilterClickEvents(tabType: FacilityType, mode: MapModeType) {
        val key = when (tabType) {
            FacilityType.RIDE -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_redis_list_filter"
                MapModeType.MAP -> "click_outdoor_map_redis_filter"
                else -> ""
            }
            FacilityType.SHOW -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_show_list_filter"
                MapModeType.MAP -> "click_outdoor_map_show_filter"
                else -> ""
            }
            FacilityType.DINE -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_restaurant_list_filter"
                MapModeType.MAP -> "click_outdoor_map_restaurant_filter"
                else -> ""
            }
            FacilityType.SHOP -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_shop_list_filter"
                MapModeType.MAP -> "click_outdoor_map_shop_filter"
                else -> ""
            }
            FacilityType.HOTEL -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_hotel_list_filter"
                MapModeType.MAP -> "click_outdoor_map_hotel_filter"
                else -> ""
            }
            FacilityType.EVENT -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_activity_list_filter"
                MapModeType.MAP -> "click_outdoor_map_activity_filter"
                else -> ""
            }
            FacilityType.SERVICE -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_service_list_filter"
                MapModeType.MAP -> "click_outdoor_map_service_filter"
                else -> ""
            }
            FacilityType.RESTROOM -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_restroom_list_filter"
                MapModeType.MAP -> "click_outdoor_map_restroom_filter"
                else -> ""
            }
            FacilityType.VIP -> when (mode) {
                MapModeType.LIST -> "click_outdoor_map_vip_list_filter"
                MapModeType.MAP -> "click_outdoor_map_vip_filter"
                else -> ""
            }
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(key)
        }
    }

    /**
     * Reports a mark or unmark on an item in the list. isMark true picks the _collect key and
     * false picks _uncollect. The four values go into the property map exactly as given, nulls
     * included.
     */
    fun mapListCollect(
        tabType: FacilityType,
        isMark: Boolean,
        materialId: String?,
        materialName: String?,
        index: Int?,
        landName: String?
    ) {
        // There is no mode parameter here, and every key in this lookup carries _list.
        val key = when (tabType) {
            FacilityType.RIDE -> if (isMark) "click_outdoor_map_redis_list_collect" else "click_outdoor_map_redis_list_uncollect"
            FacilityType.SHOW -> if (isMark) "click_outdoor_map_show_list_collect" else "click_outdoor_map_show_list_uncollect"
            FacilityType.DINE -> if (isMark) "click_outdoor_map_restaurant_list_collect" else "click_outdoor_map_restaurant_list_uncollect"
            FacilityType.SHOP -> if (isMark) "click_outdoor_map_shop_list_collect" else "click_outdoor_map_shop_list_uncollect"
            FacilityType.HOTEL -> if (isMark) "click_outdoor_map_hotel_list_collect" else "click_outdoor_map_hotel_list_uncollect"
            FacilityType.EVENT -> if (isMark) "click_outdoor_map_activity_list_collect" else "click_outdoor_map_activity_list_uncollect"
            FacilityType.SERVICE -> if (isMark) "click_outdoor_map_service_list_collect" else "click_outdoor_map_service_list_uncollect"
            FacilityType.RESTROOM -> if (isMark) "click_outdoor_map_restroom_list_collect" else "click_outdoor_map_restroom_list_uncollect"
            FacilityType.VIP -> if (isMark) "click_outdoor_map_vip_list_collect" else "click_outdoor_map_vip_list_uncollect"
        }
        if (key.isNotEmpty()) {
            // The property names material_id, title, index and land are also used by
            // mapListCardClick, mapCardClick and showItemEvents. A rename in one place should be
            // made in all four so the events stay comparable.
            AnalyticsTracker.track(
                key, "", mapOf(
                    "material_id" to materialId,
                    "title" to materialName,
                    "index" to index,
                    "land" to landName
                )
            )
        }
    }

    /**
     * Reports the list position icon tap, keyed by tab only and sent without properties. For
     * example, SHOW gives click_outdoor_map_show_list_position_icon.
     */
    fun listPositionIcon(tabType: FacilityType) {
        var key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_list_position_icon"
            FacilityType.SHOW -> "click_outdoor_map_show_list_position_icon"
            FacilityType.DINE -> "click_outdoor_map_restaurant_list_position_icon"
            FacilityType.SHOP -> "click_outdoor_map_shop_list_position_icon"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_list_position_icon"
            FacilityType.EVENT -> "click_outdoor_map_activity_list_position_icon"
            FacilityType.SERVICE -> "click_outdoor_map_service_list_position_icon"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_list_position_icon"
            FacilityType.VIP -> "click_outdoor_map_vip_list_position_icon"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(key)
        }
    }

    /**
     * Reports a list card tap with the same four properties as mapListCollect. The key depends on
     * the tab alone, for example RIDE gives click_outdoor_map_redis_list_card.
     */
    fun mapListCardClick(
        tabType: FacilityType,
        materialId: String?,
        materialName: String?,
        index: Int?,
        landName: String?
    ) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_list_card"
            FacilityType.SHOW -> "click_outdoor_map_show_list_card"
            FacilityType.DINE -> "click_outdoor_map_restaurant_list_card"
            FacilityType.SHOP -> "click_outdoor_map_shop_list_card"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_list_card"
            FacilityType.EVENT -> "click_outdoor_map_activity_list_card"
            FacilityType.SERVICE -> "click_outdoor_map_service_list_card"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_list_card"
            FacilityType.VIP -> "click_outdoor_map_vip_list_card"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(
                key, "", mapOf(
                    "material_id" to materialId,
                    "title" to materialName,
                    "index" to index,
                    "land" to landName
                )
            )
        }
    }

    /**
     * Reports the quit action, keyed by tab only. For example, RIDE gives
     * click_outdoor_map_redis_quit.
     */
    fun mapQuit(tabType: FacilityType) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_quit"
            FacilityType.SHOW -> "click_outdoor_map_show_quit"
            FacilityType.DINE -> "click_outdoor_map_restaurant_quit"
            FacilityType.SHOP -> "click_outdoor_map_shop_quit"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_quit"
            FacilityType.EVENT -> "click_outdoor_map_activity_quit"
            FacilityType.SERVICE -> "click_outdoor_map_service_quit"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_quit"
            FacilityType.VIP -> "click_outdoor_map_vip_quit"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(key)
        }
    }

    /**
     * Reports the location action for the given tab, for example SERVICE gives
     * click_outdoor_map_service_location. No item properties are sent.
     */
    fun mapLocation(tabType: FacilityType) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_location"
            FacilityType.SHOW -> "click_outdoor_map_show_location"
            FacilityType.DINE -> "click_outdoor_map_restaurant_location"
            FacilityType.SHOP -> "click_outdoor_map_shop_location"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_location"
            FacilityType.EVENT -> "click_outdoor_map_activity_location"
            FacilityType.SERVICE -> "click_outdoor_map_service_location"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_location"
            FacilityType.VIP -> "click_outdoor_map_vip_location"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(key)
        }
    }

    /**
     * Reports the list icon tap. Unlike the list keys elsewhere, this key has no suffix after
     * _list; for example, VIP gives click_outdoor_map_vip_list.
     */
    fun mapListIconClick(tabType: FacilityType) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_list"
            FacilityType.SHOW -> "click_outdoor_map_show_list"
            FacilityType.DINE -> "click_outdoor_map_restaurant_list"
            FacilityType.SHOP -> "click_outdoor_map_shop_list"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_list"
            FacilityType.EVENT -> "click_outdoor_map_activity_list"
            FacilityType.SERVICE -> "click_outdoor_map_service_list"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_list"
            FacilityType.VIP -> "click_outdoor_map_vip_list"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(key)
        }
    }

    /**
     * Reports the indoor action on a card with only material_id and title, without the index and
     * land that the card and list events carry.
     */
    fun mapCardIndoorClick(
        tabType: FacilityType,
        materialId: String?,
        materialName: String?
    ) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_indoor"
            FacilityType.SHOW -> "click_outdoor_map_show_indoor"
            FacilityType.DINE -> "click_outdoor_map_restaurant_indoor"
            FacilityType.SHOP -> "click_outdoor_map_shop_indoor"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_indoor"
            FacilityType.EVENT -> "click_outdoor_map_activity_indoor"
            FacilityType.SERVICE -> "click_outdoor_map_service_indoor"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_indoor"
            FacilityType.VIP -> "click_outdoor_map_vip_indoor"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(
                key, "", mapOf(
                    "material_id" to materialId, "title" to materialName
                )
            )
        }
    }

    /**
     * Reports the navigation action on a card with only material_id and title, for example
     * RESTROOM gives click_outdoor_map_restroom_navigation.
     */
    fun mapCardClickNavigation(
        tabType: FacilityType,
        materialId: String?,
        materialName: String?
    ) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_navigation"
            FacilityType.SHOW -> "click_outdoor_map_show_navigation"
            FacilityType.DINE -> "click_outdoor_map_restaurant_navigation"
            FacilityType.SHOP -> "click_outdoor_map_shop_navigation"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_navigation"
            FacilityType.EVENT -> "click_outdoor_map_activity_navigation"
            FacilityType.SERVICE -> "click_outdoor_map_service_navigation"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_navigation"
            FacilityType.VIP -> "click_outdoor_map_vip_navigation"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(
                key, "", mapOf(
                    "material_id" to materialId, "title" to materialName
                )
            )
        }
    }

    /**
     * Reports a type icon tap. Here material_id and title carry typeCode and typeName rather than
     * an item's id and name.
     */
    fun mapIconClick(
        tabType: FacilityType,
        isSelected: Boolean,
        typeCode: String?,
        typeName: String?
    ) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_icon"
            FacilityType.SHOW -> "click_outdoor_map_show_icon"
            FacilityType.DINE -> "click_outdoor_map_restaurant_icon"
            FacilityType.SHOP -> "click_outdoor_map_shop_icon"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_icon"
            FacilityType.EVENT -> "click_outdoor_map_activity_icon"
            FacilityType.SERVICE -> "click_outdoor_map_service_icon"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_icon"
            FacilityType.VIP -> "click_outdoor_map_vip_icon"
        }
        if (key.isNotEmpty()) {
            // status holds one of two fixed strings chosen by isSelected, so the two states can be
            // told apart in the event.
            AnalyticsTracker.track(
                key, "", mapOf(
                    "material_id" to typeCode,
                    "title" to typeName,
                    "status" to if (isSelected) "\u9009\u4e2d" else "\u672a\u9009\u4e2d"
                )
            )
        }
    }

    /**
     * Reports a return from route planning. It always uses one fixed key, takes no tab, and sends
     * the id under poi_id instead of material_id.
     */
    fun planningReturn(materialId: String?, materialName: String?) {
        AnalyticsTracker.track(
            "click_planning_rute_return", "", mapOf(
                "poi_id" to materialId, "title" to materialName
            )
        )
    }

    /**
     * Reports a card tap with the same four properties as mapListCardClick. The keys have no
     * _list; for example, EVENT gives click_outdoor_map_activity_card.
     */
    fun mapCardClick(
        tabType: FacilityType,
        materialId: String?,
        materialName: String?,
        index: Int?,
        landName: String?
    ) {
        val key = when (tabType) {
            FacilityType.RIDE -> "click_outdoor_map_redis_card"
            FacilityType.SHOW -> "click_outdoor_map_show_card"
            FacilityType.DINE -> "click_outdoor_map_restaurant_card"
            FacilityType.SHOP -> "click_outdoor_map_shop_card"
            FacilityType.HOTEL -> "click_outdoor_map_hotel_card"
            FacilityType.EVENT -> "click_outdoor_map_activity_card"
            FacilityType.SERVICE -> "click_outdoor_map_service_card"
            FacilityType.RESTROOM -> "click_outdoor_map_restroom_card"
            FacilityType.VIP -> "click_outdoor_map_vip_card"
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(
                key, "", mapOf(
                    "material_id" to materialId,
                    "title" to materialName,
                    "index" to index,
                    "land" to landName
                )
            )
        }
    }

    /**
     * Reports that an item was shown. MAP picks the _card key and every other mode picks the _list
     * key; for example, SERVICE with LIST gives show_outdoor_map_service_list. There is no VIP
     * branch and type may be null, so both of those reach else, get an empty key and send nothing.
     */
    fun showItemEvents(
        type: FacilityType?,
        mode: MapModeType,
        materialId: String?,
        materialName: String?,
        index: Int?,
        landName: String?
    ) {

        // Unlike the other lookups, this when has an else branch. A new FacilityType constant will
        // therefore compile here without a key, and its shows will not be reported.
        val key = when (type) {
            FacilityType.RIDE -> if (mode == MapModeType.MAP) "show_outdoor_map_redis_card" else "show_outdoor_map_redis_list"
            FacilityType.SHOW -> if (mode == MapModeType.MAP) "show_outdoor_map_show_card" else "show_outdoor_map_show_list"
            FacilityType.DINE -> if (mode == MapModeType.MAP) "show_outdoor_map_restaurant_card" else "show_outdoor_map_restaurant_list"
            FacilityType.SHOP -> if (mode == MapModeType.MAP) "show_outdoor_map_shop_card" else "show_outdoor_map_shop_list"
            FacilityType.HOTEL -> if (mode == MapModeType.MAP) "show_outdoor_map_hotel_card" else "show_outdoor_map_hotel_list"
            FacilityType.EVENT -> if (mode == MapModeType.MAP) "show_outdoor_map_activity_card" else "show_outdoor_map_activity_list"
            FacilityType.SERVICE -> if (mode == MapModeType.MAP) "show_outdoor_map_service_card" else "show_outdoor_map_service_list"
            FacilityType.RESTROOM -> if (mode == MapModeType.MAP) "show_outdoor_map_restroom_card" else "show_outdoor_map_restroom_list"
            else -> ""
        }
        if (key.isNotEmpty()) {
            AnalyticsTracker.track(
                key, "", mapOf(
                    "material_id" to materialId,
                    "title" to materialName,
                    "index" to index,
                    "land" to landName
                )
            )
        }

    }

    /** Display names of the installed third-party map apps. */
    fun getMapApp(context: Context): MutableList<String> {
        // A new list is built on each call. Names are added in a fixed order of three checks, so
        // if only the second and third packages are present, the list holds two entries in that
        // order. An empty list means none was found.
        val app: MutableList<String> = mutableListOf()

        // Each package name is paired with its own display string, so any change to a package name
        // needs a matching change to its string.
        if (isInstall(context, "com.tencent.map")) {
            app.add("\u817e\u8baf\u5730\u56fe")
        }

        if (isInstall(context, "com.baidu.BaiduMap")) {
            app.add("\u767e\u5ea6\u5730\u56fe")
        }

        if (isInstall(context, "com.autonavi.minimap")) {
            app.add("\u9ad8\u5fb7\u5730\u56fe")
        }
        // The caller receives a mutable list and may change it without affecting later calls.
        return app
    }

    /** Whether a package with the given name is installed. */
    private fun isInstall(context: Context, packageName: String): Boolean {
        // getPackageInfo with flags 0 either returns the package info or throws
        // NameNotFoundException, and the catch turns that throw into null. Where the platform
        // limits package visibility, a package hidden from this app throws the same way and is
        // reported as not installed.
        val packageInfo: PackageInfo? = try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            // Every package that is not found prints its stack trace, so a single getMapApp call
            // can log up to three traces.
            e.printStackTrace()
            null
        }
        // Returns true only when getPackageInfo returned without throwing.
        return packageInfo != null
    }

    /**
     * Reports an itinerary tap as either a marker or a card. It uses its own property names:
     * material_id, material_title, material_type, stroke_title and stroke_id. All values are
     * passed as given, nulls included.
     */
    fun itineraryClick(
        poiId: String?,
        publishTitle: String?,
        placeType: String?,
        routeName: String?,
        routeId: String?,
        isMap: Boolean = false
    ) {
        // isMap defaults to false, so callers that omit it report click_stroke_map_card.
        val key = if (isMap) "click_stroke_map_maker" else "click_stroke_map_card"
        AnalyticsTracker.track(
            key, "", mapOf(
                "material_id" to poiId,
                "material_title" to publishTitle,
                "material_type" to placeType,
                "stroke_title" to routeName,
                "stroke_id" to routeId
            )
        )
    }
}
