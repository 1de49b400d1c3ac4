/*
 * Lists containers beneath a single summary header row in a RecyclerView. Position 0 is the
 * header, built from the SummaryData variety-to-quantity map, and position n maps to container
 * index n−1. getItemViewType tags these rows as type 1 and type 2, and onCreateViewHolder inflates
 * the matching layout for each. A container row shows its name, batch variety and quantity, with
 * "-" for any missing value, and forwards taps through a ContainerClickListener to the
 * ContainerSelectListener. getItemCount can report zero rows, so that a fully empty state shows
 * nothing at all.
 */
package app.workorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.Container;
import com.velvenix.mobile.data.model.SummaryData;
import com.velvenix.mobile.data.model.SummaryDataQuantity;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

public final class ContainerSummaryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Bound from adapter position 1 onward; it must not be null because getItemCount and binding
     * read it directly.
     */
    public List<Container> containers;
    /**
     * May be null; the header row is then still counted, but its text is set to null.
     */
    public SummaryData summaryData;
    public ContainerSelectListener containerSelectListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String text;
        if (position == 0) {
            SummaryViewHolder viewHolder = (SummaryViewHolder) holder;
            TextView summaryView = viewHolder.summary;
            SummaryData data = viewHolder.adapter.summaryData;
            // A null summary or a null map both give null text, which leaves the header's TextView
            // empty.
            Map<String, SummaryDataQuantity> pairs = data == null ? null : data.getVarietyQuantityPairs();
            if (pairs == null) {
                text = null;
            } else {
                Set<Map.Entry<String, SummaryDataQuantity>> entries = pairs.entrySet();
                Sequence<Map.Entry<String, SummaryDataQuantity>> sequence = CollectionsKt.asSequence(entries);
                // Each map entry becomes one line through VarietyQuantityFormatter. The lines are
                // joined with newlines, with no prefix or postfix, and the -1 limit means no
                // truncation. For example, entries A → 3 kg and B → 1 box give "A: 3 kg\nB: 1
                // box", in the map's iteration order.
                text = SequencesKt.joinToString(sequence, "\n", "", "", -1, "...", VarietyQuantityFormatter.formatter);
            }

            summaryView.setText(text);
        } else {
            final ContainerViewHolder containerViewHolder = (ContainerViewHolder) holder;
            // One is subtracted for the header row, so position 1 binds containers[0].
            final Container container = this.containers.get(position - 1);
            TextView textView = containerViewHolder.name;
            text = container.getContainerName();
            if (text == null) {
                text = "-";
            }

            textView.setText(text);
            textView = containerViewHolder.batchVariety;
            text = container.getBatchVariety();
            if (text == null) {
                text = "-";
            }

            textView.setText(text);
            textView = containerViewHolder.quantity;
            text = container.getQuantity();
            if (text == null) {
                text = "-";
            }

            textView.setText(text);
            View rootView = containerViewHolder.rootView;
            // A fresh listener is attached on each bind, so a reused row reports its current
            // container.
            rootView.setOnClickListener(new ContainerClickListener(containerViewHolder, container));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater;
        // Any view type other than 1 gets a container row; only the header uses type 1, matching
        // getItemViewType.
        if (viewType != 1) {
            inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.li_item_container, parent, false);
            viewHolder = new ContainerViewHolder(this, view);
        } else {
            inflater = LayoutInflater.from(parent.getContext());
            View headerView = inflater.inflate(R.layout.li_item_container_header, parent, false);
            viewHolder = new SummaryViewHolder(this, headerView);
        }

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The header row is hidden only when there are no containers and no summary pairs
        if (this.containers.isEmpty()) {
            // Zero is returned only when containers is empty, summaryData is non-null and its map
            // is non-null and empty. A null summary or a null map still yields one header row; for
            // example, no containers with summaryData null gives 1.
            SummaryData data = this.summaryData;
            if (data != null) {
                Map<String, SummaryDataQuantity> pairs = data.getVarietyQuantityPairs();
                if (pairs != null && pairs.size() == 0) {
                    return 0;
                }
            }
        }

        // Example: three containers give 4 rows, the header at position 0 and the containers at
        // positions 1 to 3.
        return this.containers.size() + 1;
    }

    // Position 0 is the summary header, the rest are containers
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 2;
    }

    public ContainerSummaryAdapter(List<Container> containers, SummaryData summaryData, ContainerSelectListener containerSelectListener) {
        super();
        this.containers = containers;
        this.summaryData = summaryData;
        this.containerSelectListener = containerSelectListener;
    }

    public interface ContainerSelectListener {
        void onContainerSelected(Container container);
    }

    /**
     * Keeps the owning adapter so that ContainerClickListener can reach containerSelectListener at
     * click time.
     */
    public static final class ContainerViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView batchVariety;
        public final TextView quantity;
        public View rootView;
        public final ContainerSummaryAdapter adapter;

        public ContainerViewHolder(ContainerSummaryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.rootView = itemView;
            this.name = (TextView) this.rootView.findViewById(R.id.name);
            this.batchVariety = (TextView) this.rootView.findViewById(R.id.batchVariety);
            this.quantity = (TextView) this.rootView.findViewById(R.id.quantity);
        }
    }

    /**
     * Holds only the header's summary TextView; the adapter reference gives binding access to
     * summaryData.
     */
    public static final class SummaryViewHolder extends RecyclerView.ViewHolder {
        public final TextView summary;
        public View rootView;
        public final ContainerSummaryAdapter adapter;

        public SummaryViewHolder(ContainerSummaryAdapter adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            this.rootView = itemView;
            this.summary = (TextView) this.rootView.findViewById(R.id.summary);
        }
    }
}
