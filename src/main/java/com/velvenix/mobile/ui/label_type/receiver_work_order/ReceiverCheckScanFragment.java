/*
 * Drives the receiver work order check scan screen. A scanned barcode goes to
 * ScanViewModelHolder.scanBarcode together with the id of the barcode response the view model
 * already holds, and the progress bar stays visible while that lookup runs. Results arrive through
 * containerUploadedLiveData, where ScanCallback hides the bar and reads the view model's pending
 * response to choose the finalize prompt, the related batch screen, a quantity dialog or a receipt
 * confirmation. Views are found through a per-view cache that onDestroyView empties. Back presses
 * ask for exit confirmation, while the exit callback and the retry target both lead to the object
 * scan screen.
 */
package com.velvenix.mobile.ui.label_type.receiver_work_order;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.scan.ScanViewModelHolder;
import app.dialog.ConfirmDialog;
import app.dialog.QuantityDialog;
import app.nav.actions.BaseToolbarFragment;
import app.nav.actions.receiver.EmptyReceiverAction;
import app.nav.actions.receiver.ReceiverCheckQuantityHandler;
import app.nav.actions.receiver.ReceiverCheckScanRelatedBatchAction;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.Container;
import com.velvenix.mobile.data.model.ObjectItem;
import com.velvenix.mobile.data.model.ObjectType;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import unnamed.ReceiverCheckHideProgress;

/**
 * Receiver work order check screen, shown with the R.string.one_of_one step counter. A scan is
 * sent to the view model for lookup. Each result then picks one outcome from the pending
 * response: the finalize prompt, the related batch screen, a quantity dialog or a confirmation.
 */
public final class ReceiverCheckScanFragment extends ScanBaseFragment {
   public static final int DEFAULT_INDEX = 0;
   /**
    * Directions to the object scan screen, returned as the retry target; getExitCallback builds
    * its own equal directions for the same action id.
    */
   public final NavDirections toObjectScan;
   public final int titleRes;
   public final int progressStepRes;
   public final int progressDescriptionRes;
   public final int scanHintRes;
   /**
    * Maps view ids to found views for getCachedView; it is created on first lookup and emptied,
    * not dropped, by clearViewCache.
    */
   public HashMap viewCache;

   public ReceiverCheckScanFragment() {
      super(false, false, true, 3, null);
      // These resource ids are fixed for the screen and only handed back by the getters below; the
      // step counter is the one value that differs from the container step screen.
      this.titleRes = R.string.receiver_work_order;
      this.progressStepRes = R.string.one_of_one;
      this.progressDescriptionRes = R.string.scan_container;
      this.scanHintRes = R.string.scan_container;
      this.toObjectScan = new ActionOnlyNavDirections(R.id.action_receiverCheckScanFragment_to_objectScanFragment);
   }

   // Looks a view up once and keeps it until the view is destroyed.
   @Override
   public View getCachedView(int viewId) {
      // Created lazily, so a lookup works whenever the first call happens.
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      if (view == null) {
         View root = this.getView();
         // Without a root view, before the view exists or after it is destroyed, nothing is cached
         // and callers get null.
         if (root == null) {
            return null;
         }

         // An id that is not found stores null, so the same id is searched again on the next call.
         view = root.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public Function0<Unit> createScanAction(final String barcode) {
      class BarcodeScanAction extends Lambda implements Function0 {

         BarcodeScanAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            // The progress bar doubles as a busy flag. A scan that arrives
            // while a lookup is still running is dropped, so one barcode is not submitted twice.
            // The containerUploadedLiveData observer hides the bar again.
            View progressView = ReceiverCheckScanFragment.this.getCachedView(R.id.progress);
            boolean visible = false;
            if (progressView.getVisibility() == View.VISIBLE) {
               visible = true;
            }

            if (!visible) {
               View progressBar = ReceiverCheckScanFragment.this.getCachedView(R.id.progress);
               progressBar.setVisibility(View.VISIBLE);
               ScanViewModelHolder viewModel = ReceiverCheckScanFragment.this.getViewModel();
               // The scan is tied to the response already stored in the view model: with no stored
               // response, or one without an id, invoke throws NullPointerException.
               BarcodeResponse response = ReceiverCheckScanFragment.this.getViewModel().getBarcodeResponse();
               if (response == null) {
                  throw new NullPointerException();
               }

               String id = response.getId();
               if (id == null) {
                  throw new NullPointerException();
               }

               // 120 marks the last four options as defaulted
               ScanViewModelHolder.scanBarcode(viewModel, barcode, id, ObjectType.RECEIVER_CHECK, null, false, false, false, 120);
            }

            return Unit.INSTANCE;
         }
      }

      return new BarcodeScanAction();
   }

   @Override
   public void onActivityReady() {
      super.onActivityReady();
      // Observing with the view lifecycle owner ends the subscription with the current view, so a
      // recreated view registers one fresh observer rather than adding to an old one.
      this.getViewModel().containerUploadedLiveData.observe(this.getViewLifecycleOwner(), new ScanCallback());
   }

   /**
    * Observer of each scan result; the quantity handler and the dialogs' callbacks act on outer,
    * this screen.
    */
   public final class ScanCallback implements Observer<String> {
      public final ReceiverCheckScanFragment outer = ReceiverCheckScanFragment.this;

      @Override
      public void onChanged(String value) {
         // The bar is hidden first for every event, so each branch below
         // leaves it off. It is null once the view is gone.
         View progress = ReceiverCheckScanFragment.this.getCachedView(R.id.progress);
         if (progress != null) {
            progress.setVisibility(View.GONE);
         }

         // Each check below reads getPendingResponse again; a null anywhere along a chain makes
         // that check fail, and control moves on to the next one.
         BarcodeResponse response = ReceiverCheckScanFragment.this.getViewModel().getPendingResponse();
         String quantity = null;
         ObjectItem objectItem;
         Integer containersRemaining;
         if (response != null && (objectItem = response.getObjectItem()) != null) {
            containersRemaining = objectItem.getContainersRemaining();
         } else {
            containersRemaining = null;
         }

         // Only a remaining count of exactly zero reaches the finalize prompt; an unknown count
         // (null) is handled like containers still outstanding. Example: remaining 2 goes on to
         // the type checks, remaining 0 goes to the else branch.
         if (containersRemaining == null || containersRemaining.intValue() != 0) {
            BarcodeResponse batchResponse = ReceiverCheckScanFragment.this.getViewModel().getPendingResponse();
            if (batchResponse != null) {
               String objectType = batchResponse.getObjectType();
               // RECEIVER_BATCH results clear the input and leave for the related batch screen
               // without any dialog.
               if (objectType != null && objectType.equals("RECEIVER_BATCH")) {
                  ((EditText)ReceiverCheckScanFragment.this.getCachedView(R.id.barcodeInput)).setText("");
                  ReceiverCheckScanFragment.this.navigateTo(new ReceiverCheckScanRelatedBatchAction(true));
                  return;
               }
            }

            BarcodeResponse receiverResponse = ReceiverCheckScanFragment.this.getViewModel().getPendingResponse();
            if (receiverResponse != null) {
               String objectType = receiverResponse.getObjectType();
               // A RECEIVER result with no received quantity yet asks for one; when a quantity is
               // already recorded, control falls through to the confirmation below.
               if (objectType != null && objectType.equals(ObjectType.RECEIVER.getValue())) {
                  BarcodeResponse quantityResponse = ReceiverCheckScanFragment.this.getViewModel().getPendingResponse();
                  ObjectItem receivedItem;
                  Double quantityReceived;
                  if (quantityResponse != null && (receivedItem = quantityResponse.getObjectItem()) != null) {
                     quantityReceived = receivedItem.getQuantityReceived();
                  } else {
                     quantityReceived = null;
                  }

                  if (quantityReceived == null) {
                     BarcodeResponse statusResponse = ReceiverCheckScanFragment.this.getViewModel().getPendingResponse();
                     ObjectItem statusItem;
                     Container receiverContainer;
                     String status;
                     if (statusResponse != null && (statusItem = statusResponse.getObjectItem()) != null
                           && (receiverContainer = statusItem.getReceiverContainer()) != null) {
                        status = receiverContainer.getStatus();
                     } else {
                        status = null;
                     }

                     // containers still in transit prefill the dialog with their quantity
                     if ("IN_TRANSIT".equals(status)) {
                        BarcodeResponse containerResponse = ReceiverCheckScanFragment.this.getViewModel().getPendingResponse();
                        if (containerResponse != null) {
                           ObjectItem containerItem = containerResponse.getObjectItem();
                           if (containerItem != null) {
                              Container container = containerItem.getReceiverContainer();
                              if (container != null) {
                                 quantity = container.getQuantity();
                              }
                           }
                        }
                     }

                     // The dialog's default stays null unless the container is IN_TRANSIT and has
                     // a quantity; the entry goes to ReceiverCheckQuantityHandler and the other
                     // callback to ReceiverCheckHideProgress, both built with this observer, and
                     // the return skips the confirmation.
                     QuantityDialog quantityDialog = new QuantityDialog();
                     FragmentActivity activity = ReceiverCheckScanFragment.this.requireActivity();
                     QuantityDialog.show(quantityDialog, activity, new ReceiverCheckQuantityHandler(this), new ReceiverCheckHideProgress(1, this), 0, false, quantity, 24);
                     return;
                  }
               }
            }

            // Reached for any other object type, or for a receiver that already has a received
            // quantity; without an object item nothing more is shown.
            BarcodeResponse itemResponse = ReceiverCheckScanFragment.this.getViewModel().getPendingResponse();
            if (itemResponse != null) {
               ObjectItem item = itemResponse.getObjectItem();
               if (item != null) {
                  ((EditText)ReceiverCheckScanFragment.this.getCachedView(R.id.barcodeInput)).setText("");
                  ConfirmDialog dialog = new ConfirmDialog();
                  FragmentActivity activity = ReceiverCheckScanFragment.this.requireActivity();
                  // The quantity is printed without its decimal part: a received 12.0 becomes the
                  // text 12.0 and then 12, and text with no dot is used whole.
                  String message = ReceiverCheckScanFragment.this.getString(R.string.receive_response,
                        StringsKt.substringBefore(String.valueOf(item.getQuantityReceived()), ".", String.valueOf(item.getQuantityReceived())),
                        ReceiverCheckScanFragment.this.getString(R.string.units),
                        item.getBatchVariety(), item.getRid(), item.getLocationReceived());
                  // No detail text, an OK button, and EmptyReceiverAction as the confirm action.
                  dialog.show(activity, message, null, ReceiverCheckScanFragment.this.getString(R.string.ok), EmptyReceiverAction.INSTANCE);
               }
            }
         } else {
            // The finalize prompt leaves the barcode input as it is, unlike the branches above.
            ConfirmDialog dialog = new ConfirmDialog();
            FragmentActivity activity = ReceiverCheckScanFragment.this.requireActivity();
            String message = ReceiverCheckScanFragment.this.getString(R.string.all_seed_received);
            dialog.show(activity, message, ReceiverCheckScanFragment.this.getString(R.string.finish_receiver_order),
                  ReceiverCheckScanFragment.this.getString(R.string.finalize), new ReceiverCheckHideProgress(0, this));
         }
      }
   }

   @Override
   public void initViews() {
      super.initViews();
      // Registered as a back callback, so back presses ask for exit confirmation instead of
      // leaving at once.
      class ExitPromptAction extends Lambda implements Function0 {

         ExitPromptAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            BaseToolbarFragment.showExitConfirmation(ReceiverCheckScanFragment.this, 0, R.string.exit_message_short, R.string.go_back, 1, null);
            return Unit.INSTANCE;
         }
      }

      this.addBackCallback(new ExitPromptAction());
   }

   @Override
   public NavDirections getRetryTarget() {
      // Same destination as the exit callback.
      return this.toObjectScan;
   }

   @Override
   public Integer getTitleResId() {
      return this.titleRes;
   }

   @Override
   public Function0<Unit> getExitCallback() {
      class ObjectScanNavAction extends Lambda implements Function0 {

         ObjectScanNavAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            // Fresh directions are built on each call, for the same action as toObjectScan.
            ReceiverCheckScanFragment.this.navigateTo(new ActionOnlyNavDirections(R.id.action_receiverCheckScanFragment_to_objectScanFragment));
            return Unit.INSTANCE;
         }
      }

      return new ObjectScanNavAction();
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
      // Cached views belong to the destroyed hierarchy; clearing them makes the next lookup search
      // the new view.
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      // Does nothing when no lookup has created the cache yet.
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }
}
