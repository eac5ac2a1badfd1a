package app.network;

import i.e0.d.l_2;
import i.k0.p;
import i.y.q;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import k.t;

/**
 * Request cookies come only from HostCookies, so the server cannot change them through responses.
 */
public final class CookieJarImpl implements k.m_2 {
    @Override
    public void saveFromResponse(t url, List<k.l_2> cookies) {
        l_2.d(url, "url");
        l_2.d(cookies, "cookies");
        // Cookies from responses are not stored.
    }

    @Override
    public List<k.l_2> loadForRequest(t url) {
        l_2.d(url, "url");
        Map<String, String> cookies = HostCookies.getCookies();
        List<k.l_2> cookieList = new ArrayList<>();

        for (Map.Entry en : cookies.entrySet()) {
            String key = (String) en.getKey();
            String value = (String) en.getValue();
            String s = url.toString();
            l_2.a((Object) s, "url.toString()");
            // Only the first entry, in map order, whose key matches the URL and whose value is
            // non-empty is used; later entries are not consulted.
            if (p.a((CharSequence)s, (CharSequence) key, false, 2, (Object)null) && value.length() > 0) {
                Iterator cooklis = p.a(value, new String[]{";"}, false, 0, 6, (Object)null).iterator();
                while (cooklis.hasNext()) {
                    k.l_2 cookie = k.l_2.a(url, (String) cooklis.next());
                    // Pieces that yield no cookie are skipped.
                    if (cookie != null) {
                        cookieList.add(cookie);
                    }
                }

                return cookieList;
            }
        }

        return q.a();
    }
}
