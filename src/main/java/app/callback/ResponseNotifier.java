package app.callback;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.DefaultCallAdapterFactory;
import retrofit2.DefaultCallAdapterFactory$ExecutorCallbackCall$1;
import retrofit2.Response;

/*
 * Runnable that hands a call's response to its callback, or a
 * "Canceled" failure when the call has been canceled meanwhile.
 */

public final class ResponseNotifier implements Runnable {

	public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 call;
	public final Callback callback;
	public final Response response;

	public ResponseNotifier(DefaultCallAdapterFactory$ExecutorCallbackCall$1 call, Callback callback, Response response) {
		this.call = call;
		this.callback = callback;
		this.response = response;
	}

	@Override
	public final void run() {
		DefaultCallAdapterFactory$ExecutorCallbackCall$1 localThis = this.call;
		Callback localCallback = this.callback;
		Response localResponse = this.response;

		// The cancel state of the underlying delegate call decides which callback method runs.
		DefaultCallAdapterFactory.ExecutorCallbackCall localObject = localThis.this$0;
		Call localCall = localObject.delegate;
		// Cancellation is checked when this runs, not when the response arrived. A call canceled
		// in between reports an IOException "Canceled" instead of its response.
		if(localCall.isCanceled()) {
			localCallback.onFailure(localThis.this$0, new IOException("Canceled"));
		}else{
			localCallback.onResponse(localThis.this$0, localResponse);
		}
	}

}
