/*
 * Finds the app's storage folders, builds view and install intents for files, writes bytes to disk
 * and maps picked Uris back to file paths. Folders come from getAppDir, which needs
 * DYApplication.getAppContext to be non-null and creates the folder on first use; the download,
 * package and picture helpers all build on it. Intents share getViewIntent, which wraps the file
 * in a FileProvider Uri where it can. Path lookup branches on the Uri scheme and the document
 * authority, and ends in queryDataColumn, which reads the media _data column and always closes its
 * cursor.
 */
package com.prilator.util;

import android.annotation.TargetApi;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.prilator.android.DYApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 文件工具类：下载目录、临时图片、打开与安装文件
 *
 * Downloads go to the app's external files dir (Download), or to the cache dir when there is no
 * external storage; temporary photos go to the external Pictures dir likewise.
 */
public class FileUtil {

    /**
     * The FileProvider authority used on API 24+. Without such a provider in the manifest the
     * plain file Uri is used instead.
     */
    public static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".fileprovider";

    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";

    /**
     * The directory downloads are written to, created when missing.
     */
    public static File getDownloadDir() {
        // The second argument names the cache subfolder used when external storage is not mounted
        // or has no files dir.
        return getAppDir(Environment.DIRECTORY_DOWNLOADS, "download");
    }

    /**
     * A file of that name in the download directory; it may not exist yet.
     */
    public static File getDownloadFile(String fileName) {
        // Calling this creates the download folder, never the file itself.
        return new File(getDownloadDir(), fileName);
    }

    /**
     * The path the update package of version name vName is saved to, e.g. "2.1.0" gives
     * ".../Download/prilator_2.1.0.apk".
     */
    public static String getApkPath(String vName) {
        // vName goes into the file name as given, so apkExists rejects an empty name before it
        // builds a path.
        return getDownloadFile("prilator_" + vName + ".apk").getAbsolutePath();
    }

    /**
     * A package counts only when it is complete: downloads are written to a temporary file and
     * renamed when done.
     */
    public static boolean apkExists(String vName) {
        if (StringUtils.isEmpty(vName)) {
            return false;
        }
        File apk = new File(getApkPath(vName));
        // isFile rules out a directory of the same name, and the length check rejects an empty
        // file.
        return apk.isFile() && apk.length() > 0;
    }

    public static boolean isApkDownloaded(String vName) {
        return apkExists(vName);
    }

    /**
     * A Uri for a temporary picture file, e.g. for the camera or the crop screen to write to.
     */
    public static Uri getFileUri(String fileName) {
        // Unlike getFile, this keeps any file already there, and it returns a plain file Uri, not
        // a FileProvider one.
        return Uri.fromFile(new File(getAppDir(Environment.DIRECTORY_PICTURES, "pictures"), fileName));
    }

    /**
     * Like getFileUri; with clean true a file left there earlier is deleted first.
     */
    public static Uri getFile(String fileName, boolean clean) {
        File file = new File(getAppDir(Environment.DIRECTORY_PICTURES, "pictures"), fileName);
        if (clean && file.exists()) {
            file.delete();
        }
        return Uri.fromFile(file);
    }

    /**
     * Writes the bytes to the path, replacing the file and creating missing parent dirs.
     */
    public static void writeBytes(byte[] data, String path) throws IOException {
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are created only when the path has a parent; a bare file name is
        // written relative to the working directory.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Passing false opens the file in truncate mode, so an existing file is replaced, not
        // appended to. Closing in finally releases the stream even when write throws, and the
        // IOException still reaches the caller.
        FileOutputStream out = new FileOutputStream(file, false);
        try {
            out.write(data);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * An ACTION_VIEW intent for the file, typed by its extension (see getMimeType).
     */
    public static Intent getOpenFileIntent(String path) {
        return getViewIntent(new File(path), getMimeType(path));
    }

    public static Intent getFileIntent(String path) {
        return getOpenFileIntent(path);
    }

    /**
     * An ACTION_VIEW intent that hands the package to the system installer.
     */
    public static Intent getInstallIntent(String apkPath) {
        return getViewIntent(new File(apkPath), APK_MIME_TYPE);
    }

    /**
     * The MIME type for the file's extension; an unknown extension gives the wildcard type.
     */
    public static String getMimeType(String path) {
        String extension = "";
        // The extension is the text after the last dot, lower-cased with Locale.US, so
        // "Report.PDF" gives "pdf". No dot, a trailing dot or a null path all leave it empty.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        if (dot >= 0 && dot < path.length() - 1) {
            extension = path.substring(dot + 1).toLowerCase(Locale.US);
        }
        // This is checked before MimeTypeMap, so a package always gets the installer's type.
        if ("apk".equals(extension)) {
            return APK_MIME_TYPE;
        }
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (StringUtils.isEmpty(type)) {
            // pdf gets its type here when MimeTypeMap has no entry for it.
            if ("pdf".equals(extension)) {
                return "application/pdf";
            }
            return "*/*";
        }
        return type;
    }

    /**
     * The file system path behind a picked Uri: file Uris, document Uris of the external storage,
     * downloads and media providers, and content Uris with a _data column. Null when none is
     * found.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file Uri already carries the path.
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Document Uris, from KITKAT on, are split by the authority of the app that serves them,
        // and each authority has its own document id format.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                // Ids look like "primary:DCIM/a.jpg", which becomes the external storage root plus
                // "/DCIM/a.jpg"; any other volume gives null.
                String[] split = docId.split(":");
                if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                return null;
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                // A download id that starts with "raw:" carries the path itself after that prefix.
                if (docId.startsWith("raw:")) {
                    return docId.substring("raw:".length());
                }
                try {
                    // A numeric id is looked up in the public downloads table; any other id fails
                    // Long.parseLong and gives null.
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.parseLong(docId));
                    return queryDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    return null;
                }
            } else if ("com.android.providers.media.documents".equals(authority)) {
                // Ids look like "image:42": the type part picks the media table, and 42 is matched
                // against _id.
                String[] split = docId.split(":");
                if (split.length < 2) {
                    return null;
                }
                Uri contentUri;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                } else {
                    return null;
                }
                return queryDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            // Any other content Uri is asked for the _data column directly.
            return queryDataColumn(context, uri, null, null);
        }
        return null;
    }

    /**
     * The path of the image an intent returns in its data Uri, read from the media _data column.
     */
    public static String getPathFromIntent(Context context, Intent data) {
        if (data == null || data.getData() == null) {
            return null;
        }
        // Unlike getPathFromUri, this does no scheme or document handling; the Uri goes straight
        // to the _data query.
        return queryDataColumn(context, data.getData(), null, null);
    }

    private static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = MediaStore.MediaColumns.DATA;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
            // Only the first row is read; a null cursor, no rows or no _data column all give null.
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } finally {
            // The cursor is closed in finally, so it is released even when the query or the read
            // throws.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static Intent getViewIntent(File file, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent start from a context that is not an Activity, and the read
        // grant lets the receiving app open a FileProvider content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(toShareableUri(file), mimeType);
        return intent;
    }

    private static Uri toShareableUri(File file) {
        Context context = DYApplication.getAppContext();
        // FileProvider Uris are used from API 24 (N), where a file Uri handed to another app
        // throws FileUriExposedException. Older versions and a null app context get the file Uri.
        if (context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file);
            } catch (RuntimeException noProviderDeclared) {
                return Uri.fromFile(file);
            }
        }
        return Uri.fromFile(file);
    }

    private static File getAppDir(String externalType, String cacheName) {
        Context context = DYApplication.getAppContext();
        File dir = null;
        // External storage is used only when it is mounted, and getExternalFilesDir can still
        // return null; either way the folder falls back to the cache subfolder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = context.getExternalFilesDir(externalType);
        }
        if (dir == null) {
            dir = new File(context.getCacheDir(), cacheName);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
