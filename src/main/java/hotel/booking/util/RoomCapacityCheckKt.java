/*
 * Checks a guest count against room limits. When a limit is exceeded it shows a toast for the
 * first limit broken and returns false; otherwise it returns true.
 */
package hotel.booking.util;

import com.torbetix.app.R;

import app.alarm.ToastUtils;
import app.util.CodeUtil;

public final class RoomCapacityCheckKt {

    public static final boolean checkCapacity(int adult,
                                              int child,
                                              int maxAdultLimit,
                                              int maxChildLimit,
                                              int maxOccupancyLimit) {
        // A -1 in any one of the three limits turns off every check, not just that limit.
        boolean isAllowed = maxAdultLimit == -1 ||
                maxChildLimit == -1 ||
                maxOccupancyLimit == -1;
        if (isAllowed) return true;
        // Total occupancy is tested first: with limits of 2 adults, 1 child and 3 guests, 3 adults
        // plus 1 child gives 4 > 3, so the occupancy message shows even though adults are also
        // over.
        if (adult + child > maxOccupancyLimit) {
            ToastUtils.INSTANCE.show(CodeUtil.getString(R.string.hotel_room_max_tips));
            return false;
        } else if (adult > maxAdultLimit) {
            ToastUtils.INSTANCE.show(CodeUtil.getString(R.string.hotel_room_max_adult_tips));
            return false;
        } else if (child > maxChildLimit) {
            ToastUtils.INSTANCE.show(CodeUtil.getString(R.string.hotel_room_max_child_tips));
            return false;
        }
        return true;
    }
}
