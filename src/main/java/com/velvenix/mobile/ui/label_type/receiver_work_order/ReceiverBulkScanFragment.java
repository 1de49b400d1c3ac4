/*
 * Shared base for the two bulk receiver steps. A scan becomes a deferred action that, unless one
 * is in flight, shows the progress bar. It then sends the barcode through
 * ScanViewModelHolder.scanBarcode under the id from the object-scan response.
 * containerUploadedLiveData clears the input, hides the progress bar and hands the pending
 * response to the subclass's showAnswer. showReceived formats the common received message.
 */
package com.velvenix.mobile.ui.label_type.receiver_work_order;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dialog.ConfirmDialog;
import app.nav.actions.receiver.EmptyReceiverAction;
import app.scan.ScanViewModelHolder;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectItem;
import com.velvenix.mobile.data.model.ObjectType;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Bulk receiver step, the batch or the container screen. A scan is sent as RECEIVER_BULK without a
 * quantity. Subclasses supply the counter and hint, the exit action, and what an answer shows.
 */
public abstract class ReceiverBulkScanFragment extends ScanBaseFragment {
   public final NavDirections toObjectScan;
   public final int titleRes;
   public final int progressStepRes;
   public final int scanHintRes;
   public HashMap viewCache;

   public ReceiverBulkScanFragment(int progressStepRes, int scanHintRes, int toObjectScanId) {
      // Fixed flags for both bulk steps; the title is the receiver work order for both.
      super(false, false, true, 3, null);
      this.titleRes = R.string.receiver_work_order;
      this.progressStepRes = progressStepRes;
      this.scanHintRes = scanHintRes;
      // One object-scan action per subclass, since each step has its own navigation action id.
      this.toObjectScan = new ActionOnlyNavDirections(toObjectScanId);
   }

   // Looks a view up once and keeps it until the view is destroyed.
   @Override
   public View getCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      // A null from findViewById is cached too and reads as a miss, so an absent id is searched
      // again on each call.
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public Function0<Unit> createScanAction(final String barcode) {
      class BulkScanAction extends Lambda implements Function0 {

         BulkScanAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            // The visible progress bar acts as a busy flag, so one barcode is not sent twice.
            View progressBar = ReceiverBulkScanFragment.this.getCachedView(R.id.progress);
            if (progressBar.getVisibility() != View.VISIBLE) {
               progressBar.setVisibility(View.VISIBLE);
               ScanViewModelHolder viewModel = ReceiverBulkScanFragment.this.getViewModel();
               // requireNonNull throws NullPointerException when the object-scan response has no
               // id, so nothing is sent without one.
               String id = Objects.requireNonNull(viewModel.getBarcodeResponse().getId());
               // 120 marks the quantity and the last three options as defaulted
               ScanViewModelHolder.scanBarcode(viewModel, barcode, id, ObjectType.RECEIVER_BULK, null, false, false, false, 120);
            }

            return Unit.INSTANCE;
         }
      }

      return new BulkScanAction();
   }

   @Override
   public void onActivityReady() {
      super.onActivityReady();
      this.getViewModel().containerUploadedLiveData.observe(this.getViewLifecycleOwner(), new Observer<String>() {
         @Override
         public void onChanged(String value) {
            ((EditText)ReceiverBulkScanFragment.this.getCachedView(R.id.barcodeInput)).setText("");
            View progress = ReceiverBulkScanFragment.this.getCachedView(R.id.progress);
            if (progress != null) {
               progress.setVisibility(View.GONE);
            }

            BarcodeResponse response = ReceiverBulkScanFragment.this.getViewModel().getPendingResponse();
            // An answer with no object item only clears the input and hides progress; showAnswer
            // is never called with a null item.
            if (response == null || response.getObjectItem() == null) {
               return;
            }

            ReceiverBulkScanFragment.this.showAnswer(response);
         }
      });
   }

   // Shows an answer that holds an object item.
   public abstract void showAnswer(BarcodeResponse response);

   // The container was received at its expected quantity.
   public void showReceived(ObjectItem item) {
      // substringBefore drops any fraction: 25.0 formats as "25", 25.9 also as "25", and a value
      // with no point is kept whole as the fallback.
      String message = this.getString(R.string.receive_response,
            StringsKt.substringBefore(String.valueOf(item.getQuantityReceived()), ".", String.valueOf(item.getQuantityReceived())),
            this.getString(R.string.units),
            item.getBatchVariety(), item.getRid(), item.getLocationReceived());
      // OK runs EmptyReceiverAction on both steps.
      new ConfirmDialog().show(this.requireActivity(), message, null, this.getString(R.string.ok), EmptyReceiverAction.INSTANCE);
   }

   /**
    * Retry and exit both return to the object scan screen.
    */
   @Override
   public NavDirections getRetryTarget() {
      return this.toObjectScan;
   }

   @Override
   public Integer getTitleResId() {
      return this.titleRes;
   }

   @Override
   public int getScanHintResId() {
      return this.scanHintRes;
   }

   @Override
   public Integer getProgressDescriptionResId() {
      // The progress text is the scan hint, shown with the subclass's step counter.
      return this.scanHintRes;
   }

   @Override
   public Integer getProgressStepResId() {
      return this.progressStepRes;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared after super, so no view from the destroyed hierarchy is returned once the view is
      // recreated.
      this.clearViewCache();
   }

   @Override
   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }
}
