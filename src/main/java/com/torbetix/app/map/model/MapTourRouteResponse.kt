/*
 * Gson model of a tour-route reply: data wraps an optional tourroute whose content list holds
 * routes with id, name, time length, pictures, description and a three-level nested string path;
 * ShowTime, Content and Schedules model a named item with timed schedule entries.
 */
package com.torbetix.app.map.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
class MapTourRouteResponse(
    val data: DataBean
) {

    @Keep
    data class DataBean(
        val tourroute: TourRoute?
    ) : Serializable

    @Keep
    data class TourRoute(
        @SerializedName("10058324772804891645")
        val ContentList: List<TourRouteContent>?,
    ) : Serializable

    @Keep
    data class TourRouteContent(
        val id: Long?,
        val name: String?,
        val timeLen: Int?,
        val picture: String?,
        val pictureSmall: String?,
        val describe: String?,
        val route: List<List<List<String>>>?,
    ) : Serializable

    @Keep
    data class ShowTime(
        val content: Content?
    ) : Serializable


    @Keep
    data class Content(
        val name: String?,
        val lang_point: List<Schedules>?,
        val timeLen: Int?
    ) : Serializable

    @Keep
    data class Schedules(
        val active: Boolean?,
        val startTime: String?,
    ) : Serializable
}
