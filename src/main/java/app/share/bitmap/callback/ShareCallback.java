/*
 * Receives the outcome of a share or save; a null ShareData means it failed.
 */
package app.share.bitmap.callback;

import app.share.bitmap.ShareData;

public interface ShareCallback {
    void onShared(ShareData data);
}
