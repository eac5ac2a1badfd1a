/*
 * Network error codes with their messages. NetworkException copies a constant's code and message,
 * and NetworkTask uses SERVER_CONNECT_FAILED for empty responses and IOExceptions.
 */
package app.net.request.error;

public enum ErrorCode {
    SERVER_CONNECT_FAILED(-301,  "server connect failed"),
    HTTP_BODY_READ_ERROR(-302,  "http body read error"),
    HTTP_BODY_PARA_NOT_EXIST(-303,  "http body para not exist"),
    ;
    public int code;
    public String message;

    ErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
