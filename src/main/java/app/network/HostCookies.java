/*
 * Holds a single process-wide map from URL substring to a semicolon-separated cookie string, which
 * CookieJarImpl reads for every request.
 */
package app.network;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HostCookies {

    public static final Map<String, String> cookies = new LinkedHashMap<>();

    static {
        ArrayList<String> localhost = new ArrayList<>();
    }

    public static final Map<String, String> getCookies() {
        // The live map itself is returned, so anything that adds to it changes what later requests
        // send.
        return cookies;
    }
}
