package app.livedata;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import o.n.l_2;
import o.n.q_2;
import o.n.r_2;

public final class SingleLiveEvent<T> extends q_2<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void f(l_2 lifecycleOwner, r_2<? super T> observer) {
        if (e()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        // A value set once is handed to the observer only the first time it arrives.
        super.f(lifecycleOwner, new r_2<T>() {
            @Override
            public final void a(T value) {
                if (pending.compareAndSet(true, false)) {
                    observer.a(value);
                }
            }
        });
    }

    @Override // o.n.q_2
    public void j(T value) {
        // The flag is set before the value is passed on, so the wrapper finds it pending. With
        // several observers, only the first to run receives the value.
        this.pending.set(true);
        super.j(value);
    }
}
