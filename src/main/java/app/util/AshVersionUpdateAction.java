/*
 * A zero-argument Kotlin function object that starts the version service for the held activity
 * when invoked; UrlRouter's grayRelease route puts it at the front of the dialog queue while an
 * update dialog is showing.
 */
package app.util;

import android.app.Activity;

import com.torbetix.app.version.AshVersionService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * 灰度发布更新的操作
 */
public final class AshVersionUpdateAction extends Lambda<Unit> implements Function0<Unit> {
    public final Activity activity;

    public AshVersionUpdateAction(Activity activity) {
        super(0);
        this.activity = activity;
    }

    public final void showUpdate() {
        AshVersionService.Companion.start(activity);
    }

    @Override
    public Unit invoke() {
        showUpdate();
        return Unit.INSTANCE;
    }

}
