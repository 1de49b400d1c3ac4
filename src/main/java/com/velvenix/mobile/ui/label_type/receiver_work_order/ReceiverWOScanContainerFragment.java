/*
 * Drives the container step of the receiver work order. A scan shows the progress bar and opens a
 * quantity dialog at once; ReceiverQuantityHandler gets the entry and HideReceiverProgressAction
 * the dialog's other callback, both built with the scan action that holds the barcode. Results
 * arrive through containerUploadedLiveData, where ScanCallback reads the view model's pending
 * response to go to the batch screen, confirm the received quantity or prompt to finalize, hiding
 * the bar on each of those paths. Views are found through a per-view cache that onDestroyView
 * clears, and the retry target and exit callback lead to the object scan screen.
 */
package com.velvenix.mobile.ui.label_type.receiver_work_order;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dialog.ConfirmDialog;
import app.dialog.QuantityDialog;
import app.nav.actions.BaseToolbarFragment;
import app.nav.actions.receiver.HideReceiverProgressAction;
import app.nav.actions.receiver.ReceiverQuantityHandler;
import app.nav.actions.receiver.ReceiverWOScanContainerAction;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectItem;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import unnamed.ReceiverWoNavigation;

/**
 * Receiver work order container step, shown with the R.string.two_of_two counter. A scan opens a
 * quantity dialog directly, without a lookup in this class. Each result then picks the batch
 * screen, a confirmation or the finalize prompt.
 */
public final class ReceiverWOScanContainerFragment extends ScanBaseFragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Returned as the retry target; getExitCallback builds equal directions on its own.
    */
   public final NavDirections toObjectScan;
   public final int titleRes;
   public final int progressStepRes;
   public final int progressDescriptionRes;
   public final int scanHintRes;
   /**
    * View id to view map behind getCachedView; clearViewCache empties it when the view is
    * destroyed.
    */
   public HashMap viewCache;

   public ReceiverWOScanContainerFragment() {
      super(false, false, true, 3, null);
      this.titleRes = R.string.receiver_work_order;
      this.progressStepRes = R.string.two_of_two;
      this.progressDescriptionRes = R.string.scan_container;
      this.scanHintRes = R.string.scan_container;
      this.toObjectScan = new ActionOnlyNavDirections(R.id.action_receiverWOScanContainerFragment_to_objectScanFragment);
   }

   // Looks a view up once and keeps it until the view is destroyed.
   @Override
   public View getCachedView(int viewId) {
      // Built on first use, and reused after being emptied.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         View root = this.getView();
         // Before the view exists or after it is gone, null is returned and nothing is stored.
         if (root == null) {
            return null;
         }

         // A view that is not found is stored as null and looked up again next time.
         view = root.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public Function0<Unit> createScanAction(String barcode) {
      // Each scan gets its own action object, so its barcode travels with it to the dialog
      // handlers.
      return new ContainerBarcodeScanAction(barcode);
   }

   /**
    * The scan action of one barcode: the quantity handler uploads that barcode, and both dialog
    * callbacks act on outer, this screen.
    */
   public final class ContainerBarcodeScanAction extends Lambda implements Function0 {
      public final ReceiverWOScanContainerFragment outer;
      /**
       * The scanned text as given to createScanAction, kept for the handlers that receive this
       * action.
       */
      public final String barcode;

      ContainerBarcodeScanAction(String barcode) {
         super(0);
         this.outer = ReceiverWOScanContainerFragment.this;
         this.barcode = barcode;
      }

      @Override
      public Object invoke() {
         // The visible progress bar acts as a busy flag. A scan arriving
         // while one is in progress is dropped, so two quantity dialogs cannot stack.
         View progressView = ReceiverWOScanContainerFragment.this.getCachedView(R.id.progress);
         boolean visible = false;
         if (progressView.getVisibility() == View.VISIBLE) {
            visible = true;
         }

         if (!visible) {
            View progressBar = ReceiverWOScanContainerFragment.this.getCachedView(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            QuantityDialog quantityDialog = new QuantityDialog();
            FragmentActivity activity = ReceiverWOScanContainerFragment.this.requireActivity();
            // No default quantity is passed (null), while the check screen may prefill an
            // in-transit quantity.
            QuantityDialog.show(quantityDialog, activity, new ReceiverQuantityHandler(this), new HideReceiverProgressAction(this), 0, false, null, 56);
         }

         return Unit.INSTANCE;
      }
   }

   @Override
   public void onActivityReady() {
      super.onActivityReady();
      // Tied to the view lifecycle, so the observer is dropped with the view and added again for a
      // new one.
      this.getViewModel().containerUploadedLiveData.observe(this.getViewLifecycleOwner(), new ScanCallback());
   }

   /**
    * Observer of each scan result; its dialogs' callbacks act on outer, this screen.
    */
   public final class ScanCallback implements Observer<String> {
      public final ReceiverWOScanContainerFragment outer = ReceiverWOScanContainerFragment.this;

      @Override
      public void onChanged(String value) {
         // The bar is not hidden up front here; each path that shows something hides it itself.
         BarcodeResponse response = ReceiverWOScanContainerFragment.this.getViewModel().getPendingResponse();
         ObjectItem objectItem;
         Integer containersRemaining;
         if (response != null && (objectItem = response.getObjectItem()) != null) {
            containersRemaining = objectItem.getContainersRemaining();
         } else {
            containersRemaining = null;
         }

         ConfirmDialog dialog;
         FragmentActivity activity;
         String message;
         String detail;
         String buttonText;
         ReceiverWoNavigation onConfirm;
         // Only an explicit remaining count of zero reaches the finalize prompt; null or any other
         // count goes through the checks below. Example: remaining 3 with an object item ends in
         // the receipt confirmation.
         if (containersRemaining == null || containersRemaining.intValue() != 0) {
            BarcodeResponse batchResponse = ReceiverWOScanContainerFragment.this.getViewModel().getPendingResponse();
            if (batchResponse != null) {
               String objectType = batchResponse.getObjectType();
               // Batch labels go straight to the batch screen after the input is cleared and
               // the progress bar is hidden.
               if (objectType != null && objectType.equals("RECEIVER_BATCH")) {
                  ((EditText)ReceiverWOScanContainerFragment.this.getCachedView(R.id.barcodeInput)).setText("");
                  View progress = ReceiverWOScanContainerFragment.this.getCachedView(R.id.progress);
                  if (progress != null) {
                     progress.setVisibility(View.GONE);
                  }

                  ReceiverWOScanContainerFragment.this.navigateTo(new ReceiverWOScanContainerAction(true));
                  return;
               }
            }

            BarcodeResponse itemResponse = ReceiverWOScanContainerFragment.this.getViewModel().getPendingResponse();
            // With no pending response or no object item the observer returns here, with the bar
            // still shown and the input as typed.
            if (itemResponse == null) {
               return;
            }

            ObjectItem item = itemResponse.getObjectItem();
            if (item == null) {
               return;
            }

            ((EditText)ReceiverWOScanContainerFragment.this.getCachedView(R.id.barcodeInput)).setText("");
            View progress = ReceiverWOScanContainerFragment.this.getCachedView(R.id.progress);
            if (progress != null) {
               progress.setVisibility(View.GONE);
            }

            dialog = new ConfirmDialog();
            activity = ReceiverWOScanContainerFragment.this.requireActivity();
            // The quantity loses its decimals through substringBefore: 40.0 prints as 40, and text
            // without a dot is used as it is.
            message = ReceiverWOScanContainerFragment.this.getString(R.string.receive_response,
                  StringsKt.substringBefore(String.valueOf(item.getQuantityReceived()), ".", String.valueOf(item.getQuantityReceived())),
                  ReceiverWOScanContainerFragment.this.getString(R.string.units),
                  item.getBatchVariety(), item.getRid(), item.getLocationReceived());
            detail = null;
            buttonText = ReceiverWOScanContainerFragment.this.getString(R.string.ok);
            // Both outcomes share the single dialog.show call at the end; only the texts and the
            // ReceiverWoNavigation code, 0 here and 1 for finalize, differ.
            onConfirm = new ReceiverWoNavigation(0, this);
         } else {
            // Finalize prompt; unlike the other paths, the barcode input keeps its text.
            View progress = ReceiverWOScanContainerFragment.this.getCachedView(R.id.progress);
            if (progress != null) {
               progress.setVisibility(View.GONE);
            }

            dialog = new ConfirmDialog();
            activity = ReceiverWOScanContainerFragment.this.requireActivity();
            message = ReceiverWOScanContainerFragment.this.getString(R.string.all_seed_received);
            detail = ReceiverWOScanContainerFragment.this.getString(R.string.finish_receiver_order);
            buttonText = ReceiverWOScanContainerFragment.this.getString(R.string.finalize);
            onConfirm = new ReceiverWoNavigation(1, this);
         }

         dialog.show(activity, message, detail, buttonText, onConfirm);
      }
   }

   @Override
   public void initViews() {
      super.initViews();
      class ContainerExitPromptAction extends Lambda implements Function0 {

         ContainerExitPromptAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            BaseToolbarFragment.showExitConfirmation(ReceiverWOScanContainerFragment.this, 0, R.string.exit_message_short, R.string.go_back, 1, null);
            return Unit.INSTANCE;
         }
      }

      // Back presses show the exit confirmation rather than leaving directly.
      this.addBackCallback(new ContainerExitPromptAction());
   }

   @Override
   public NavDirections getRetryTarget() {
      return this.toObjectScan;
   }

   @Override
   public Integer getTitleResId() {
      return this.titleRes;
   }

   @Override
   public Function0<Unit> getExitCallback() {
      class ContainerObjectScanNavAction extends Lambda implements Function0 {

         ContainerObjectScanNavAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            // Built fresh on each call, for the same action as toObjectScan.
            ReceiverWOScanContainerFragment.this.navigateTo(new ActionOnlyNavDirections(R.id.action_receiverWOScanContainerFragment_to_objectScanFragment));
            return Unit.INSTANCE;
         }
      }

      return new ContainerObjectScanNavAction();
   }

   @Override
   public int getScanHintResId() {
      return this.scanHintRes;
   }

   @Override
   public Integer getProgressDescriptionResId() {
      return this.progressDescriptionRes;
   }

   @Override
   public Integer getProgressStepResId() {
      return this.progressStepRes;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Views held in the cache belong to the destroyed hierarchy, so they are dropped before a
      // new view can be looked up.
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      // Nothing to clear if no lookup has created the cache.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }
}
