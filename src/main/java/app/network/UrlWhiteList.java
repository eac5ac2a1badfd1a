/*
 * Decides whether a URL's host is on an allow-list of domains, and obtains that list. The list
 * comes from a JSON string cached by TORBETIXApplication. isUrlAllowed and fetchWhiteList parse
 * that string with Gson into WhiteListResponse. fetchWhiteList falls back to a network fetch
 * through loadWhiteList when the cache is empty, unparsable or has no hosts. loadWhiteList returns
 * a list that WhiteListObserver fills later, when the API result arrives, and may write the cache
 * back. resetWhiteList clears the cache, so the next fetchWhiteList goes to the network.
 */
package app.network;

import androidx.appcompat.app.AppCompatActivity;

import com.torbetix.app.network.model.WhiteListResponse;
import com.torbetix.app.system.TORBETIXApplication;
import com.torbetix.app.utils.Timber;
import com.torbetix.app.widget.LoadingDialog;

import com.google.gson.Gson;

import androidx.fragment.app.FragmentManager;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public final class UrlWhiteList {
    public static final UrlWhiteList INSTANCE = new UrlWhiteList();

    // Fallback hosts used when the cached whitelist cannot be parsed
    public static final ArrayList<String> DOMAIN_WHITELIST = CollectionsKt.arrayListOf("resort-portal.example", "files-test.storage.example", "files-uat.storage.example", "files-pre-prod.storage.example", "l.short-links.example", "qr.qa-links.example", "market.m.taobao.com", "media-staging.example", "blob-staging.example", "dingpiao.bjbus.com");

    /**
     * With no cache string every URL is rejected, because the host is then matched against an
     * empty list; a parsed response with null data is rejected the same way. Only a cache that
     * fails to parse falls back to DOMAIN_WHITELIST. A null parse result throws in the null check
     * below and also lands in that fallback.
     */
    public final boolean isUrlAllowed(String inputUrl) {
        Intrinsics.checkNotNullParameter(inputUrl, "inputUrl");
        CharSequence appWhiteListString = TORBETIXApplication.Companion.getAppWhiteListString();
        if (appWhiteListString == null || appWhiteListString.length() == 0) {
            return INSTANCE.isHostInList(inputUrl, new ArrayList());
        }
        try {
            WhiteListResponse whiteListResponse = (WhiteListResponse) new Gson().fromJson(TORBETIXApplication.Companion.getAppWhiteListString(), WhiteListResponse.class);
            Intrinsics.checkNotNullExpressionValue(whiteListResponse, "Gson().fromJson(appWhite\u2026ListResponse::class.java)");
            ArrayList<String> data = whiteListResponse.getData();
            Timber.INSTANCE.a("白名单:" + TORBETIXApplication.Companion.getAppWhiteListString());
            if (data != null) {
                return INSTANCE.isHostInList(inputUrl, data);
            }
            return INSTANCE.isHostInList(inputUrl, new ArrayList());
        } catch (Exception unused) {
            return isHostInList(inputUrl, getDefaultWhiteList());
        }
    }

    /**
     * Default-argument bridge. Bit 2 of mask resets saveToCache to false and bit 4 resets
     * loadingDialog to null; the other bits are ignored.
     */
    public static List loadWhiteList$default(UrlWhiteList urlWhiteList, AppCompatActivity appCompatActivity, boolean saveToCache, LoadingDialog loadingDialog, Function0 callback, int mask, Object obj) {
        if ((mask & 2) != 0) {
            saveToCache = false;
        }
        if ((mask & 4) != 0) {
            loadingDialog = null;
        }
        return urlWhiteList.loadWhiteList(appCompatActivity, saveToCache, loadingDialog, callback);
    }

    /**
     * Shows the optional dialog, then observes the API's whitelist data with the activity as
     * lifecycle owner. The returned list is still empty when this method returns.
     * WhiteListObserver fills it only on a success response, so callers should read it after
     * callback runs.
     */
    public final List<String> loadWhiteList(AppCompatActivity appCompatActivity, boolean saveToCache, LoadingDialog loadingDialog, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ArrayList whiteList = new ArrayList();
        if (loadingDialog != null) {
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
            loadingDialog.showSafelyNoTag(supportFragmentManager);
        }
        ApiClient.INSTANCE.getApi().getWhiteList().observe(appCompatActivity, new WhiteListObserver(whiteList, saveToCache, loadingDialog, callback));
        return whiteList;
    }

    /**
     * Returns the shared DOMAIN_WHITELIST object itself, so changes made through the result change
     * the fallback for every later call.
     */
    public final List<String> getDefaultWhiteList() {
        return (List) DOMAIN_WHITELIST;
    }

    /**
     * When the cache parses to a non-empty list, this runs callback at once and returns those
     * hosts. Otherwise it returns loadWhiteList's list, which is still empty, and callback runs
     * only after the fetch completes. The three wrappers mark the no-cache, empty-list and
     * parse-failure paths; each one simply forwards to callback.
     */
    public final List<String> fetchWhiteList(AppCompatActivity appCompatActivity, boolean saveToCache, LoadingDialog loadingDialog, Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(appCompatActivity, "activity");
        Intrinsics.checkNotNullParameter(callback, "callback");
        CharSequence appWhiteListString = TORBETIXApplication.Companion.getAppWhiteListString();
        if (appWhiteListString == null || appWhiteListString.length() == 0) {
            return loadWhiteList(appCompatActivity, saveToCache, loadingDialog, new OnNoCacheCallback(callback));
        }
        try {
            WhiteListResponse whiteListResponse = (WhiteListResponse) new Gson().fromJson(TORBETIXApplication.Companion.getAppWhiteListString(), WhiteListResponse.class);
            Intrinsics.checkNotNullExpressionValue(whiteListResponse, "Gson().fromJson(appWhite\u2026ListResponse::class.java)");
            ArrayList<String> data = whiteListResponse.getData();
            if (data == null || data.isEmpty()) {
                return loadWhiteList(appCompatActivity, saveToCache, loadingDialog, new OnEmptyListCallback(callback));
            }
            // Here callback runs synchronously, before the list is returned, unlike on the network
            // paths.
            callback.invoke();
            return whiteListResponse.getData();
        } catch (Exception unused) {
            return loadWhiteList(appCompatActivity, saveToCache, loadingDialog, new OnErrorCallback(callback));
        }
    }

    /**
     * An empty cache string makes isUrlAllowed reject every URL and makes the next fetchWhiteList
     * load from the network.
     */
    public final void resetWhiteList() {
        TORBETIXApplication.Companion.setAppWhiteListString("");
    }

    public final boolean isHostInList(String url, List<String> list) {
        URI uri;
        if (!StringsKt.startsWith(url, "http://", false) && !StringsKt.startsWith(url, "https://", false)) {
            return false;
        }
        try {
            uri = new URI(url);
        } catch (URISyntaxException unused) {
            // A malformed URL yields null and so false, rather than an exception for the caller.
            uri = null;
        }
        if (uri == null) {
            return false;
        }
        String host = uri.getHost();
        // A URI whose authority does not parse as a host, such as an empty one, has a null host
        // and is rejected.
        if (host == null) {
            return false;
        }
        for (String domain : list) {
            Intrinsics.checkNotNullExpressionValue(host, "inputDomain");
            // The leading dot limits matches to whole labels. With domain "example.com", host
            // "a.example.com" matches through the suffix and "example.com" matches through
            // equality, but "badexample.com" matches neither.
            if (StringsKt.endsWith(host, '.' + domain, false) || Intrinsics.areEqual(host, domain)) {
                return true;
            }
        }
        return false;
    }
}
