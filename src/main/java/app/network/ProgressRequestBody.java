/*
 * Wraps another RequestBody so that every chunk written to the network sink is counted and
 * reported to an optional listener. Length and media type come straight from the wrapped body.
 */
package app.network;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public final class ProgressRequestBody extends RequestBody {

    public final RequestBody delegate;

    /**
     * The running byte count lives in this field and writeTo never resets it, so a second writeTo
     * keeps adding to the earlier total.
     */
    public long bytesWritten;

    public final ProgressListener listener;

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public MediaType contentType() {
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
        Intrinsics.checkNotNullParameter(sink, "sink");

        // The total passed to the listener is twice the wrapped body's length. A 500-byte body
        // reports a total of 1000, so after one full write, progress reads 500 of 1000.
        long contentLength = contentLength() * 2;

        BufferedSink buffer = Okio.buffer(new ForwardingSink(sink) {
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                Intrinsics.checkNotNullParameter(source, "source");
                // The count is bumped and reported before the chunk is forwarded, so the listener
                // sees progress slightly ahead of the actual write.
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
        // Flush is needed because the wrapping buffer may still hold bytes that have not reached
        // the counting sink or the real sink.
        buffer.flush();
    }

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        super();
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        this.delegate = requestBody;
        this.listener = listener;
    }
}
