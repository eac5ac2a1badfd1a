/*
 * Captures the generic List of ProvinceModel type for Gson parsing in CityDialog.
 */
package com.torbetix.app.setting.widget;

import com.google.gson.reflect.TypeToken;
import com.torbetix.app.setting.model.UserRegionResponse;

import java.util.List;

public final class ProvinceListToken extends TypeToken<List<? extends UserRegionResponse.ProvinceModel>> {
}
