/*
 * Action holding one event name. Invoking it hands LogUtils.logDebug a TrackInnerAction that reads
 * that name to build the message, then returns Unit.
 */
package app.analytics;

import app.extensions.LogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class TrackAction extends Lambda implements Function0 {
    public final String eventName;

    static {
        vmppro.init(4734);
        vmppro.init(4733);
    }

    public TrackAction(String eventName) {
        super(0);
        this.eventName = eventName;
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {
        LogUtils.logDebug("Analytics", new TrackInnerAction(this));
    }
}
