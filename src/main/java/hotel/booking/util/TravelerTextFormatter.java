/*
 * Builds the traveler text by picking one of four format strings, for singular or plural adults
 * and children, and filling it with both counts.
 */
package hotel.booking.util;

import com.torbetix.app.R;

import app.util.CodeUtil;

import java.util.Arrays;

public final class TravelerTextFormatter {

    public static final TravelerTextFormatter instance = new TravelerTextFormatter();

    public final String formatTravelers(int adult, int child) {
        String format;
        Object[] result;
        // Any count below 2, including 0, is treated as singular: for example, 2 adults and 1
        // child go to the adults_child string. Every branch passes adult first and child second.
        if (adult < 2 && child < 2) {
            format = CodeUtil.getString(R.string.hotel_traveler_adult_child);
            result = new Object[] {adult, child};
            format = String.format(format, Arrays.copyOf(result, result.length));
            return format;
        } else if (adult < 2 && child > 1) {
            format = CodeUtil.getString(R.string.hotel_traveler_adult_children);
            result = new Object[] {adult, child};
            format = String.format(format, Arrays.copyOf(result, result.length));
            return format;
        } else if (adult > 1 && child < 2) {
            format = CodeUtil.getString(R.string.hotel_traveler_adults_child);
            result = new Object[] {adult, child};
            format = String.format(format, Arrays.copyOf(result, result.length));
            return format;
        } else {
            format = CodeUtil.getString(R.string.hotel_traveler_adults_children);
            result = new Object[] {adult, child};
            format = String.format(format, Arrays.copyOf(result, result.length));
            return format;
        }
    }
}
