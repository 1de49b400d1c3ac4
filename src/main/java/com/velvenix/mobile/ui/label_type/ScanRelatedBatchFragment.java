/*
 * Drives one scan-and-count step. A scanned batch code becomes a deferred action that opens a
 * quantity dialog, unless a request is already in flight. The dialog's handlers do the storing.
 * uploadSucceededLiveData then clears the input, hides the progress bar and pops back. The
 * receiver or finished-goods branch is read from the arguments each time it is needed.
 */
package com.velvenix.mobile.ui.label_type;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import app.dialog.QuantityDialog;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import unnamed.HideProgressAction;
import unnamed.QuantityEntryHandler;

/**
 * Related batch step, opened from the receiver screens with isReceiverFlow and from the finished
 * goods scan without it. A scanned batch opens a quantity dialog. In the receiver flow the quantity
 * is added to the receiver as a batch item, otherwise it is uploaded as a finished-goods batch of
 * the work order. Once the upload succeeds, the screen that opened this one is shown again.
 */
public final class ScanRelatedBatchFragment extends ScanBaseFragment {
   public final NavDirections toObjectScan;
   public final int scanHintRes;
   /**
    * Keyed by view id; null until the first lookup, and emptied, not dropped, when the view is
    * destroyed.
    */
   public HashMap viewCache;

   public ScanRelatedBatchFragment() {
      super(false, false, false, 7, null);
      this.scanHintRes = R.string.scan_batch;
      this.toObjectScan = new ActionOnlyNavDirections(R.id.action_scanRelatedBatchFragment_to_objectScanFragment);
   }

   // Looks a view up once and keeps it until the view is destroyed.
   @Override
   public View getCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      // A null result from findViewById is stored too and reads as a miss again, so an absent id
      // is searched for on every call.
      if (view == null) {
         View root = this.getView();
         // No view hierarchy yet, or it is already gone: nothing is cached and callers get null.
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   public boolean isReceiverFlow() {
      // requireArguments throws IllegalStateException when the fragment has no arguments; a bundle
      // without the key reads as false, the finished-goods branch.
      return this.requireArguments().getBoolean("isReceiverFlow");
   }

   @Override
   public Function0<Unit> createScanAction(String barcode) {
      // Nothing runs until the returned function is invoked; the barcode is kept in it for the
      // dialog handlers.
      return new BatchEntryCallback(this, barcode);
   }

   /**
    * Opens the quantity dialog for the scanned batch. The handlers run variant 0 (a RECEIVER batch
    * item) in the receiver flow and variant 1 (a WORK_ORDER_FINISHED_GOODS batch) otherwise.
    */
   public static final class BatchEntryCallback extends Lambda implements Function0 {
      public final ScanRelatedBatchFragment outer;
      public final String batch;

      public BatchEntryCallback(ScanRelatedBatchFragment outer, String batch) {
         super(0);
         this.outer = outer;
         this.batch = batch;
      }

      @Override
      public Object invoke() {
         // The visible progress bar acts as a busy flag, so two quantity dialogs cannot stack.
         ProgressBar progressBar = (ProgressBar)this.outer.getCachedView(R.id.progress);
         if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
            // E.g. opened from a receiver screen with isReceiverFlow true, variant 0 goes to both
            // handlers.
            int variant = this.outer.isReceiverFlow() ? 0 : 1;
            // Mask 56: back_to_scan on the back button, the quantity label shown, no prefilled
            // quantity.
            QuantityDialog.show(new QuantityDialog(), this.outer.requireActivity(), new QuantityEntryHandler(variant, this), new HideProgressAction(variant, this), 0, false, null, 56);
         }

         return Unit.INSTANCE;
      }
   }

   @Override
   public void onActivityReady() {
      super.onActivityReady();
      // uploadSucceededLiveData fires once the batch is stored. Errors reach the dialog of the base class.
      this.getViewModel().uploadSucceededLiveData.observe(this.getViewLifecycleOwner(), new Observer<Boolean>() {
         @Override
         public void onChanged(Boolean value) {
            ((EditText)ScanRelatedBatchFragment.this.getCachedView(R.id.barcodeInput)).setText("");
            ProgressBar progress = (ProgressBar)ScanRelatedBatchFragment.this.getCachedView(R.id.progress);
            // Null-checked because getCachedView returns null once the view hierarchy is gone.
            if (progress != null) {
               progress.setVisibility(View.GONE);
            }

            // Removes this destination only, showing whichever screen is below it on the back
            // stack.
            NavHostFragment.findNavController(ScanRelatedBatchFragment.this).popBackStack();
         }
      });
   }

   /**
    * Retry returns to the object scan screen.
    */
   @Override
   public NavDirections getRetryTarget() {
      return this.toObjectScan;
   }

   @Override
   public Integer getTitleResId() {
      // Read from the arguments on each call, so the title follows the same flag as the dialog
      // variant.
      return this.isReceiverFlow() ? R.string.receiver_work_order : R.string.finished_goods_work_order;
   }

   @Override
   public int getScanHintResId() {
      return this.scanHintRes;
   }

   @Override
   public Integer getProgressDescriptionResId() {
      // No step counter or progress text here, where the finished-goods container step returns
      // R.string.one_of_two and its hint.
      return null;
   }

   @Override
   public Integer getProgressStepResId() {
      return null;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Emptied after the hierarchy is torn down, so a recreated view never gets views from the
      // old one.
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
