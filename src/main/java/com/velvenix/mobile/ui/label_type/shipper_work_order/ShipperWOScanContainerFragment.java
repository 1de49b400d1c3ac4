/*
 * Runs the pick-and-ship scan screen for one order. A scan becomes a deferred action that, unless
 * one is in flight, shows the progress bar and sends the barcode as PICK_AND_SHIP under the
 * order's id. containerUploadedLiveData then hides the progress bar, reloads the order's progress
 * and opens a confirm dialog. The dialog's button runs a ShipperWoHandler variant. The close
 * result and the progress list arrive through their own LiveData; loadProgress runs once on start
 * and after every answer.
 */
package com.velvenix.mobile.ui.label_type.shipper_work_order;

import android.view.View;
import android.widget.ProgressBar;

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
import app.repository.ViewProgressTask;
import app.scan.ScanViewModelHolder;
import app.scan.nav.shipper.NoOpAction;
import app.scan.ui.ScanBaseFragment;
import app.workorder.adapter.SummaryProgressAdapter;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.ObjectType;

import java.util.HashMap;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Dispatchers;

import unnamed.ClearShipperBarcodeAction;
import unnamed.ShipperWoHandler;

/**
 * Pick and ship: each scanned container goes to the order as PICK_AND_SHIP. An answer that names
 * the container (it is on the order) leads on to the container scan; one that does not offers to
 * move it to the order. The close button closes the shipping order, and the order's progress is
 * listed under the scan field.
 */
public final class ShipperWOScanContainerFragment extends ScanBaseFragment {
    public final NavDirections toObjectScan;
    public final int titleRes;
    public final int scanHintRes;
    public HashMap viewCache;

    public ShipperWOScanContainerFragment() {
        // The first flag is true here, where the other scan steps pass false.
        super(true, false, false, 6, null);
        this.titleRes = R.string.pick_and_ship;
        this.scanHintRes = R.string.scan_container;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_shipperWOScanContainerFragment_to_objectScanFragment);
    }

    /**
     * Observes the moved container (containerUploadedLiveData): the barcode the order has just answered for.
     * ShipperWoHandler acts on outer.
     */
    public static final class ScanCallback implements Observer<String> {
        public final ShipperWOScanContainerFragment outer;

        public ScanCallback(ShipperWOScanContainerFragment outer) {
            this.outer = outer;
        }

        @Override
        public void onChanged(String container) {
            ProgressBar progress = (ProgressBar) outer.getCachedView(R.id.progress);
            if (progress != null) {
                progress.setVisibility(View.GONE);
            }
            // Invoked right away rather than handed to the dialog.
            new ClearShipperBarcodeAction(0, outer).invoke();
            // Reloaded after each answer so the list is refreshed per container.
            outer.loadProgress();
            BarcodeResponse response = outer.getViewModel().getPendingResponse();
            ConfirmDialog dialog = new ConfirmDialog();
            // The pending response picks the button. With a container,
            // R.string.transfer_to_container runs variant 1; without one, R.string.move_container
            // runs variant 0. The dialog text is the posted string either way.
            if (response != null && response.getContainer() != null) {
                dialog.show(outer.requireActivity(), container, null, outer.getString(R.string.transfer_to_container), new ShipperWoHandler(1, this));
            } else {
                dialog.show(outer.requireActivity(), container, null, outer.getString(R.string.move_container), new ShipperWoHandler(0, this));
            }
        }
    }

    @Override
    public Function0<Unit> createScanAction(String barcode) {
        class PickContainerAction extends Lambda implements Function0 {

            PickContainerAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                // A visible progress bar marks a scan in flight; scans wait until the answer
                // hides it.
                ProgressBar progress = (ProgressBar) ShipperWOScanContainerFragment.this.getCachedView(R.id.progress);
                if (progress.getVisibility() != View.VISIBLE) {
                    progress.setVisibility(View.VISIBLE);
                    ScanViewModelHolder viewModel = ShipperWOScanContainerFragment.this.getViewModel();
                    // 0x78 is 120, the same mask the bulk receiver steps pass.
                    ScanViewModelHolder.scanBarcode(viewModel, barcode, viewModel.getBarcodeResponse().getId(), ObjectType.PICK_AND_SHIP, null, false, false, false, 0x78);
                }
                return Unit.INSTANCE;
            }
        }

        return new PickContainerAction();
    }

    /**
     * Asks for the order's progress; progressLoadedLiveData then lists it.
     */
    public void loadProgress() {
        // Uses the order's id and object type from the object-scan response; the list fills when
        // progressLoadedLiveData posts.
        BarcodeResponse order = getViewModel().getBarcodeResponse();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new ViewProgressTask(getViewModel().getRepository(), order.getId(), order.getObjectType()));
    }

    @Override
    public void initViews() {
        super.initViews();
        // Only this scan screen closes an order.
        getCachedView(R.id.closeButton).setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Kept in a local so the close observer can hand the same instance to ShipperWoHandler
        // variant 2.
        ScanCallback scanCallback = new ScanCallback(this);
        getViewModel().containerUploadedLiveData.observe(getViewLifecycleOwner(), scanCallback);
        // The close button's answer: the server's detail, then object scan once the order is closed.
        getViewModel().closeResultLiveData.observe(getViewLifecycleOwner(), new Observer<Pair<Boolean, String>>() {
            @Override
            public void onChanged(Pair<Boolean, String> result) {
                ProgressBar progress = (ProgressBar) ShipperWOScanContainerFragment.this.getCachedView(R.id.progress);
                if (progress != null) {
                    progress.setVisibility(View.GONE);
                }
                // A true first value puts variant 2 on OK; false pairs OK with NoOpAction. The
                // second value is the dialog text.
                Function0 onOk = result.getFirst() ? new ShipperWoHandler(2, scanCallback) : NoOpAction.INSTANCE;
                new ConfirmDialog().show(requireActivity(), result.getSecond(), null, getString(R.string.ok), onOk);
            }
        });
        getViewModel().progressLoadedLiveData.observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String orderId) {
                // The posted id is unused; the list reads the summaries of the repository's
                // selected barcode.
                RecyclerView list = (RecyclerView) ShipperWOScanContainerFragment.this.getCachedView(R.id.progressList);
                // Layout manager and adapter are replaced on each load.
                list.setLayoutManager(new LinearLayoutManager(getActivity()));
                list.setAdapter(new SummaryProgressAdapter(getViewModel().getRepository().getSelectedBarcode().getObjectItem().getSummaries()));
                list.setVisibility(View.VISIBLE);
            }
        });
        // Called once on start so the progress shows before the first scan.
        loadProgress();
    }

    // Looks a view up once and keeps it until the view is destroyed.
    @Override
    public View getCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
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
        // No progress text or step counter on this screen.
        return null;
    }

    @Override
    public Integer getProgressStepResId() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super, so a recreated view never gets views from the old hierarchy.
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
