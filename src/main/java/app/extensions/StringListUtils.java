/*
 * Joins a string list with a separator; the bridge method supplies a space as the default
 * separator.
 */
package app.extensions;

import java.util.ArrayList;
import java.util.Iterator;

public final class StringListUtils {
    public final static String joinStrings(ArrayList<String> $this, String gapStr) {

        String resultStr = "";
        Iterator iterator = $this.iterator();

        while (true) {
            while (iterator.hasNext()) {
                String it = (String) iterator.next();
                // The separator is added only once resultStr is non-empty, so leading empty items
                // vanish. For example, ["", "a", "b"] with "-" gives "a-b", and an empty list
                // gives "".
                if (resultStr.length() == 0) {
                    resultStr = resultStr + it;
                } else {
                    resultStr = resultStr + gapStr + it;
                }
            }

            return resultStr;
        }
    }

    // Default-argument bridge: bit 0 of the mask selects the default gap " "
    public static String joinStringsKt(ArrayList $this, String gapStr, int mask, Object marker) {
        if ((mask & 1) != 0) {
            gapStr = " ";
        }

        return joinStrings($this, gapStr);
    }
}
