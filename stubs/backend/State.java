/*
 * In-memory state of the back-end stand-in, shared by all areas for the life of the server:
 * named tables (e.g. "orders", "coupons"), id sequences, login sessions and plain settings that
 * tests may change (e.g. "version.latest").
 */
package backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    private final Map<String, Map<String, Object>> tables = new ConcurrentHashMap<>();
    private final Map<String, AtomicLong> sequences = new ConcurrentHashMap<>();
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    private final Map<String, String> settings = new ConcurrentHashMap<>();

    /** A named table, id -> record, created on first use. */
    public Map<String, Object> table(String name) {
        return tables.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** The next number of a named sequence: 1, 2, 3 ... */
    public long nextId(String sequence) {
        return sequences.computeIfAbsent(sequence, k -> new AtomicLong()).incrementAndGet();
    }

    /** Opens a session: the token then stands for this user record (e.g. from a login endpoint). */
    public void login(String token, Map<String, Object> user) {
        sessions.put(token, user);
    }

    public void logout(String token) {
        if (token != null) {
            sessions.remove(token);
        }
    }

    /** The user record of the request's token, or null when not logged in. */
    public Map<String, Object> user(Req req) {
        String token = req.token();
        return token == null ? null : sessions.get(token);
    }

    public String setting(String key, String fallback) {
        return settings.getOrDefault(key, fallback);
    }

    public void set(String key, String value) {
        settings.put(key, value);
    }

    /** Forgets everything (between tests). */
    public void reset() {
        tables.clear();
        sequences.clear();
        sessions.clear();
        settings.clear();
    }
}
