/*
 * EditText that applies the app typeface through TypefaceHelper at construction, choosing a bold
 * variant when the XML asks for bold. Nothing is applied when LanguageHelper says to use the
 * system font.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DefaultAppEditText extends AppCompatEditText {
    public DefaultAppEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        boolean bold = false;
        Intrinsics.checkParameterIsNotNull(context, "context");
        if (!LanguageHelper.useSystemFont()) {
            // Bold is detected from a textStyle attribute with the value 0x1
            if (attributeSet != null) {
                int attributeCount = attributeSet.getAttributeCount();
                int index = 0;
                while (true) {
                    if (index < attributeCount) {
                        String attributeName = attributeSet.getAttributeName(index);
                        Intrinsics.checkExpressionValueIsNotNull((Object) attributeName, "attributeName");
                        // A match needs an attribute name that contains textStyle, compared
                        // case-sensitively, and a value exactly equal to the string; a combined
                        // style such as bold with italic has another value and leaves bold false.
                        if (StringsKt.contains(attributeName, "textStyle", false) && Intrinsics.areEqual((Object) attributeSet.getAttributeValue(index), (Object) "0x1")) {
                            bold = true;
                            break;
                        }
                        index++;
                    } else {
                        break;
                    }
                }
            }
            // Passes 5 as the third argument when bold and 2 otherwise; the other arguments are
            // fixed.
            TypefaceHelper.a(this, 0, bold ? 5 : 2, 2, null);
        }
    }
}
