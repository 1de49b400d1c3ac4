/*
 * Handles clicks in the settings popup: the logout item restarts the app through the fragment, and
 * other items are reported as handled.
 */
package app.nav.actions;

import android.view.MenuItem;

import com.velvenix.mobile.R;

import androidx.appcompat.widget.PopupMenu;

public final class ToolbarMenuListener implements PopupMenu.OnMenuItemClickListener {
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.action_logout) {
            toolbarFragment.restartApp();
            throw null;
        }

        // Returning true marks the click as consumed.
        return true;
    }

    public ToolbarMenuListener(BaseToolbarFragment toolbarFragment) {
        this.toolbarFragment = toolbarFragment;
    }

    public final BaseToolbarFragment toolbarFragment;
}
