/*
 * Tracing hooks where every overload of a, from no arguments up to a tag plus three arguments, has
 * an empty body, so callers can keep these calls in place with no run-time effect; the private
 * constructor blocks instantiation.
 */
package com.bumptech.glide.j.a;

/**
 * No-op logging calls; tags longer than 127 characters are truncated by {@link #b(String)}.
 */
public final class e {
    private static final boolean a = false;
    private static final int b = 127;

    private e() {
    }

    @SuppressWarnings("PMD.UnusedPrivateMethod")
    private static String b(String tag) {
        return tag.length() > b ? tag.substring(0, b - 1) : tag;
    }

    public static void a() {
    }

    public static void a(String tag) {
    }

    public static void a(String tag, Object arg) {
    }

    public static void a(String tag, Object arg1, Object arg2) {
    }

    public static void a(String tag, Object arg1, Object arg2, Object arg3) {
    }
}
