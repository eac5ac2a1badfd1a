/*
 * Fixed-size circular store that keeps the most recent capacity samples. write copies a whole
 * array in, wrapping at the end of the array and overwriting the oldest samples once full. read
 * returns a copy of the held samples, oldest first. readPos stays 0 until the buffer first fills
 * and from then on equals writePos, marking the oldest sample.
 */
package app.audio.buffer;

public class RingBuffer {
    public short[] data;
    public int length;
    public int readPos;
    public int writePos;
    public final int capacity;

    public RingBuffer(int capacity) {
        this.capacity = capacity;
        this.length = 0;
        this.readPos = 0;
        this.writePos = 0;
        this.data = new short[capacity];
    }

    public void write(short[] srcData) {
        if (srcData == null) {
            return;
        }
        int srcLen = srcData.length;
        if (srcLen > capacity) {
            // An array longer than the whole buffer keeps only its last capacity samples, laid out
            // from index 0.
            System.arraycopy(srcData, srcData.length - capacity, data, 0, capacity);
            length = capacity;
            readPos = 0;
            writePos = length;
        } else if (writePos + srcData.length <= capacity) {
            System.arraycopy(srcData, 0, data, writePos, srcData.length);
            length += srcData.length;
            length = Math.min(length, capacity);
            writePos += srcData.length;
            readPos = length == capacity ? writePos : readPos;
        } else {
            // Fills to the end of the array, then continues at index 0. With capacity 10, writePos
            // 7 and 7 samples held, writing 5 puts 3 at 7-9 and 2 at 0-1, giving length 10,
            // writePos 2 and readPos 2.
            System.arraycopy(srcData, 0, data, writePos, capacity - writePos);
            System.arraycopy(srcData, capacity - writePos, data, 0, srcData.length - capacity + writePos);
            length += srcData.length;
            length = Math.min(length, capacity);
            writePos = (writePos + srcData.length) % capacity;
            readPos = length == capacity ? writePos : readPos;
        }
    }


    public short[] read() {
        if (length == 0) {
            return new short[0];
        }
        short[] dest = new short[length];
        if (writePos > readPos) {
            System.arraycopy(data, readPos, dest, 0, dest.length);
        } else {
            // In the wrapped case it reads from readPos to the end, then from 0; in the example
            // above that is indices 2-9, then 0-1.
            System.arraycopy(data, readPos, dest, 0, capacity - readPos);
            System.arraycopy(data, 0, dest, capacity - readPos, length - capacity + readPos);
        }
        return dest;
    }

    public int getLength() {
        return length;
    }

    @Override
    public String toString() {
        return "capacity = " + data.length + ", len = " + length;
    }

    public void clear() {
        length = 0;
        readPos = 0;
        writePos = 0;
    }
}
