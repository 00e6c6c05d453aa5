/*
 * Runs the external chmod 777 command on a file and on its parent directory, blocking until each
 * process exits. Both commands are always attempted, and the result is true only if both exit with
 * status 0 without an IOException or interruption.
 */
package cn.braletor.paysdk.base.util;

import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FileUtil {
    public static boolean chmod777(File file) {
        if (file == null) {
            Log.d("cibn_lan_test", "call chmodX failed, file is null");
            return false;
        } else {
            boolean ret = true;
            try {
                String[] parentCommand = {"chmod", "777", getParentPath(file.getPath())};
                // A failure on the parent is recorded but does not stop the file's own chmod
                // below.
                if (Runtime.getRuntime().exec(parentCommand).waitFor() != 0) {
                    ret = false;
                }
            } catch (IOException | InterruptedException parentError) {
                ret = false;
                parentError.printStackTrace();
            }

            try {
                String[] fileCommand = {"chmod", "777", file.getPath()};
                if (Runtime.getRuntime().exec(fileCommand).waitFor() != 0) {
                    ret = false;
                    Log.d("cibn_lan_test", "chmod 777 for " + file.getPath() + " dir is failed");
                }
            } catch (IOException | InterruptedException fileError) {
                ret = false;
                Log.d("cibn_lan_test", "chmod 777 for " + file.getPath() + " dir is failed");
                fileError.printStackTrace();
            }

            return ret;
        }
    }

    /**
     * "/a/b/c.txt" gives "/a/b", and "/x" gives an empty string; a path with no slash is returned
     * unchanged, so the same path is chmodded twice.
     */
    private static String getParentPath(String filePath) {
        int pos = filePath.lastIndexOf("/");
        return pos != -1?filePath.substring(0, pos):filePath;
    }

}
