package app.util;

import android.content.res.Resources;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Status bar set-up for the immersive (edge-to-edge) screens.
 */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Marks a screen that sets up its own status bar when it becomes visible. */
    public interface BarMarker {
    }

    /** Transparent status bar with dark text, the root view laid out below it. */
    public static void initBarForTitle(ImmersionBar immersionBar, View rootView) {
        if (immersionBar == null) {
            return;
        }
        immersionBar.transparentStatusBar().statusBarDarkFont(true);
        if (rootView != null) {
            immersionBar.titleBar(rootView);
        }
        immersionBar.init();
    }

    /** Transparent status bar with light text over the content. */
    public static void setTransparentBar(ImmersionBar immersionBar, View rootView) {
        if (immersionBar == null) {
            return;
        }
        immersionBar.transparentStatusBar().statusBarDarkFont(false).init();
    }

    /** Adds the status bar height to the view's top padding. */
    public static void applyStatusBarPadding(View view) {
        if (view == null) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getResources()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
