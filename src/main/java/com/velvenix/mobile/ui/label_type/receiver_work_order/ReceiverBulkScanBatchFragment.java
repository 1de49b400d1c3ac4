/*
 * Supplies the batch-step counter, hint and answer routing for the bulk receiver flow.
 * ReceiverBulkScanFragment sends the scan and calls showAnswer.
 */
package com.velvenix.mobile.ui.label_type.receiver_work_order;

import androidx.navigation.ActionOnlyNavDirections;

import app.nav.actions.receiver.OpenObjectScanFromBulkBatchAction;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Bulk receiver batch step, shown with the R.string.one_of_two counter. A scan is sent as
 * RECEIVER_BULK without a quantity. A batch of the receiver leads to the bulk container step.
 */
public final class ReceiverBulkScanBatchFragment extends ReceiverBulkScanFragment {
   public static final int defaultId = 0;

   public ReceiverBulkScanBatchFragment() {
      // Step counter, scan hint, and the action id that retry uses to reach object scan.
      super(R.string.one_of_two, R.string.scan_batch, R.id.action_receiverBulkScanBatchFragment_to_objectScanFragment);
   }

   @Override
   public void showAnswer(BarcodeResponse response) {
      // Compared as a literal string rather than through ObjectType; a RECEIVER_BATCH answer opens
      // the container step instead of a dialog.
      if ("RECEIVER_BATCH".equals(response.getObjectType())) {
         this.navigateTo(new ActionOnlyNavDirections(R.id.action_receiverBulkScanBatchFragment_to_receiverBulkScanContainerFragment));
         return;
      }

      // Any other label of the receiver, a container, was received at its expected quantity.
      this.showReceived(response.getObjectItem());
   }

   @Override
   public Function0<Unit> getExitCallback() {
      return new OpenObjectScanFromBulkBatchAction(this);
   }
}
