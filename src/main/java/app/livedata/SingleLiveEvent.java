/*
 * LiveData for one-shot events: each value set is delivered once, to whichever wrapped observer
 * runs first, and is not replayed when an observer subscribes again.
 */
package app.livedata;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * True between a setValue and the first delivery; compareAndSet lets at most one observer
     * consume it. postValue ends in setValue too, so it also sets the flag.
     */
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // A value set once is handed to the observer only the first time it arrives.
        super.observe(lifecycleOwner, new Observer<T>() {
            @Override
            public final void onChanged(T value) {
                if (pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override // androidx.lifecycle.MutableLiveData
    public void setValue(T value) {
        this.pending.set(true);
        super.setValue(value);
    }
}
