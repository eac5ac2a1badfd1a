/*
 * Opens a screen that fills the empty-state layout with the maintenance message. The static start
 * and launch methods and the Companion launcher all end in the same start call.
 */
package com.torbetix.app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.widget.LoadingView;

/**
 * Shown when the server answers 120001: the service is stopped for maintenance. The screen shows
 * the maintenance notice in its no-data state.
 */
public final class StopServingActivity extends BaseActivity {
    public static final Launcher Companion = new Launcher();

    public static final class Launcher {
        Launcher() {
        }

        /** A null context does nothing. */
        public final void start(Context context) {
            if (context == null) {
                return;
            }
            Intent intent = new Intent(context, StopServingActivity.class);
            // A context that is not an activity, such as the application context, has no task to
            // put the screen in, so Android refuses the start unless the new-task flag is set.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void start(Context context) {
        Companion.start(context);
    }

    public static void launch(Context context) {
        Companion.start(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_empty);
        View view = findViewById(R.id.empty_loading);
        // The view is checked by type, so if the id is missing or is not a LoadingView, the screen
        // stays blank with no message.
        if (view instanceof LoadingView) {
            ((LoadingView) view).showNoData(getString(R.string.wait_status_maintain), null);
        }
    }
}
