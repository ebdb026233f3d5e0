/*
 * setValue raises a shared pending flag before it hands the value on. Each observer is wrapped,
 * and the wrapper forwards the value only if it atomically clears that flag.
 */
package cn.renvorix.crmbutler.event;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Delivers each value set through {@link #setValue(Object)} to observers only once.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {

    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(LifecycleOwner owner, final Observer<T> observer) {
        hasActiveObservers();

        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(@Nullable T t) {
                // With two observers, the first clears the flag and the second returns without
                // forwarding; a value re-sent on lifecycle restart is also dropped.
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(t);
                }
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // This must precede super.setValue, which dispatches at once to active observers; in the
        // reverse order they would find the flag false.
        pending.set(true);
        super.setValue(t);
    }
}
