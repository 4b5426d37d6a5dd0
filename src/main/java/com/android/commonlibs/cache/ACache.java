/*
 * Saves bitmaps as PNG files in an "ACache" folder inside the application's cache directory. get
 * builds a new instance each time; the constructor creates the folder when it is missing, and put
 * writes one file per key.
 */
package com.android.commonlibs.cache;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.commonlibs.common.LogKw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * File cache in the app's cache folder: one file per key.
 */
public class ACache {

    private static final String DIR_NAME = "ACache";

    private final File mCacheDir;

    /**
     * Any mkdirs failure is ignored here and shows up later as a logged put failure.
     */
    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
        if (!mCacheDir.exists()) {
            mCacheDir.mkdirs();
        }
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getApplicationContext().getCacheDir(), DIR_NAME));
    }

    /**
     * Stores the bitmap as a PNG under the key.
     */
    public void put(String key, Bitmap value) {
        // The file name is the key's hash code in decimal, which may be negative, for example
        // "-42".
        File file = new File(mCacheDir, String.valueOf(key.hashCode()));
        try (OutputStream out = new FileOutputStream(file)) {
            // The quality argument of 100 has no effect on lossless PNG output.
            value.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogKw.e("ACache", "put " + key + " failed: " + e.getMessage());
        }
    }
}
