/*
 * Binds a list of WOInput records to rows that show the batch label and the assigned, planned and
 * consumed quantities. Each value is shown as text, or as "-" when it is null. Quantities go
 * through String.valueOf, so 3.0 shows as "3.0". The list is read directly at count and bind time,
 * and rows have no click handling.
 */
package app.workorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.WOInput;

import java.util.List;

public final class WOInputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must not be null, because it is read on every count and every bind.
     */
    public List<WOInput> inputs;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WOInputViewHolder viewHolder = (WOInputViewHolder) holder;
        WOInput input = this.inputs.get(position);
        String text;
        TextView textView = viewHolder.assignedQuantity;
        Double quantity = input.getAssignedQuantity();
        // A null quantity skips String.valueOf and falls through to the "-" placeholder below; the
        // same pattern repeats for the planned and consumed quantities.
        if (quantity == null) {
            text = null;
        } else {
            text = String.valueOf(quantity);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = viewHolder.batch;
        // Labels are shown as they are; only null becomes "-", so an empty label stays empty.
        text = input.getBatchLabel();
        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = viewHolder.plannedQuantity;
        quantity = input.getPlannedQuantity();
        if (quantity == null) {
            text = null;
        } else {
            text = String.valueOf(quantity);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = viewHolder.consumedQuantity;
        quantity = input.getConsumedQuantity();
        if (quantity == null) {
            text = null;
        } else {
            text = String.valueOf(quantity);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_summary_inputs, parent, false);
        return new WOInputViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.inputs.size();
    }

    public WOInputAdapter(List<WOInput> inputs) {
        super();
        this.inputs = inputs;
    }

    /**
     * Caches the four TextViews once per inflated row, so binding does no view lookups.
     */
    public final class WOInputViewHolder extends RecyclerView.ViewHolder {
        public final TextView assignedQuantity;
        public final TextView batch;
        public final TextView plannedQuantity;
        public final TextView consumedQuantity;
        public View rootView;

        public WOInputViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.assignedQuantity = (TextView) this.rootView.findViewById(R.id.assignedQuantity);
            this.batch = (TextView) this.rootView.findViewById(R.id.batch);
            this.plannedQuantity = (TextView) this.rootView.findViewById(R.id.plannedQuantity);
            this.consumedQuantity = (TextView) this.rootView.findViewById(R.id.consumedQuantity);
        }
    }
}
