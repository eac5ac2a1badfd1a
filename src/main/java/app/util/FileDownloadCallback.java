/*
 * Streams an OkHttp response body into the given file in 2048-byte chunks. While writing it
 * reports a percentage to the DownloadListener, then calls onSuccess with the file. A transport
 * error, a non-2xx response or any exception while writing ends in onFailure instead. Both streams
 * are closed in the finally block whichever way the transfer ends.
 */
package app.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import kotlin.jvm.internal.Ref;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class FileDownloadCallback implements Callback {

    public final DownloadListener listener;

    public final File file;

    public FileDownloadCallback(DownloadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException exception) {
        this.listener.onFailure();
    }

    @Override
    public void onResponse(Call call, Response response) {
        byte[] buffer = new byte[2048];
        Ref.IntRef length = new Ref.IntRef();
        File file = this.file;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            // isSuccessful covers 2xx codes; other responses are closed here because their body is
            // never read, and failure is reported before any file is opened.
            if (!response.isSuccessful()) {
                response.close();
                this.listener.onFailure();
                return;
            }
            ResponseBody body = response.body();
            inputStream = body != null ? body.byteStream() : null;
            ResponseBody lengthBody = response.body();
            // An unknown length comes back as -1, in which case no progress is reported; an
            // absent body sets total to 1 only to keep the division defined.
            long total = lengthBody != null ? lengthBody.contentLength() : 1L;
            // Opening the stream creates or truncates the target file, so an earlier download at
            // this path is overwritten.
            outputStream = new FileOutputStream(file);
            int written = 0;
            while (true) {
                Integer read;
                if (inputStream != null) {
                    read = inputStream.read(buffer);
                } else {
                    read = null;
                }
                length.element = read != null ? read.intValue() : 0;
                // Only a read of -1 (end of stream) leaves the loop; every other read is appended
                // to the file and added to the running count.
                if (read == null || read.intValue() != -1) {
                    outputStream.write(buffer, 0, length.element);
                    written += length.element;
                    if (total > 0) {
                        // Bytes so far over the declared length, e.g. 4096 of 10240 bytes gives
                        // 0.4 × 100 = 40; an unknown length of -1 fails the check and skips
                        // reporting.
                        this.listener.onProgress((int) (written * 1.0F / total * 100));
                    }
                    continue;
                }
                // Flushed before onSuccess so the written bytes are pushed out before the listener
                // uses the file; closing happens later in finally.
                outputStream.flush();
                this.listener.onSuccess(file);
                break;
            }
        } catch (Exception e) {
            // Any exception, including an IOException mid-stream, reports failure; a partly
            // written file stays on disk for the listener to handle.
            e.printStackTrace();
            this.listener.onFailure();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
