/*
 * Append-only store of 16-bit samples that grows on demand. The backing array is created at the
 * initial capacity on the first getData call. append copies samples to the end and grows the array
 * when needed, and readRange copies out a slice. It does no locking itself.
 */
package app.audio.buffer;

/**
 * support auto scale
 * <p>
 * not guarantee concurrency
 */
public class GrowableShortBuffer {

    public final int capacity;
    public short[] data;
    public int length;

    public GrowableShortBuffer(int capacity) {
        this.capacity = capacity;
    }

    /**
     * @param off read offset
     * @param len read length
     * @return null if range out of length
     */
    public short[] readRange(int off, int len) {
        if (off < 0
                || len < 0
                || off + len > length) {
            // A range past the written length gives null rather than an exception.
            return null;
        }

        short[] result = new short[len];
        System.arraycopy(getData(), off, result, 0, len);
        return result;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "capacity = " + getData().length + ", len = " + length;
    }

    public void append(short[] arrays, int off, int len) {
        if (arrays == null) {
            return;
        }

        // check offset/len
        if (off < 0
                || off > arrays.length
                || len < 0
                || (off + len) < 0
                || (off + len) > arrays.length) {
            throw new IndexOutOfBoundsException();
        }

        int newLen = length + len;
        if (newLen > getData().length) {
            ensureCapacity(newLen);
        }
        System.arraycopy(arrays, off, getData(), length, len);
        length = newLen;
    }

    public final void ensureCapacity(int newLen) {
        // double size
        short[] newData = new short[Math.max(getData().length * 2, newLen)];
        // Only the first length samples are copied, since the rest of the old array holds nothing
        // written.
        System.arraycopy(getData(), 0, newData, 0, length);
        data = newData;
    }

    public final short[] getData() {
        if (data == null) {
            data = new short[capacity];
        }
        return data;
    }
}
