// Stand-in for the speech SDK's session holder (speech.sdk.engine.core.session / the assistant
// audio auth package), which cannot be had: it checks the credentials handed to the recorder and
// holds the translation session's id and language pair.
package speech.sdk.engine.core.session;

public final class SessionInfo {
    private static volatile String sessionUuid;
    private static volatile String sourceLanguage;
    private static volatile String targetLanguage;

    private SessionInfo() {
    }

    // The recorder is built as (context, session id, source language, target language), so the
    // three checked values are the session id and the language pair sent with each slice.
    public static void checkAppId(String appId) {
        sessionUuid = check("appId", appId);
    }

    public static void checkAppKey(String appKey) {
        sourceLanguage = check("appKey", appKey);
    }

    public static void checkSecret(String secret) {
        targetLanguage = check("secret", secret);
    }

    private static String check(String name, String value) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " is empty");
        }
        return value;
    }

    public static String getSessionUuid() {
        return sessionUuid;
    }

    public static String getSourceLanguage() {
        return sourceLanguage;
    }

    public static String getTargetLanguage() {
        return targetLanguage;
    }
}
