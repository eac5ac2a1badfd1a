/*
 * Wraps one HomeResponse.Banner so it travels as a single value; the constructor throws if the
 * banner is null.
 */
package app.state.holder;

import com.torbetix.app.home.model.HomeResponse;

import kotlin.jvm.internal.Intrinsics;

public final class BannerHolder {
    public HomeResponse.Banner banner;

    public BannerHolder(HomeResponse.Banner banner) {
        Intrinsics.checkParameterIsNotNull(banner, "banner");
        this.banner = banner;
    }

    public final HomeResponse.Banner getBanner() {
        return banner;
    }
}
