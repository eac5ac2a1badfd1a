package app.login2;

import shellsuperv.vmppro;

/**
 * String helpers implemented natively. All callers here trim the result of a(String), so they rely
 * on it returning non-null.
 */
public class SecureStrings {

    public static native String a(Object obj);

    public static native String a(String input);

    public static native boolean a(String value, String other);

    public static native boolean b(String str);

    public static native boolean b(String first, String second);

    public static native boolean c(String input);


    /**
     * CharSequence whose accessors are all native. Its own static block runs separately from the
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
        public native int length();

        @Override
        public native char charAt(int index);

        @Override
        public native CharSequence subSequence(int start, int end);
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
