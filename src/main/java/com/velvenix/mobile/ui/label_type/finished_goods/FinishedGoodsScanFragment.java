/*
 * Checks a scanned container against the current work order and routes by the answer. A scan
 * becomes a deferred action that, unless a check is already running, shows the progress bar and
 * stores the barcode as the repository's rid. It then starts UploadContainerOnlyTask on the IO
 * dispatcher. containerValidatedLiveData clears the input, hides the progress bar and picks the
 * next screen from the last response and the label type. For an input label the fragment also
 * starts SummaryLoader and fills two lists from woSummaryLiveData.
 */
package com.velvenix.mobile.ui.label_type.finished_goods;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.ConfirmDialog;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.nav.actions.finishedgoods.EmptyFinishedGoodsAction;
import app.nav.actions.finishedgoods.FinishedGoodsOrderAction;
import app.nav.actions.finishedgoods.FinishedGoodsScanRelatedBatchAction;
import app.repository.Repository;
import app.repository.SummaryLoader;
import app.repository.UploadContainerOnlyTask;
import app.scan.ui.ScanBaseFragment;
import app.workorder.adapter.WOInputAdapter;
import app.workorder.adapter.WOOutputAdapter;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectItem;
import com.velvenix.mobile.data.model.ObjectType;
import com.velvenix.mobile.data.model.WOSummary;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

/**
 * Work-order container step, for the finished-goods and the input label of a work order. The
 * scanned container is checked against the work order under the label's type; the answer then
 * opens the consume screen (input label), the order screen (a container holding a batch) or the
 * related-batch screen (a container without one). Under an input label the work order's summary
 * is listed below the scan field.
 */
public final class FinishedGoodsScanFragment extends ScanBaseFragment {
   public final NavDirections toObjectScan;
   public final int titleRes;
   public final int progressStepRes;
   public final int scanHintRes;
   /**
    * Per-id view cache for getCachedView, emptied in onDestroyView.
    */
   public HashMap viewCache;

   /**
    * Uses the base class's no-argument constructor, where the other scan steps pass their own
    * flags.
    */
   public FinishedGoodsScanFragment() {
      this.titleRes = R.string.finished_goods_work_order;
      this.progressStepRes = R.string.one_of_two;
      this.scanHintRes = R.string.scan_container;
      this.toObjectScan = new ActionOnlyNavDirections(R.id.action_finishedGoodsScanFragment_to_objectScanFragment);
   }

   // Looks a view up once and keeps it until the view is destroyed.
   @Override
   public View getCachedView(int viewId) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View view = (View)this.viewCache.get(viewId);
      // An id that findViewById can't resolve is stored as null and so is looked up again next
      // time.
      if (view == null) {
         View root = this.getView();
         // Before the view exists or after it is destroyed, this returns null and caches nothing.
         if (root == null) {
            return null;
         }

         view = root.findViewById(viewId);
         this.viewCache.put(viewId, view);
      }

      return view;
   }

   // The type of the label scanned on object scan, e.g. "WORK_ORDER_INPUT".
   public String getLabelType() {
      return this.getViewModel().getBarcodeResponse().getObjectType();
   }

   @Override
   public Function0<Unit> createScanAction(String barcode) {
      // A local class, so it captures this scan's barcode; each scan gets its own instance.
      class ContainerCheckAction extends Lambda implements Function0 {

         ContainerCheckAction() {
            super(0);
         }

         @Override
         public Object invoke() {
            // The visible progress bar acts as a busy flag: a scan arriving while a check runs is
            // dropped.
            View progressBar = FinishedGoodsScanFragment.this.getCachedView(R.id.progress);
            if (progressBar.getVisibility() != View.VISIBLE) {
               progressBar.setVisibility(View.VISIBLE);
               // The check runs in a new IO-dispatcher scope per scan; its answer comes back only
               // through containerValidatedLiveData, not as a return value.
               Repository repository = FinishedGoodsScanFragment.this.getViewModel().getRepository();
               // The order and consume screens send the scanned container as the rid.
               repository.setRid(barcode);
               // Without directConsume the answer is the container's barcode response, which the
               // next screen reads as the last response.
               BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                     new UploadContainerOnlyTask(repository, barcode, false, FinishedGoodsScanFragment.this.getLabelType()));
            }

            return Unit.INSTANCE;
         }
      }

      return new ContainerCheckAction();
   }

   @Override
   public void onActivityReady() {
      super.onActivityReady();
      // The check posts the container name after storing its answer.
      this.getViewModel().containerValidatedLiveData.observe(this.getViewLifecycleOwner(), new Observer<String>() {
         @Override
         public void onChanged(String containerName) {
            ((EditText)FinishedGoodsScanFragment.this.getCachedView(R.id.barcodeInput)).setText("");
            View progress = FinishedGoodsScanFragment.this.getCachedView(R.id.progress);
            if (progress != null) {
               progress.setVisibility(View.GONE);
            }

            // A null response routes the same way as a response without an object item.
            BarcodeResponse response = FinishedGoodsScanFragment.this.getViewModel().getLastResponse();
            ObjectItem item = response != null ? response.getObjectItem() : null;
            String labelType = FinishedGoodsScanFragment.this.getLabelType();
            // Branches are checked in order: no item first, then the input label. So an
            // input-label container goes to consume whether or not it holds a batch.
            if (item == null) {
               // An answer without a barcode response (a direct consumption) only names the
               // container.
               new ConfirmDialog().show(FinishedGoodsScanFragment.this.requireActivity(), containerName, null,
                     FinishedGoodsScanFragment.this.getString(R.string.ok), EmptyFinishedGoodsAction.INSTANCE);
            } else if (ObjectType.WORK_ORDER_INPUT.getValue().equals(labelType)) {
               FinishedGoodsScanFragment.this.navigateTo(new ActionOnlyNavDirections(R.id.action_finishedGoodsScanFragment_to_finishedGoodsOrderConsumeFragment));
            } else if (item.getBatchLabel() != null) {
               // The order screen shows the batch label; a work-order label keeps the order in the
               // work-order flow.
               FinishedGoodsScanFragment.this.navigateTo(new FinishedGoodsOrderAction(ObjectType.WORK_ORDER_FINISHED_GOODS.getValue().equals(labelType)));
            } else {
               // E.g. a WORK_ORDER_FINISHED_GOODS label and a container with no batch label lands
               // here; false, as this is not the receiver flow.
               FinishedGoodsScanFragment.this.navigateTo(new FinishedGoodsScanRelatedBatchAction(false));
            }
         }
      });
      // The label type is read once here; other labels never load or show a summary.
      if (ObjectType.WORK_ORDER_INPUT.getValue().equals(this.getLabelType())) {
         this.getViewModel().woSummaryLiveData.observe(this.getViewLifecycleOwner(), new Observer<WOSummary>() {
            @Override
            public void onChanged(WOSummary summary) {
               // Either list may be missing; that list then stays empty.
               if (summary.getWOInputs() != null) {
                  RecyclerView inputs = (RecyclerView)FinishedGoodsScanFragment.this.getCachedView(R.id.summaryInputs);
                  // Layout manager and adapter are replaced on every summary, so a later summary
                  // redraws the list from scratch.
                  inputs.setLayoutManager(new LinearLayoutManager(FinishedGoodsScanFragment.this.getActivity()));
                  inputs.setAdapter(new WOInputAdapter(summary.getWOInputs()));
               }

               if (summary.getWOOutputs() != null) {
                  RecyclerView outputs = (RecyclerView)FinishedGoodsScanFragment.this.getCachedView(R.id.summaryOutputs);
                  outputs.setLayoutManager(new LinearLayoutManager(FinishedGoodsScanFragment.this.getActivity()));
                  outputs.setAdapter(new WOOutputAdapter(summary.getWOOutputs()));
               }
            }
         });
         // Runs on the IO dispatcher after the observer is attached; the lists fill only when
         // woSummaryLiveData posts.
         BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
               new SummaryLoader(this.getViewModel().getRepository()));
      }
   }

   /**
    * The error dialog returns to the object scan screen.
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
      // The progress text reuses the scan hint, next to the R.string.one_of_two counter.
      return this.scanHintRes;
   }

   @Override
   public Integer getProgressStepResId() {
      return this.progressStepRes;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Cleared after the hierarchy is torn down, so views from it are never handed out again.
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
