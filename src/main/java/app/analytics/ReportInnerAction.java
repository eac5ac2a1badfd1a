/*
 * Message builder for ReportAction: invoke returns "report -> " plus the label and the map's
 * toString. For example, label properties and {user_id=7} give "report -> properties {user_id=7}".
 */
package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ReportInnerAction extends Lambda implements Function0 {
    public final ReportAction action;

    static {
        vmppro.init(4749);
        vmppro.init(4748);
    }

    public ReportInnerAction(ReportAction action) {
        super(0);
        this.action = action;
    }

    @Override
    public Object invoke() {
        return invoke_2();
    }

    public final String invoke_2() {
        return "report -> " + this.action.label + " " + this.action.params;
    }
}
