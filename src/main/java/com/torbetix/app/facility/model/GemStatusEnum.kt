package com.torbetix.app.facility.model

import com.torbetix.app.map.model.GemStatus

/**
 * Reads the gems_status code of a facility (see [GemStatus] for the codes). "Open" means the code is
 * Open or Running; "default colour" means the code is not one of the closed codes of its kind, so the
 * normal text colour and clock icon are used instead of the red one and the closed icon.
 */
object GemStatusEnum {

    private val closeRules = GemStatus.Companion()

    private fun isOpenOrRunning(status: String?): Boolean =
        status == GemStatus.Open.status || status == GemStatus.Running.status

    /** Rides: running (code 2) is the state that has a waiting time. */
    @JvmStatic
    fun isScenicRunning(status: String?): Boolean = status == GemStatus.Running.status

    @JvmStatic
    fun isScenicDefaultColor(status: String?): Boolean = !closeRules.isRideClose(status)

    @JvmStatic
    fun isPerformOpen(status: String?): Boolean = isOpenOrRunning(status)

    @JvmStatic
    fun isActivityOpen(status: String?): Boolean = isOpenOrRunning(status)

    @JvmStatic
    fun isActivityAndPerformDefaultColor(status: String?): Boolean =
        !closeRules.isShowClose(status) && !closeRules.isEventClose(status)

    @JvmStatic
    fun isServiceOpen(status: String?): Boolean = isOpenOrRunning(status)

    @JvmStatic
    fun isServiceDefaultColor(status: String?): Boolean = !closeRules.isShopClose(status)

    @JvmStatic
    fun isThemeStoryOpen(status: String?): Boolean = isOpenOrRunning(status)

    @JvmStatic
    fun isStoreOpen(status: String?): Boolean = isOpenOrRunning(status)

    @JvmStatic
    fun isStoreDefaultColor(status: String?): Boolean = !closeRules.isShopClose(status)

    @JvmStatic
    fun isCateringOpen(status: String?): Boolean = isOpenOrRunning(status)

    @JvmStatic
    fun isCateringDefaultColor(status: String?): Boolean = !closeRules.isDineClose(status)
}
