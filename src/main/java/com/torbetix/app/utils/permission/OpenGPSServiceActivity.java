/*
 * Prompts the user to switch on the device's location service and caps how often the prompt
 * appears using a counter in the "sp_location_service" preferences. Every onCreate calls
 * recordOpen to add one to the counter; the settings button opens the system location-source
 * screen and finishes, and the skip button just finishes. Companion.launchIfNeeded starts the
 * screen only while the counter is below 2 and the current live activity differs from the one held
 * in the application's weak reference. decrementOpenCount lowers the counter to allow another
 * showing, and getGpsServiceState reports whether location is enabled.
 */
package com.torbetix.app.utils.permission;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.analytics.Analytics;
import app.analytics.AnalyticsTracker;
import app.util.ActivityStackUtil;
import app.util.LocaleUtils;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.torbetix.app.R;
import com.torbetix.app.base.BaseActivity;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.utils.Timber;

import f.g.a.g.h.h.ClickTracker;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class OpenGPSServiceActivity extends BaseActivity {
    @Override
    public void  onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_gps);
        AnalyticsTracker.onPageStart(this,"arrive_open_gps_service");
        setTransparentImmersionBar((TextView) this._$_findCachedViewById(R.id.open_gps_title));
        // Runs on every onCreate, including recreation after a configuration change, so each pass
        // counts toward the limit of 2 checked in launchIfNeeded.
        this.recordOpen();

        TextView tv_go_setting = (TextView)_$_findCachedViewById(R.id.open_gps_go_setting);
        if (tv_go_setting != null) {
            tv_go_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    ClickTracker.trackClick(this,view);
                Intent intent = OpenGPSServiceActivity.this.getIntent();
                Intrinsics.checkNotNullExpressionValue(intent, "intent");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                FragmentActivity activity = OpenGPSServiceActivity.this;
                Intent settingsIntent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
                    if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.O) {
                        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", OpenGPSServiceActivity.this.getPackageName());
                    } else {
                        settingsIntent.putExtra("android.provider.extra.APP_PACKAGE", OpenGPSServiceActivity.this.getPackageName());
                    }




                // finish() follows immediately, so this activity never receives the result for
                // request code 0.
                activity.startActivityForResult(settingsIntent, 0);
                OpenGPSServiceActivity.this.finish();
            }
            });
        }

        AppCompatImageView open_gps_icon = (AppCompatImageView) this._$_findCachedViewById(R.id.open_gps_icon);
            // Chooses the Chinese or English artwork by LocaleUtils.isChinese(), as the permission
            // screen does.
            open_gps_icon.setImageDrawable(ContextCompat.getDrawable(this, LocaleUtils.isChinese()? R.drawable.bg_open_gps:R.drawable.bg_open_gps_en));

        TextView tv_jump_over = (TextView) this._$_findCachedViewById(R.id.open_gps_jump_over);
        if (tv_jump_over != null) {
            tv_jump_over.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    ClickTracker.trackClick(this,it);
                    finish();
                }
            });
        }

    }
    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd(this,"arrive_open_gps_service");
    }
    public final void recordOpen() {
        try {
            // Read-modify-write of the stored count, for example 1 becomes 2, after which
            // launchIfNeeded no longer opens the screen.
            int gpsOpenCount = Companion.getOpenCount()+1;
            Application application = BaseApplication.Companion.getInstance();
            SharedPreferences.Editor editor = application.getSharedPreferences("sp_location_service", 0).edit();
            // The key must match, character for character, the one read in getOpenCount and
            // written in decrementOpenCount.
            editor.putInt("key_location_service_open_number ", gpsOpenCount);
            editor.apply();
        } catch (Exception e) {
            // On failure the error is logged and the stored count stays as it was.
            Timber.INSTANCE.a(e);
        }

    }
    @Override
    public void _$_clearFindViewByIdCache() {


        HashMap cachedViews = this.cachedViews;if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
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
    public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

    public static final class Companion {
        /** The device's location service: 2 when it is off, 1 when it is on (LocationManager). */
        public final int getGpsServiceState() {
            android.location.LocationManager manager = (android.location.LocationManager) BaseApplication.Companion.getInstance()
                    .getSystemService(Context.LOCATION_SERVICE);
            return manager != null && androidx.core.location.LocationManagerCompat.isLocationEnabled(manager) ? 1 : 2;
        }

        public final int getOpenCount() {
            // Mode 0 is MODE_PRIVATE; a missing key yields 0, and any exception from getInt also
            // leaves count at 0.
            final SharedPreferences sharedPreferences = BaseApplication.Companion.getInstance().getSharedPreferences("sp_location_service", 0);
            int count =0;
            try
            {
                count =sharedPreferences.getInt("key_location_service_open_number ", 0);
            }
            catch (Exception e){}
            return count;
        }


        public final void launchIfNeeded(Context context) {

            // Resolves the live activity behind the given context, which may be null.
            Activity activity = ActivityStackUtil.INSTANCE.getAliveActivity(context);
            WeakReference<Activity> openGpsServiceContext = TORBETIXApplication.Companion.openGpsServiceContext();
            Activity openGpsServiceContextActivity=null;
            if(openGpsServiceContext !=null)openGpsServiceContextActivity=openGpsServiceContext.get();

            Timber.INSTANCE.a("OpenGPSServiceActivity = "+getOpenCount()+" "+activity+" , "+openGpsServiceContextActivity);
            // Launches only when fewer than two opens are recorded and the live activity is not
            // the stored one; e.g. count 1 with a new activity launches, count 2 never does, and
            // both being null counts as equal so nothing starts.
            if (getOpenCount() < 2&&(!Intrinsics.areEqual(activity, openGpsServiceContextActivity))
                    ) {
                // Stores the activity only if no reference has been saved yet, so later calls keep
                // comparing against that first activity until the reference is replaced elsewhere
                // or its activity is collected.
                if(TORBETIXApplication.Companion.openGpsServiceContext() == null&&activity != null)
                    TORBETIXApplication.Companion.setOpenGpsServiceContext(new WeakReference<Activity>(activity));

                  context.startActivity(new Intent(context, OpenGPSServiceActivity.class));

            }



        }

        public final void decrementOpenCount() {
            // Counts below 2 are left as they are; e.g. 2 becomes 1, permitting one more launch,
            // while 3 becomes 2 and launches stay blocked.
            if(getOpenCount() < 2)
                return;
            try {
                final int gpsOpenCount = getOpenCount() - 1;
                Application application = BaseApplication.Companion.getInstance();
                SharedPreferences.Editor editor = application.getSharedPreferences("sp_location_service", 0).edit();
                editor.putInt("key_location_service_open_number ", gpsOpenCount);
                editor.apply();
            } catch (Exception e) {
                Timber.INSTANCE.a(e);
            }

        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
