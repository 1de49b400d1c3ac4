/*
 * Handles a tap on one container row: it keeps the row's view holder and the Container bound to
 * it, and on a click it hands that container to the adapter's ContainerSelectListener.
 */
package app.workorder.adapter;

import android.view.View;

import com.velvenix.mobile.data.model.Container;

public final class ContainerClickListener implements View.OnClickListener {
    public final ContainerSummaryAdapter.ContainerViewHolder holder;
    public final Container container;

    public ContainerClickListener(ContainerSummaryAdapter.ContainerViewHolder holder, Container container) {
        this.holder = holder;
        this.container = container;
    }

    @Override
    public final void onClick(View view) {
        holder.adapter.containerSelectListener.onContainerSelected(container);
    }
}
