/*
 * Click listener for the toolbar's navigation icon and settings button. The index picks the
 * action: 0 shows the exit confirmation, 1 navigates up and 2 opens the settings popup.
 */
package app.nav.actions;

import android.view.MenuItem;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.velvenix.mobile.R;

import androidx.appcompat.widget.PopupMenu;

/**
 * One listener serves three toolbar actions, chosen by index. fragment must be a
 * BaseToolbarFragment.
 */
public final class ToolbarClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0:
                BaseToolbarFragment.showExitConfirmation((BaseToolbarFragment) this.fragment, 0, 0, 0, 7, null);
                return;
            case 1:
                // Goes up one step in the navigation graph that hosts the fragment.
                NavHostFragment.findNavController((BaseToolbarFragment) this.fragment).navigateUp();
                return;
            case 2:
                BaseToolbarFragment fragment = (BaseToolbarFragment) this.fragment;

                final PopupMenu popup = new PopupMenu(fragment.requireActivity(), fragment.getCachedView(R.id.toolbarSettings));
                popup.setOnMenuItemClickListener(new ToolbarMenuListener(fragment));

                popup.getMenuInflater().inflate(R.menu.menu_toolbar, popup.getMenu());

                // The first menu item is retitled with the logout text; its clicks go to
                // ToolbarMenuListener.
                MenuItem logout = popup.getMenu().getItem(0);
                logout.setTitle(fragment.getResources().getString(R.string.logout));

                // shows the popup at its anchor
                popup.show();
                return;
            default:
                // Any other index throws a NullPointerException, which is what throw null does.
                throw null;
        }
    }

    public ToolbarClickListener(int index, Object fragment) {

        this.index = index;
        this.fragment = fragment;
    }
    public final int index;
    public final Object fragment;
}
