/*
 * Decides whether an advertising popup is displayed and how. show compares the ad's advertising_no
 * with the version last recorded in MMKV, picking the in-park or general keys by getIn_park, and
 * then applies show_type. A displayed "text" ad becomes a MainCommonAdDialog, an "image" ad starts
 * GifDownloadService, and every other outcome goes to closeAd. show writes nothing itself: here
 * the version and date keys it reads are written only by recordShown.
 */
package app.guide.ad;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.mmkv.MMKV;
import com.torbetix.app.network.model.Advertising;
import com.torbetix.app.ui.dialog.GifDownloadService;
import com.torbetix.app.ui.dialog.MainCommonAdDialog;
import com.torbetix.app.widget.BaseFragmentDialog;

import app.util.DateHelper;
import app.util.DialogQueue;
import app.util.OrderedFoodCache;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdPopupHelper {

    /**
     * Throws on a null argument before anything else; an ad with is_show false closes without
     * reading the cache at all.
     */
    public static final void show(final Advertising data, final AppCompatActivity activity) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (!data.is_show()) {
            closeAd();
            return;
        }
        // Wraps the display step as a Kotlin Function0 whose invoke runs execute and returns Unit;
        // show calls execute directly, and the class captures data and activity from the enclosing
        // call.
        final class ShowAdAction0 extends Lambda implements Function0 {
            ShowAdAction0() {
                super(0);
            }

            public void execute() {
                String advertising_type = data.getAdvertising_type();
                // The switch on hashCode is narrowed by equals; an unmatched type, or a colliding
                // hash with another string, drops through to default and closes the ad.
                switch ((advertising_type.hashCode())) {
                    case 3556653:
                        if ((advertising_type.equals("text"))) {
                            BaseFragmentDialog dialog;
                            // Hands the whole Advertising to the dialog and shows it through the
                            // activity's support fragment manager.
                            dialog = MainCommonAdDialog.Companion.newInstance(data);
                            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
                            dialog.showDialog(supportFragmentManager);
                            return;

                        }
                    case 100313435:
                        if ((advertising_type.equals("image"))) {
                            Activity etActivity = activity;
                            // The image path displays nothing directly: it starts
                            // GifDownloadService with the Advertising attached under the
                            // DOWNLOAD_OBJECT extra.
                            Intent intent = new Intent(etActivity, GifDownloadService.class);
                            intent.putExtra("DOWNLOAD_OBJECT", data);

                            etActivity.startService(intent);
                            return;

                        }
                    default:
                        closeAd();
                        return;
                }

            }

            @Override
            public Object invoke() {
                this.execute();
                return Unit.INSTANCE;

            }
        }
        final ShowAdAction0 showAdAction = new ShowAdAction0();
        boolean in_park = data.getIn_park();
        // Stays 0 when the MMKV instance is null or the key is absent, so any ad numbered 1 or
        // higher then counts as new.
        int advertisingVersion = 0;
        if (in_park) {
            MMKV cache = OrderedFoodCache.instance.getCacheMmkv();
            if (cache != null) {
                advertisingVersion = cache.getInt("ADVERTISING_VERSION_IN_PARK", 0);
            }
        } else {
            MMKV cache = OrderedFoodCache.instance.getCacheMmkv();
            if (cache != null) {
                advertisingVersion = cache.getInt("ADVERTISING_VERSION", 0);
            }
        }
        // a newer advertising version is always shown
        if (data.getAdvertising_no() > advertisingVersion) {
            // For example a stored version of 3 with advertising_no 4 shows the ad at once;
            // advertising_no 3 or lower falls through to the show_type rules below.
            showAdAction.execute();
            return;
        }

        // Show type 1 never repeats an already-seen version, 2 repeats once per day, 3 always
        // repeats; any other value calls closeAd.
        int show_type = data.getShow_type();
        long advertisingTime;
        switch (show_type) {
            case 1:
                closeAd();
                return;
            case 2: {
                // shown again only on a day other than the last one
                advertisingTime = 0L;
                // A missing cache leaves advertisingTime at 0; the ad is shown only when
                // DateHelper's b returns false for the stored time, otherwise closeAd runs.
                MMKV cache = OrderedFoodCache.instance.getCacheMmkv();
                if (cache != null) {
                    String dateKey;
                    if (data.getIn_park()) {
                        dateKey = "ADVERTISING_DATE_IN_PARK";
                    } else {
                        dateKey = "ADVERTISING_DATE";
                    }

                    advertisingTime = cache.getLong(dateKey, 0L);
                }

                if (!DateHelper.instance.b(advertisingTime)) {
                    showAdAction.execute();
                    return;
                }
                closeAd();
                return;
            }
            case 3:
                showAdAction.execute();
                return;
            default:
                closeAd();
        }

    }

    /**
     * Passes null to the dialog queue; this is the path taken whenever no ad is displayed here.
     */
    public static final void closeAd() {
        DialogQueue.instance.show(null);
    }

    /**
     * Stores the ad's number as the last seen version and the current time in milliseconds as its
     * date, under the in-park or general keys matching getIn_park; a null MMKV instance skips each
     * write silently. Call it after a display so the version and show_type 2 checks in show see
     * it.
     */
    public static final void recordShown(final Advertising data) {
        Intrinsics.checkNotNullParameter(data, "data");
        MMKV cache = OrderedFoodCache.instance.getCacheMmkv();
        if (cache != null) {
            cache.putInt(data.getIn_park() ? "ADVERTISING_VERSION_IN_PARK" : "ADVERTISING_VERSION", data.getAdvertising_no());
        }

        cache = OrderedFoodCache.instance.getCacheMmkv();
        if (cache != null) {
            cache.putLong(data.getIn_park() ? "ADVERTISING_DATE_IN_PARK" : "ADVERTISING_DATE", System.currentTimeMillis());
        }
    }


}
