package com.tencent.wltsdk.base.network;

/**
 * State handed to network change listeners: whether a network is connected, and its type.
 */
public final class NetworkStateData {
    private final boolean connected;
    private final NetworkType networkType;

    public NetworkStateData(boolean connected, NetworkType networkType) {
        this.connected = connected;
        this.networkType = networkType;
    }

    public final boolean isConnected() {
        return connected;
    }

    public final NetworkType getNetworkType() {
        return networkType;
    }
}
