package com.tencent.wltsdk.base.util;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 配置一些基础打包信息
 *
 */
public final class DebugConfig {

    /**
     * Global flag, false unless setDebug is called.
     */
    public static boolean DEBUG = false;

    public static final Companion Companion = new Companion(null);

    /**
     * DebugConfig 的伴生类
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * public getter method for DEBUG
         *
         * @return boolean
         */
        public final boolean getDEBUG() {
            return DEBUG;
        }

        /**
         * public setter method for DEBUG
         *
         * @param DEBUG boolean
         */
        private void setDEBUG(boolean DEBUG) {
            DebugConfig.DEBUG = DEBUG;
        }

        /**
         * 设置 DEBUG
         */
        public final void setDebug(boolean value) {
            setDEBUG(value);
        }
    }
}
