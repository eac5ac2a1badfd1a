/*
 * Carries cart totals as strings and mandatory and optional summaries; no parameter has a default,
 * so each must be given, even if null.
 */
package com.torbetix.app.orderfood.model

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RequestShoppingCart(var totalAmt:String?,
                               var totalNums:String?,
                               var showTotalAmt:String?,
                               var mandatory: RequestShoppingCartMandatory?,
                               var optional: RequestShoppingCartMandatory?): Serializable
