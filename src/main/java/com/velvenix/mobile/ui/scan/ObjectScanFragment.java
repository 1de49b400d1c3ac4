/*
 * Turns a scanned or typed label into the first screen of its object type. createScanAction shows
 * the progress bar and launches the label lookup on the IO dispatcher. The observer set up in
 * onActivityReady then receives the answered type from the view model, clears the input, hides the
 * progress and navigates through ACTIONS. The progress bar's visibility is the only busy state,
 * and both the scan action and the observer use it. The views cached by getCachedView are dropped
 * when the view is destroyed.
 */
package com.velvenix.mobile.ui.scan;

import android.view.View;
import android.widget.ProgressBar;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import app.repository.Repository;
import app.repository.UploadBarcodeContinuation;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.ObjectType;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.Dispatchers;

import unnamed.ClearBarcodeAction;

/**
 * The screen after login and after every flow: a scanned or typed label is looked up
 * (UploadBarcodeContinuation sets the current barcode and a fresh pending update), and the type it
 * answers opens that type's first screen. An error shows the error dialog, whose action comes back
 * here.
 */
public final class ObjectScanFragment
extends ScanBaseFragment {
    /**
     * The first screen of each scanned type. The types with no screen of their own open the screen
     * of the type their name shares (WORK_ORDER_INPUT, INVENTORY_ORDER_FOUNDATION_SEED);
     * PICK_AND_SHIP_FINALIZE opens the shipper's source-container scan, whose transfer returns to
     * the order; TRANSFER_CONTAINER is an upload endpoint, not a scanned type.
     */
    public static final Map<ObjectType, Integer> ACTIONS = new EnumMap<>(ObjectType.class);
    static {
        // An EnumMap keeps one entry per type, and get returns null for a type that was left out,
        // so that type opens nothing. For example, the label CNT-10001 answers TRANSFER_NEW, which
        // opens the transfer-new screen.
        ACTIONS.put(ObjectType.WORK_ORDER_FINISHED_GOODS, R.id.action_objectScanFragment_to_finishedGoodsScanFragment);
        ACTIONS.put(ObjectType.WORK_ORDER_INPUT, R.id.action_objectScanFragment_to_finishedGoodsScanFragment);
        ACTIONS.put(ObjectType.INVENTORY_ORDER_FOUNDATION_SEED, R.id.action_objectScanFragment_to_supplyScanFragment);
        ACTIONS.put(ObjectType.INVENTORY_ORDER_SUPPLY, R.id.action_objectScanFragment_to_supplyScanFragment);
        ACTIONS.put(ObjectType.TRANSFER_NEW, R.id.action_objectScanFragment_to_transferNewFragment);
        ACTIONS.put(ObjectType.TRANSFER_FINALIZE, R.id.action_objectScanFragment_to_transferFinalizeFragment);
        ACTIONS.put(ObjectType.SHIPPING_ORDER, R.id.action_objectScanFragment_to_shippingOrderFragment);
        ACTIONS.put(ObjectType.PICK_AND_SHIP, R.id.action_objectScanFragment_to_shipperWOScanContainerFragment);
        ACTIONS.put(ObjectType.PICK_AND_SHIP_FINALIZE, R.id.action_objectScanFragment_to_shipperInitialContainerScanFragment);
        ACTIONS.put(ObjectType.RECEIVER, R.id.action_objectScanFragment_to_receiverWOScanContainerFragment);
        ACTIONS.put(ObjectType.RECEIVER_CHECK, R.id.action_objectScanFragment_to_receiverCheckScanFragment);
        ACTIONS.put(ObjectType.RECEIVER_BULK, R.id.action_objectScanFragment_to_receiverBulkScanBatchFragment);
        ACTIONS.put(ObjectType.BILL_OF_LADING, R.id.action_objectScanFragment_to_bolFragment);
        ACTIONS.put(ObjectType.BIN_CONTENTS, R.id.action_objectScanFragment_to_binContentsFragment);
    }

    /**
     * Built once and returned by getRetryTarget, so every retry uses the same action object.
     */
    public final NavDirections toObjectScan = new ActionOnlyNavDirections(R.id.action_objectScanFragment_to_objectScanFragment);
    public final int scanHintRes = R.string.scan_label_all_caps;
    /**
     * Maps a view id to the view found for it in the current view; it is created on first use.
     */
    public HashMap viewCache;

    public ObjectScanFragment() {
        // No step texts and no back icon: this is where every flow starts and ends.
        super(true, true, false);
    }

    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // Before the view exists, or after it is destroyed, getView is null and null is returned
        // without caching, so a later call tries again. A lookup that found nothing stores null,
        // which also leads to a new search next time.
        if (view == null && (view = this.getView()) != null) {
            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public Function0<Unit> createScanAction(final String barcode) {
        // The returned function does nothing until the caller invokes it; the barcode is captured
        // here and used at that point.
        return new Function0<Unit>(){

            @Override
            public Unit invoke() {
                // The progress bar doubles as the busy flag; scans are ignored while a lookup runs.
                ProgressBar progressBar = (ProgressBar)ObjectScanFragment.this.getCachedView(R.id.progress);
                if (progressBar.getVisibility() != View.VISIBLE) {
                    progressBar.setVisibility(View.VISIBLE);
                    Repository repository = ObjectScanFragment.this.getViewModel().getRepository();
                    // The lookup runs in a launched coroutine; the type observer or the error
                    // dialog hides the progress again.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UploadBarcodeContinuation(repository, barcode));
                }
                // A scan that is ignored because a lookup is running still returns Unit, so the
                // caller cannot tell that it was dropped.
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
        return null;
    }

    @Override
    public Integer getProgressStepResId() {
        return null;
    }

    @Override
    public int getScanHintResId() {
        return this.scanHintRes;
    }

    // No title: the toolbar shows the logo.
    @Override
    public Integer getTitleResId() {
        return null;
    }

    /**
     * The observer is tied to the view's lifecycle owner, so it is removed when the view is
     * destroyed, and a recreated view adds one fresh observer instead of stacking a second one.
     * getViewLifecycleOwner needs the view to exist when this runs.
     */
    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // The input is cleared and the progress hidden before the type's screen opens, so the
        // screen is ready for the next scan when the user comes back. A type with no screen stays.
        this.getViewModel().objectTypeLiveData.observe(this.getViewLifecycleOwner(), new Observer<ObjectType>(){

            @Override
            public void onChanged(ObjectType objectType) {
                new ClearBarcodeAction(0, ObjectScanFragment.this).invoke();
                ProgressBar progressBar = (ProgressBar)ObjectScanFragment.this.getCachedView(R.id.progress);
                // getCachedView gives null when the fragment has no view, so the progress is
                // hidden only if the bar can be found.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // EnumMap.get also returns null for a null type instead of throwing, so a null
                // value is handled like a type without a screen.
                Integer action = ACTIONS.get(objectType);
                if (action != null) {
                    ObjectScanFragment.this.navigateTo(new ActionOnlyNavDirections(action));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the base teardown because its views belong to the destroyed
        // hierarchy and would otherwise be returned for the next view.
        super.onDestroyView();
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
