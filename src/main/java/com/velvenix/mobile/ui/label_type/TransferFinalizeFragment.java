/*
 * Second of two steps in an internal transfer. Scanning a storage bin writes the scanned barcode
 * as the location id of the object item in the repository's pending update, then asks the
 * repository to upload. Visibility of the progress bar blocks further scans until
 * uploadSucceededLiveData emits, which hides progress and returns to object scan. The pending
 * update and its object item must already be set by the earlier step; otherwise a scan throws.
 */
package com.velvenix.mobile.ui.label_type;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.repository.Repository;
import app.scan.ScanViewModelHolder;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.ObjectItem;
import com.velvenix.mobile.data.model.ObjectUpdateRequest;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TransferFinalizeFragment
extends ScanBaseFragment {
    public final NavDirections toObjectScan = new ActionOnlyNavDirections(R.id.action_transferFinalizeFragment_to_objectScanFragment);
    public final int titleRes = R.string.internal_transfer_inventory_order_in_progress;
    public final int progressDescriptionRes;
    public final int scanHintRes;
    public final int progressStepRes;
    public HashMap viewCache;

    public TransferFinalizeFragment() {
        super(false, false, false, 7, null);
        this.progressStepRes = R.string.two_of_two;
        this.progressDescriptionRes = R.string.select_destination_location;
        // Step "two of two": the user chooses the destination by scanning a storage bin.
        this.scanHintRes = R.string.scan_storage_bin;
    }

    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        if (view == null && (view = this.getView()) != null) {
            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public Function0<Unit> createScanAction(final String barcode) {
        return new Function0<Unit>(){

            @Override
            public Unit invoke() {
                // Requires the fragment's view to exist, since getCachedView returns null without
                // it.
                View progressView = TransferFinalizeFragment.this.getCachedView(R.id.progress);
                // Scans are ignored while a request is still running.
                if (progressView.getVisibility() != View.VISIBLE) {
                    ProgressBar progressBar = (ProgressBar)TransferFinalizeFragment.this.getCachedView(R.id.progress);
                    // Shown before the edit and upload, so scans that arrive meanwhile are
                    // dropped.
                    progressBar.setVisibility(View.VISIBLE);
                    ScanViewModelHolder scanViewModelHolder = TransferFinalizeFragment.this.getViewModel();
                    String locationId = barcode;
                    Repository repository = scanViewModelHolder.getRepository();
                    // The pending update comes from the earlier step. If it or its object item is
                    // missing, the scan throws, with the progress bar already visible.
                    ObjectUpdateRequest pendingUpdate = repository.getPendingUpdate();
                    if (pendingUpdate == null) {
                        throw new NullPointerException();
                    }
                    ObjectItem objectItem = pendingUpdate.getObjectItem();
                    if (objectItem == null) {
                        throw new NullPointerException();
                    }
                    // Mutates the pending request in place; the scanned barcode is used as the
                    // location id without any change.
                    objectItem.setLocationId(locationId);
                    // The result is not awaited here; the screen reacts only to
                    // uploadSucceededLiveData, observed in onActivityReady.
                    repository.uploadObject(null);
                }
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public NavDirections getRetryTarget() {
        return this.toObjectScan;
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
    public int getScanHintResId() {
        return this.scanHintRes;
    }

    @Override
    public Integer getTitleResId() {
        return this.titleRes;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Any upload emission closes the screen; the result is not checked here.
        this.getViewModel().uploadSucceededLiveData.observe(this.getViewLifecycleOwner(), new Observer<Boolean>(){

            @Override
            public void onChanged(Boolean loading) {
                // Guarded because the lookup returns null when the view is gone.
                ProgressBar progressBar = (ProgressBar)TransferFinalizeFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                NavDirections directions = new ActionOnlyNavDirections(R.id.action_transferFinalizeFragment_to_objectScanFragment);
                TransferFinalizeFragment.this.navigateTo(directions);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView() so later lookups query the view again.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        // Clears the map rather than dropping it, so it is reused on the next view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

}
