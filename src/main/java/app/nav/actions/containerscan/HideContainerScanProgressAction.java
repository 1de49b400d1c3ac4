package app.nav.actions.containerscan;

import android.view.View;

import com.velvenix.mobile.R;

import com.velvenix.mobile.ui.label_type.container_to_container.ContainerScanFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HideContainerScanProgressAction extends Lambda implements Function0 {
  public final ContainerScanFragment.ShowTransferDialogAction dialogAction;

  @Override
  public Object invoke() {
    // The progress view may be missing from the cache, so a null lookup is skipped. View.GONE
    // also frees its layout space.
    View progress = this.dialogAction.fragment.getCachedView(R.id.progress);
    if (progress != null) {
      progress.setVisibility(View.GONE);
    }

    return Unit.INSTANCE;
  }

  public HideContainerScanProgressAction(ContainerScanFragment.ShowTransferDialogAction dialogAction) {
    super(0);
    this.dialogAction = dialogAction;
  }
}
