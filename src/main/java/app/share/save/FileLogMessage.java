/*
 * Builds a debug message naming a file only when invoke is called; String.valueOf turns a null
 * file into the text null.
 */
package app.share.save;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class FileLogMessage extends Lambda<String> implements Function0<String> {
    public final File file;

    public FileLogMessage(File file) {
        super(0);
        this.file = file;
    }

    @Override
    public final String invoke() {
        StringBuilder buf = new StringBuilder();
        File firstOrNullName = file;
        buf.append("firstOrNullName -> ");
        buf.append(String.valueOf(firstOrNullName));
        return buf.toString();
    }
}
