/*
 * Lists the loading, error, empty and success states a screen can be in.
 */
package app.alarm;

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
