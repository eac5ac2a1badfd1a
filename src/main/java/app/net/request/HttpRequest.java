package app.net.request;

import java.util.Map;

import k.b0;

/**
 * Holds only url, headers and body; the params map passed in is not kept.
 */
public class HttpRequest {
    public final String url;

    public final Map<String, String> headers;

    public b0 body;

    public HttpRequest(String url,
                       Map<String, Object> params,
                       Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        System.currentTimeMillis();


    }

    public void setBody(b0 body) {
        this.body = body;
    }

    /**
     * Does nothing; the rate is ignored.
     */
    public void setSpeed(double rate) {
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public b0 getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
