package app.callback;

import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;

/*
 * Runnable that hands the error of a failed call to its callback.
 */

public final class FailureNotifier implements Runnable {

	public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
	public final Callback callback;
	public final Throwable error;
	public FailureNotifier(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Throwable error) {
		this.call = call;
		this.callback = callback;
		this.error = error;
	}

	@Override
	public final void run(){
		DefaultCallAdapterFactory$ExecutorCallbackCall$1 localThis = this.call;
		Callback localCallback = this.callback;
		Throwable localThrowable = this.error;

		// The callback receives the outer call held in this$0, not the inner object. The error is
		// passed through unchanged.
		localCallback.onFailure(localThis.this$0, localThrowable);
	}

}
