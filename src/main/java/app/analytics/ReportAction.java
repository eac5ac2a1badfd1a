/*
 * Action holding a report's params and label. Invoking it hands LogUtils.logDebug a
 * ReportInnerAction that reads both fields to format the message, then returns Unit.
 */
package app.analytics;

import app.extensions.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

import shellsuperv.vmppro;

public final class ReportAction extends Lambda implements Function0 {
    /**
     * May be null; it is then printed as null.
     */
    public final Map params;
    public final String label;

    static {
        vmppro.init(6461);
        vmppro.init(6460);
    }

    public ReportAction(Map params, Map counter, boolean counterAction, boolean useDuration, String label, String eventName) {
        super(0);
        this.params = params;
        this.label = label;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        LogUtils.logDebug("Analytics", new ReportInnerAction(this));
    }
}
