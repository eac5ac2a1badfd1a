/*
 * Base Application that stores itself in a static field on creation, so code without a Context can
 * reach it through Companion.getInstance. Only in the main process does onCreate then start the
 * global network listener and initialise MmkvStorage; other processes keep only the stored
 * instance. Storage helpers such as SharePreferenceSys and SharePreferenceCus depend on this field
 * being set first.
 */
package com.tencent.wltsdk.base.system;

import android.app.Application;

import com.tencent.wltsdk.base.network.GlobalNetworkChangeManager;
import com.tencent.wltsdk.base.storage.MmkvStorage;
import com.tencent.wltsdk.base.util.ProcessUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * BaseApplication.
 *
 */
public abstract class BaseApplication extends Application {

    /**
     * Null until onCreate runs or a test sets it; getInstance throws while it is null.
     */
    public static Application instance;

    public BaseApplication() {
    }

    public static final Companion Companion = new Companion(null);

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the main-process check so code in every process can reach the application.
        instance = this;
        if (ProcessUtils.isMainProcess(this)) {
            GlobalNetworkChangeManager.INSTANCE.initNetworkGlobalListener$base_release(this);
            MmkvStorage.INSTANCE.init$base_release(this);
        }
    }

    /**
     * BaseApplication 的伴生类
     */
    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private void setInstance(Application value) {
            instance = value;
        }

        /**
         * 获取Application
         *
         * @return Application
         */
        public final Application getInstance() {
            Application application = instance;
            if (application == null) {
                // Throws for an unset field, so callers fail at once instead of receiving null.
                Intrinsics.throwUninitializedPropertyAccessException("instance");
            }
            return application;
        }

        /**
         * 测试用，设置全局的 instance
         *
         * @param application application
         */
        public final void setTestInstance(Application application) {
            Intrinsics.checkParameterIsNotNull(application, "application");
            setInstance(application);
        }
    }
}
