/*
 * Tells whether optional view, dialog and WebView classes can be loaded, and whether a given
 * object is an instance of one of them. Presence is probed once, during class initialization, by
 * loading each class by name into static boolean flags. Each type check then tests its flag before
 * the instanceof. isScrollable, isRecyclerLike and isAnyWebView combine several of these single
 * checks.
 */
package app.device;

import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.menu.ListMenuItemView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.uc.webview.export.WebView;

public class ViewClassChecks {

    /**
     * Each flag is true only if Class.forName found the named class when this class was
     * initialized; none is probed again later.
     */
    public static boolean e = isClassPresent("com.tencent.smtt.sdk.WebView");
    public static boolean f = isClassPresent("com.uc.webview.export.WebView");
    public static boolean g = isClassPresent("androidx.recyclerview.widget.RecyclerView");
    public static boolean a = isClassPresent("androidx.viewpager.widget.ViewPager");
    public static boolean h = isClassPresent("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");

    /**
     * Any Throwable from Class.forName, such as ClassNotFoundException or a linkage error, counts
     * as absent; a class that is found is also initialized.
     */
    public static boolean isClassPresent(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    /**
     * These stay false until the static block assigns them, probing AlertDialog, ListMenuItemView,
     * RecyclerView, ViewPager and SwipeRefreshLayout.
     */
    public static boolean l;
    public static boolean i;
    public static boolean b;
    public static boolean j;
    public static boolean c;
    public static boolean k;
    public static boolean d;

    static {
        isClassPresent("androidx.fragment.app.Fragment");
        isClassPresent("androidx.fragment.app.FragmentActivity");
        i = isClassPresent("androidx.appcompat.app.AlertDialog");
        b = isClassPresent("androidx.appcompat.view.menu.ListMenuItemView");
        j = isClassPresent("androidx.recyclerview.widget.RecyclerView");
        c = isClassPresent("androidx.viewpager.widget.ViewPager");
        k = isClassPresent("androidx.swiperefreshlayout.widget.SwipeRefreshLayout");
        isClassPresent("androidx.fragment.app.Fragment");
        isClassPresent("androidx.fragment.app.FragmentActivity");
        l = isClassPresent("androidx.appcompat.app.AlertDialog");
        d = isClassPresent("androidx.appcompat.view.menu.ListMenuItemView");
    }

    public static boolean isSupportListMenuItemView(Object view) {
        // The flag is tested first, so the instanceof runs only when the class was found.
        return d && view instanceof ListMenuItemView;
    }

    public static boolean isSupportRecyclerView(Object object) {
        return j && object instanceof RecyclerView;
    }

    public static boolean isSupportViewPager(Object object) {
        return c && object instanceof ViewPager;
    }

    public static boolean isRecyclerLike(Object object) {
        // Both operands test the same RecyclerView class under separately probed flags, so either
        // flag being true is enough.
        return isSupportRecyclerView(object) || isAndroidxRecyclerView(object);
    }

    public static boolean isAppCompatAlertDialog(Object view) {
        return i && view instanceof androidx.appcompat.app.AlertDialog;
    }

    public static boolean isAppCompatListMenuItemView(Object view) {
        return b && view instanceof ListMenuItemView;
    }

    public static boolean isAndroidxRecyclerView(Object view) {
        return g && view instanceof RecyclerView;
    }

    public static boolean isAndroidxSwipeRefresh(Object view) {
        return h && view instanceof SwipeRefreshLayout;
    }

    public static boolean isAndroidxViewPager(Object view) {
        return a && view instanceof ViewPager;
    }

    public static boolean isUcWebView(Object view) {
        return f && view instanceof WebView;
    }

    public static boolean isTencentWebView(Object view) {
        return e && view instanceof com.tencent.smtt.sdk.WebView;
    }

    public static boolean isSupportAlertDialog(Object view) {
        // Checks the same imported AlertDialog class as isAppCompatAlertDialog, but under flag l.
        return l && view instanceof AlertDialog;
    }

    public static boolean isSupportSwipeRefresh(Object view) {
        return k && view instanceof SwipeRefreshLayout;
    }

    // Views that scroll their content.
    public static boolean isScrollable(Object object) {
        // Any AdapterView, such as a ListView, counts without a presence check because it ships
        // with the platform.
        return object instanceof AdapterView
                || isSupportRecyclerView(object)
                || isSupportViewPager(object)
                || isAndroidxRecyclerView(object)
                || isAndroidxViewPager(object);
    }

    // The platform WebView or one of the known third-party WebViews.
    public static boolean isAnyWebView(Object object) {
        // The platform WebView needs no flag; the Tencent and UC WebViews count only if their
        // classes were found.
        return object instanceof android.webkit.WebView
                || isTencentWebView(object)
                || isUcWebView(object);
    }
}
