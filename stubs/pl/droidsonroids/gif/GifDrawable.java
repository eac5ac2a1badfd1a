// Stand-in for android-gif-drawable (pl.droidsonroids.gif): its decoder is a native library that
// cannot load on the JVM. This shows the first frame of the GIF, decoded by the platform.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends BitmapDrawable implements Animatable {
    private boolean running;

    /** Throws IOException when the file is missing or is not a GIF, as the real decoder does. */
    public GifDrawable(String filePath) throws IOException {
        super(null, decode(filePath));
    }

    private static Bitmap decode(String filePath) throws IOException {
        byte[] header = new byte[6];
        try (InputStream in = new FileInputStream(filePath)) {
            if (in.read(header) != 6 || !new String(header, "US-ASCII").startsWith("GIF8")) {
                throw new IOException("not a GIF file: " + filePath);
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            throw new IOException("cannot decode GIF file: " + filePath);
        }
        bitmap.setDensity(Bitmap.DENSITY_NONE); // its size is the GIF's pixels, as the real decoder's
        return bitmap;
    }

    @Override
    public void start() {
        running = true;
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }
}
