/*
 * Shared route constants: the scheme names used to build URIs and the host used when no component
 * is found.
 */
package com.tencent.wltsdk.base.router;

public final class RouteConstantKt {
    /**
     * 对应跳转的哪个页面
     */
    public static final String ROUTE_SCHEME_COMPONENT = "wlt";
    /**
     * 调用相机
     */
    public static final String ROUTE_SCHEME_CAMERA = "camera";
    /**
     * CALL PHONE
     */
    public static final String ROUTE_SCHEME_TEL = "tel";
    /**
     * 调用相册
     */
    public static final String ROUTE_SCHEME_GALLERY = "gallery";
    /**
     * 对应找不到对应的页面Host
     */
    public static final String NOT_FOUND_COMPONENT_HOST = "404_component";
}
