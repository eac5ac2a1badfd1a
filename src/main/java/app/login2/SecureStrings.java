/*
 * Turns possibly null input into strings and checks phone numbers, emails and passwords against
 * fixed patterns. The long-named methods forward to the short-named ones, and CharSequenceWrapper
 * masks text as asterisks.
 */
package app.login2;

import com.google.gson.Gson;

import shellsuperv.vmppro;

/**
 * String helpers. All callers here trim the result of a(String), so they rely
 * on it returning non-null.
 */
public class SecureStrings {

    /**
     * This overload is chosen only when the argument's static type is not String. So encode("x")
     * yields the JSON text "\"x\"", while wrap("x") binds to a(String) and returns x unchanged.
     * Null gives "".
     */
    public static String a(Object obj) {
        return obj == null ? "" : new Gson().toJson(obj);
    }

    public static String a(String input) {
        return input == null ? "" : input;
    }

    public static boolean a(String value, String other) {
        if (value == null) {
            return false;
        }
        String phone = value.trim();
        // The second argument acts as a country code: it is trimmed, '+' is removed, then it is
        // tested for empty or 86.
        String code = a(other).trim().replace("+", "");
        if (!phone.matches("\\d+")) {
            return false;
        }
        if (code.isEmpty() || "86".equals(code)) {
            // For example, "13800138000" with "+86" gives code 86 and eleven digits starting with
            // 1, so true. "12345" with "+1" has five digits, inside 5 to 15, so also true.
            return phone.length() == 11 && phone.startsWith("1");
        }
        return phone.length() >= 5 && phone.length() <= 15;
    }

    public static boolean b(String str) {
        // The input is trimmed before matching a local part, @, a domain, a dot and at least two
        // letters.
        return str != null && str.trim().matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    public static boolean b(String first, String second) {
        return !a(first).trim().isEmpty() && a(first, second);
    }

    public static boolean c(String input) {
        // Length is measured untrimmed. "abc12345" passes with 8 characters, a letter and a digit,
        // while "abcdefgh" fails for want of a digit.
        return input != null && input.length() >= 8 && input.length() <= 20
                && input.matches(".*[A-Za-z].*") && input.matches(".*\\d.*");
    }

    public static String toJson(Object obj) {
        return a(obj);
    }

    public static String encode(Object obj) {
        return a(obj);
    }

    public static String wrap(String input) {
        return a(input);
    }

    public static boolean isValidPhone(String phone, String code) {
        return a(phone, code);
    }

    public static boolean validatePhone(String phone, String code) {
        return a(phone, code);
    }

    public static boolean checkPhone(String phone, String code) {
        return b(phone, code);
    }

    public static boolean isValidEmail(String email) {
        return b(email);
    }

    public static boolean validateEmail(String email) {
        return b(email);
    }

    public static boolean isValidPassword(String password) {
        return c(password);
    }


    /**
     * CharSequence as long as the text it wraps, showing each character as '*'. Its own static block runs separately from the
     * outer class's block.
     */
    public static class CharSequenceWrapper implements CharSequence {
        public CharSequence text;

        static {
            vmppro.init(3455);
            vmppro.init(3454);
            vmppro.init(3453);
        }

        public CharSequenceWrapper(CharSequence text) {
            this.text = text;
        }

        @Override
        public int length() {
            return text == null ? 0 : text.length();
        }

        @Override
        public char charAt(int index) {
            return '*';
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new CharSequenceWrapper(text.subSequence(start, end));
        }
    }

    static {
        vmppro.init(4529);
        vmppro.init(4528);
        vmppro.init(4527);
        vmppro.init(4526);
        vmppro.init(4525);
        vmppro.init(4524);
    }
}
