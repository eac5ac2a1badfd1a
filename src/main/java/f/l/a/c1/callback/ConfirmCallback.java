/*
 * Callback receiving a list of ConfirmItem objects with a data string.
 */
package f.l.a.c1.callback;

import app.alarm.calendar.model.ConfirmItem;

import java.util.ArrayList;

/**
 * 确认回调
 */
public interface ConfirmCallback {
    void onConfirm(ArrayList<ConfirmItem> items, String data);
}
