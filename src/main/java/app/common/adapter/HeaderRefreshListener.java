/*
 * Single callback for a refresh that starts from a header.
 */
package app.common.adapter;

/**
 * 头部回调
 */
public interface HeaderRefreshListener {
    public void onRefresh();
}
