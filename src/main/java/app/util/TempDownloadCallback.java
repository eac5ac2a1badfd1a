/*
 * Streams an OkHttp response body into the given file in 2048-byte chunks.
 * FileDownloader.downloadToCache points it at a ".temp" file, with a CacheDownloadListener that
 * renames or deletes that file. Progress percentages go to the listener while writing, followed by
 * onSuccess with the file. A transport error, a non-2xx status or any exception while writing
 * reports onFailure instead. The finally block closes both streams on every path.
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

public final class TempDownloadCallback implements Callback {

    public final DownloadListener listener;

    public final File file;

    public TempDownloadCallback(DownloadListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public void onFailure(Call call, IOException e) {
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
            // A non-2xx status closes the unread response and fails before the output file is
            // opened, so nothing is written at this path.
            if (!response.isSuccessful()) {
                response.close();
                this.listener.onFailure();
                return;
            }
            ResponseBody body = response.body();
            inputStream = body != null ? body.byteStream() : null;
            ResponseBody lengthBody = response.body();
            // With no body, total is 1, which only keeps the division non-zero. contentLength() is
            // -1 when the length is unknown, in which case no progress is reported.
            long total = lengthBody != null ? lengthBody.contentLength() : 1L;
            // Creating the stream truncates any existing file at this path, so a leftover temp
            // file from an earlier attempt is replaced.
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
                // The loop exits only when read returns -1 at end of stream; each other chunk is
                // written and its byte count accumulated.
                if (read == null || read.intValue() != -1) {
                    outputStream.write(buffer, 0, length.element);
                    written += length.element;
                    if (total > 0) {
                        // Percentage of the declared length, e.g. 2048 of 8192 bytes gives 0.25 ×
                        // 100 = 25; an unknown length of -1 fails the check, so no progress is
                        // sent.
                        this.listener.onProgress((int) (written * 1.0F / total * 100));
                    }
                    continue;
                }
                // Flushing happens before onSuccess because that callback renames the file to its
                // final name.
                outputStream.flush();
                this.listener.onSuccess(file);
                break;
            }
        } catch (Exception e) {
            // Any exception while reading or writing reports failure, so CacheDownloadListener
            // deletes the partial temp file.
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
