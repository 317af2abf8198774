package com.bumptech.glide.j.a;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.List;

/**
 * Utility methods for creating bounded pools using {@link Pools.Pool} instances.
 */
public final class a_2 {
    /**
     * Log tag for pool messages; the pool wrapper below uses the same text as a literal.
     */
    private static final String a = "FactoryPools";

    /**
     * Default bound used when a list pool is requested without a size.
     */
    private static final int b = 20;

    /**
     * Shared no-op resetter. The package-level b_2 is named in full because the nested class b_2
     * hides it inside this class.
     */
    private static final d<Object> c = new com.bumptech.glide.j.a.b_2();

    private a_2() {
    }

    /**
     * Returns a new bounded pool for {@link c_2} objects that creates
     * new instances using the given factory when there are no instances available in the pool.
     *
     * @param size    The bound on the pool size.
     * @param factory The factory that generates the new instances to store in the pool.
     * @param <T>     The type of object that will be stored in the pool.
     * @see #b(int, a_3)
     */
    @NonNull
    public static <T extends c_2> Pools.Pool<T> a(int size, @NonNull a_3<T> factory) {
        return a(new Pools.SimplePool<T>(size), factory);
    }

    /**
     * Returns a new bounded, synchronized pool for {@link c_2} objects that creates
     * new instances using the given factory when there are no instances available in the pool.
     *
     * @param size    The bound on the pool size.
     * @param factory The factory that generates the new instances to store in the pool.
     * @param <T>     The type of object that will be stored in the pool.
     * @see #a(int, a_3)
     */
    @NonNull
    public static <T extends c_2> Pools.Pool<T> b(int size, @NonNull a_3<T> factory) {
        return a(new Pools.SynchronizedPool<T>(size), factory);
    }

    /**
     * Returns a new bounded pool for {@code List} objects that clears objects
     * as they are returned to the pool using the default pool size.
     *
     * @param <T> The type of object to return in a new {@code List}.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> a() {
        return a(b);
    }

    /**
     * Returns a new bounded pool for {@code List} objects that clears objects
     * as they are returned to the pool.
     *
     * @param size The bound on the pool size.
     * @param <T>  The type of object to return in a new {@code List}.
     */
    @NonNull
    public static <T> Pools.Pool<List<T>> a(int size) {
        // Top-level c_2 and d are named in full because the nested interfaces c_2 and d hide them
        // here. Each list is cleared as it is released.
        return a(new Pools.SynchronizedPool<List<T>>(size), new com.bumptech.glide.j.a.c_2<T>(), new com.bumptech.glide.j.a.d<T>());
    }

    @NonNull
    private static <T extends c_2> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool, @NonNull a_3<T> factory) {
        // Trackable objects need no reset step, so the single shared no-op resetter serves every
        // type.
        return a(pool, factory, a_2.<T>b());
    }

    @NonNull
    private static <T> Pools.Pool<T> a(@NonNull Pools.Pool<T> pool, @NonNull a_3<T> factory, @NonNull d<T> resetter) {
        return new b_2<T>(pool, factory, resetter);
    }

    @NonNull
    private static <T> d<T> b() {
        // Safe because we never do anything in reset.
        return (d<T>) c;
    }

    /**
     * A pool wrapping another pool that uses an {@link a_3} to create new instances in
     * {@link #acquire()} and a {@link d} to clean up used instances in {@link #release(Object)}.
     *
     * @param <T> The type of object the pool generates and accepts.
     */
    private static final class b_2<T> implements Pools.Pool<T> {
        private final Pools.Pool<T> c;
        private final a_3<T> a;
        private final d<T> b;

        b_2(@NonNull Pools.Pool<T> pool, @NonNull a_3<T> factory, @NonNull d<T> resetter) {
            this.c = pool;
            this.a = factory;
            this.b = resetter;
        }

        @Override
        public T acquire() {
            // An empty inner pool yields null, and only then is the factory asked for a new
            // instance.
            T result = c.acquire();
            if (result == null) {
                result = a.b();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Log.v("FactoryPools", "Created new " + result.getClass());
                }
            }
            // Every handed-out object is marked live, whether it was reused or newly made.
            if (result instanceof c_2) {
                ((c_2) result).d_().a(false);
            }
            return result;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // The object is marked recycled before its reset. The reset runs even if the inner
            // pool then declines the object.
            if (instance instanceof c_2) {
                ((c_2) instance).d_().a(true);
            }
            b.a(instance);
            // The inner pool's accept or decline result is returned unchanged.
            return c.release(instance);
        }
    }

    /**
     * An object whose recycled state can be tracked.
     */
    public interface c_2 {
        @NonNull
        f d_();
    }

    /**
     * Resets instances before they are returned to the pool.
     *
     * @param <T> The type of object that will be reset.
     */
    public interface d<T> {
        void a(@NonNull T object);
    }

    /**
     * Creates new instances for a pool.
     *
     * @param <T> The type of object created by the factory.
     */
    public interface a_3<T> {
        T b();
    }
}
