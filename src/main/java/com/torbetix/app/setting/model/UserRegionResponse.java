/*
 * Parsed region tree for the picker. The tree runs three levels deep: provinces, their cities,
 * then districts. Each node has a code, a name and a pinyin string. Each level overrides toString
 * so a picker that renders items by their string form shows the name.
 */
package com.torbetix.app.setting.model;

import androidx.annotation.Keep;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces with their cities and districts, for the region picker.
 */
@Keep
public final class UserRegionResponse extends BaseResponse {
    /**
     * Top level of the tree; null when the reply carries no data.
     */
    public List<ProvinceModel> data;

    public final List<ProvinceModel> getData() {
        return data;
    }

    public final void setData(List<ProvinceModel> data) {
        this.data = data;
    }

    @Keep
    public static final class ProvinceModel implements Serializable {
        public String province_code;
        public String name;
        public String pinyin;
        /**
         * The cities of this province; each city holds its districts in turn.
         */
        public List<CityModel> children;

        public final String getProvince_code() {
            return province_code;
        }

        public final String getName() {
            return name;
        }

        public final String getPinyin() {
            return pinyin;
        }

        public final List<CityModel> getChildren() {
            return children;
        }

        /** The picker shows this text. */
        @Override
        public String toString() {
            // A missing name yields an empty string, so the picker never shows the word null.
            return name != null ? name : "";
        }
    }

    @Keep
    public static final class CityModel implements Serializable {
        public String city_code;
        public String name;
        public String pinyin;
        /**
         * The leaves of the tree; districts have no children of their own.
         */
        public ArrayList<DistrictModel> children;

        public final String getCity_code() {
            return city_code;
        }

        public final String getName() {
            return name;
        }

        public final String getPinyin() {
            return pinyin;
        }

        public final ArrayList<DistrictModel> getChildren() {
            return children;
        }

        @Override
        public String toString() {
            // Same rule as the province: a null name becomes an empty string.
            return name != null ? name : "";
        }
    }

    @Keep
    public static final class DistrictModel implements Serializable {
        public String district_code;
        public String name;
        public String pinyin;

        public final String getDistrict_code() {
            return district_code;
        }

        public final String getName() {
            return name;
        }

        public final String getPinyin() {
            return pinyin;
        }

        @Override
        public String toString() {
            // Same rule as the other levels: a null name becomes an empty string.
            return name != null ? name : "";
        }
    }
}
