/*
 * Checks FileUtil.from, which copies a content Uri's bytes into the app's cache directory. The
 * nested Documents provider, registered under the "documents" authority, answers every query with
 * a single DISPLAY_NAME row taken from the Uri's name parameter. The shadow content resolver
 * serves the bytes registered for that Uri. Together they let a test choose both the reported name
 * and the content.
 */
package com.pelderio.desasmart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {
    /** A document provider whose display name is the Uri's "name" parameter, if any. */
    public static class Documents extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            // The row holds null when the Uri has no name parameter, which is how a test gets an
            // unnamed document.
            cursor.addRow(new Object[] {uri.getQueryParameter("name")});
            return cursor;
        }
        /**
         * These tests do not use the remaining operations, which return neutral values.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Registers the provider and the bytes, then returns what FileUtil.from produced, so each test
     * can inspect the file on disk.
     */
    private static File copy(String uri, byte[] bytes) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(Documents.class, "documents");
        shadowOf(context.getContentResolver()).registerInputStream(Uri.parse(uri), new ByteArrayInputStream(bytes));
        return FileUtil.from(context, Uri.parse(uri));
    }

    @Test
    public void copiesUnderTheDisplayNameOrTheLastSegment() throws Exception {
        // With name=ktp.jpg, the file is expected directly in the cache directory under that name,
        // holding the same three bytes.
        File named = copy("content://documents/doc/17?name=ktp.jpg", new byte[] {1, 2, 3});
        assertEquals(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ktp.jpg"), named);
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(named.toPath()));

        // Without a name parameter, the expected file name is the Uri's last path segment,
        // berkas.pdf.
        File unnamed = copy("content://documents/scan/berkas.pdf", new byte[] {4});
        assertEquals("berkas.pdf", unnamed.getName());
        assertArrayEquals(new byte[] {4}, Files.readAllBytes(unnamed.toPath()));
    }

    @Test
    public void refusesANameOutsideTheCache() {
        // A display name of ".." would point at the cache directory's parent, so the copy is
        // expected to throw SecurityException rather than write there.
        assertThrows(SecurityException.class, () -> copy("content://documents/doc/18?name=..", new byte[] {5}));
    }
}
