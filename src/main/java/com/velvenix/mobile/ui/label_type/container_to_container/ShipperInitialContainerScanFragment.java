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
import app.mobile.core.util.CoroutineUtils;

import com.velvenix.mobile.R;

import java.util.HashMap;
import java.util.Objects;

import l.a.i0;

import o.i.b.f;
import o.n.r_2;
import o.q.l_2;

import q.m;
import q.s.c.h;
import q.s.c.i;

/**
 * Source-container scan for the shipper flow. The scanned code starts a container info load, and
 * the containerLoaded event moves on to the next screen.
 */
public final class ShipperInitialContainerScanFragment extends ScanBaseFragment {

    public final int transferTitleRes;
    public final int sourceTitleRes;
    public HashMap viewCache;

    public final l_2 nextAction;

    public static final class NavigateUpAction extends i implements q.s.b.a<m> {
        public final ShipperInitialContainerScanFragment fragment;

        public NavigateUpAction(ShipperInitialContainerScanFragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public m invoke() {
            f.p(this.fragment).g();
            return m.a;
        }
    }

    public static final class SubmitBarcodeAction extends i implements q.s.b.a<m> {
        public final ShipperInitialContainerScanFragment fragment;
        public final String barcode;

        public SubmitBarcodeAction(ShipperInitialContainerScanFragment fragment, String barcode) {
            super(0);
            this.fragment = fragment;
            this.barcode = barcode;
        }

        @Override
        public m invoke() {
            ProgressBar progressBar = (ProgressBar) this.fragment.getCachedView(R.id.progress);
            h.b(progressBar, "progress");
            // A visible progress bar marks a load in flight, so repeated scans do nothing until
            // the result hides it.
            if (!(progressBar.getVisibility() == 0)) {
                ProgressBar progressBar2 = (ProgressBar) this.fragment.getCachedView(R.id.progress);
                h.b(progressBar2, "progress");
                progressBar2.setVisibility(0);
                ScanViewModelHolder viewModel = this.fragment.getViewModel();
                String barcode = this.barcode;
                if (barcode == null) {
                    h.f("barcode");
                    throw null;
                }
                Repository repository = viewModel.getRepository();
                Objects.requireNonNull(repository);
                // The load is launched in a new scope built from i0.b with the repository and the
                // scanned text. Nothing here waits for it; this screen reacts only in the
                // containerLoaded observer.
                CoroutineUtils.launch(CoroutineUtils.createScope(i0.b), null, null,
                        new ContainerInfoLoader(repository, barcode, null), 3, null);
            }
            return m.a;
        }
    }

    public ShipperInitialContainerScanFragment() {
        super(true, false, false, 6, null);
        this.sourceTitleRes = R.string.scan_source_container;
        this.transferTitleRes = R.string.transfer_to_container;
        this.nextAction = new o.q.a(R.id.action_containerScanFragment_to_objectScanFragment);
    }

    @Override
    public void initViews() {
        super.initViews();
        addBackCallback(new NavigateUpAction(this));
    }

    /**
     * Caches findViewById results per id. While H is null nothing is cached and null is returned,
     * so a later call retries.
     */
    @Override
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = this.H;
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public q.s.b.a<m> createScanAction(String barcode) {
        // The scanned text is kept so the load uses exactly what was read. A null barcode throws.
        if (barcode != null) {
            return new SubmitBarcodeAction(this, barcode);
        }
        h.f("barcode");
        throw null;
    }

    @Override
    public l_2 getRetryTarget() {
        return this.nextAction;
    }

    @Override
    public Integer getTitleResId() {
        return Integer.valueOf(this.transferTitleRes);
    }

    @Override
    public int getScanHintResId() {
        return this.sourceTitleRes;
    }

    @Override
    public Integer getProgressStepResId() {
        return null;
    }

    @Override
    public Integer getProgressDescriptionResId() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onStartSetup();
    }

    // Drops the cached view lookups.
    @Override
    public void onStartSetup() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        SingleLiveEvent containerLoaded = getViewModel().containerLoaded;
        o.n.l_2 owner = D();
        h.b(owner, "viewLifecycleOwner");
        // Clears the barcode input and hides the progress bar so scans are accepted again. It then
        // passes the loaded string on with the flag set to true.
        containerLoaded.f(owner, new r_2() {
            @Override
            public void a(Object value) {
                String str = (String) value;
                ((EditText) ShipperInitialContainerScanFragment.this.getCachedView(R.id.barcodeInput)).setText("");
                ProgressBar progressBar = (ProgressBar) ShipperInitialContainerScanFragment.this.getCachedView(R.id.progress);
                if (progressBar != null) {
                    progressBar.setVisibility(8);
                }
                ShipperInitialContainerScanFragment.this.navigateTo(new ShipperInitialContainerScanAction(true, str));
            }
        });
    }
}
