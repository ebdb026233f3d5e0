/*
 * Builds object pools that call a factory when empty and run a resetter on every object handed
 * back. Each public creator wraps a support-library pool, plain or synchronized, in FactoryPool
 * together with a factory and a resetter. General pools share a no-op resetter, while list pools
 * clear the list. For objects implementing Poolable, acquire marks their ReleaseGuard live and
 * release marks it released, so a holder can detect use after return.
 */
package app.pool;

import android.support.annotation.NonNull;
import android.support.v4.util.Pools;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FactoryPools {

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createPool(int size, @NonNull final Factory<T> factory) {
        // SimplePool has no locking, so a pool made here should stay on one thread;
        // createSynchronizedPool is the locked variant.
        Pools.Pool<T> pool = new Pools.SimplePool<>(size);

        return wrapPool(pool, factory);
    }

    @NonNull
    public static <T extends Poolable> Pools.Pool<T> createSynchronizedPool(int size, @NonNull Factory<T> factory) {
        return wrapPool(new Pools.SynchronizedPool<T>(size), factory);
    }

    @NonNull
    private static <T extends Poolable> Pools.Pool<T> wrapPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory) {
        return newFactoryPool(pool, factory, FactoryPools.<T>emptyResetter());
    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createListPool(int size) {
        Factory<List<T>> factory = new Factory<List<T>>() {
            public List<T> create() {
                return new ArrayList();
            }
        };
        // List pools are always backed by a synchronized pool, whichever thread uses them.
        Pools.Pool<List<T>> pool = new Pools.SynchronizedPool<List<T>>(size);

        Resetter<List<T>> resetter = new Resetter<List<T>>() {
            public void reset(@NonNull List<T> obj) {
                obj.clear();
            }
        };
        return newFactoryPool(pool, factory, resetter);

    }

    @NonNull
    public static <T> Pools.Pool<List<T>> createDefaultListPool() {
        // Keeps at most 20 returned lists; once it is full, further releases are refused and those
        // lists are simply dropped.
        return createListPool(20);
    }

    @NonNull
    private static <T> Pools.Pool<T> newFactoryPool(
            @NonNull Pools.Pool<T> pool,
            @NonNull Factory<T> factory,
            @NonNull Resetter<T> resetter) {
        return new FactoryPool<T>(pool, factory, resetter);
    }

    @NonNull
    private static <T> Resetter<T> emptyResetter() {
        // One shared instance serves every T, since its reset ignores the argument.
        return (Resetter<T>) emptyResetter;
    }

    private static final Resetter<Object> emptyResetter = new Resetter<Object>() {
        public void reset(@NonNull Object object) {
        }
    };

    private static final class FactoryPool<T> implements Pools.Pool<T> {
        private final Factory<T> factory;
        private final Pools.Pool<T> pool;
        private final Resetter<T> resetter;

        FactoryPool(@NonNull Pools.Pool<T> pool, @NonNull Factory<T> factory, @NonNull Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        public T acquire() {
            // An empty pool yields null, which sends the call to the factory: on a fresh pool the
            // first acquire always builds a new object.
            T result = pool.acquire();

            if (result == null) {
                result = factory.create();
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    String msg = "Created new " + result.getClass();
                }
            }
            if (result instanceof Poolable) {
                ((Poolable) result).getReleaseGuard().setReleased(false);
            }
            return result;
        }

        public boolean release(@NonNull T instance) {
            // The guard is flagged before reset and before the backing release, so it reads
            // released even when a full pool refuses the object and release returns false.
            if (instance instanceof Poolable) {
                ((Poolable) instance).getReleaseGuard().setReleased(true);
            }
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    private static final String TAG = "FactoryPools";

    public interface Factory<T> {
        T create();
    }

    public interface Poolable {
        @NonNull
        ReleaseGuard getReleaseGuard();
    }

    public interface Resetter<T> {
        void reset(@NonNull T object);
    }
}
