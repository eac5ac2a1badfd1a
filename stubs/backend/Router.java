/*
 * Route table of the back-end stand-in: method + path pattern -> handler. Patterns are written
 * as in the app's Retrofit annotations ("user/help/detail/{id}"); a "{name}" segment matches one
 * path segment. When several patterns match, the one with more literal segments wins.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps routes in registration order, and add ignores a second route with the same method and
 * pattern. match checks every route of the method that has the same segment count and binds its
 * "{name}" segments. It keeps a match only when it has strictly more literal segments than the
 * best so far, so on a tie the earlier route wins. Both methods are synchronized.
 */
public final class Router {

    /** One endpoint's answer, computed from the request. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    static final class Match {
        final Handler handler;
        final Map<String, String> params;

        Match(Handler handler, Map<String, String> params) {
            this.handler = handler;
            this.params = params;
        }
    }

    private static final class Route {
        final String method;
        final String pattern;
        final String[] segments;
        final int literals;
        final Handler handler;

        Route(String method, String pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.segments = pattern.isEmpty() ? new String[0] : pattern.split("/");
            int n = 0;
            for (String s : segments) {
                if (!isParam(s)) {
                    n++;
                }
            }
            this.literals = n;
            this.handler = handler;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public Router get(String path, Handler handler) {
        return add("GET", path, handler);
    }

    public Router post(String path, Handler handler) {
        return add("POST", path, handler);
    }

    public Router put(String path, Handler handler) {
        return add("PUT", path, handler);
    }

    public Router delete(String path, Handler handler) {
        return add("DELETE", path, handler);
    }

    /** Registers one handler for a path under each given method ("GET", "POST" ...). */
    public synchronized Router add(String method, String path, Handler handler) {
        String pattern = normalize(path);
        String m = method.toUpperCase();
        for (Route r : routes) {
            if (r.method.equals(m) && r.pattern.equals(pattern)) {
                System.err.println("[backend] endpoint registered twice, first one kept: " + m + " /" + pattern);
                return this;
            }
        }
        routes.add(new Route(m, pattern, handler));
        return this;
    }

    synchronized Match match(String method, String path) {
        String[] parts = normalize(path).split("/", -1);
        Route best = null;
        Map<String, String> bestParams = null;
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != parts.length) {
                continue;
            }
            Map<String, String> params = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < parts.length && ok; i++) {
                String s = r.segments[i];
                if (isParam(s)) {
                    params.put(s.substring(1, s.length() - 1), parts[i]);
                } else {
                    ok = s.equals(parts[i]);
                }
            }
            if (ok && (best == null || r.literals > best.literals)) {
                best = r;
                bestParams = params;
            }
        }
        return best == null ? null : new Match(best.handler, bestParams);
    }

    private static boolean isParam(String segment) {
        // "{}" alone is too short to be a parameter, so it counts as a literal segment.
        return segment.length() > 2 && segment.startsWith("{") && segment.endsWith("}");
    }

    /** Drops a query part and leading/trailing slashes: "/a/b/?x=1" -> "a/b". */
    static String normalize(String path) {
        String p = path;
        int q = p.indexOf('?');
        if (q >= 0) {
            p = p.substring(0, q);
        }
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }
}
