// Stand-in for Tencent push (TPNS, com.tencent.android.tpush), which no registry here serves and
// which needs the vendor's push servers. Pushes arrive through XGPushBaseReceiver's broadcast.
package com.tencent.android.tpush;

public class XGPushClickedResult {
    public static final int NOTIFACTION_CLICKED_TYPE = 0;
    public static final int NOTIFACTION_DELETED_TYPE = 2;

    private final long actionType;
    private final String title;
    private final String customContent;

    public XGPushClickedResult(long actionType, String title, String customContent) {
        this.actionType = actionType;
        this.title = title;
        this.customContent = customContent;
    }

    /** The click that the intent carries (see XGPushBaseReceiver's extras); opened by default. */
    static XGPushClickedResult fromIntent(android.content.Intent intent) {
        return new XGPushClickedResult(intent.getLongExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, NOTIFACTION_CLICKED_TYPE),
                XGPushBaseReceiver.stringExtra(intent, XGPushBaseReceiver.EXTRA_TITLE),
                XGPushBaseReceiver.stringExtra(intent, XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT));
    }

    public long getActionType() {
        return actionType;
    }

    public String getTitle() {
        return title;
    }

    public String getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "XGPushClickedResult [title=" + title + ", customContent=" + customContent + ", actionType=" + actionType + "]";
    }
}
