// Stand-in for the Chivox engine's helper: where the engine keeps its files, and the copy of an asset
// (the engine's provision file, which this stand-in does not need) to that folder.
package com.chivox;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AIEngineHelper {
    public static File getFilesDir(Context context) {
        return context.getFilesDir();
    }

    /** Copies the asset into the files folder unless it is there already; returns the copy's path. */
    public static String extractResourceOnce(Context context, String name, boolean unzip) {
        File target = new File(getFilesDir(context), name);
        if (!target.exists()) {
            try (InputStream in = context.getAssets().open(name); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            } catch (IOException e) {
                // no such asset: the stand-in engine runs without it
            }
        }
        return target.getPath();
    }
}
