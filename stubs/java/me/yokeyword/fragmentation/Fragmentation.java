/**
 * Stand-in for Fragmentation's global settings (me.yokeyword.fragmentation, library not served for the
 * support library): builder().stackViewMode().debug().handleException().install() keeps the settings.
 * No stack-view bubble is drawn; debug logs each transaction; the handler receives the state-loss
 * errors that transactions run after onSaveInstanceState would have thrown.
 */
package me.yokeyword.fragmentation;

import android.util.Log;

import me.yokeyword.fragmentation.helper.ExceptionHandler;

public class Fragmentation {
    /** Stack view shown as a floating bubble (kept as a setting only). */
    public static final int BUBBLE = 2;

    private static volatile Fragmentation sInstance;

    private final boolean mDebug;
    private final int mMode;
    private final ExceptionHandler mHandler;

    private Fragmentation(FragmentationBuilder builder) {
        mDebug = builder.debug;
        mMode = builder.mode;
        mHandler = builder.handler;
    }

    public static FragmentationBuilder builder() {
        return new FragmentationBuilder();
    }

    static void log(String action) {
        Fragmentation f = sInstance;
        if (f != null && f.mDebug) {
            Log.d("Fragmentation", action);
        }
    }

    /** Hands an error that the library would have thrown to the installed handler. */
    static void report(Exception e) {
        Fragmentation f = sInstance;
        if (f != null && f.mHandler != null) {
            f.mHandler.onException(e);
        } else {
            Log.w("Fragmentation", e.getMessage());
        }
    }

    public static class FragmentationBuilder {
        private boolean debug;
        private int mode;
        private ExceptionHandler handler;

        public FragmentationBuilder stackViewMode(int mode) {
            this.mode = mode;
            return this;
        }

        public FragmentationBuilder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public FragmentationBuilder handleException(ExceptionHandler handler) {
            this.handler = handler;
            return this;
        }

        public Fragmentation install() {
            sInstance = new Fragmentation(this);
            return sInstance;
        }
    }
}
