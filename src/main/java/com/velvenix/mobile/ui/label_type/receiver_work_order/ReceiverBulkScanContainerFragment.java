/*
 * Container step of the bulk receiver flow. It takes each answer from ReceiverBulkScanFragment and
 * either confirms the container or offers to finalize the order.
 */
package com.velvenix.mobile.ui.label_type.receiver_work_order;

import app.dialog.ConfirmDialog;
import app.nav.actions.receiver.OpenObjectScanFromBulkContainerAction;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bulk receiver container step, shown with the R.string.two_of_two counter. A scanned container is
 * sent as RECEIVER_BULK without a quantity, so it is received at its expected quantity. Each
 * answer shows the confirmation, or the finalize prompt once no container remains.
 */
public final class ReceiverBulkScanContainerFragment extends ReceiverBulkScanFragment {
   public static final int defaultId = 0;

   public ReceiverBulkScanContainerFragment() {
      // Shares the base class's sending and retry logic; only the counter, hint and object-scan
      // action differ from the batch step.
      super(R.string.two_of_two, R.string.scan_container, R.id.action_receiverBulkScanContainerFragment_to_objectScanFragment);
   }

   @Override
   public void showAnswer(BarcodeResponse response) {
      ObjectItem item = response.getObjectItem();
      // Only exactly 0 remaining containers leads to the finalize prompt.
      Integer containersRemaining = item.getContainersRemaining();
      // E.g. 1 remaining shows the received message and 0 shows the finalize prompt; a missing
      // count also shows the received message.
      if (containersRemaining != null && containersRemaining.intValue() == 0) {
         // Finalize runs the same OpenObjectScanFromBulkContainerAction as exit.
         new ConfirmDialog().show(this.requireActivity(), this.getString(R.string.all_seed_received),
               this.getString(R.string.finish_receiver_order),
               this.getString(R.string.finalize), new OpenObjectScanFromBulkContainerAction(this));
         return;
      }

      this.showReceived(item);
   }

   @Override
   public Function0<Unit> getExitCallback() {
      return new OpenObjectScanFromBulkContainerAction(this);
   }
}
