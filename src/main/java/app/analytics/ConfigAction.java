package app.analytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import shellsuperv.vmppro;

public final class ConfigAction extends Lambda implements Function0 {
    public final String configName;

    static {
        vmppro.init(510);
        vmppro.init(509);
    }

    public ConfigAction(String configName) {
        super(0);
        this.configName = configName;
    }

    @Override
    public native Object invoke();

    public final native void invoke_2();
}
