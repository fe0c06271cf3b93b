/*
 * Chooses an app storage directory, checks that it can be written, and measures the free space on
 * its partition.
 */
package com.jf.lib.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * 存储工具类
 */
public class StorageUtils {

    /**
     * 外部存储已挂载时返回应用的外部文件目录，否则返回内部filesDir
     */
    public static File getStorageDir(Context context) {
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalFilesDir can still return null while storage is mounted, and the next
            // check covers that by falling back to internal storage.
            dir = context.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir;
    }

    /**
     * 目录存在（或可创建）且可写
     */
    public static boolean isStorageAvailable(File dir) {
        if (dir == null) {
            return false;
        }
        // mkdirs is tried only when the directory is missing, and a failed creation returns false
        // before canWrite is reached.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return dir.canWrite();
    }

    /**
     * dir所在分区的可用空间（字节）
     */
    public static long getAvailableSize(File dir) {
        StatFs statFs = new StatFs(dir.getAbsolutePath());
        // Free bytes are block count times block size, both long, so 1000 blocks of 4096 bytes
        // give 4096000.
        return statFs.getAvailableBlocksLong() * statFs.getBlockSizeLong();
    }
}
