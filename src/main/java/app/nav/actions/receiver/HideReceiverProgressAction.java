package app.nav.actions.receiver;

import android.widget.ProgressBar;

import com.velvenix.mobile.R;

import q.m;
import q.s.c.i;

public final class HideReceiverProgressAction extends i implements q.s.b.a {
  public final ScanFragmentCallbacks callbacks;

  @Override
  public Object invoke() {
    // The view may be absent from the cache, so null is skipped. 8 is View.GONE, which removes it
    // from layout.
    ProgressBar progress = (ProgressBar)this.callbacks.this$0.getCachedView(R.id.progress);
    if (progress != null) {
      progress.setVisibility(8);
    }

    return m.a;
  }

  public HideReceiverProgressAction(ScanFragmentCallbacks callbacks) {
    super(0);
    this.callbacks = callbacks;
  }
}
