/*
 * Base screen that lists the batch items of the current scanned object and reports scan progress.
 * initViews first lets BaseToolbarFragment settle the toolbar and title. It then binds a
 * BatchItemAdapter to the ScanViewModelHolder shared by the activity, labels the finalize button
 * and item list, and counts unprocessed items to pick the scan message. A tap on a row arrives
 * through onBatchItemSelected and runs the action the subclass returns from getItemClickAction.
 */
package app.nav.actions;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.scan.ScanViewModelHolder;
import app.workorder.adapter.BatchItemAdapter;

import com.google.android.material.button.MaterialButton;
import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BatchItem;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Unit;

public abstract class BaseItemsFragment extends BaseToolbarFragment implements BatchItemAdapter.BatchItemSelectListener {

    public BatchItemAdapter itemsAdapter;
    public HashMap viewCache;
    /**
     * When true, the location label is hidden and the adapter is built in its compact form.
     */
    public boolean compactMode;

    public RecyclerView.LayoutManager layoutManager;

    public BaseItemsFragment() {
        this(false);
    }

    public BaseItemsFragment(boolean compactMode) {
        super(true, false);
        this.compactMode = compactMode;
    }

    /**
     * Bit 1 of defaults replaces compactMode with false; for example defaults 1 with compactMode
     * true still builds a non-compact fragment.
     */
    public BaseItemsFragment(boolean compactMode, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this((defaults & 1) != 0 ? false : compactMode);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.f_list_of_items;
    }

    @Override
    public void initViews() {
        // Must run first: the superclass fills title from getTitleResId when it is null, and the
        // check below needs that value.
        super.initViews();

        if (compactMode) {
            View locationLabel = getCachedView(R.id.locationLabel);
            locationLabel.setVisibility(View.GONE);
        }

        // Scoped to the activity, so every fragment of that activity gets the same holder and its
        // scan state.
        viewModel = new ViewModelProvider(requireActivity()).get(ScanViewModelHolder.class);
        layoutManager = new LinearLayoutManager(getActivity());

        itemsAdapter = new BatchItemAdapter(getViewModel(), compactMode, this);

        RecyclerView recyclerView = (RecyclerView) getCachedView(R.id.itemsRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(itemsAdapter);

        // A subclass that gives neither a title nor a title resource ends here, because
        // super.initViews leaves title null in that case.
        if (title == null) throw new RuntimeException("title cannot be null for this fragment");

        MaterialButton finalizeButton = (MaterialButton) getCachedView(R.id.finalizeButton);
        finalizeButton.setText(getString(R.string.finalize) + " " + title);

        TextView itemsLabel = (TextView) getCachedView(R.id.itemsLabel);
        itemsLabel.setText(title + " - #" + getViewModel().getObjectId());

        ArrayList<BatchItem> batchItems = getViewModel().getBatchItems();

        int unscanned = 0;
        for (BatchItem item : batchItems) {
            // Counts unprocessed items; the counter turning negative would mean it passed
            // Integer.MAX_VALUE.
            if (!item.isProcessed() && ++unscanned < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }

        // An empty item list also counts as all scanned and enables the finalize button.
        if (unscanned == 0) {
            finalizeButton.setEnabled(true);

            TextView scanLabel = (TextView) getCachedView(R.id.scanLabel);
            scanLabel.setText(R.string.all_scanned);
        } else {
            if (unscanned == getViewModel().getBatchItems().size()) {
                TextView scanLabel = (TextView) getCachedView(R.id.scanLabel);
                scanLabel.setText(R.string.start_scanning);
            } else {
                TextView scanLabel = (TextView) getCachedView(R.id.scanLabel);
                // Example: with 2 of 5 items unprocessed, each letter x in the resource text
                // becomes 2.
                String message = getResources().getString(R.string.scan_more).replace("x", String.valueOf(unscanned));
                scanLabel.setText(message);
            }
        }
    }

    /**
     * This override uses its own viewCache, and all getCachedView calls from the superclasses dispatch
     * here.
     */
    @Override
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        // A found view is kept per id; with no view hierarchy nothing is cached and null is
        // returned, so a later call looks again.
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            if (getView() == null) {
                return null;
            }
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public abstract kotlin.jvm.functions.Function0<Unit> getItemClickAction(BatchItem item);

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache here keeps views of a destroyed hierarchy from being handed out once
        // the view is recreated.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onBatchItemSelected(BatchItem listItem) {
        // The action is asked for on each tap, so it can depend on the selected item.
        this.getItemClickAction(listItem).invoke();
    }
}
