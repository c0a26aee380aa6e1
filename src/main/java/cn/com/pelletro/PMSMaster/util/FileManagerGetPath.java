/*
 * Resolves a picker Uri into a filesystem path. getPath handles document Uris by authority
 * (external storage, downloads and media) and hands any other Uri to getRealPathFromURI. That
 * method returns file paths directly and queries content Uris. Each query goes through
 * getDataColumn, which reads the first row and always closes the cursor. Unknown authorities,
 * unknown schemes and failed lookups all give null.
 */
package cn.com.pelletro.PMSMaster.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked file's Uri into a file path: file:// gives its path; content:// is looked up
 * through the MediaStore "_data" column, document Uris through their document id. null when no
 * path can be found.
 */
public class FileManagerGetPath {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // Only ids on the primary volume are mapped. For example, primary:docs/a.pdf
                // becomes the external storage directory plus /docs/a.pdf. Ids on other volumes
                // give null.
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            }
            if ("com.android.providers.downloads.documents".equals(authority)) {
                // Some download ids already carry a path after the raw: prefix, which is returned
                // as is. Any other id must be a numeric row id; a non-numeric one ends in null.
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                    return getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            }
            if ("com.android.providers.media.documents".equals(authority)) {
                // Media ids have the form type:rowId. The type picks the table and the last part
                // is the _id to look up, so image:42 queries the images table for _id 42.
                String[] split = docId.split(":");
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    // Types other than image, video or audio fall back to the general files table.
                    contentUri = MediaStore.Files.getContentUri("external");
                }
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[split.length - 1]});
            }
            return null;
        }
        return getRealPathFromURI(uri, context);
    }

    public static String getRealPathFromURI(Uri uri, Context context) {
        if (uri == null) {
            return null;
        }
        // Scheme comparison ignores case, so FILE and file are treated alike.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                // A provider may leave out the column, giving index -1, which is reported as null
                // instead of throwing.
                return index >= 0 ? cursor.getString(index) : null;
            }
        } catch (RuntimeException e) {
            // Query failures, such as a provider refusing access, reach the caller as null rather
            // than as an exception.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
