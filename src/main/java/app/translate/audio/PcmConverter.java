/*
 * Turns 16-bit samples into the little-endian byte layout that the WAV files here use.
 */
package app.translate.audio;

public class PcmConverter {
    public static byte[] shortsToBytes(short[] shorts) {
        // Null and empty input both give an empty array.
        if (shorts == null || shorts.length == 0) {
            return new byte[0];
        }

        byte[] bytes = new byte[shorts.length * 2];
        for (int i = 0, j = 0; i < shorts.length; i++, j += 2) {
            // Little-endian format
            bytes[j] = (byte) (shorts[i] & 0xFF);
            // The shift keeps the sign, but the mask keeps only the high byte: 0x1234 gives 0x34,
            // 0x12, and -1 gives 0xFF, 0xFF.
            bytes[j + 1] = (byte) ((shorts[i] >> 8) & 0xFF);
        }
        return bytes;
    }
}
