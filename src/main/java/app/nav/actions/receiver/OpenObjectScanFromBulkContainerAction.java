/*
 * Zero-argument callback that, when run, moves the bulk-container receiver fragment to the object
 * scan screen through the fragment's navigateTo helper. The fragment is captured at construction,
 * so the callback must be built with the fragment that should navigate.
 */
package app.nav.actions.receiver;

import androidx.navigation.ActionOnlyNavDirections;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverBulkScanContainerFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class OpenObjectScanFromBulkContainerAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public final ReceiverBulkScanContainerFragment fragment;

  @Override
  public Object invoke() {
    BaseNavFragment baseFragment = this.fragment;
    // ActionOnlyNavDirections carries only the action id, so the destination receives no arguments
    // from here.
    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_receiverBulkScanContainerFragment_to_objectScanFragment);
    baseFragment.navigateTo(directions);
    return Unit.INSTANCE;
  }

  public OpenObjectScanFromBulkContainerAction(ReceiverBulkScanContainerFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
