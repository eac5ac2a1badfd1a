/*
 * Returns the language ids 1 to 14 in a fixed, non-numeric order, leaving out 0 (Chinese).
 */
package com.torbetix.app.translate.model;

public final class TranslationLanguageKt {
    public static final Integer[] getLanguageList() {
        return new Integer[]{1, 2, 3, 5, 4, 14, 7, 9, 6, 8, 11, 12, 13, 10};
    }
}
