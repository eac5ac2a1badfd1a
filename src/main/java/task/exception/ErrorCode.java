/*
 * Pairs each task error with a fixed numeric code and message, read by TaskException(ErrorCode).
 */
package task.exception;

public enum ErrorCode {
    OK_HTTP_CLIENT_INIT_FAILED(-401,"okHttpClient init failed"),
    ;
    public int code;
    public String message;

    ErrorCode(int code,String message){
        this.code = code;
        this.message = message;
    }
}
