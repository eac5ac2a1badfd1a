/*
 * Text view built on RichTextView that applies the app typeface through TypefaceHelper at
 * construction, choosing a bold variant when the XML sets a bold textStyle. Nothing is applied
 * when LanguageHelper says to use the system font. The two-argument constructor, used when the
 * view is inflated from XML, goes through a Kotlin default-argument constructor to reach the
 * three-argument one.
 */
package com.torbetix.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.torbetix.app.widget.text.RichTextView;

import app.util.LanguageHelper;
import app.util.TypefaceHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DefaultAppTextView extends RichTextView {
    public DefaultAppTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    /**
     * Bit 2 replaces attributeSet with null and bit 4 replaces defStyleAttr with 0. Example: the
     * two-argument constructor passes mask 4, so it keeps its attributeSet and uses style 0.
     */
    public DefaultAppTextView(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public DefaultAppTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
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
                        // Only an exact value match counts; a combined style value leaves bold
                        // false.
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
