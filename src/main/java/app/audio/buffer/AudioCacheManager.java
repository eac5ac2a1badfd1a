/*
 * Splits streams of 16-bit samples, each kept under a string name, into fixed-size blocks and
 * reports them to a RecordCallback. The caller opens a name, writes samples to it, then finishes
 * it. Each write appends to that name's GrowableShortBuffer and passes every newly completed block
 * to onSliceStart; finishing passes the partial tail to onSliceEnd. Whole streams stay in memory,
 * because blocks are copies read out of the growing buffer. The listener is read from the manager
 * at each emit, so setListener also affects buffers that are already open.
 */
package app.audio.buffer;

import app.translate.callback.RecordCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * split shorts to block
 *
 */
public class AudioCacheManager {

    public final int blockSize;
    /**
     * Initial array size for each GrowableShortBuffer, not a limit; the buffer grows past it.
     */
    public final int capacity;
    public final Map<String, NamedBuffer> buffers;
    public RecordCallback listener;

    public AudioCacheManager(int blockSize, int capacity) {
        this(blockSize, capacity, null);
    }

    public AudioCacheManager(int blockSize, int capacity, RecordCallback listener) {
        this.blockSize = blockSize;
        this.capacity = capacity;
        this.listener = listener;

        this.buffers = new HashMap<>();
    }

    /**
     * open buffer
     */
    public void open(String name) {
        // Opening a name already in use replaces its buffer, dropping that name's earlier samples
        // and block count.
        buffers.put(name, new NamedBuffer(name, blockSize, capacity));
    }

    /**
     * write to buffer
     * this func will call short[] emit if some block was full.
     *
     * @return current block count
     */
    public int write(String name, short[] arrays, int off, int len) {
        NamedBuffer buffer = buffers.get(name);
        if (buffer != null) {
            return buffer.write(arrays, off, len);
        }
        // -1 marks an unknown name; NamedBuffer.write also returns -1 for a null array or a
        // finished stream.
        return -1;
    }

    /**
     * mark end
     */
    public void finish(String name) {
        NamedBuffer buffer = buffers.get(name);
        if (buffer != null) {
            buffer.close();
        }
    }

    public BlockStatus getStatus(String name) {
        NamedBuffer buffer = buffers.get(name);
        if (buffer != null) {
            return buffer.getStatus();
        }
        return null;
    }

    public void setListener(RecordCallback listener) {
        this.listener = listener;
    }

    /**
     * Block k always covers samples k*blockSize up to (k+1)*blockSize-1, since emittedBlocks only
     * counts leading blocks already sent.
     */
    public class NamedBuffer {

        public final GrowableShortBuffer buffer;
        public final String name;
        public boolean closed;
        public int blockSize;
        public int emittedBlocks;

        public NamedBuffer(String name, int blockSize, int bufferSize) {
            this.name = name;
            buffer = new GrowableShortBuffer(bufferSize);
            closed = false;
            this.blockSize = blockSize;
            emittedBlocks = 0;
        }

        /**
         * @param arrays content
         * @param off    start offset
         * @param len    write length
         * @return how many block be emit
         */
        public synchronized int write(short[] arrays, int off, int len) {
            if (arrays == null) {
                return -1;
            }

            if (closed) {
                // do not write if closed
                return -1;
            }

            // The (off + len) < 0 test catches int overflow when off and len are both large.
            if (off < 0
                    || off > arrays.length
                    || len < 0
                    || (off + len) < 0
                    || (off + len) > arrays.length) {
                throw new IndexOutOfBoundsException();
            }

            buffer.append(arrays, off, len);

            int cacheLen = buffer.getLength();
            // Emits every complete block not yet sent, so one large write can emit several. With
            // blockSize 100, writing 250 samples emits blocks 0 and 1 and returns 2; a further 60
            // samples make 310 and emit block 2.
            while (cacheLen - (emittedBlocks * blockSize) >= blockSize) {
                // emit
                short[] content = buffer.readRange(emittedBlocks * blockSize, blockSize);
                // emit reads emittedBlocks before the increment, so the listener gets this block's
                // zero-based index.
                emit(new ShortBlock(content));
                emittedBlocks++;
            }
            return emittedBlocks;
        }

        public synchronized BlockStatus getStatus() {
            int remaining = buffer.getLength() - emittedBlocks * blockSize;
            return new BlockStatus(emittedBlocks, blockSize, remaining, closed);
        }

        public final void emitFinal(ShortBlock content) {
            if (listener != null) {
                listener.onSliceEnd(name, emittedBlocks, content);
            }
        }

        public synchronized void close() {
            closed = true;
            // final buffer
            int tlen = buffer.getLength() - (blockSize * emittedBlocks);
            short[] tbytes = buffer.readRange(emittedBlocks * blockSize, tlen);
            emitFinal(new ShortBlock(tbytes));
        }

        public final void emit(ShortBlock content) {
            if (listener != null) {
                listener.onSliceStart(name, emittedBlocks, content);
            }
        }
    }

    /**
     * Snapshot of the emitted block count and leftover samples; the blockSize and closed arguments
     * are not kept.
     */
    public class BlockStatus {

        public final int blockCount;
        public final int remaining;

        public BlockStatus(int blockCount, int blockSize, int remaining, boolean closed) {
            this.blockCount = blockCount;
            this.remaining = remaining;
        }

        public int getBlockCount() {
            return blockCount;
        }

        public int getRemaining() {
            return remaining;
        }
    }
}
