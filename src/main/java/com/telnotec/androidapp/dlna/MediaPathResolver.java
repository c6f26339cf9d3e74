/*
 * Turns a content, document or file URI into a filesystem path by reading the MediaStore DATA
 * column. getPathFromUri picks the table and selection from the URI's kind and hands them to
 * queryDataColumn, which reads a single value. Every path that cannot be resolved comes back as
 * null.
 */
package com.telnotec.androidapp.dlna;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class MediaPathResolver {

    /**
     * Reads DATA from the first matching row only; a null cursor, an empty result or any exception
     * gives null, and the cursor is closed in every case.
     */
    private static String queryDataColumn(Context context, Uri uri, String selection,
            String[] selectionArgs) {
        String data = null;
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                    .query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(projection[0]);
                data = cursor.getString(index);
            }
        } catch (Exception e) {
            // the path stays null when the query fails
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if (isMediaDocument(uri)) {
                // Media document ids have the form "type:id". The type prefix picks the video or
                // audio table, any other prefix goes to the images table.
                String[] taken = docId.split(":");
                String id = taken[1];
                Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                if ("video".equals(taken[0])) {
                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(taken[0])) {
                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // For "video:42" the split gives ["video", "42"], so the video table is queried
                // with _id 42; Images.Media._ID is the shared _id column name, so it also fits the
                // video and audio tables.
                path = queryDataColumn(context, mediaUri,
                        MediaStore.Images.Media._ID + "=?",
                        new String[]{id});
            } else if (isDownloadsDocument(uri)) {
                // The downloads document id must parse as a long; otherwise the path stays null.
                try {
                    // Appends the numeric id to the public downloads URI and queries that single
                    // row.
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    path = queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    path = null;
                }
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // A content URI that is not a document is queried directly.
            path = queryDataColumn(context, uri, null, null);
        } else if ("file".equals(uri.getScheme())) {
            // A file URI already holds the path, so no query is needed.
            path = uri.getPath();
        }

        // Document URIs from any other authority, and any other scheme, reach here with path still
        // null.
        return path;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
