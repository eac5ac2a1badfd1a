/*
 * Back-end stand-in, web area: the link-protocol look-up behind app links (v2/get/protocol, read by
 * app.util.DeepLinkHandler) and the H5 pages that the app opens in its web screen. A page answers
 * in the same way the app's own pages do: it talks to the app through the __UBRMBJSBridge
 * interface and takes replies in UBRMBJSBridge.invokeCallbackHandler(id, data).
 */
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class WebEndpoints implements Endpoints {

    /** Errorcode for a link code that names no page. */
    static final int UNKNOWN_LINK = 40401;

    @Override
    public void register(Router r, State state) {
        r.get("v2/get/protocol", req -> protocol(req, state));
        r.post("v2/link/create", req -> createLink(req, state));
        r.get("h5/{name}", req -> page(req, req.pathParam("name"), null));
        r.get("h5/{kind}/{id}", req -> page(req, req.pathParam("kind"), req.pathParam("id")));
        r.get("home/scan", WebEndpoints::scan);
    }

    /** Errorcode for a scanned code that the park does not know. */
    static final int UNKNOWN_CODE = 40402;

    /**
     * home/scan?code= (QRCodeScanActivity, AiScanActivity): what a scanned code is, by the prefix
     * the park's codes carry: "PS" a photo service card (type 1, bind), "VC" photo verification
     * codes, comma-separated (type 2), "UN" a Unity scene (type 3); anything else is unknown, and the
     * answer says which code it read.
     */
    private static Reply scan(Req req) {
        String code = req.param("code", "").trim();
        String type = code.startsWith("PS") ? "1" : code.startsWith("VC") ? "2" : code.startsWith("UN") ? "3" : null;
        if (type == null) {
            return Reply.error(UNKNOWN_CODE, "The code " + code + " is not a park code");
        }
        return Reply.ok(Json.obj("type", type, "code", code));
    }

    /**
     * The park's published short codes (posters, QR codes, messages: torbetix://app?param=CODE):
     * a ticket and a theme of the other areas' answers, and an H5 page of this server.
     */
    static String publishedLink(Req req, String code) {
        switch (code) {
            case "T1": return "torbetix://ticketDetail?id=park-1";
            case "T2": return "torbetix://ticketDetail?id=annual-2";
            case "S2": return "torbetix://themeDetail?id=theme-2";
            case "S3": return "torbetix://themeDetail?id=theme-3";
            case "W7": return req.baseUrl() + "h5/theme/7";
            case "W8": return "torbetix://webView?url=" + java.net.URLEncoder.encode(req.baseUrl() + "h5/notice/8", StandardCharsets.UTF_8);
            default: return null;
        }
    }

    /**
     * param is either an in-app address itself ("torbetix://ticketDetail?id=1", URL-encoded or
     * not), a published short code or one made earlier by v2/link/create; anything else is an
     * unknown link.
     */
    private Reply protocol(Req req, State state) {
        String param = req.param("param", "");
        String decoded = URLDecoder.decode(param, StandardCharsets.UTF_8);
        String target;
        if (decoded.startsWith("torbetix://")) {
            target = decoded;
        } else {
            Object saved = state.table("web_links").get(param);
            target = saved == null ? publishedLink(req, param) : String.valueOf(saved);
        }
        if (target == null) {
            return Reply.error(UNKNOWN_LINK, "Link not found");
        }
        return Reply.ok(Json.obj("data", target));
    }

    /** Stores an in-app address under a new short code (what a shared app link carries). */
    private Reply createLink(Req req, State state) {
        String target = req.param("url", "");
        if (!target.startsWith("torbetix://")) {
            return Reply.error(UNKNOWN_LINK, "Only in-app addresses can be linked");
        }
        String code = "L" + state.nextId("web_links");
        Map<String, Object> links = state.table("web_links");
        links.put(code, target);
        return Reply.ok(Json.obj("param", code, "url", req.baseUrl() + "app?param=" + code));
    }

    /**
     * A plain H5 page titled after its path. Its script asks the app for the user (getUserInfo)
     * and sets the title bar (setNavigatorBar), and shows the replies in the page.
     */
    private Reply page(Req req, String kind, String id) {
        String title = id == null ? kind : kind + " " + id;
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body>"
                + "<h1>" + escape(title) + "</h1><pre id=\"out\"></pre><script>"
                + "var out=document.getElementById('out');"
                + "window.UBRMBJSBridge={invokeCallbackHandler:function(id,data){"
                + "out.textContent+=id+': '+(typeof data==='object'?JSON.stringify(data):(data||''))+'\\n';}};"
                + "if(window.__UBRMBJSBridge){"
                + "__UBRMBJSBridge.invokeHandler('setNavigatorBar',JSON.stringify({title:document.title}),'nav');"
                + "__UBRMBJSBridge.invokeHandler('getUserInfo','','user');}"
                + "</script></body></html>";
        return Reply.raw("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
