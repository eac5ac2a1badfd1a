/*
 * Gson type token whose getType() describes ProductPriceControlData for fromJson calls.
 */
package com.torbetix.app.ticket.model;

import com.google.gson.reflect.TypeToken;

public final class ProductPriceControlDataType extends TypeToken<ProductPriceControlData> {
}
