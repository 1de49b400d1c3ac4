package app.nav.actions.receiver;

import app.scan.BaseNavFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.ui.label_type.receiver_work_order.ReceiverBulkScanBatchFragment;

import q.m;
import q.s.c.i;

/**
 * Zero-argument callback that navigates from the bulk batch screen.
 */
public final class OpenObjectScanFromBulkBatchAction extends i implements q.s.b.a {
  public final ReceiverBulkScanBatchFragment fragment;

  @Override
  public Object invoke() {
    BaseNavFragment baseFragment = this.fragment;
    // The directions are built from the action id only, so nothing from this screen is passed
    // along.
    o.q.a directions = new o.q.a(R.id.action_receiverBulkScanBatchFragment_to_objectScanFragment);
    int defaultId = ReceiverBulkScanBatchFragment.defaultId;
    baseFragment.navigateTo(directions);
    return m.a;
  }

  public OpenObjectScanFromBulkBatchAction(ReceiverBulkScanBatchFragment fragment) {
    super(0);
    this.fragment = fragment;
  }
}
