/*
 * Base fragment that turns failed operation results into an error dialog. onActivityReady observes
 * the shared result event and maps the result code to a message. It shows that message with the
 * code and a support note, and offers a retry that navigates to getRetryTarget. Server details may
 * be string resource names, which resolveStringResource turns into text.
 */
package app.scan;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavDirections;

import app.dialog.ErrorDialog;

import com.velvenix.mobile.R;
import com.velvenix.mobile.data.model.OperationResult;

import java.net.UnknownHostException;
import java.util.HashMap;

import kotlin.Unit;

public abstract class ErrorFragment extends BaseNavFragment {

    public HashMap viewCache;

    public ErrorFragment() {
        super(false);
    }

    public abstract NavDirections getRetryTarget();

    /**
     * Looks the text up as a string resource name. An unknown name gives id 0, getString then
     * throws, and the text is returned unchanged. A null input returns null.
     */
    public final String resolveStringResource(String resultString) {
        String value = resultString;
        if (resultString != null) {
            try {
                int stringId = getResources().getIdentifier(resultString, "string", requireActivity().getPackageName());
                value = getString(stringId);
            } catch (Exception ignore) {
                // a name without a string resource is shown as it is
            }
        }
        return value;
    }

    @Override
    public void onActivityReady() {
        getViewModel().resultLiveData.observe(getViewLifecycleOwner(), observed -> {
            OperationResult result = (OperationResult) observed;
            String details = "";

            // Example: code 403 gives permission_denied; a 404 whose detail is missing falls back
            // to error_general.
            switch (result.getCode()) {
                case OperationResult.BATCH_NUMBER_DO_NOT_MATCH:
                    details = getString(R.string.batch_number_do_not_match);
                    break;
                case OperationResult.MATERIAL_NUMBER_DO_NOT_MATCH:
                    details = getString(R.string.material_number_do_not_match);
                    break;
                case 400:
                case 500:
                    String detail = result.getErrorServerResponse() == null ? null : result.getErrorServerResponse().getDetail();
                    details = resolveStringResource(detail);
                    if (details == null) details = getString(R.string.error_general);
                    break;
                case 403:
                    details = getString(R.string.permission_denied);
                    break;
                case 404:
                    details = resolveStringResource(result.getErrorServerResponse() != null ? result.getErrorServerResponse().getDetail() : null);
                    if (details == null) details = getString(R.string.error_general);
                    break;
                default:
                    // Codes with no case of their own land here; an unknown host points to a
                    // missing network connection.
                    if (result.getThrowable() instanceof UnknownHostException) {
                        details = getString(R.string.check_internet_try_again);
                    } else {
                        details = getString(R.string.error_general);
                    }
                    break;
            }


            ErrorDialog errorDialog = new ErrorDialog();
            FragmentActivity activity = requireActivity();

            // The message reads: details, then the error code label and number in brackets, then
            // the support text. The callback given to ErrorDialog navigates to getRetryTarget.
            errorDialog.show(activity, details + " (" + getString(R.string.error_code) + " " + result.getCode() + ") " + getString(R.string.contact_support), () -> {
                navigateTo(getRetryTarget());
                return Unit.INSTANCE;
            }, Boolean.FALSE);

            // Hides the loading indicator if the layout has one, so it does not keep running
            // behind the dialog.
            final View progressView = getCachedView(R.id.progress);
            if(progressView != null) {
                progressView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Also clears this class's own cache of found views.
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Caches findViewById results per id; with no view hierarchy it returns null and caches
     * nothing.
     */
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
}
