/*
 * Message builder for TrackAction: invoke returns "track -> " followed by the event name, so
 * page_view gives "track -> page_view".
 */
package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class TrackInnerAction extends Lambda implements Function0 {
    public final TrackAction action;

    static {
        vmppro.init(5601);
        vmppro.init(5600);
    }

    public TrackInnerAction(TrackAction action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        return invoke_2();
    }

    public final String invoke_2() {
        return "track -> " + this.action.eventName;
    }
}
