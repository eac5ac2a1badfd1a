/*
 * Plain holder with public, mutable fields that pairs a URL with an enabled flag.
 */
package app.player.vod;

public final class AudioPlayerChangedEvent {
    public String  url;
    public boolean enabled;
}
