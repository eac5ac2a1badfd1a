/*
 * Applies one of several typefaces to a TextView through the shared INSTANCE. Each setter ignores
 * a null view and asks LanguageHelper whether the system typeface should be used. It then either
 * picks a platform default or loads a custom face from TypefaceHelper using the view's own
 * context.
 */
package com.torbetix.app.indoormap.model;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;

public final class IndoorTextTools {

    /**
     * Single shared instance; the class holds no state, so it needs no setup before use.
     */
    public static final IndoorTextTools INSTANCE = new IndoorTextTools();

    /**
     * Bold and Demi both fall back to Typeface.DEFAULT_BOLD when the system typeface is chosen, so
     * the two look the same in that mode.
     */
    public final void setAvenirNextLTPro_Bold(TextView textView) {
        if (textView != null) {
            Typeface typeface;
            if (LanguageHelper.useSystemTypeface()) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textView.getContext();
                typeface = typefaceHelper.c(context);
            }
            textView.setTypeface(typeface);
        }
    }

    public final void setAvenirNextLTPro_Demi(TextView textView) {
        if (textView != null) {
            Typeface typeface;
            if (LanguageHelper.useSystemTypeface()) {
                typeface = Typeface.DEFAULT_BOLD;
            } else {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textView.getContext();
                typeface = typefaceHelper.getDemiBoldTypeface(context);
            }
            textView.setTypeface(typeface);
        }
    }

    /**
     * Medium, Regular and UltLt fall back to the plain Typeface.DEFAULT, so in system-typeface
     * mode they render with the same face.
     */
    public final void setAvenirNextLTPro_Medium(TextView textView) {
        if (textView != null) {
            Typeface typeface;
            if (LanguageHelper.useSystemTypeface()) {
                typeface = Typeface.DEFAULT;
            } else {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textView.getContext();
                typeface = typefaceHelper.b(context);
            }
            textView.setTypeface(typeface);
        }
    }

    public final void setAvenirNextLTPro_Regular(TextView textView) {
        if (textView != null) {
            Typeface typeface;
            if (LanguageHelper.useSystemTypeface()) {
                typeface = Typeface.DEFAULT;
            } else {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textView.getContext();
                typeface = typefaceHelper.a(context);
            }
            textView.setTypeface(typeface);
        }
    }

    public final void setAvenirNextLTPro_UltLt(TextView textView) {
        if (textView != null) {
            Typeface typeface;
            if (LanguageHelper.useSystemTypeface()) {
                typeface = Typeface.DEFAULT;
            } else {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textView.getContext();
                typeface = typefaceHelper.e(context);
            }
            textView.setTypeface(typeface);
        }
    }

    /**
     * The branches here are reversed from the other setters. The system-typeface case loads a face
     * from TypefaceHelper, while the other case uses the same helper method that
     * setAvenirNextLTPro_Regular uses.
     */
    public final void setMXiangHeHeiSCStd_XBlack(TextView textView) {
        if (textView != null) {
            Typeface typeface;
            if (LanguageHelper.useSystemTypeface()) {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textView.getContext();
                typeface = typefaceHelper.f(context);
            } else {
                TypefaceHelper typefaceHelper = TypefaceHelper.INSTANCE;
                Context context = textView.getContext();
                typeface = typefaceHelper.a(context);
            }
            textView.setTypeface(typeface);
        }
    }
}
