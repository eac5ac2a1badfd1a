/*
 * Callbacks a Fragment implements so ImmersionDelegate can drive immersion-bar setup, lazy loading
 * and visibility notifications.
 */
package app.ui.immersion;

public interface ImmersionOwner {

    /**
     * 是否在Fragment使用沉浸式
     */
    boolean isImmersionEnabled();

    /**
     * 沉浸式初始化入口
     */
    void initImmersionBar();

    /**
     * Fragment第一次可见时触发
     */
    void onFragmentFirstVisible();

    /**
     * Fragment可见时触发
     */
    void onVisible();

    /**
     * 当前的 Fragment 从可见状态变为不可见状态时得到通知
    */
    void onInvisible();

    /**
     * 懒加载
     */
    void lazyLoad();

}
