/*
 * Marker type with no members, implemented by BitmapShareImpl.
 */
package app.share.bitmap.callback;

public interface ShareTarget {
}
