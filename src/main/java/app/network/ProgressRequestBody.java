package app.network;

import i.e0.d.l_2;

import java.io.IOException;

import k.b0;
import k.v;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressRequestBody extends b0 {

    public final b0 delegate;

    public long bytesWritten;

    public final ProgressListener listener;

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public v contentType() {
        return delegate.contentType();
    }

    /**
     * @param sink
     *          —— bufferedSink
     * okio的forwardingSink用来重写获取上传进度。
     * 只需要重写write(source: Buffer, byteCount: Long):就可以达到要求
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        l_2.d(sink, "sink");

        long contentLength = contentLength() * 2;

        BufferedSink buffer = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                l_2.d(source, "source");
                // Progress is counted before forwarding, once per chunk, and bytesWritten is
                // cumulative.
                bytesWritten = bytesWritten + byteCount;
                ProgressListener listener = ProgressRequestBody.this.listener;
                if (listener != null) {
                    listener.onProgress(contentLength, bytesWritten);
                }

                super.write(source, byteCount);
            }
        });

        //使用delegate.writeTo(buffer)对上传数据流进行写操作，并刷新buffer
        delegate.writeTo(buffer);
        // Without the flush, bytes still held in the wrapping buffer would not reach sink or be
        // reported to the listener.
        buffer.flush();
    }

    public ProgressRequestBody(b0 requestBody, ProgressListener listener) {
        super();
        l_2.d(requestBody, "requestBody");
        this.delegate = requestBody;
        // listener may be null, in which case bytes are still counted but nothing is reported.
        this.listener = listener;
    }
}
