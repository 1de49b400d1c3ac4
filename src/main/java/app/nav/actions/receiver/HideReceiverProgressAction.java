package app.nav.actions.receiver;

import android.view.View;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverWOScanContainerFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class HideReceiverProgressAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public final ReceiverWOScanContainerFragment.ContainerBarcodeScanAction scanAction;

  @Override
  public Object invoke() {
    // The view may be absent from the cache, so null is skipped. View.GONE removes it from
    // layout.
    View progress = this.scanAction.outer.getCachedView(R.id.progress);
    if (progress != null) {
      progress.setVisibility(View.GONE);
    }

    return Unit.INSTANCE;
  }

  public HideReceiverProgressAction(ReceiverWOScanContainerFragment.ContainerBarcodeScanAction scanAction) {
    super(0);
    this.scanAction = scanAction;
  }
}
