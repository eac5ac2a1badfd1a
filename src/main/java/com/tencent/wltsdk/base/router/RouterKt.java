package com.tencent.wltsdk.base.router;

/**
 * 路由规则
 *
 * 对应的uri格式为 [scheme]://[host]/[path]
 */
public final class RouterKt {}
