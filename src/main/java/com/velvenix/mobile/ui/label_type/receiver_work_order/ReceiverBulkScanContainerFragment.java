package com.velvenix.mobile.ui.label_type.receiver_work_order;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.dialog.ConfirmDialog;
import app.nav.actions.receiver.EmptyReceiverAction;
import app.nav.actions.receiver.OpenObjectScanFromBulkContainerAction;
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
 * Bulk receiver container step, shown with the R.string.two_of_two counter. A scanned container is
 * sent as RECEIVER_BULK without a quantity, so it is received at its expected quantity. Each
 * answer shows the confirmation, or the finalize prompt once no container remains.
 */
public final class ReceiverBulkScanContainerFragment extends ScanBaseFragment {
   public static final int defaultId = 0;
   public final NavDirections nextAction;
   public final int titleRes;
   public final int counterRes;
   public final int hintRes;
   public HashMap _$_findViewCache;

   public ReceiverBulkScanContainerFragment() {
      super(false, false, true, 3, null);
      this.titleRes = R.string.receiver_work_order;
      this.counterRes = R.string.two_of_two;
      this.hintRes = R.string.scan_container;
      this.nextAction = new ActionOnlyNavDirections(R.id.action_receiverBulkScanContainerFragment_to_objectScanFragment);
   }

   // Looks a view up once and keeps it until the view is destroyed.
   @Override
   public View getCachedView(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if (view == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   @Override
   public Function0<Unit> createScanAction(final String barcode) {
      class ContainerScanAction extends Lambda implements Function0 {

         ContainerScanAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            // The visible progress bar (0 is View.VISIBLE) acts as a busy flag, so one barcode is
            // not sent twice.
            ProgressBar progressBar = (ProgressBar)ReceiverBulkScanContainerFragment.this.getCachedView(R.id.progress);
            if (progressBar.getVisibility() != 0) {
               progressBar.setVisibility(0);
               ScanViewModelHolder viewModel = ReceiverBulkScanContainerFragment.this.getViewModel();
               String id = Objects.requireNonNull(viewModel.getBarcodeResponse().getId());
               // 120 marks the quantity and the last three options as defaulted
               ScanViewModelHolder.scanBarcode(viewModel, barcode, id, ObjectType.RECEIVER_BULK, null, false, false, false, 120);
            }

            return Unit.INSTANCE;
         }
      }

      return new ContainerScanAction();
   }

   @Override
   public void onActivityReady() {
      super.onActivityReady();
      this.getViewModel().statusLiveData.observe(this.getViewLifecycleOwner(), new Observer<String>() {
         @Override
         public void onChanged(String value) {
            ((EditText)ReceiverBulkScanContainerFragment.this.getCachedView(R.id.barcodeInput)).setText("");
            ProgressBar progress = (ProgressBar)ReceiverBulkScanContainerFragment.this.getCachedView(R.id.progress);
            if (progress != null) {
               progress.setVisibility(8);
            }

            BarcodeResponse response = ReceiverBulkScanContainerFragment.this.getViewModel().getPendingResponse();
            if (response == null || response.getObjectItem() == null) {
               return;
            }

            ObjectItem item = response.getObjectItem();
            ConfirmDialog dialog = new ConfirmDialog();
            // Only exactly 0 remaining containers leads to the finalize prompt.
            Integer containersRemaining = item.getContainersRemaining();
            if (containersRemaining != null && containersRemaining.intValue() == 0) {
               dialog.show(ReceiverBulkScanContainerFragment.this.requireActivity(), ReceiverBulkScanContainerFragment.this.getString(R.string.all_seed_received),
                     ReceiverBulkScanContainerFragment.this.getString(R.string.finish_receiver_order),
                     ReceiverBulkScanContainerFragment.this.getString(R.string.finalize), new OpenObjectScanFromBulkContainerAction(ReceiverBulkScanContainerFragment.this));
               return;
            }

            String message = ReceiverBulkScanContainerFragment.this.getString(R.string.receive_response,
                  StringsKt.substringBefore(String.valueOf(item.getQuantityReceived()), ".", String.valueOf(item.getQuantityReceived())),
                  ReceiverBulkScanContainerFragment.this.getString(R.string.units),
                  item.getBatchVariety(), item.getRid(), item.getLocationReceived());
            dialog.show(ReceiverBulkScanContainerFragment.this.requireActivity(), message, null, ReceiverBulkScanContainerFragment.this.getString(R.string.ok), EmptyReceiverAction.INSTANCE);
         }
      });
   }

   /**
    * Retry and exit both return to the object scan screen.
    */
   @Override
   public NavDirections getRetryTarget() {
      return this.nextAction;
   }

   @Override
   public Integer getTitleResId() {
      return this.titleRes;
   }

   @Override
   public Function0<Unit> getExitCallback() {
      return new OpenObjectScanFromBulkContainerAction(this);
   }

   @Override
   public int getScanHintResId() {
      return this.hintRes;
   }

   @Override
   public Integer getProgressDescriptionResId() {
      return this.hintRes;
   }

   @Override
   public Integer getProgressStepResId() {
      return this.counterRes;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.onStartSetup();
   }

   @Override
   public void onStartSetup() {
      HashMap cache = this._$_findViewCache;
      if (cache != null) {
         cache.clear();
      }

   }
}
