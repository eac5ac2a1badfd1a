/*
 * Holds the URL, headers and POST body that NetworkTask turns into an OkHttp request. The
 * constructor keeps only the url and headers, so the body has to be supplied through setBody
 * before the task runs.
 */
package app.net.request;

import java.util.Map;

import okhttp3.RequestBody;

public class HttpRequest {
    public final String url;

    public final Map<String, String> headers;

    public RequestBody body;

    public HttpRequest(String url,
                       Map<String, Object> params,
                       Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
        System.currentTimeMillis();


    }

    public void setBody(RequestBody body) {
        this.body = body;
    }

    public void setSpeed(double rate) {
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public RequestBody getBody() {
        return body;
    }

    public String getUrl() {
        return url;
    }
}
