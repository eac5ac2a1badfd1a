package com.tencent.wltsdk.base.router;

import static com.tencent.wltsdk.base.router.RouteConstantKt.ROUTE_SCHEME_COMPONENT;

/**
 * 供模块间调用可以直接使用类名进行跳转
 */
public final class ComponentUri extends RouteUri {
    public final Class<?> kClazz;

    public ComponentUri(Class<?> kClazz) {
        super(ROUTE_SCHEME_COMPONENT + "://" + kClazz.getName());
        this.kClazz = kClazz;
    }

    public final Class<?> getKClazz() {
        return kClazz;
    }
}
