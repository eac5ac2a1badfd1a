/*
 * Guest option entry whose text, remark and value strings all default to empty.
 */
package com.torbetix.app.guest.model

import androidx.annotation.Keep

@Keep
data class GuestOptionsBean(
        var content: String? = "",
        var remark: String? = "",
        var value: String? = ""
    )
