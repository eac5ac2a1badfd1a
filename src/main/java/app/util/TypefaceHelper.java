package app.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.EditText;
import android.widget.TextView;

import shellsuperv.vmppro;

/**
 * Stateless holder with a single shared INSTANCE: the app's typefaces, read from the fonts in the
 * assets, with the system faces when a font file is not there.
 */
public final class TypefaceHelper {
    public static final TypefaceHelper INSTANCE;

    static {
        vmppro.init(2294);
        vmppro.init(2293);
        vmppro.init(2292);
        vmppro.init(2291);
        vmppro.init(2290);
        vmppro.init(2289);
        vmppro.init(2288);
        vmppro.init(2287);
        vmppro.init(2286);
        vmppro.init(2285);
        vmppro.init(2284);
        vmppro.init(2283);
        vmppro.init(2282);
        vmppro.init(2281);
        vmppro.init(2280);
        vmppro.init(2279);
        vmppro.init(2278);
        // INSTANCE is assigned as the last step of the static block, after every vmppro.init call
        // above has run.
        INSTANCE = new TypefaceHelper();
    }

    /**
     * Regular face.
     */
    public final void a(TextView textView) {
        textView.setTypeface(a(textView.getContext()));
    }

    public final void a(EditText editText) {
        editText.setTypeface(a(editText.getContext()));
    }

    /**
     * Face for a weight code: 1 light, 2 regular, 3 medium, 4 demi-bold, 5 bold, 6 black.
     */
    public final void a(TextView textView, int style) {
        Context context = textView.getContext();
        switch (style) {
            case 1:
                textView.setTypeface(e(context));
                break;
            case 3:
                textView.setTypeface(b(context));
                break;
            case 4:
                textView.setTypeface(getDemiBoldTypeface(context));
                break;
            case 5:
                textView.setTypeface(c(context));
                break;
            case 6:
                textView.setTypeface(f(context));
                break;
            default:
                textView.setTypeface(a(context));
                break;
        }
    }

    /**
     * Medium face.
     */
    public final void b(TextView textView) {
        textView.setTypeface(b(textView.getContext()));
    }

    public final void b(EditText editText) {
        editText.setTypeface(b(editText.getContext()));
    }

    /**
     * Bit 2 of typeface forces the Chinese code to 2 (regular), and bit 4 forces the
     * other-language code to 2, before the choice is made by locale. Example: typeface 6 sets both
     * bits, so the text is regular in every language; typeface 0 keeps the start and end given.
     */
    public static void a(TextView textView, int start, int end, int typeface, Object span) {
        if ((typeface & 2) != 0) {
            start = 2;
        }
        if ((typeface & 4) != 0) {
            end = 2;
        }
        a(textView, start, end);
    }


    /**
     * Regular.
     */
    public final Typeface a(Context context) {
        return load(context, "avenir_regular.otf", Typeface.DEFAULT);
    }

    /**
     * Medium.
     */
    public final Typeface b(Context context) {
        return load(context, "avenir_medium.otf", Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    /**
     * Bold.
     */
    public final Typeface c(Context context) {
        // Falls back to b(context), so a missing bold file yields the medium asset, or the system
        // medium face if that file is missing too.
        return load(context, "avenir_bold.otf", b(context));
    }

    /**
     * Demi-bold.
     */
    public final Typeface getDemiBoldTypeface(Context context) {
        return load(context, "avenir_demi.otf", b(context));
    }

    /**
     * Light.
     */
    public final Typeface e(Context context) {
        return load(context, "avenir_light.otf", Typeface.create("sans-serif-light", Typeface.NORMAL));
    }

    /**
     * Black.
     */
    public final Typeface f(Context context) {
        return load(context, "avenir_black.otf", b(context));
    }

    /**
     * Italic.
     */
    public final Typeface getItalicTypeface(Context context) {
        return load(context, "avenir_italic.otf", Typeface.create(Typeface.DEFAULT, Typeface.ITALIC));
    }

    /**
     * Digits.
     */
    public final Typeface h(Context context) {
        return load(context, "din_medium.otf", Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static Typeface getRegularTypeface(Context context) {
        return INSTANCE.a(context);
    }

    public static Typeface getMediumTypeface(Context context) {
        return INSTANCE.b(context);
    }

    public static Typeface getBoldTypeface(Context context) {
        return INSTANCE.c(context);
    }

    public static Typeface getLightTypeface(Context context) {
        return INSTANCE.e(context);
    }

    public static Typeface getNumberTypeface(Context context) {
        return INSTANCE.h(context);
    }

    /**
     * Typeface.createFromAsset signals a missing or unreadable font with a RuntimeException, which
     * is what is caught here. Java evaluates the fallback argument before this runs, so a fallback
     * built by b(context) reads the medium asset even when the primary file loads.
     */
    private static Typeface load(Context context, String fileName, Typeface fallback) {
        try {
            return Typeface.createFromAsset(context.getAssets(), "fonts/" + fileName);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * Weight code start (see a(TextView, int)) for Chinese text, end for any other language.
     */
    public static final void a(TextView textView, int start, int end) {
        String language = textView.getResources().getConfiguration().locale.getLanguage();
        INSTANCE.a(textView, "zh".equals(language) ? start : end);
    }

    /**
     * Bold face.
     */
    public final void c(TextView textView) {
        textView.setTypeface(c(textView.getContext()));
    }

    /**
     * Back to the system face.
     */
    public static final void d(TextView textView) {
        textView.setTypeface(Typeface.DEFAULT);
    }
}
