/*
 * Empty class with no fields or methods.
 */
package com.tencent.wltsdk.base.network;

public final class NetworkChangeManagerKt {}
