/*
 * Both methods go through FileUtil.getDownloadDir, which already creates the folder, so
 * makeDownloadDir's own mkdirs finds it in place.
 */
package com.prilator.util;

import java.io.File;

/**
 * The earlier version's download folder: the app's download directory (FileUtil) as a path that
 * ends with a separator, so a file name can be appended to it.
 */
public class FileUtils {

    public static String getDownloadDir() {
        return FileUtil.getDownloadDir().getPath() + File.separator;
    }

    /** Creates the download directory when it is missing. */
    public static void makeDownloadDir() {
        FileUtil.getDownloadDir().mkdirs();
    }
}
