/*
 * Lays out up to three name labels. Non-empty names are collected in order, then visibility,
 * gravity and text of the three layouts are set by how many were found. Names are packed to the
 * front, so if only name3 is set it appears in the first layout. Any view argument may be null and
 * is then skipped.
 */
package app.util;

import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TextLayoutHelper {
    public static final TextLayoutHelper instance = new TextLayoutHelper();

    /**
     * Shows one layout per non-empty name and aligns the shown layouts by how many there are.
     */
    public final void bindTexts(String name1, String name2, String name3, LinearLayout name1Layout, LinearLayout name2Layout, LinearLayout name3Layout,
                        TextView name1TextView, TextView name2TextView, TextView name3TextView) {
        // Null and empty strings are dropped and the order of the rest is kept, e.g. (null, "B",
        // "C") gives ["B", "C"].
        List<String> rawList = new ArrayList<>();
        if (!(name1 == null || name1.length() == 0)) {
            rawList.add(name1);
        }
        if (!(name2 == null || name2.length() == 0)) {
            rawList.add(name2);
        }
        if (!(name3 == null || name3.length() == 0)) {
            rawList.add(name3);
        }

        int size = rawList.size();
        // With no names (size 0) none of the branches run, so the views keep whatever visibility
        // and text they already had.
        if (size != 1) {
            if (size != 2) {
                if (size == 3) {
                    if (name1Layout != null) {
                        androidx.core.view.ViewKt.setVisible(name1Layout, true);
                    }
                    if (name2Layout != null) {
                        androidx.core.view.ViewKt.setVisible(name2Layout, true);
                    }
                    if (name3Layout != null) {
                        androidx.core.view.ViewKt.setVisible(name3Layout, true);
                    }
                    if (name1Layout != null) {
                        // Three names spread start, center, end.
                        name1Layout.setGravity(Gravity.START);
                    }
                    if (name2Layout != null) {
                        name2Layout.setGravity(Gravity.CENTER);
                    }
                    if (name3Layout != null) {
                        name3Layout.setGravity(Gravity.END);
                    }
                    if (name1TextView != null) {
                        // With all three names present, rawList.get(0), get(1) and get(2) are
                        // name1, name2 and name3 unchanged.
                        name1TextView.setText(rawList.get(0));
                    }
                    if (name2TextView != null) {
                        name2TextView.setText(rawList.get(1));
                    }
                    if (name3TextView != null) {
                        name3TextView.setText(rawList.get(2));
                    }
                }
            } else {
                // Two names: the first two layouts are shown and centered and the third is hidden;
                // the third text view is left unchanged.
                if (name1Layout != null) {
                    androidx.core.view.ViewKt.setVisible(name1Layout, true);
                }
                if (name2Layout != null) {
                    androidx.core.view.ViewKt.setVisible(name2Layout, true);
                }
                if (name3Layout != null) {
                    // ViewKt.setVisible with false sets GONE, so the hidden layout takes no space
                    // in its parent.
                    androidx.core.view.ViewKt.setVisible(name3Layout, false);
                }
                if (name1Layout != null) {
                    name1Layout.setGravity(Gravity.CENTER);
                }
                if (name2Layout != null) {
                    name2Layout.setGravity(Gravity.CENTER);
                }
                if (name1TextView != null) {
                    name1TextView.setText(rawList.get(0));
                }
                if (name2TextView != null) {
                    name2TextView.setText(rawList.get(1));
                }
            }
        } else {
            // One name: only the first layout is shown and centered, holding whichever of the
            // three names was non-empty.
            if (name1Layout != null) {
                androidx.core.view.ViewKt.setVisible(name1Layout, true);
            }
            if (name2Layout != null) {
                androidx.core.view.ViewKt.setVisible(name2Layout, false);
            }
            if (name3Layout != null) {
                androidx.core.view.ViewKt.setVisible(name3Layout, false);
            }
            if (name1Layout != null) {
                name1Layout.setGravity(Gravity.CENTER);
            }
            if (name1TextView != null) {
                name1TextView.setText(rawList.get(0));
            }
        }
    }
}
