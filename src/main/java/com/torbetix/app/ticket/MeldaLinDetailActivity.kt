package com.torbetix.app.ticket

import android.content.Context

/**
 * The express ticket ("quick_ticket") detail screen under its other name: every start opens
 * [QuickTicketActivity] with the same extras.
 */
class MeldaLinDetailActivity private constructor() {

    companion object Launcher {
        /** The launcher, under the name Java callers read it by. */
        @JvmField
        val Companion: Launcher = this

        @JvmStatic
        @JvmOverloads
        fun start(context: Context?, id: String, isFromSearch: Boolean = false) =
            QuickTicketActivity.start(context, id, isFromSearch)

        @JvmStatic
        fun startWithLevel(
            context: Context?,
            id: String,
            isFromSearch: Boolean = false,
            levelType: String?,
            levelId: String?,
            ticketCode: String? = "",
            cardholderText: String
        ) = QuickTicketActivity.startWithLevel(context, id, isFromSearch, levelType, levelId, ticketCode, cardholderText)
    }
}
