/*
 * Two callbacks for a footer: one for refresh, one for loading.
 */
package app.common.adapter;

/**
 * 脚部回调
 */
public interface FooterLoadingListener {

    public void onRefresh();

    public void onLoading();
}
