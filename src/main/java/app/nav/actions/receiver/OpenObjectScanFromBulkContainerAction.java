package app.nav.actions.receiver;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverBulkScanContainerFragment;

import q.m;
import q.s.c.i;

/**
 * Zero-argument callback that navigates from the bulk container screen.
 */
public final class OpenObjectScanFromBulkContainerAction extends i implements q.s.b.a {
  public final ReceiverBulkScanContainerFragment fragment;

  @Override
  public Object invoke() {
    BaseNavFragment baseFragment = this.fragment;
    // The directions are built from the action id only, so no arguments from this screen are
    // passed along.
    o.q.a directions = new o.q.a(R.id.action_receiverBulkScanContainerFragment_to_objectScanFragment);
    int defaultId = ReceiverBulkScanContainerFragment.defaultId;
    baseFragment.navigateTo(directions);
    return m.a;
  }

  public OpenObjectScanFromBulkContainerAction(ReceiverBulkScanContainerFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
