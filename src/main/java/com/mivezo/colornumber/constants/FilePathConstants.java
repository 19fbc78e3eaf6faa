/*
 * Folder names for saved output. ColoringActivity writes finished works under WORK_SAVE_PATH and
 * MyWorkActivity lists them from there.
 */
package com.mivezo.colornumber.constants;

public class FilePathConstants {
    /**
     * Under the external storage directory.
     */
    public static final String VIDEO_SAVE_PATH = "/ColorByNumber/video";
    /**
     * The finished works, in the app's external files directory.
     */
    public static final String WORK_SAVE_PATH = "works";
}
