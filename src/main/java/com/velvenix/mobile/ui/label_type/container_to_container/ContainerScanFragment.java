/*
 * Runs a container scan step in which createScanAction turns each non-null barcode into a
 * ShowTransferDialogAction. That action shows the progress bar and a modal dialog for entering a
 * volume, whose buttons hand control to ContainerScanQuantityHandler and
 * HideContainerScanProgressAction. initViews reads the arguments to set shipperFlow, which changes
 * the hint text. When the view model's containerUploadedLiveData emits, shipperFlow also picks the
 * next screen. The visible progress bar serves as a busy flag shared by the action and that
 * observer, and views come from a per-fragment cache emptied when the view is destroyed.
 */
package com.velvenix.mobile.ui.label_type.container_to_container;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.livedata.SingleLiveEvent;
import app.dialog.DecimalSubmitListener;
import app.dialog.ActionClickListener;
import app.nav.actions.containerscan.ContainerScanQuantityHandler;
import app.nav.actions.containerscan.HideContainerScanProgressAction;
import app.scan.ui.ScanBaseFragment;

import com.velvenix.mobile.R;

import java.util.HashMap;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContainerScanFragment extends ScanBaseFragment {

    public final int titleRes;
    public final int scanHintRes;
    /**
     * Set from the isShipperFlow argument in initViews, false when absent. The upload observer
     * reads it to choose where to go next.
     */
    public boolean shipperFlow;
    /**
     * Holds the rid argument, or null when there are no arguments or no rid string in them.
     */
    public String containerRid;
    /**
     * Maps a view id to the view found under getView(). getCachedView creates it lazily and
     * onDestroyView empties it.
     */
    public HashMap viewCache;

    /**
     * Returned by getRetryTarget; it uses the same action id that the non-shipper upload path
     * navigates with.
     */
    public final NavDirections toObjectScan;

    /**
     * Back callback registered in initViews; it pops one entry off this fragment's NavController
     * back stack.
     */
    public static final class NavigateUpAction extends Lambda<Unit> implements Function0<Unit> {
        public final ContainerScanFragment fragment;

        public NavigateUpAction(ContainerScanFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public Unit invoke() {
            NavHostFragment.findNavController(this.fragment).popBackStack();
            return Unit.INSTANCE;
        }
    }

    /**
     * Holds the fragment and the scanned barcode for the dialog it opens when invoked.
     */
    public static final class ShowTransferDialogAction extends Lambda<Unit> implements Function0<Unit> {
        public final ContainerScanFragment fragment;
        public final String barcode;

        public ShowTransferDialogAction(ContainerScanFragment fragment, String barcode) {
            super(0);
            this.fragment = fragment;
            this.barcode = barcode;
        }

        @Override
        public Unit invoke() {
            ProgressBar progressBar = (ProgressBar) this.fragment.getCachedView(R.id.progress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
            // The visible progress bar acts as a busy flag: while it shows, a new scan does
            // nothing here, so a second dialog is not stacked on the first.
            if (!(progressBar.getVisibility() == View.VISIBLE)) {
                ProgressBar shownProgressBar = (ProgressBar) this.fragment.getCachedView(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(shownProgressBar, "progress");
                // Shown before the dialog opens and left visible while it is up; the
                // containerUploadedLiveData observer in onActivityReady hides it.
                shownProgressBar.setVisibility(View.VISIBLE);
                Activity activity = this.fragment.requireActivity();
                Intrinsics.checkExpressionValueIsNotNull(activity, "requireActivity()");
                // Both handlers receive this action object, which carries the fragment and the
                // barcode.
                ContainerScanQuantityHandler containerScanQuantityHandler = new ContainerScanQuantityHandler(this);
                HideContainerScanProgressAction hideProgressAction = new HideContainerScanProgressAction(this);
                Dialog dialog = new Dialog(activity);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Not cancelable, so the back key and taps outside do not dismiss the dialog.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.d_transfer);
                Resources resources = activity.getResources();
                Intrinsics.checkExpressionValueIsNotNull(resources, "activity.resources");
                // Sets the dialog to 90% of the screen width, with height wrapping its content.
                // For example, 1080 px gives (int)(1080 * 0.9) = 972 px.
                int width = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
                Window window = dialog.getWindow();
                // getWindow() can return null, and then the default dialog size is kept.
                if (window != null) {
                    window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                EditText volumeInput = (EditText) dialog.findViewById(R.id.volume);
                TextView backToScanButton = (TextView) dialog.findViewById(R.id.backToScanButton);
                backToScanButton.setText(activity.getString(R.string.back_to_scan));
                // The back button gets the hide-progress action and the dialog. The confirm button
                // gets the quantity handler instead, which reads the volume field through
                // DecimalSubmitListener.
                backToScanButton.setOnClickListener(new ActionClickListener(activity, R.string.back_to_scan, volumeInput,
                        hideProgressAction, dialog));
                dialog.findViewById(R.id.yesButton).setOnClickListener(
                        new DecimalSubmitListener(volumeInput, dialog, containerScanQuantityHandler));
                dialog.show();
            }
            return Unit.INSTANCE;
        }
    }

    public ContainerScanFragment() {
        super(true, false, false, 6, null);
        this.scanHintRes = R.string.scan_container;
        this.titleRes = R.string.transfer_to_container;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_containerScanFragment_to_objectScanFragment);
    }

    @Override
    public void initViews() {
        String rid;
        super.initViews();
        Bundle args = this.getArguments();
        // A missing bundle or a missing key both give false.
        this.shipperFlow = args != null ? args.getBoolean("isShipperFlow", false) : false;
        Bundle ridArgs = this.getArguments();
        // rid falls back to null when there is no argument bundle or the bundle has no rid string.
        if (ridArgs == null || (rid = ridArgs.getString("rid")) == null) {
            rid = null;
        }
        this.containerRid = rid;
        // Routes the back press through NavigateUpAction, which pops the back stack.
        addBackCallback(new NavigateUpAction(this));
        // Only the shipper flow replaces the scanHint text here; otherwise that view is not
        // touched by this method.
        if (this.shipperFlow) {
            TextView scanHint = (TextView) getCachedView(R.id.scanHint);
            Intrinsics.checkExpressionValueIsNotNull(scanHint, "scanHint");
            scanHint.setText(getString(R.string.scan_destination_container));
        }
    }

    /**
     * Caches findViewById results per id. With no view, nothing is cached and null is returned,
     * so a later call looks the view up again.
     */
    @Override
    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // findViewById returns null for an id that is not in the layout, and that null is
            // stored. The get above then treats it as absent, so such an id is looked up again on
            // every call.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public Function0<Unit> createScanAction(String barcode) {
        // Any non-null barcode opens the dialog and is the destination the quantity is moved to;
        // a null one throws.
        if (barcode != null) {
            return new ShowTransferDialogAction(this, barcode);
        }
        // Reached only for a null barcode. The check throws, so the throw after it never runs.
        Intrinsics.checkNotNullParameter(barcode, "barcode");
        throw null;
    }

    @Override
    public NavDirections getRetryTarget() {
        // A retry leads to the object scan screen.
        return this.toObjectScan;
    }

    @Override
    public Integer getTitleResId() {
        return Integer.valueOf(this.titleRes);
    }

    @Override
    public int getScanHintResId() {
        return this.scanHintRes;
    }

    @Override
    public Integer getProgressStepResId() {
        // Null for both the progress step and the description, so this screen supplies neither.
        return null;
    }

    @Override
    public Integer getProgressDescriptionResId() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached views belong to the destroyed hierarchy. Clearing the cache makes the next
        // view look them up afresh instead of getting stale references.
        clearViewCache();
    }

    // Drops the cached view lookups.
    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Observed with the view's lifecycle owner, so delivery stops once the view is destroyed.
        SingleLiveEvent containerTransferred = getViewModel().containerUploadedLiveData;
        androidx.lifecycle.LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        containerTransferred.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The emitted value is ignored; any event ends the busy state and leaves the
                // screen.
                ProgressBar progressBar = (ProgressBar) ContainerScanFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // The shipper flow goes to the shipper work-order container scan screen, and any
                // other flow goes to the object scan screen.
                ContainerScanFragment.this.navigateTo(ContainerScanFragment.this.shipperFlow ? new ActionOnlyNavDirections(R.id.action_containerScanFragment_to_shipperWOScanContainerFragment) : new ActionOnlyNavDirections(R.id.action_containerScanFragment_to_objectScanFragment));
            }
        });
    }
}
