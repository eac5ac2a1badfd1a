/*
 * Receives push SDK callbacks as an XGPushBaseReceiver subclass. Registration, account, attribute
 * and tag results are only logged; an error code of 0 is treated as success and any other value is
 * logged as an error. Text messages are only logged, and query-tag results are ignored. When a
 * notification is shown, TaskRunner.INSTANCE.execute runs at once on the callback thread. When a
 * notification is clicked or cleared, a DelayedTask is scheduled on the shared static timer, so
 * the same call runs 500 ms later. A click of the opened type also records an analytics event that
 * carries the push token and the notification title.
 */
package com.torbetix.app.push;

import android.content.Context;
import android.util.Log;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;
import com.torbetix.app.system.TORBETIXApplication;

import app.analytics.Analytics;
import app.push.PushTokenHelper;
import app.util.task.TaskRunner;

import kotlin.collections.MapsKt;

import kotlin.TuplesKt;

import java.util.Timer;

public final class PushMessageReceiver extends XGPushBaseReceiver {
    /**
     * Created once when the class loads and shared by all receiver instances, so scheduled tasks
     * run one after another on its single background thread.
     */
    private static final Timer DELAY_TIMER = new Timer();

    // Runs the pending task shortly after a notification click
    public final void scheduleDelayedTask() {
        // One shared Timer serves every click, and the task runs on that timer's thread after
        // 500 ms, not on the main thread.
        DELAY_TIMER.schedule(new DelayedTask(), 500L);
    }

    @Override
    public void onDeleteAccountResult(Context context, int errorCode, String tagName) {
        Log.d("TPush", "onDeleteAccountResult: errorCode = " + errorCode + ", tagName = " + tagName);
    }

    @Override
    public void onDeleteAttributeResult(Context context, int errorCode, String attributeName) {
        // The p1 and p2 labels in this log stand for the error code and the attribute name.
        Log.d("TPush", "onDeleteAttributeResult: p1 = " + errorCode + ", p2 = " + attributeName);
    }

    @Override
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {
        if (errorCode == 0) {
            Log.d("TPush", "deleteTag = " + tagName + " SUCCESS.");
        } else {
            Log.e("TPush", "deleteTag = " + tagName + " error, errorCode = " + errorCode);
        }
    }

    @Override
    public void onNotificationClickedResult(Context context, XGPushClickedResult message) {
        // Stays empty for any action type other than opened or cleared, so the log line then
        // carries no message text.
        String description = "";
        if (message.getActionType() == XGPushClickedResult.NOTIFACTION_CLICKED_TYPE) {
            // The token is read through the application-wide context rather than the context
            // passed in, and both trailing boolean flags are passed as false.
            Analytics.INSTANCE.onEvent("click_app_push_push", "", MapsKt.mapOf(TuplesKt.to("token", PushTokenHelper.INSTANCE.getToken(TORBETIXApplication.Companion.getContext())), TuplesKt.to("title", message.getTitle())), false, false);
            description = "通知被打开 : " + message;
        } else if (message.getActionType() == XGPushClickedResult.NOTIFACTION_DELETED_TYPE) {
            description = "通知被清除 : " + message;
        }
        // Scheduled for every click callback, whether the notification was opened, cleared or of
        // another type.
        scheduleDelayedTask();
        Log.d("TPush", "广播接收到通知被点击: " + description);
    }

    @Override
    public void onNotificationShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
        Log.d("TPush", "您有1条新消息,通知被展示: " + notifiShowedRlt);
        // Unlike the click path, this runs synchronously on the thread that delivers the callback.
        TaskRunner.INSTANCE.execute();
    }

    @Override
    public void onQueryTagsResult(Context context, int errorCode, String tags, String operation) {
    }

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // A zero error code is the success case, and the token is only logged here.
        if (errorCode == 0) {
            Log.d("TPush", "onRegisterResult SUCCESS, and token is " + message.getToken());
        } else {
            Log.e("TPush", "onRegisterResult error, errorCode = " + errorCode);
        }
    }

    @Override
    public void onSetAccountResult(Context context, int errorCode, String tagName) {
        Log.d("TPush", "onSetAccountResult: errorCode = " + errorCode + ", tagName = " + tagName);
    }

    @Override
    public void onSetAttributeResult(Context context, int errorCode, String attributeName) {
        Log.d("TPush", "onSetAttributeResult: p1 = " + errorCode + ", p2 = " + attributeName);
    }

    @Override
    public void onSetTagResult(Context context, int errorCode, String tagName) {
        if (errorCode == 0) {
            Log.d("TPush", "setTag = " + tagName + " SUCCESS.");
        } else {
            Log.e("TPush", "setTag = " + tagName + " error, errorCode = " + errorCode);
        }
    }

    @Override
    public void onTextMessage(Context context, XGPushTextMessage message) {
        Log.d("TPush", "收到消息: " + message);
    }

    @Override
    public void onUnregisterResult(Context context, int errorCode) {
        if (errorCode == 0) {
            Log.d("TPush", "onUnregisterResult SUCCESS.");
        } else {
            Log.e("TPush", "onUnregisterResult error, errorCode = " + errorCode);
        }
    }
}
