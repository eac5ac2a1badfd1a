/*
 * Kinds of network connection: unknown, Wi-Fi, and the 2G, 3G and 4G mobile generations.
 */
package com.tencent.wltsdk.base.network;

/**
 * 网络类型枚举类
 */
public enum NetworkType {
    NETWORK_UNKNOWN,
    NETWORK_WIFI,
    NETWORK_2G,
    NETWORK_3G,
    NETWORK_4G,
}
