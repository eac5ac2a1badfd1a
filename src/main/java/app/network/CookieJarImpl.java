/*
 * Supplies request cookies from the static HostCookies map and ignores cookies set by responses.
 * For each request, it picks the first map key found as a substring of the full URL and parses
 * that key's semicolon-separated value into cookies.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;

public final class CookieJarImpl implements okhttp3.CookieJar {
    @Override
    public void saveFromResponse(HttpUrl url, List<okhttp3.Cookie> cookies) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(cookies, "cookies");
        // Cookies from responses are not stored.
    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Map<String, String> cookies = HostCookies.getCookies();
        List<okhttp3.Cookie> cookieList = new ArrayList<>();

        // Entries are visited in the map's insertion order, so when several keys occur in the URL,
        // only the earliest inserted matching key is used.
        for (Map.Entry en : cookies.entrySet()) {
            String key = (String) en.getKey();
            String value = (String) en.getValue();
            String s = url.toString();
            Intrinsics.checkNotNullExpressionValue(s, "url.toString()");
            // The match is a case-sensitive substring test on the whole URL string, not a host
            // comparison. An entry with an empty value is skipped, and the search moves on to the
            // next key.
            if (StringsKt.contains(s, key, false) && value.length() > 0) {
                Iterator cooklis = StringsKt.split(value, new String[]{";"}, false, 0).iterator();
                while (cooklis.hasNext()) {
                    // Each piece is parsed against the request URL, and pieces that Cookie.parse
                    // rejects (null) are dropped. For example, "a=1;b=2" can yield two cookies.
                    okhttp3.Cookie cookie = okhttp3.Cookie.parse(url, (String) cooklis.next());
                    if (cookie != null) {
                        cookieList.add(cookie);
                    }
                }

                // Returns after the first matching key even if every piece failed to parse, giving
                // an empty list.
                return cookieList;
            }
        }

        return CollectionsKt.emptyList();
    }
}
