/*
 * Base of the platform sessions, holding the activity, the result callback and the server API.
 * Subclasses start authorization in setListener. release drops the activity and callback, so later
 * results are ignored.
 */
package app.login.auth;

import com.torbetix.app.base.BaseActivity;

import app.network.ApiClient;
import app.network.ApiService;

public abstract class AuthSession {
    /**
     * Server API used to bind the authorized account
     */
    public ApiService logger = ApiClient.INSTANCE.getApi();

    /**
     * Login callback listener
     */
    public AuthCallback listener;

    public BaseActivity activity;

    public AuthSession(BaseActivity activity) {
        this.activity = activity;
    }

    public void setListener(AuthCallback listener) {
        this.listener = listener;
    }

    public void release() {
        activity = null;
        listener = null;
    }
}
