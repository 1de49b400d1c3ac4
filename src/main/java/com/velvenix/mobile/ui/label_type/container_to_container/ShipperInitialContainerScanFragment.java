/*
 * Runs the first container scan of the shipper transfer, in which createScanAction turns each
 * barcode into a SubmitBarcodeAction. That action shows the progress bar and launches
 * ContainerInfoLoader on an IO coroutine with the repository and the barcode. The result comes
 * back through the view model's containerLoadedLiveData. Its observer clears the barcode field,
 * hides the progress bar and navigates with the loaded rid. The progress bar's visibility is the
 * busy flag shared by the action and the observer, and views come from a per-fragment cache
 * emptied when the view is destroyed.
 */
package com.velvenix.mobile.ui.label_type.container_to_container;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.repository.ContainerInfoLoader;
import app.repository.Repository;
import app.livedata.SingleLiveEvent;
import app.scan.ScanViewModelHolder;
import app.nav.actions.containerscan.ShipperInitialContainerScanAction;
import app.scan.ui.ScanBaseFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.velvenix.mobile.R;

import java.util.HashMap;
import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShipperInitialContainerScanFragment extends ScanBaseFragment {

    public final int titleRes;
    public final int scanHintRes;
    /**
     * Maps a view id to the view found under getView(); created lazily and cleared in
     * onDestroyView.
     */
    public HashMap viewCache;

    /**
     * Returned by getRetryTarget as the place a retry leads to.
     */
    public final NavDirections toObjectScan;

    /**
     * Registered as the back callback in initViews; it pops one entry off this fragment's
     * NavController back stack.
     */
    public static final class NavigateUpAction extends Lambda<Unit> implements Function0<Unit> {
        public final ShipperInitialContainerScanFragment fragment;

        public NavigateUpAction(ShipperInitialContainerScanFragment fragment) {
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
     * Holds the fragment and the barcode for one submission and runs it when invoked.
     */
    public static final class SubmitBarcodeAction extends Lambda<Unit> implements Function0<Unit> {
        public final ShipperInitialContainerScanFragment fragment;
        public final String barcode;

        public SubmitBarcodeAction(ShipperInitialContainerScanFragment fragment, String barcode) {
            super(0);
            this.fragment = fragment;
            this.barcode = barcode;
        }

        @Override
        public Unit invoke() {
            ProgressBar progressBar = (ProgressBar) this.fragment.getCachedView(R.id.progress);
            Intrinsics.checkExpressionValueIsNotNull(progressBar, "progress");
            // While the progress bar shows, a load is in flight and the new scan is dropped, so
            // only one load is started at a time from this screen.
            if (!(progressBar.getVisibility() == View.VISIBLE)) {
                ProgressBar shownProgressBar = (ProgressBar) this.fragment.getCachedView(R.id.progress);
                Intrinsics.checkExpressionValueIsNotNull(shownProgressBar, "progress");
                shownProgressBar.setVisibility(View.VISIBLE);
                ScanViewModelHolder viewModel = this.fragment.getViewModel();
                String barcode = this.barcode;
                // Applies the same non-null rule as createScanAction; a null barcode throws here.
                if (barcode == null) {
                    Intrinsics.checkNotNullParameter(barcode, "barcode");
                    throw null;
                }
                Repository repository = viewModel.getRepository();
                // A null repository throws NullPointerException before any coroutine is started.
                Objects.requireNonNull(repository);
                // The load is launched in a new scope built from Dispatchers.IO with the repository and the
                // scanned text. Nothing here waits for it; this screen reacts only in the
                // containerLoaded observer.
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new ContainerInfoLoader(repository, barcode));
            }
            return Unit.INSTANCE;
        }
    }

    public ShipperInitialContainerScanFragment() {
        super(true, false, false, 6, null);
        // The hint resource is scan_source_container. The title resource is the same one
        // ContainerScanFragment uses.
        this.scanHintRes = R.string.scan_source_container;
        this.titleRes = R.string.transfer_to_container;
        this.toObjectScan = new ActionOnlyNavDirections(R.id.action_shipperInitialContainerScanFragment_to_objectScanFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        addBackCallback(new NavigateUpAction(this));
    }

    /**
     * Caches findViewById results per id. With no view, nothing is cached and null is returned,
     * so a later call retries.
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
            // A null result from findViewById is stored, but the get above treats it as absent, so
            // that id is looked up again on each call.
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public Function0<Unit> createScanAction(String barcode) {
        if (barcode != null) {
            return new SubmitBarcodeAction(this, barcode);
        }
        // Reached only for a null barcode, which throws.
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
        // Drops views of the destroyed hierarchy so the next view is looked up afresh.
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
        SingleLiveEvent containerLoaded = getViewModel().containerLoadedLiveData;
        androidx.lifecycle.LifecycleOwner owner = getViewLifecycleOwner();
        Intrinsics.checkExpressionValueIsNotNull(owner, "viewLifecycleOwner");
        containerLoaded.observe(owner, new Observer() {
            @Override
            public void onChanged(Object value) {
                // The emitted value is cast to String and used as the container rid; any other
                // type would throw ClassCastException. The barcode field is then emptied before
                // the screen is left.
                String rid = (String) value;
                ((EditText) ShipperInitialContainerScanFragment.this.getCachedView(R.id.barcodeInput)).setText("");
                ProgressBar progressBar = (ProgressBar) ShipperInitialContainerScanFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // Navigates with ShipperInitialContainerScanAction, passing true and the loaded
                // rid.
                ShipperInitialContainerScanFragment.this.navigateTo(new ShipperInitialContainerScanAction(true, rid));
            }
        });
    }
}
