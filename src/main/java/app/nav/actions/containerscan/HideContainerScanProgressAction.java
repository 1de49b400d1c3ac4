package app.nav.actions.containerscan;

import android.widget.ProgressBar;

import com.velvenix.mobile.R;

import q.m;
import q.s.c.i;

public final class HideContainerScanProgressAction extends i implements q.s.b.a {
  public final ScanFragmentCallbacks callbacks;

  @Override
  public Object invoke() {
    // The progress view may be missing from the cache, so a null lookup is skipped. 8 is
    // View.GONE, which also frees its layout space.
    ProgressBar progress = (ProgressBar)this.callbacks.this$0.getCachedView(R.id.progress);
    if (progress != null) {
      progress.setVisibility(8);
    }

    return m.a;
  }

  public HideContainerScanProgressAction(ScanFragmentCallbacks callbacks) {
    super(0);
    this.callbacks = callbacks;
  }
}
