/*
 * Checked exception carrying a numeric code and a message, built either directly or from an
 * AudioErrorType constant. The superclass constructor gets no message, so getMessage returns this
 * class's own field. toString formats both values into one line, and the Kotlin Intrinsics checks
 * reject a null message or error type at construction.
 */
package app.audio.error;

import android.annotation.SuppressLint;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class AudioException extends Exception {
    public final int code;
    public final String message;

    @Override
    public String getMessage() {
        return message;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{this.code, this.getMessage()};
        // %d is formatted in the default locale, which the lint suppression above accepts.
        String result = String.format("AudioRecognizeException : code = %d, message = %s", Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(result, "java.lang.String.format(format, *args)");
        return result;
    }

    public final int getCode() {
        return this.code;
    }


    public AudioException(int code, String message) {
        super();
        Intrinsics.checkNotNullParameter(message, "message");
        this.code = code;
        this.message = message;
    }

    public AudioException(AudioErrorType audioTranslationExceptionType) {
        super();
        Intrinsics.checkNotNullParameter(audioTranslationExceptionType, "audioTranslationExceptionType");
        code = audioTranslationExceptionType.getCode();
        message = audioTranslationExceptionType.getMessage();
    }
}
