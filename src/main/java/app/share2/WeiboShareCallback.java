/*
 * Turns Weibo share results into user tips: completion shows the success tip, while cancel and
 * error both show the failure tip, each after a log line.
 */
package app.share2;

import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.tencent.bugly.crashreport.BuglyLog;
import app.alarm.TipsToast;

/**
 * 微博分享回调实现。
 *
 * <p>用于处理微博分享流程中的成功、失败、取消情况，并给出提示。</p>
 */
public final class WeiboShareCallback implements WbShareCallback {
    @Override
    public void onCancel() {
        BuglyLog.e("WBShareActivity", "onWbShareCancel");
        TipsToast.INSTANCE.showShareFailure();
    }

    @Override
    public void onComplete() {
        BuglyLog.e("WBShareActivity", "onWbShareSuccess");
        TipsToast.INSTANCE.showShareSuccess();
    }

    @Override
    public void onError(UiError uiError) {
        BuglyLog.e("WBShareActivity", "onWbShareFail");
        TipsToast.INSTANCE.showShareFailure();
    }
}
