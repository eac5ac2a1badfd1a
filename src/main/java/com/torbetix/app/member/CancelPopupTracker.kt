/*
 * Reusable dialog cancel action that does nothing except record the cancel event for the
 * passholder confirm popup.
 */
package com.torbetix.app.member

import app.analytics.AnalyticsTracker

class CancelPopupTracker: Function0<Unit> {

    override fun invoke() {
        AnalyticsTracker.track("click_certify_passholder_confirm_popup_cancel")
    }

    companion object {
        val instance = CancelPopupTracker()
    }

}
