// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which no registry here serves and
// which needs the vendor's push servers. A push is delivered here as a local broadcast of the
// push action (the app's manifest routes it to its receiver) with the extras named below, and a
// notification click as those extras on the intent of the activity that the click opens.
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class XGPushBaseReceiver extends BroadcastReceiver {
    public static final String ACTION_PUSH_MESSAGE = "com.tencent.android.xg.vip.action.PUSH_MESSAGE";
    /** "show" (a notification was shown), "click" (opened or cleared) or "text" (message only). */
    public static final String EXTRA_EVENT = "xg_event";
    public static final String EXTRA_TITLE = "xg_title";
    public static final String EXTRA_CONTENT = "xg_content";
    public static final String EXTRA_CUSTOM_CONTENT = "xg_custom_content";
    public static final String EXTRA_ACTION_TYPE = "xg_action_type";

    /** Decodes a push broadcast and hands it to the matching callback. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_PUSH_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String title = stringExtra(intent, EXTRA_TITLE);
        String content = stringExtra(intent, EXTRA_CONTENT);
        String custom = stringExtra(intent, EXTRA_CUSTOM_CONTENT);
        String event = stringExtra(intent, EXTRA_EVENT);
        if ("show".equals(event)) {
            onNotificationShowedResult(context, new XGPushShowedResult(title, content, custom));
        } else if ("click".equals(event)) {
            onNotificationClickedResult(context, XGPushClickedResult.fromIntent(intent));
        } else {
            onTextMessage(context, new XGPushTextMessage(title, content, custom));
        }
    }

    static String stringExtra(Intent intent, String name) {
        String value = intent.getStringExtra(name);
        return value == null ? "" : value;
    }

    public abstract void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message);

    public abstract void onUnregisterResult(Context context, int errorCode);

    public abstract void onSetTagResult(Context context, int errorCode, String tagName);

    public abstract void onDeleteTagResult(Context context, int errorCode, String tagName);

    public abstract void onSetAccountResult(Context context, int errorCode, String account);

    public abstract void onDeleteAccountResult(Context context, int errorCode, String account);

    public abstract void onSetAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onDeleteAttributeResult(Context context, int errorCode, String attributeName);

    public abstract void onQueryTagsResult(Context context, int errorCode, String tags, String operation);

    public abstract void onTextMessage(Context context, XGPushTextMessage message);

    public abstract void onNotificationClickedResult(Context context, XGPushClickedResult message);

    public abstract void onNotificationShowedResult(Context context, XGPushShowedResult message);
}
