/*
 * Shows the batch items held by the ScanViewModelHolder as a RecyclerView list, one row per item,
 * and reports row taps to a BatchItemSelectListener. The adapter reads the item list from the view
 * model on every count and every bind, so rows always follow what that list holds at that moment.
 * Each bound row gets the variety, a location placeholder or no location column, a volume text
 * that may pair a recorded weight with the item's own volume, and a status icon for processed
 * items. Taps go through a BatchItemClickListener, which reaches back through the view holder to
 * this adapter's listener.
 */
package app.workorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.BatchItem;
import com.velvenix.mobile.data.model.Weight;

import java.math.BigDecimal;
import java.util.NoSuchElementException;

import app.scan.ScanViewModelHolder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BatchItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Source of both the item list and the weight lookups; getItemCount and onBindViewHolder read
     * it directly, so it must be set before the list is laid out.
     */
    public ScanViewModelHolder viewModel;
    /**
     * When true, each row's location view is set to GONE so it takes no space; when false it shows
     * "-" as a placeholder.
     */
    public boolean hideLocation;
    /**
     * Read through the view holder's adapter reference at click time, so replacing this field
     * changes where later taps are sent.
     */
    public BatchItemSelectListener batchItemSelectListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView statusIcon;
        this.viewModel.getBatchItems();
        final BatchItemViewHolder viewHolder = (BatchItemViewHolder) holder;
        // position indexes straight into the view model's list, so that list must still match the
        // size getItemCount last reported.
        final BatchItem item = this.viewModel.getBatchItems().get(position);
        TextView textView = viewHolder.material;
        textView.setText(item.getVariety());
        if (viewHolder.adapter.hideLocation) {
            textView = viewHolder.location;
            textView.setVisibility(View.GONE);
        } else {
            textView = viewHolder.location;
            textView.setText("-");
        }

        textView = viewHolder.volume;
        BigDecimal batchItemVolume = item.getVolume().getValue();
        Weight weight = null;

        // findWeightById can throw NoSuchElementException when no weight matches the item id; that
        // case is caught and treated as having no weight.
        try {
            weight = viewHolder.adapter.viewModel.findWeightById(item.getId());
        } catch (NoSuchElementException ignored) {
            // weight stays null and only the item's own volume is shown
        }

        // Intrinsics.areEqual is a null-safe equals, and BigDecimal equals also compares scale, so
        // 12.5 and 12.50 count as different. Units are compared ignoring case. For example, weight
        // 12.5 kg against volume 12.5 KG shows only "12.5 KG", while weight 12.0 kg against volume
        // 12.5 kg shows "12.0 kg/12.5 kg".
        String volumeText;
        if (weight != null && weight.getValue() != null
                && !(Intrinsics.areEqual(weight.getValue(), batchItemVolume)
                        && StringsKt.equals(weight.getUom(), item.getVolume().getUom(), true))) {
            // Show the recorded weight next to the item's volume when they differ
            volumeText = new StringBuilder().append(String.valueOf(weight.getValue())).append(" ")
                    .append(weight.getUom()).append("/").append(String.valueOf(batchItemVolume)).append(" ")
                    .append(item.getVolume().getUom()).toString();
        } else {
            volumeText = new StringBuilder().append(String.valueOf(batchItemVolume)).append(" ")
                    .append(item.getVolume().getUom()).toString();
        }

        textView.setText(volumeText);
        // INVISIBLE keeps the icon's space reserved, so rows line up either way. Both branches set
        // the visibility because reused view holders keep whatever state the previous item left.
        if (item.isProcessed()) {
            statusIcon = viewHolder.statusIcon;
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            statusIcon = viewHolder.statusIcon;
            statusIcon.setVisibility(View.INVISIBLE);
        }

        View rootView = viewHolder.rootView;
        // A new listener is attached on every bind, so a recycled row reports the item bound to it
        // now and not the one bound earlier.
        rootView.setOnClickListener(new BatchItemClickListener(viewHolder, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_item, parent, false);
        return new BatchItemViewHolder(this, view);
    }

    @Override
    public int getItemCount() {
        return this.viewModel.getBatchItems().size();
    }

    public BatchItemAdapter(ScanViewModelHolder viewModel, boolean hideLocation, BatchItemSelectListener batchItemSelectListener) {
        super();
        this.viewModel = viewModel;
        this.hideLocation = hideLocation;
        this.batchItemSelectListener = batchItemSelectListener;
    }

    public interface BatchItemSelectListener {
        void onBatchItemSelected(BatchItem item);
    }

    /**
     * Looks up the row's views once per inflated layout and keeps the owning adapter, so that bind
     * and click code can reach its flag and listener.
     */
    public static final class BatchItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView material;
        public final TextView location;
        public final TextView volume;
        public final ImageView statusIcon;
        public View rootView;
        public final BatchItemAdapter adapter;

        public BatchItemViewHolder(BatchItemAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.rootView = itemView;
            this.material = (TextView) this.rootView.findViewById(R.id.material);
            this.location = (TextView) this.rootView.findViewById(R.id.location);
            this.volume = (TextView) this.rootView.findViewById(R.id.volume);
            this.statusIcon = (ImageView) this.rootView.findViewById(R.id.statusIcon);
        }
    }
}
