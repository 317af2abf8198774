package com.bumptech.glide.j.a;

import android.support.annotation.NonNull;

/**
 * Tracks whether a pooled object has been recycled, to detect use after recycling.
 */
public abstract class f {
    private static final boolean a = false;

    /**
     * Always returns the flag-only tracker, which records no stack for the release.
     */
    @NonNull
    public static f a() {
        return new b_2();
    }

    /**
     * The private constructor means only the nested classes can extend this.
     */
    private f() {
    }

    /**
     * Set whether or not the associated object has been recycled.
     */
    abstract void a(boolean recycled);

    /**
     * Throw an {@link IllegalStateException} if this object has been marked as recycled.
     */
    public abstract void b();

    /**
     * Keeps an exception created at recycling time so the source of a use after recycling can be found.
     */
    private static class a_2 extends f {
        /**
         * Volatile, so a release marked on one thread is seen by a check on another.
         */
        private volatile RuntimeException a;

        a_2() {
        }

        @Override
        public void b() {
            if (a != null) {
                throw new IllegalStateException("Already released", a);
            }
        }

        @Override
        void a(boolean isRecycled) {
            if (isRecycled) {
                // Created at release time, so its stack shows where the release happened. It
                // becomes the cause of the later IllegalStateException.
                a = new RuntimeException("Released");
            } else {
                a = null;
            }
        }
    }

    /**
     * Uses a simple boolean to track whether or not the associated object has been recycled.
     */
    private static class b_2 extends f {
        /**
         * Volatile, so a flag set on one thread is seen by a check on another.
         */
        private volatile boolean a;

        b_2() {
        }

        @Override
        public void b() {
            if (a) {
                throw new IllegalStateException("Already released");
            }
        }

        @Override
        public void a(boolean isRecycled) {
            this.a = isRecycled;
        }
    }
}
