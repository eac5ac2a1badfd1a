/*
 * Immutable pair of a status code and a message, used as the base of response types such as
 * TranslationResult.
 */
package app.translate.result;

public class BaseResponse3 {
    public final int code;
    public final String message;

    public BaseResponse3(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode(){
        return code;
    }

    public String getMessage(){
        return message;
    }
}
