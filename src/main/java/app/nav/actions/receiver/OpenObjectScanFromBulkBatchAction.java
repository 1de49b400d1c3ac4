/*
 * Zero-argument callback that, when run, moves the bulk-batch receiver fragment to the object scan
 * screen through the fragment's navigateTo helper. The fragment is captured at construction, so
 * the callback must be built with the fragment that should navigate.
 */
package app.nav.actions.receiver;

import androidx.navigation.ActionOnlyNavDirections;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverBulkScanBatchFragment;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class OpenObjectScanFromBulkBatchAction extends Lambda implements kotlin.jvm.functions.Function0 {
  public final ReceiverBulkScanBatchFragment fragment;

  @Override
  public Object invoke() {
    BaseNavFragment baseFragment = this.fragment;
    // ActionOnlyNavDirections carries only the action id, so the object scan screen gets no
    // arguments from this step.
    ActionOnlyNavDirections directions = new ActionOnlyNavDirections(R.id.action_receiverBulkScanBatchFragment_to_objectScanFragment);
    baseFragment.navigateTo(directions);
    return Unit.INSTANCE;
  }

  public OpenObjectScanFromBulkBatchAction(ReceiverBulkScanBatchFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
