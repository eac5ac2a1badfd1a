/*
 * Carries two nullable strings that default to empty, not null.
 */
package com.torbetix.app.home.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinkers from renaming these fields.
 */
@Keep
data class HomeRecommendBean(
    var material_type : String? = "",
    var material_id : String? = "",//作品id
)
