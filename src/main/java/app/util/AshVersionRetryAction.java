/*
 * A zero-argument Kotlin function object that starts the version service for the held activity
 * when invoked; UrlRouter's grayRelease route stores it as the dialog queue's update function when
 * no update dialog is showing.
 */
package app.util;

import android.app.Activity;

import com.torbetix.app.version.AshVersionService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 灰度发布检查的操作
 */
public final class AshVersionRetryAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;

    public AshVersionRetryAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    public final void showRetry() {
        AshVersionService.Companion.start(activity);
    }

    @Override
    public Unit invoke() {
        showRetry();
        return Unit.INSTANCE;
    }


}
