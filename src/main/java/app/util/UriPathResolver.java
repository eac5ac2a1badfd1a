/*
 * Turns a content or file Uri into a filesystem path by reading the "_data" column. On API 19 and
 * above, document Uris from the media and downloads providers are first mapped to a content Uri to
 * query. Other content Uris are queried directly, and file Uris return their path. Older versions
 * query the Uri as given, and unresolved cases return null.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class UriPathResolver {
    public static String resolvePath(Context context, Uri uri) {
        // 19 is KITKAT, the level that added DocumentsContract.
        if (Build.VERSION.SDK_INT >= 19) {
            return resolveDocumentPath(context, uri);
        }
        return resolveContentPath(context, uri);
    }

    @SuppressLint("NewApi")
    public static String resolveDocumentPath(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // A media document ID such as "image:42" has a prefix that picks the table and a
                // suffix that is the row id matched by "_id=?".
                String[] split = documentId.split(":");
                String[] selectionArgs = {split[1]};
                // Queries the table matching the media type the ID names, defaulting to images.
                Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                return queryDataColumn(context, contentUri, "_id=?", selectionArgs);
            } else if (isDownloadsDocument(uri)) {
                // Downloads document IDs must parse as a number, otherwise no path is resolved
                // and null is returned.
                try {
                    // The numeric ID is appended as a row id, so ID 15 queries row 15 of the
                    // public downloads Uri.
                    return queryDataColumn(context, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId).longValue()), null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else {
                return null;
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Content Uris that are not documents are queried as they are.
            return queryDataColumn(context, uri, null, null);
        } else {
            if ("file".equals(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        }
    }

    public static String resolveContentPath(Context context, Uri uri) {
        return queryDataColumn(context, uri, null, null);
    }

    /**
     * Returns the first row's path, or null when the cursor is null or empty or the query throws.
     * The finally block closes the cursor on every path.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] projection = {"_data"};
        String path = null;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(projection[0]));
            }
        } catch (Exception e) {
            // query failed: the path stays null
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    /**
     * Authority checks identify the system downloads and media document providers.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
