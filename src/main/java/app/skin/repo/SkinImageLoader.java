package app.skin.repo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

/**
 * Reads an image of the downloaded skin from its file.
 */
public final class SkinImageLoader {
    public static final SkinImageLoader INSTANCE = new SkinImageLoader();

    /** The image stored at path, or null when the file is missing or not an image. */
    public final BitmapDrawable loadDrawable(Context context, String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }
}
