/*
 * Binds a list of Summary records to RecyclerView rows. Each row shows a record's variety and
 * batch, plus its requested, picked and shipped progress, each given as a quantity and a container
 * count. Every field falls back to "-" when its value is null, so a partly filled record still
 * shows a complete row. Quantities are Doubles and container counts are Integers, and both become
 * text through String.valueOf. The list is read directly at count and bind time, and rows have no
 * click handling.
 */
package app.workorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.Summary;

import java.util.List;

public final class SummaryProgressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read on every bind and every count; it must not be null, and bound positions must stay
     * within its size.
     */
    public List<Summary> summaries;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SummaryProgressViewHolder progressViewHolder = (SummaryProgressViewHolder) holder;
        Summary summaryItem = this.summaries.get(position);
        String text;
        TextView textView = progressViewHolder.variety;
        text = summaryItem.getVariety();
        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = progressViewHolder.batch;
        text = summaryItem.getBatch();
        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = progressViewHolder.requestedQuantity;
        // String.valueOf on a Double keeps the decimal form: 5.0 shows as "5.0" and 2.25 as
        // "2.25". Values of ten million or more switch to exponent form, so 1.0E7 shows as
        // "1.0E7".
        Double quantity = summaryItem.getRequestedQuantity();
        if (quantity == null) {
            text = null;
        } else {
            text = String.valueOf(quantity);
        }

        // A null quantity leaves text null above, and this check turns it into "-". Every numeric
        // field repeats this two-step pattern.
        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        // Integer counts print without a decimal point; for example, 4 shows as "4".
        Integer containers = summaryItem.getRequestedContainers();
        textView = progressViewHolder.requestedContainers;
        if (containers == null) {
            text = null;
        } else {
            text = String.valueOf(containers);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = progressViewHolder.pickedQuantity;
        quantity = summaryItem.getPickedQuantity();
        if (quantity == null) {
            text = null;
        } else {
            text = String.valueOf(quantity);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        containers = summaryItem.getPickedContainers();
        textView = progressViewHolder.pickedContainers;
        if (containers == null) {
            text = null;
        } else {
            text = String.valueOf(containers);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        textView = progressViewHolder.shippedQuantity;
        quantity = summaryItem.getShippedQuantity();
        if (quantity == null) {
            text = null;
        } else {
            text = String.valueOf(quantity);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
        containers = summaryItem.getShippedContainers();
        textView = progressViewHolder.shippedContainers;
        if (containers == null) {
            text = null;
        } else {
            text = String.valueOf(containers);
        }

        if (text == null) {
            text = "-";
        }

        textView.setText(text);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.li_view_progress_summary, parent, false);
        return new SummaryProgressViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return this.summaries.size();
    }

    public SummaryProgressAdapter(List<Summary> summaries) {
        super();
        this.summaries = summaries;
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to its adapter instance. It looks
     * up the eight TextViews once per inflated row, so binding only sets their text.
     */
    public final class SummaryProgressViewHolder extends RecyclerView.ViewHolder {
        public final TextView variety;
        public final TextView batch;
        public final TextView requestedQuantity;
        public final TextView requestedContainers;
        public final TextView pickedQuantity;
        public final TextView pickedContainers;
        public final TextView shippedQuantity;
        public final TextView shippedContainers;
        public View rootView;

        public SummaryProgressViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            this.variety = (TextView) this.rootView.findViewById(R.id.variety);
            this.batch = (TextView) this.rootView.findViewById(R.id.batch);
            this.requestedQuantity = (TextView) this.rootView.findViewById(R.id.requestedQuantity);
            this.requestedContainers = (TextView) this.rootView.findViewById(R.id.requestedContainers);
            this.pickedQuantity = (TextView) this.rootView.findViewById(R.id.pickedQuantity);
            this.pickedContainers = (TextView) this.rootView.findViewById(R.id.pickedContainers);
            this.shippedQuantity = (TextView) this.rootView.findViewById(R.id.shippedQuantity);
            this.shippedContainers = (TextView) this.rootView.findViewById(R.id.shippedContainers);
        }
    }
}
