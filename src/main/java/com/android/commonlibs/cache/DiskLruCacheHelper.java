/*
 * Keeps strings and serialized objects on disk under string keys in one shared Glide DiskLruCache
 * of at most 10 MB. get hands out the shared instance and reopens it when needed. Every key passes
 * through hashKey before it reaches the cache. Each write commits and then flushes the journal,
 * and a null value turns a put into a remove. When the cache failed to open, every call does
 * nothing or returns null, and I/O errors are logged rather than thrown.
 */
package com.android.commonlibs.cache;

import android.content.Context;

import com.android.commonlibs.common.LogKw;
import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small key/value cache on disk, in the app's cache folder, built on Glide's DiskLruCache. Values
 * are strings or serialized objects; putting null removes the key.
 */
public class DiskLruCacheHelper {

    private static final String TAG = "DiskLruCacheHelper";
    private static final String DIR_NAME = "disk_lru_cache";
    /**
     * Passed to DiskLruCache as the app version; when it differs from the one stored on disk, the
     * stored entries are discarded.
     */
    private static final int APP_VERSION = 1;
    /**
     * 10 * 1024 * 1024 = 10485760 bytes; DiskLruCache evicts the least recently used entries
     * beyond this.
     */
    private static final long MAX_SIZE = 10 * 1024 * 1024;

    private static DiskLruCacheHelper sInstance;

    private final File mDirectory;
    private DiskLruCache mCache;

    private DiskLruCacheHelper(File directory) {
        mDirectory = directory;
        try {
            // One value per entry, so every read and write uses index 0. On failure mCache stays
            // null.
            mCache = DiskLruCache.open(directory, APP_VERSION, 1, MAX_SIZE);
        } catch (IOException e) {
            LogKw.e(TAG, "open cache failed: " + e.getMessage());
        }
    }

    /**
     * The cache of the given context's application.
     */
    public static synchronized DiskLruCacheHelper get(Context context) {
        File directory = new File(context.getApplicationContext().getCacheDir(), DIR_NAME);
        // Reopens when there is no instance, the open failed, the cache was closed, or the
        // application's cache folder is different.
        if (sInstance == null || sInstance.mCache == null || sInstance.mCache.isClosed()
                || !sInstance.mDirectory.equals(directory)) {
            sInstance = new DiskLruCacheHelper(directory);
        }
        return sInstance;
    }

    /**
     * With a String argument this overload is chosen over the Serializable one, so strings are
     * stored as text.
     */
    public void put(String key, String value) {
        if (value == null) {
            remove(key);
            return;
        }
        if (mCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = mCache.edit(hashKey(key));
            // DiskLruCache returns no editor while another edit of the same entry is open, so the
            // value is dropped.
            if (editor == null) {
                return;
            }
            editor.set(0, value);
            editor.commit();
            mCache.flush();
        } catch (IOException e) {
            LogKw.e(TAG, "put " + key + " failed: " + e.getMessage());
        } finally {
            if (editor != null) {
                // When commit was not reached because of an exception, this releases the entry;
                // after a commit it does nothing.
                editor.abortUnlessCommitted();
            }
        }
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        if (mCache == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = mCache.edit(hashKey(key));
            if (editor == null) {
                return;
            }
            // The stream is closed before commit, so the whole object is on disk when the entry is
            // published.
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(editor.getFile(0)))) {
                out.writeObject(value);
            }
            editor.commit();
            mCache.flush();
        } catch (IOException e) {
            LogKw.e(TAG, "put " + key + " failed: " + e.getMessage());
        } finally {
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
    }

    /**
     * The string stored under the key, or null.
     */
    public String getAsString(String key) {
        if (mCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = mCache.get(hashKey(key));
            return value == null ? null : value.getString(0);
        } catch (IOException e) {
            LogKw.e(TAG, "get " + key + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * The object stored under the key, or null.
     */
    public Serializable getAsSerializable(String key) {
        if (mCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = mCache.get(hashKey(key));
            if (value == null) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(value.getFile(0)))) {
                // A stored string entry is plain text, not an object stream, so reading it here
                // ends in a caught exception and null.
                return (Serializable) in.readObject();
            }
        } catch (IOException | ClassNotFoundException | ClassCastException e) {
            LogKw.e(TAG, "get " + key + " failed: " + e.getMessage());
            return null;
        }
    }

    private void remove(String key) {
        if (mCache == null) {
            return;
        }
        try {
            mCache.remove(hashKey(key));
            mCache.flush();
        } catch (IOException e) {
            LogKw.e(TAG, "remove " + key + " failed: " + e.getMessage());
        }
    }

    /**
     * DiskLruCache only takes keys of [a-z0-9_-], so keys are stored as their MD5 in hex.
     */
    private static String hashKey(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(Charset.forName("UTF-8")));
            // %032x pads with zeros, so a digest that starts with a zero byte still gives 32 hex
            // digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            // Fallback key: "-123" becomes "_123", which keeps to the allowed characters.
            return String.valueOf(key.hashCode()).replace('-', '_');
        }
    }
}
