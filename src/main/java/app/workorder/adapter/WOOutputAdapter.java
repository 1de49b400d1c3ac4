/*
 * Binds a list of WOOutput records to rows that show the batch label, the planned quantity, and
 * the available and estimated amounts. Available and estimated are Integers and print without a
 * decimal point, while planned is a Double and prints in a form like "8.0". Any null value shows
 * as "-". The list is read directly at count and bind time, and rows have no click handling.
 */
package app.workorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.WOOutput;

import java.util.List;

public final class WOOutputAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Must not be null, because getItemCount and onBindViewHolder both read it directly.
     */
    public List<WOOutput> outputs;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WOOutputViewHolder viewHolder = (WOOutputViewHolder) holder;
        WOOutput output = this.outputs.get(position);
        String text;
        TextView textView = viewHolder.availableQuantity;
        // This Integer variable is reused later for the estimated amount, since both fields have
        // the same type.
        Integer count = output.getAvailableQuantity();
        if (count == null) {
            text = null;
        } else {
            text = String.valueOf(count);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = viewHolder.batch;
        // Only a null label becomes "-"; an empty label stays empty.
        text = output.getBatchLabel();
        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = viewHolder.plannedQuantity;
        Double quantity = output.getPlannedQuantity();
        // A null quantity falls through to the "-" placeholder; 8.5 shows as "8.5".
        if (quantity == null) {
            text = null;
        } else {
            text = String.valueOf(quantity);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = viewHolder.estimatedQuantity;
        count = output.getEstimatedQuantity();
        if (count == null) {
            text = null;
        } else {
            text = String.valueOf(count);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_summary_outputs, parent, false);
        return new WOOutputViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.outputs.size();
    }

    public WOOutputAdapter(List<WOOutput> outputs) {
        super();
        this.outputs = outputs;
    }

    /**
     * Looks up the four TextViews once per inflated row, so binding only sets their text.
     */
    public final class WOOutputViewHolder extends RecyclerView.ViewHolder {
        public final TextView availableQuantity;
        public final TextView batch;
        public final TextView plannedQuantity;
        public final TextView estimatedQuantity;
        public View rootView;

        public WOOutputViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.availableQuantity = (TextView) this.rootView.findViewById(R.id.availableQuantity);
            this.batch = (TextView) this.rootView.findViewById(R.id.batch);
            this.plannedQuantity = (TextView) this.rootView.findViewById(R.id.plannedQuantity);
            this.estimatedQuantity = (TextView) this.rootView.findViewById(R.id.estimatedQuantity);
        }
    }
}
