/*
 * Callback pair that marks the start and end of a recording slice, passing the session id, the
 * slice index and the sample buffer.
 */
package app.translate.callback;

import app.audio.buffer.ShortBlock;

public interface RecordCallback {
    void onSliceStart(String sessionId, int sliceIndex, ShortBlock buffer);
    void onSliceEnd(String sessionId, int sliceIndex, ShortBlock buffer);
}
