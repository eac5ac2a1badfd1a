/*
 * Gson TypeToken that carries the generic type ArrayList<CountryData> for JSON parsing.
 */
package com.torbetix.app.widget;

import com.google.gson.reflect.TypeToken;
import com.torbetix.app.network.model.CountryData;

import java.util.ArrayList;

public final class CountryDataListToken extends TypeToken<ArrayList<CountryData>> {
}
