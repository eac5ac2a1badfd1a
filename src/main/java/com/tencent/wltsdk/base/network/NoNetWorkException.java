/*
 * Reports a missing network as an IOException, so handlers for I/O failures also catch it.
 */
package com.tencent.wltsdk.base.network;

import java.io.IOException;

public final class NoNetWorkException extends IOException {
}
