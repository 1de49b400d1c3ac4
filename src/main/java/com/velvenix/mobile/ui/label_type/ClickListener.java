/*
 * Dispatches one of four actions on a TransferNewFragment according to the index fixed at
 * construction. Index 0 shows the progress bar and calls resetState on the view model. Index 1
 * navigates to the container scan screen, and index 2 navigates to the custom container
 * registration screen. Index 3 shows the exit confirmation. Each branch casts target to
 * TransferNewFragment, so the listener only works with that fragment as its target.
 */
package com.velvenix.mobile.ui.label_type;

import android.view.View;
import android.widget.ProgressBar;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.nav.actions.BaseToolbarFragment;
import app.nav.actions.TransferNewToContainerScanAction;

import com.velvenix.mobile.R;

public final class ClickListener implements View.OnClickListener {
    // 0: start bin transfer, 1: transfer container, 2: record custom container, 3: cancel
    public final int index;
    /**
     * Stored as Object but cast to TransferNewFragment on every click.
     */
    public final Object target;

    public ClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch(this.index) {
            case 0:
                ProgressBar progress = (ProgressBar)((TransferNewFragment)this.target).getCachedView(R.id.progress);
                // Taps while the bar is already visible are ignored, so resetState runs once per
                // visible period. The bar is hidden again by the upload observer in
                // TransferNewFragment.onActivityReady.
                if (progress.getVisibility() != View.VISIBLE) {
                    progress = (ProgressBar)((TransferNewFragment)this.target).getCachedView(R.id.progress);
                    progress.setVisibility(View.VISIBLE);
                    ((TransferNewFragment)this.target).getViewModel().resetState();
                    return;
                }

                return;
            case 1:
                // Reuses the same directions variable that case 2 assigns.
                NavDirections directions = new TransferNewToContainerScanAction(false, null);
                ((TransferNewFragment)this.target).navigateTo(directions);
                return;
            case 2:
                directions = new ActionOnlyNavDirections(R.id.action_transferNewFragment_to_registerCustomContainerScanFragment);
                ((TransferNewFragment)this.target).navigateTo(directions);
                return;
            case 3:
                // Passes this fragment as host, with the short exit message and the go-back label
                // as string resources.
                BaseToolbarFragment.showExitConfirmation((TransferNewFragment)this.target, 0, R.string.exit_message_short, R.string.go_back, 1, null);
                return;
            default:
                throw null;
        }
    }
}
