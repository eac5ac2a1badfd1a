/*
 * Gate for analytics actions: runIfMainProcess invokes the action at once, on the calling thread,
 * only when ProcessUtils reports the application instance as the main process. Otherwise the
 * action is dropped.
 */
package app.analytics;

import com.tencent.wltsdk.base.util.ProcessUtils;
import com.torbetix.app.system.TORBETIXApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MainProcessHelperKt {
    public static final void runOnMainProcess(Function0 action) {
        runIfMainProcess(action);
    }

    public static final void runIfMainProcess(Function0<Unit> action) {
        if (ProcessUtils.isMainProcess(TORBETIXApplication.Companion.getInstance())) {
            action.invoke();
        }
    }
}
