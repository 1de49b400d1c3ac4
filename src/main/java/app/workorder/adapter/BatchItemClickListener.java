/*
 * Handles a tap on one batch row: it holds the bound item and the row's view holder, and on a
 * click it passes that item to the adapter's BatchItemSelectListener through the holder.
 */
package app.workorder.adapter;

import android.view.View;

import com.velvenix.mobile.data.model.BatchItem;

public final class BatchItemClickListener implements View.OnClickListener {
    public final BatchItem item;
    public final BatchItemAdapter.BatchItemViewHolder holder;

    @Override
    public final void onClick(View view) {
        holder.adapter.batchItemSelectListener.onBatchItemSelected(item);
    }

    public BatchItemClickListener(BatchItemAdapter.BatchItemViewHolder holder, BatchItem item) {
        this.holder = holder;
        this.item = item;
    }
}
