/*
 * Base fragment that sets up the toolbar: title or logo, back navigation, a settings menu and an
 * optional exit confirmation. initViews settles title first, from the field or from getTitleResId,
 * and registers ExitCallback when showExitDialog is set. initListeners then wires the navigation
 * icon and settings button through ToolbarClickListener. showExitConfirmation builds the exit
 * dialog, whose exit button runs getExitCallback; that callback does nothing unless a subclass
 * overrides it.
 */
package app.nav.actions;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import app.dialog.CallbackClickListener;
import app.dialog.CloseClickListener;
import app.scan.ErrorFragment;

import com.velvenix.mobile.R;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public abstract class BaseToolbarFragment extends ErrorFragment {

    public static final int NO_FLAGS = 0;

    public boolean showExitDialog;
    public boolean hideBackIcon;
    public HashMap viewCache;
    public String title;

    @Override
    public void initViews() {
        // With neither a title nor a title resource the toolbar shows the logo in place of the
        // title text.
        if (getTitleResId() == null && title == null) {
            View toolbarTitle = getCachedView(R.id.toolbarTitle);
            toolbarTitle.setVisibility(View.GONE);
            View toolbarLogo = getCachedView(R.id.toolbarLogo);
            toolbarLogo.setVisibility(View.VISIBLE);
        } else {
            if (title == null) {
                // A title already set on the field wins over the resource.
                title = getString(getTitleResId());
            }
        }

        if (showExitDialog) {
            addBackCallback(new ExitCallback());
        }
    }

    @Override
    public void initListeners() {
        // Index 0 asks for exit confirmation, index 1 simply navigates up; see
        // ToolbarClickListener.
        if (showExitDialog) {
            ((Toolbar) getCachedView(R.id.toolbar)).setNavigationOnClickListener(new ToolbarClickListener(0, this));
        } else {
            ((Toolbar) getCachedView(R.id.toolbar)).setNavigationOnClickListener(new ToolbarClickListener(1, this));
        }

        if (hideBackIcon) {
            // The icon is made invisible but left on the toolbar; when the toolbar has no icon
            // there is nothing to hide.
            Drawable drawable = ((Toolbar) getCachedView(R.id.toolbar)).getNavigationIcon();
            if (drawable != null)
                drawable.setVisible(false, false);
        } else {
            ((Toolbar) getCachedView(R.id.toolbar)).setNavigationIcon(R.drawable.back);
        }

        if (title != null) {
            TextView toolbarTitle = (TextView) getCachedView(R.id.toolbarTitle);
            toolbarTitle.setText(title);
        }

        // Index 2 opens the settings popup anchored to this button.
        getCachedView(R.id.toolbarSettings).setOnClickListener(new ToolbarClickListener(2, this));
    }

    public abstract Integer getTitleResId();

    /**
     * Handed to the exit button of the dialog; the default does nothing.
     */
    public kotlin.jvm.functions.Function0<Unit> getExitCallback() {
        return NoOpCallback.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * This override uses its own viewCache. Every getCachedView call from ErrorFragment's code also
     * dispatches here.
     */
    @Override
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            if (getView() == null) {
                return null;
            }
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public BaseToolbarFragment(boolean showExitDialog, boolean hideBackIcon) {
        this.showExitDialog = showExitDialog;
        this.hideBackIcon = hideBackIcon;
    }

    public BaseToolbarFragment(boolean showExitDialog, boolean hideBackIcon, int defaults, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit 1 of defaults forces showExitDialog to false and bit 2 forces hideBackIcon to false;
        // defaults 3 gives the same result as the no-argument constructor.
        this((defaults & 1) != 0 ? false : showExitDialog, (defaults & 2) != 0 ? false : hideBackIcon);
    }

    public BaseToolbarFragment() {
        this(false, false);
    }

    /**
     * Each set bit of flags swaps the matching argument for its default: bit 1 the title, bit 2
     * the message, bit 4 the back button text. So flags 7 uses all three defaults, and the 0
     * values passed with it are never read.
     */
    public static void showExitConfirmation(BaseToolbarFragment fragment, int exitTitle, int exitMessage, int goBackBtn, int flags, Object ignore) {
        if ((flags & 1) != 0) {
            exitTitle = R.string.exit;
        }

        if ((flags & 2) != 0) {
            exitMessage = R.string.exit_message;
        }

        if ((flags & 4) != 0) {
            goBackBtn = R.string.back_to_scan;
        }

        // The dialog title and message both embed fragment.title, so it has to be set.
        if (fragment.title == null)
            throw new RuntimeException("title cannot be null for fragment using this method");

        String title = fragment.getResources().getString(exitTitle) + " \"" + fragment.title + "\" ?";
        // Each letter x in the message text is replaced by the fragment title.
        String message = fragment.getResources().getString(exitMessage).replace("x", fragment.title);

        Activity activity = fragment.requireActivity();
        kotlin.jvm.functions.Function0<Unit> exitCallback = fragment.getExitCallback();

        Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and touches outside the dialog do not dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.d_exit);
        Resources resources = activity.getResources();
        // The dialog takes 90 percent of the screen width, for example 972 px on a 1080 px wide
        // display.
        int width = (int) (resources.getDisplayMetrics().widthPixels * 0.9);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) dialog.findViewById(R.id.exitTitle)).setText(title);
        ((TextView) dialog.findViewById(R.id.exitMessage)).setText(message);
        TextView backToScanButton = (TextView) dialog.findViewById(R.id.backToScanButton);
        backToScanButton.setText(activity.getString(goBackBtn));
        backToScanButton.setOnClickListener(new CloseClickListener(activity, goBackBtn, dialog));
        dialog.findViewById(R.id.exitButton).setOnClickListener(new CallbackClickListener(dialog, exitCallback));
        dialog.show();
    }

    /**
     * Back action registered by initViews; it shows the exit dialog with all default texts.
     */
    final class ExitCallback extends Lambda<Unit> implements kotlin.jvm.functions.Function0<Unit> {
        ExitCallback() {
            super(0);
        }

        @Override
        public Unit invoke() {
            showExitConfirmation(BaseToolbarFragment.this, 0, 0, 0, 7, null);
            return Unit.INSTANCE;
        }
    }
}
