/*
 * Gson-mapped response whose data holds an untyped item list; the getters return null for absent
 * keys.
 */
package app.skin.model;

import com.tencent.wltsdk.base.network.BaseResponse;

import java.util.List;

public final class SkinInfoResponse extends BaseResponse {
    public SkinInfo data;

    public static final class SkinInfo {
        public List<Object> items;

        public final List<Object> getItems() {
            return this.items;
        }

    }

    public final SkinInfo getData() {
        return this.data;
    }
}
