package com.zalverix.store.utils;

import java.io.File;

/**
 * Makes sure a directory exists.
 */
public class DirectoryUtils {

    private DirectoryUtils() {
    }

    /** Creates the directory and its parents if missing; true when it exists afterwards. */
    public static boolean createDirectory(String path) {
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }
}
