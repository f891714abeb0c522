/*
 * Both methods delegate to util.FileUtils, so these screens and the current ones share one
 * download directory. Call prepareDir before writing a file there.
 */
package com.prilator.b;

/**
 * The oldest screens' download folder: the same as util.FileUtils.
 */
public class FileUtils {

    /** The app's download directory, ending with a separator. */
    public static String getDownloadDir() {
        return com.prilator.util.FileUtils.getDownloadDir();
    }

    /** Creates the download directory when it is missing. */
    public static void prepareDir() {
        com.prilator.util.FileUtils.makeDownloadDir();
    }
}
