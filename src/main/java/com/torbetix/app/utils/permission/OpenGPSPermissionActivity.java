/*
 * Shows a full-screen prompt that sends the user to this app's system details page to grant
 * location permission, then hands the outcome back to the activity that opened it. onCreate fills
 * the title, a description taken from the "desc" extra or a default string, and a locale-specific
 * icon, and wires two buttons: one opens app-details settings for result and the other simply
 * finishes. When settings returns, onActivityResult copies its result code and data onto this
 * activity and finishes, so the caller sees what settings returned. Companion.launchIfNeeded
 * starts the screen only while the main activity is not running, using the same request code 7543.
 * View lookups go through a lazily built HashMap cache.
 */
package com.torbetix.app.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.widget.AppTextView;

import app.analytics.Analytics;
import app.analytics.AnalyticsTracker;
import app.extensions.ExtraProperty;
import app.extensions.ExtraUtils;
import app.util.LocaleUtils;
import f.g.a.g.h.h.ClickTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import java.util.HashMap;

public final class OpenGPSPermissionActivity extends BaseActivity {
    /**
     * Backs getMDesc with the "desc" intent extra, defaulting to "" when the extra is absent.
     */
    public final ExtraProperty descDelegate = ExtraUtils.extraOfDefault("desc", "");
    public static final KProperty[] propertyDelegates;

    static {
        // Builds the single KProperty that getMDesc hands to the delegate as propertyDelegates[0];
        // the static initializer fills it before any instance can read it.
        KProperty[] kPropertyArr = new KProperty[1];
        PropertyReference1Impl propertyReference1 = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(OpenGPSPermissionActivity.class), "mDesc", "getMDesc()Ljava/lang/String;");
        Reflection.property1(propertyReference1);
        kPropertyArr[0] = propertyReference1;
        propertyDelegates = kPropertyArr;
    }
    public final String getMDesc() {
        return (String) descDelegate.getValue(this, propertyDelegates[0]);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gps);
        AnalyticsTracker.onPageStart(this,"arrive_open_gps_permission");
        TORBETIXApplication.Companion.openGpsPermission(true);
        TextView open_gps_title = (TextView) this._$_findCachedViewById(R.id.open_gps_title);
        Intrinsics.checkNotNullExpressionValue(open_gps_title, "open_gps_title");
        open_gps_title.setText(getString(R.string.get_gps_title));
        // TextUtils.isEmpty treats null and "" alike, so launching with a missing or blank desc
        // shows R.string.get_gps_desc instead.
        String desc = TextUtils.isEmpty(getMDesc()) ? getString(R.string.get_gps_desc) : getMDesc();

        Intrinsics.checkNotNullExpressionValue(desc, "if(TextUtils.isEmpty(mDe…          mDesc\n        }");
        AppTextView open_gps_desc = (AppTextView) this._$_findCachedViewById(R.id.open_gps_desc);
        Intrinsics.checkNotNullExpressionValue(open_gps_desc, "open_gps_desc");
        open_gps_desc.setText(desc);
          AppCompatImageView open_gps_icon = (AppCompatImageView) this._$_findCachedViewById(R.id.open_gps_icon);
          // Picks the Chinese artwork when LocaleUtils.isChinese() is true, otherwise the English
          // one.
          open_gps_icon.setImageDrawable(ContextCompat.getDrawable(this, LocaleUtils.isChinese()? R.drawable.bg_open_gps:R.drawable.bg_open_gps_en));
        setTransparentImmersionBar((TextView) this._$_findCachedViewById(R.id.open_gps_title));

        TextView tv_go_setting = (TextView) this._$_findCachedViewById(R.id.open_gps_go_setting);

        // findViewById returns null when the layout lacks the id, so the listener is attached only
        // when the button exists.
        if (tv_go_setting != null)
            tv_go_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ClickTracker.trackClick(this, it);
                    // Opens the system details page for this package, identified by a "package:"
                    // URI built from getPackageName().
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                    // Settings opens in this task so its result comes back here;
                    // EXCLUDE_FROM_RECENTS keeps it out of the recents list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    // Uses the same request code as launchIfNeeded; the reply arrives in
                    // onActivityResult, which forwards it on.
                    startActivityForResult(intent,7543);

                }
            });

        TextView tv_jump_over = (TextView) this._$_findCachedViewById(R.id.open_gps_jump_over);
        if (tv_jump_over != null)
            tv_jump_over.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ClickTracker.trackClick(this, it);
                    // Finishing without setResult leaves the result as RESULT_CANCELED for the
                    // caller.
                    finish();
                }
            });

    }
    static {

        // Static blocks run in source order, so Companion is assigned when the class loads, before
        // any caller can reach it.
        Companion=new OpenGPSPermissionActivity.Companion(null);
        }


    public static final class Companion {

        /**
         * Returns true whenever the main activity is not running, including when activity is null
         * and nothing is started; returns false without launching otherwise.
         */
        public final boolean launchIfNeeded(Activity activity, String desc) {
            boolean flag;
            if (!TORBETIXApplication.Companion.isMainActivityRunning()) {
                Intent intent = new Intent(activity, OpenGPSPermissionActivity.class);
                intent.putExtra("desc", desc);
                if (activity != null) {
                    activity.startActivityForResult(intent,7543);
                }
                flag = true;
            } else {
                flag = false;
            }

            return flag;
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards whatever settings returned regardless of requestCode and closes, so the
        // launching activity's onActivityResult receives the same resultCode and data.
        this.setResult(resultCode,data);
        this.finish();
    }
    @Override
    public void onPause() {
        super.onPause();
        // onPause can fire several times while onPageStart is called only once, in onCreate.
        AnalyticsTracker.onPageEnd(this,"arrive_open_gps_permission");
    }
    @Override
    public void _$_clearFindViewByIdCache() {


        HashMap cachedViews = this.cachedViews;if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // Cache keys are boxed view ids; a null lookup result is stored but reads back as a miss,
        // so absent views are searched again on each call.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View foundView = (View)this.cachedViews.get(id);
        if (foundView == null) {
            foundView = this.findViewById(id);
            this.cachedViews.put(id, foundView);
        }
        return foundView;
    }

    public HashMap cachedViews;
    public static final Companion Companion;
}
