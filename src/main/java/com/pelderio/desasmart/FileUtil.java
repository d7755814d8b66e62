/*
 * Copies the content behind a Uri into a same-named file in the app cache directory and returns
 * it. from() takes the last path segment of the display name or path from getFileName(), checks it
 * resolves inside the cache directory, then streams the bytes across.
 */
package com.pelderio.desasmart;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtil {
    public static File from(Context context, Uri uri) throws Exception {
        String fileName = getFileName(context, uri);
        File cacheDir = context.getCacheDir();
        File file = new File(cacheDir, fileName);
        // The appended separator makes the test strict: a name of ".." resolves to the cache
        // directory's parent and throws SecurityException.
        if (!file.getCanonicalPath().startsWith(cacheDir.getCanonicalPath() + File.separator)) {
            throw new SecurityException("Invalid file name: " + fileName);
        }
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             FileOutputStream outputStream = new FileOutputStream(file)) {
            byte[] buffer = new byte[1024];
            int length;
            // Copies 1024-byte chunks until read returns -1; an existing file of that name is
            // overwritten.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        }

        return file;
    }

    private static String getFileName(Context context, Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null) cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
        }
        // Keeps the text after the last / or \, so "/docs/b.pdf" becomes "b.pdf"; a name with
        // neither is kept whole.
        int cut = Math.max(result.lastIndexOf('/'), result.lastIndexOf('\\'));
        if (cut != -1) {
            result = result.substring(cut + 1);
        }
        return result;
    }
}
