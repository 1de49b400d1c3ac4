/*
 * Scan step that records a scanned customer barcode as a custom container. Each scan, unless the
 * progress bar is already visible, shows progress and launches a CustomContainerRegistrar on an IO
 * coroutine. Completion arrives through the view model's uploadSucceededLiveData, observed from
 * onActivityReady, which hides the progress bar, shows a toast and returns to object scan. The
 * exit callback and the back-press confirmation lead toward the same screen. Visibility of the
 * progress bar is the only guard against overlapping requests.
 */
package com.velvenix.mobile.ui.label_type;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.repository.CustomContainerRegistrar;
import app.repository.Repository;
import app.scan.ScanViewModelHolder;
import app.nav.actions.BaseToolbarFragment;
import app.scan.ui.ScanBaseFragment;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

import com.velvenix.mobile.R;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Dispatchers;

public final class RegisterCustomContainerScanFragment
extends ScanBaseFragment {
    public final NavDirections toObjectScan = new ActionOnlyNavDirections(R.id.action_registerCustomContainerScanFragment_to_objectScanFragment);
    public final int titleRes = R.string.scan_customer_barcode;
    public final int progressDescriptionRes;
    public final int scanHintRes;
    /**
     * Step "one of one"; the description and hint both reuse the scan_customer_barcode string.
     */
    public final int progressStepRes;
    public HashMap viewCache;

    public RegisterCustomContainerScanFragment() {
        super(false, false, true, 3, null);
        this.progressStepRes = R.string.one_of_one;
        this.progressDescriptionRes = R.string.scan_customer_barcode;
        this.scanHintRes = R.string.scan_customer_barcode;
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
        // Only builds the action; nothing runs until the base class invokes it for a scan.
        return new Function0<Unit>(){

            @Override
            public Unit invoke() {
                // Requires the fragment's view to exist, since getCachedView returns null without
                // it.
                View progressView = RegisterCustomContainerScanFragment.this.getCachedView(R.id.progress);
                // Scans are ignored while a request is still running.
                if (progressView.getVisibility() != View.VISIBLE) {
                    ProgressBar progressBar = (ProgressBar)RegisterCustomContainerScanFragment.this.getCachedView(R.id.progress);
                    // Made visible before launch so scans arriving before completion are dropped.
                    // Only the upload observer hides it.
                    progressBar.setVisibility(View.VISIBLE);
                    ScanViewModelHolder scanViewModelHolder = RegisterCustomContainerScanFragment.this.getViewModel();
                    String scannedBarcode = barcode;
                    Repository repository = scanViewModelHolder.getRepository();
                    // Throws before anything is launched if the view model holds no repository.
                    Objects.requireNonNull(repository);
                    // The coroutine runs in a fresh scope on the IO dispatcher that is not tied to
                    // the fragment's lifecycle, so it keeps running after navigation. The returned
                    // job is not kept.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CustomContainerRegistrar(repository, scannedBarcode));
                }
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public Function0<Unit> getExitCallback() {
        return new Function0<Unit>(){

            @Override
            public Unit invoke() {
                // Exiting leads to the same object-scan destination as the retry target.
                NavDirections directions = new ActionOnlyNavDirections(R.id.action_registerCustomContainerScanFragment_to_objectScanFragment);
                RegisterCustomContainerScanFragment.this.navigateTo(directions);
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
        // Any upload emission, true or false, counts as completion. It hides the progress, shows
        // the success toast and navigates away.
        this.getViewModel().uploadSucceededLiveData.observe(this.getViewLifecycleOwner(), new Observer<Boolean>(){

            @Override
            public void onChanged(Boolean loading) {
                // Guarded because the lookup returns null when the view is gone.
                ProgressBar progressBar = (ProgressBar)RegisterCustomContainerScanFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                // requireContext throws if the fragment is no longer attached when the emission
                // arrives.
                Toast.makeText(RegisterCustomContainerScanFragment.this.requireContext(), RegisterCustomContainerScanFragment.this.getString(R.string.custom_barcode_recorded), Toast.LENGTH_LONG).show();
                NavDirections directions = new ActionOnlyNavDirections(R.id.action_registerCustomContainerScanFragment_to_objectScanFragment);
                RegisterCustomContainerScanFragment.this.navigateTo(directions);
            }
        });
    }

    @Override
    public void initViews() {
        super.initViews();
        // Back presses go to the base class's exit confirmation, with the short exit message and
        // the go_back label, instead of navigating directly.
        this.addBackCallback(new Function0<Unit>(){

            @Override
            public Unit invoke() {
                BaseToolbarFragment.showExitConfirmation(RegisterCustomContainerScanFragment.this, 0, R.string.exit_message_short, R.string.go_back, 1, null);
                return Unit.INSTANCE;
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
