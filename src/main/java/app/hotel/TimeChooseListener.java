/*
 * Callback that receives a chosen Calendar value through onChooseTime.
 */
package app.hotel;

import com.torbetix.app.widget.calendarview2.Calendar;

public interface TimeChooseListener {

    void onChooseTime(Calendar calendar);
}
