/*
 * Reports free space in whole megabytes. It reads the mounted external storage, or falls back to
 * the system root directory when external storage is not mounted, and returns -1 if either query
 * throws.
 */
package cn.braletor.paysdk.base.util;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Storage Utils
 *
 */
public final class StorageUtil {

    public static long getSdcardAvailableMb() {
        long sdcardSize = -1;
        try {
            String sdcardState = Environment.getExternalStorageState();
            if (!Environment.MEDIA_MOUNTED.equals(sdcardState)) {
                LogUtil.error("ApolllUtils", "the device hasn't avaible sdcard . ");
                // An exception inside the fallback is caught below as well, so it yields -1.
                return getRootAvailableMb();
            }
            File sdcard = Environment.getExternalStorageDirectory();
            StatFs fs = new StatFs(sdcard.getPath());

            long blocksize = fs.getBlockSize();
            long blockCount = fs.getAvailableBlocks();
            // Integer division truncates, so 4096-byte blocks times 1000 blocks is 4,096,000
            // bytes, which gives 3 MB.
            sdcardSize = (blocksize * blockCount) / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
            sdcardSize = -1;
        }
        return sdcardSize;
    }

    private static long getRootAvailableMb() {
        StatFs fs = new StatFs(Environment.getRootDirectory().getPath());

        long blocksize = fs.getBlockSize();
        long blockCount = fs.getAvailableBlocks();
        // This uses the same arithmetic as the external-storage path but applies it to the root
        // directory's filesystem.
        long rootSize = (blocksize * blockCount) / 1024 / 1024;
        return rootSize;
    }
}
