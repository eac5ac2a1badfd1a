/*
 * Stand-in for the app's REST back end (the server behind app/network/ApiService and its twins).
 * No such server is reachable here, so this one runs on loopback inside the test or start JVM and
 * answers with bodies shaped like the app's response models, computed from each request and kept
 * in memory. Each area adds its endpoints in its own class in this package: a class whose name
 * ends in "Endpoints" and that implements {@link Endpoints} is found and registered at start.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.Executors;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class BackendStub {

    /** System property that ApiClient.getBaseUrl() reads; start() sets it. */
    public static final String BASE_URL_PROPERTY = "app.baseUrl";

    private static HttpServer server;
    private static String baseUrl;
    private static Router router;
    private static final State state = new State();

    private BackendStub() {
    }

    /**
     * Starts the server on a free loopback port (once per class loader; later calls return the
     * same URL), sets the system property {@value #BASE_URL_PROPERTY} and returns the base URL,
     * e.g. "http://127.0.0.1:41234/".
     */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        try {
            Router r = new Router();
            for (Endpoints area : findAreas()) {
                area.register(r, state);
            }
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            s.createContext("/", BackendStub::handle);
            s.setExecutor(Executors.newFixedThreadPool(4, runnable -> {
                Thread t = new Thread(runnable, "backend-stub");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            router = r;
            server = s;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            System.setProperty(BASE_URL_PROPERTY, baseUrl);
            // the payment plugin's offer id is a setting of this machine (CashierManager reads it)
            if (System.getProperty("app.qpay.offerId") == null) {
                System.setProperty("app.qpay.offerId", "local-cashier");
            }
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("backend stub could not start", e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
            router = null;
        }
    }

    /** The base URL while running, else null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The in-memory state shared by all areas (tests may read or reset it). */
    public static State state() {
        return state;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        Req req = null;
        byte[] bytes;
        // the areas keep their rows in plain maps: one call at a time reads and writes them
        synchronized (state) {
            try {
                req = new Req(exchange);
                // a HEAD (a downloader asking a file's length) is answered as its GET, without the body
                Router.Match match = router.match("HEAD".equals(req.method()) ? "GET" : req.method(), req.path());
                if (Boolean.parseBoolean(state.setting("maintenance.on", "false"))) {
                    // the setting "maintenance.on": the service is stopped for maintenance, every call answers 120001
                    reply = Reply.error(120001, "The service is stopped for maintenance");
                } else if (match == null) {
                    System.err.println("[backend] no endpoint: " + req.method() + " /" + req.path()
                            + (req.rawQuery() == null ? "" : "?" + req.rawQuery()));
                    reply = Reply.error(404, "no endpoint: " + req.method() + " /" + req.path()).status(404);
                } else {
                    req.pathParams(match.params);
                    reply = match.handler.handle(req);
                    if (reply == null) {
                        reply = Reply.ok();
                    }
                }
            } catch (Exception e) {
                System.err.println("[backend] error in " + (req == null ? "?" : req.method() + " /" + req.path()) + ": " + e);
                e.printStackTrace();
                reply = Reply.error(500, String.valueOf(e)).status(500);
            }
            bytes = reply.bytes();
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType());
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Content-Length", String.valueOf(bytes.length));
            exchange.sendResponseHeaders(reply.status(), -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(reply.status(), bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Every class of this package named "*Endpoints" that implements Endpoints. */
    private static List<Endpoints> findAreas() {
        TreeSet<String> names = new TreeSet<>();
        String pkg = BackendStub.class.getPackage().getName();
        String dir = pkg.replace('.', '/');
        try {
            Enumeration<URL> urls = BackendStub.class.getClassLoader().getResources(dir);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    String[] files = new File(URLDecoder.decode(url.getPath(), StandardCharsets.UTF_8.name())).list();
                    if (files != null) {
                        for (String f : files) {
                            addName(names, pkg, f);
                        }
                    }
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.startsWith(dir + "/") && n.indexOf('/', dir.length() + 1) < 0) {
                            addName(names, pkg, n.substring(dir.length() + 1));
                        }
                    }
                }
            }
            List<Endpoints> areas = new ArrayList<>();
            for (String name : names) {
                Class<?> c = Class.forName(name, true, BackendStub.class.getClassLoader());
                if (Endpoints.class.isAssignableFrom(c) && !c.isInterface()) {
                    areas.add((Endpoints) c.getDeclaredConstructor().newInstance());
                }
            }
            return areas;
        } catch (Exception e) {
            throw new IllegalStateException("backend stub could not load its endpoint classes", e);
        }
    }

    private static void addName(TreeSet<String> names, String pkg, String file) {
        if (file.endsWith("Endpoints.class") && !file.equals("Endpoints.class")) {
            names.add(pkg + "." + file.substring(0, file.length() - ".class".length()));
        }
    }
}
