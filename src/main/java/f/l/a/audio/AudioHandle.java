/*
 * Empty marker interface with no methods, implemented by RecorderImpl.
 */
package f.l.a.audio;

public interface AudioHandle {
}
