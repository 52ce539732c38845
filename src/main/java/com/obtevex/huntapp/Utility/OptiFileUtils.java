/*
 * Turns a Uri into a readable file path. A file Uri, or one with no scheme, gives its own path. A
 * content Uri first tries the provider's DATA column and keeps it only if that file is readable.
 * If not, it copies the stream into the cache directory under the display name, or under a random
 * name when there is none. Other schemes, and any failure, give null.
 */
package com.obtevex.huntapp.Utility;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** A file path for a picked or cropped Uri; a content Uri with no path is copied to the cache. */
public class OptiFileUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is treated as a plain file path.
        if (uri.getScheme() == null || "file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equalsIgnoreCase(uri.getScheme())) {
            return null;
        }
        String name = null;
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int data = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                // The DATA column may be missing or null, or may point to a file this app can't
                // read, so the path is used only after canRead confirms it.
                if (data >= 0 && cursor.getString(data) != null && new File(cursor.getString(data)).canRead()) {
                    return cursor.getString(data);
                }
                int display = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                name = display >= 0 ? cursor.getString(display) : null;
                if (name != null) {
                    // getName keeps only the last segment, so "a/b/photo.jpg" becomes "photo.jpg"
                    // and the copy stays directly in the cache directory; empty, "." and ".."
                    // names fall back to a random one.
                    name = new File(name).getName();
                    if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
                        name = null;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // A later copy with the same display name overwrites the earlier file, because
        // FileOutputStream truncates it.
        File file = new File(context.getCacheDir(), name != null ? name : CommandMethod.Createrandomname());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // Copies 8 KB at a time until read returns -1 at the end of the stream.
            for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
