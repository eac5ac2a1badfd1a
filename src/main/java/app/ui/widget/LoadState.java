/*
 * Enumerates nine load outcomes: loading states, several error kinds, no data and success.
 */
package app.ui.widget;

public enum LoadState {
    LOADING,
    HOME_UNLOAD_ERROR,
    HOME_NET_ERROR,
    NET_ERROR,
    LOGIN_ERROR,
    NO_DATA,
    LOADING_SHARE,
    COMMON_ERROR,
    SUCCESS
}
