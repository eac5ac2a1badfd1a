/*
 * Holds one group of country entries under a key, where both the key and the list may be null.
 */
package com.torbetix.app.network.model

import androidx.annotation.Keep

@Keep
data class CountryData(val key:String?,val list:MutableList<CountryItem>?)
