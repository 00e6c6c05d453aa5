/*
 * Static helpers that read device facts and normalize strings: the app version name, RAM from
 * ActivityManager and /proc/meminfo, total and free space on external storage and the system
 * partition via StatFs, blank checks, trailing-slash trimming, and packing a dotted version into
 * one long. The methods are independent and keep no state. The size readers turn bytes into
 * megabytes by integer division, so fractions are dropped, and several log their raw inputs
 * through LogUtil or System.out.
 */
package cn.braletor.paysdk.base.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DeviceUtil {
    /**
     * Removes at most one trailing slash, so "a//" becomes "a/" and "/" becomes an empty string;
     * null or empty input returns defaultStr, and so does any exception.
     */
    public static String stripTrailingSlash(String str, String defaultStr) {
        try {
            if (TextUtils.isEmpty(str))
                return defaultStr;
            else if (str.endsWith("/")) {
                return str.substring(0, str.length() - 1);
            } else
                return str;
        } catch (Exception e) {
            e.printStackTrace();
            return defaultStr;
        }
    }

    /**
     * Trims str the same way as stripTrailingSlash, but when str is null or empty, or trimming
     * throws, orStr is trimmed instead, and defaultStr is used only if orStr is also empty.
     */
    public static String stripTrailingSlashOr(String str, String orStr, String defaultStr) {
        try {
            if (TextUtils.isEmpty(str))
                return stripTrailingSlash(orStr, defaultStr);
            else if (str.endsWith("/")) {
                return str.substring(0, str.length() - 1);
            } else
                return str;
        } catch (Exception e) {
            e.printStackTrace();
            return stripTrailingSlash(orStr, defaultStr);
        }
    }

    /**
     * Reads versionName of the calling package; if the package lookup fails, an empty string is
     * returned instead.
     */
    public static String getVersionName(Context context) {
        String verName = "";

        try {
            verName = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 获取系统可用内存
     *
     * @return 系统剩余内存
     */
    public static long getMemAvailMb(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        System.out.println("可用内存---->>>" + mi.availMem / (1024 * 1024) + "MB");
        // Integer division by 1024*1024 turns bytes into whole megabytes, rounding down.
        return mi.availMem / (1024 * 1024);
    }

    /**
     * 获取手机系统总内存
     *
     * @return 系统总内存
     */
    public static long getMemTotalMb(Context context) {
        long mTotal = 0;
        try {
            FileReader totalMem = new FileReader("/proc/meminfo");
            BufferedReader br = new BufferedReader(totalMem, 8192);
            // Only the first line is read, and the code takes its second whitespace-separated
            // token as the total in kB, e.g. "MemTotal: 2048000 kB".
            String str = br.readLine();
            String[] arrayOfString = str.split("\\s+");
            int len = arrayOfString.length;
            for (int i = 0; i < len; i++) {
                LogUtil.info(str, arrayOfString[i] + "\t");
            }
            // Multiplying by 1024L promotes the value to long before the kB-to-bytes step, so
            // totals past 2 GiB do not overflow int; 2048000 kB gives 2097152000 bytes and 2000 MB
            // on return.
            mTotal = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;// 获得系统总内存，单位是KB，换算
            br.close();
        } catch (IOException e) {
        }
        System.out.println("总运存---->>>" + mTotal / (1024 * 1024) + "MB");
        return mTotal / (1024 * 1024);
    }

    /**
     * 获取sd卡总内存
     *
     * @return 单位为MB
     */
    public static long getSdCardTotalMb() {
        String path = "";
        long totalsize = 0;
        // When external storage is not mounted, the method returns 0 without querying StatFs.
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            path = sdcardDir.getPath();
            StatFs sf = new StatFs(path);
            long blockSize = sf.getBlockSize();
            long blockCount = sf.getBlockCount();
            // Both factors are long, so the product is taken in 64 bits before it is divided into
            // megabytes.
            totalsize = (blockSize * blockCount) / (1024 * 1024); // 总内存
            LogUtil.debug("getSDCardSize", "---->>>block大小:" + blockSize + ",block数目:" + blockCount
                    + ",总大小:" + totalsize + "MB");
            return totalsize;
        } else {
            return 0;
        }
    }

    /**
     * 可获取sd卡可用内存
     *
     * @return 单位为MB
     */
    public static long getSdCardAvailMb() {
        String path = "";
        long availsize = 0;
        if (android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdcardDir = Environment.getExternalStorageDirectory();
            path = sdcardDir.getPath();
            StatFs sf = new StatFs(path);
            long blockSize = sf.getBlockSize();
            // Available blocks are the ones usable by applications, so this can be lower than the
            // raw free count.
            long availCount = sf.getAvailableBlocks();
            availsize = (blockSize * availCount) / (1024 * 1024); // 可用内存
            LogUtil.debug("getSDCardSize", "---->>>可用的block数目：:" + availCount
                    + ",剩余空间:" + availsize + "MB");
            return availsize;
        } else {
            return 0;
        }
    }

    /**
     * rom总的内存
     *
     * @return 单位为MB
     */
    public static long getRomTotalMb() {
        // Environment.getRootDirectory is the system partition, so this measures that partition
        // rather than app data storage.
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long total = 0;
        // block的SIZE * 数目= 总空间
        total = totalBlocks * blockSize;
        total = total / (1024 * 1024);
        LogUtil.debug("getRomTotalSize", "---->>>block大小:" + blockSize
                + ",block数目:" + totalBlocks + ",总大小:" + total + "MB");
        return total;
    }

    /**
     * rom可用内存
     *
     * @return 单位为MB
     */
    public static long getRomAvailMb() {
        File path = Environment.getRootDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        // 可用的block的数目
        long availBlocks = stat.getAvailableBlocks();
        long avail = 0;
        // block的SIZE * 数目= 可用的空间
        avail = availBlocks * blockSize;
        avail = avail / (1024 * 1024);
        LogUtil.debug("getRomTotalSize", "---->>>可用的block数目：:" + availBlocks
                + ",可用大小:" + avail + "MB");
        return avail;
    }

    /**
     * True for null, for empty input, or for a sequence made only of characters that
     * Character.isWhitespace accepts; returns false at the first other character.
     */
    public static boolean isBlank(final CharSequence cs) {
        int strLen;
        if (cs == null || (strLen = cs.length()) == 0) {
            return true;
        }
        for (int i = 0; i < strLen; i++) {
            if (!Character.isWhitespace(cs.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static long parseVersionCode(String versionStr) {
        long versionCode = 0;
        try {
            String[] verParameter = versionStr.split("\\.");
            // Masks drop high bits, so a first part of 256 packs as 0; parts after the fourth are
            // ignored.
            long version0 = (Integer.valueOf(verParameter[0]) & 0xFF);
            long version1 = (Integer.valueOf(verParameter[1]) & 0xFFFF);
            long version2 = (Integer.valueOf(verParameter[2]) & 0xFFFF);
            long version3 = (Integer.valueOf(verParameter[3]) & 0xFFFFFF);
            version0 <<= 16;
            version0 += version1;
            version0 <<= 16;
            version0 += version2;
            version0 <<= 24;
            versionCode = version0;
            versionCode += version3;
        } catch (Exception e) {
            versionCode = 0;
        }
        return versionCode;
    }

}
