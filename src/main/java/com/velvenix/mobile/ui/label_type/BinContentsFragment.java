/*
 * Lists the containers of the object in the repository's current barcode. It fills a count label
 * and a RecyclerView of containers with their summary data. The done button returns to object
 * scan, and selecting a container opens the detail screen with that container passed as an
 * argument. Views are found through a per-fragment id cache, which is cleared when the view is
 * destroyed. Building the list requires the current barcode and its object item; if either is
 * missing, the fragment throws.
 */
package com.velvenix.mobile.ui.label_type;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.workorder.adapter.ContainerSummaryAdapter;
import app.nav.actions.BaseToolbarFragment;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BarcodeResponse;
import com.velvenix.mobile.data.model.Container;
import com.velvenix.mobile.data.model.ObjectItem;
import com.velvenix.mobile.data.model.SummaryData;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class BinContentsFragment
extends BaseToolbarFragment
implements ContainerSummaryAdapter.ContainerSelectListener {
    /**
     * Used both by the done button and as the retry target.
     */
    public final NavDirections toObjectScan = new ActionOnlyNavDirections(R.id.action_binContentsFragment_to_objectScanFragment);
    public final int titleRes = R.string.bin_contents;
    public ContainerSummaryAdapter viewAdapter;
    public RecyclerView.LayoutManager viewManager;
    public HashMap viewCache;

    public BinContentsFragment() {
        super(false, false, 3, null);
    }

    @Override
    public void initViews() {
        super.initViews();
        this.getCachedView(R.id.done).setOnClickListener(new View.OnClickListener(){

            @Override
            public final void onClick(View view) {
                BinContentsFragment.this.navigateTo(BinContentsFragment.this.toObjectScan);
            }
        });
        // The count label is set only when the barcode, the object item and the count are all
        // non-null; otherwise it keeps the layout's text.
        BarcodeResponse barcodeResponse = this.getViewModel().getRepository().getCurrentBarcode();
        if (barcodeResponse != null) {
            ObjectItem objectItem = barcodeResponse.getObjectItem();
            if (objectItem != null) {
                Number containerCount = objectItem.getContainerCount();
                if (containerCount != null) {
                    // The count is a Number truncated by intValue, so 3.7 would display as 3.
                    int count = containerCount.intValue();
                    TextView containerCountView = (TextView)this.getCachedView(R.id.containerCount);
                    containerCountView.setText(String.valueOf(count));
                }
            }
        }
        FragmentActivity activity = this.getActivity();
        this.viewManager = new LinearLayoutManager(activity);
        // Unlike the count label, the list setup requires the barcode and the object item and
        // throws NullPointerException without them. The repository's current barcode is read again
        // for each use.
        BarcodeResponse containerBarcode = this.getViewModel().getRepository().getCurrentBarcode();
        if (containerBarcode == null) {
            throw new NullPointerException();
        }
        ObjectItem objectItem = containerBarcode.getObjectItem();
        if (objectItem == null) {
            throw new NullPointerException();
        }
        List containers = objectItem.getContainerList();
        if (containers == null) {
            // A missing container list becomes an empty list, so the adapter shows no rows instead
            // of failing.
            containers = CollectionsKt.emptyList();
        }
        BarcodeResponse summaryBarcode = this.getViewModel().getRepository().getCurrentBarcode();
        if (summaryBarcode == null) {
            throw new NullPointerException();
        }
        ObjectItem summaryObjectItem = summaryBarcode.getObjectItem();
        if (summaryObjectItem == null) {
            throw new NullPointerException();
        }
        // Summary data may be null; it is handed to the adapter unchanged.
        SummaryData summaryData = summaryObjectItem.getSummaryData();
        this.viewAdapter = new ContainerSummaryAdapter(containers, summaryData, this);
        RecyclerView recyclerView = (RecyclerView)this.getCachedView(R.id.recyclerView);
        // Tells the RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full relayout on updates.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(this.viewManager);
        recyclerView.setAdapter(this.viewAdapter);
        Context context = recyclerView.getContext();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        Context requiredContext = this.requireActivity();
        // The line_divider drawable replaces the default divider; if it cannot be loaded, the
        // fragment throws.
        Drawable drawable = requiredContext.getDrawable(R.drawable.line_divider);
        if (drawable == null) {
            throw new NullPointerException();
        }
        dividerItemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public View getCachedView(int id) {
        // The cache is created lazily on the first lookup.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View)this.viewCache.get(id);
        // Before the view exists, or after it is destroyed, this returns null and caches nothing.
        // The id is boxed to an Integer key.
        if (view == null && (view = this.getView()) != null) {
            view = view.findViewById(id);
            this.viewCache.put(id, view);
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
    public void onContainerSelected(Container container) {
        // The selected container goes under the key "container"; bundleOf throws if the value's
        // type cannot be stored in a Bundle.
        Bundle bundle = BundleKt.bundleOf(new Pair<>("container", container));
        this.navigateWithArgs(new ActionOnlyNavDirections(R.id.action_binContentsFragment_to_binContentsDetailFragment), bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the super call so later lookups query the view again rather than returning
        // cached views.
        this.clearViewCache();
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public int getLayoutResId() {
        // This layout must contain the done, containerCount and recyclerView ids that initViews
        // looks up.
        return R.layout.f_bin_locations;
    }

}
