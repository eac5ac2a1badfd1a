/*
 * Checked exception carrying a numeric code and message, built either from raw values or from an
 * ErrorCode.
 */
package task.exception;

public class TaskException extends Exception{

    public final int code;
    public final String message;

    public TaskException(int code, String message){
        this.code = code;
        this.message = message;

    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return String.format("TaskException : code = %d, message = %s",code,message);
    }

    /**
     * Copies the enum's code and message; for example OK_HTTP_CLIENT_INIT_FAILED yields code -401.
     */
    public TaskException(ErrorCode error){
        this(error.code,error.message);
    }
}
