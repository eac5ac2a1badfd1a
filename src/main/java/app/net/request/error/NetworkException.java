/*
 * A checked exception carrying a numeric code and a message, built either from an ErrorCode
 * constant or from an HTTP status and reason. getMessage returns the message field, because no
 * message is passed to the Exception constructor.
 */
package app.net.request.error;

public class NetworkException extends Exception {
    public final int code;
    public final String message;


    public NetworkException(ErrorCode errorCode) {
        this.code = errorCode.code;
        this.message = errorCode.message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.format("NetworkException : code = %d, message = %s", code, this.message);
    }

    public NetworkException(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
