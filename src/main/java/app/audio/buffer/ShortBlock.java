/*
 * Carries one block of samples to callbacks, holding the given array itself without a copy.
 */
package app.audio.buffer;

public class ShortBlock {
    public final short[] data;

    public ShortBlock(short[] data) {
        this.data = data;
    }

    public short[] getData() {
        return data;
    }
}
