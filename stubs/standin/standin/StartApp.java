// START COMMAND (a run, not a test; the name keeps surefire's default includes off it): starts the stand-ins from
// stubs/ (backend on HTTP, sign-in on HTTPS at a loopback port the build reserves, both on loopback, seeded from stubs/warehouse.json),
// opens the app from its launcher activity under Robolectric and prints the first screen: the navigation destination,
// the fragment and every visible text. Run: bash build-tools/start.sh
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import com.velvenix.mobile.R;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.ContextFunctionsKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0, Paths.get("stubs/warehouse.json"));
        AuthStandIn auth = AuthStandIn.start(Integer.getInteger("standin.authPort"), Paths.get(System.getProperty("standin.keystore")),
                System.getProperty("standin.storepass").toCharArray(), Paths.get("stubs/warehouse.json"));
        System.setProperty("velvenix.backend", "http://127.0.0.1:" + backend.port());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                    .asSubclass(Activity.class), launch).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentById(R.id.nav_host_fragment);
            Fragment screen = host.getChildFragmentManager().getPrimaryNavigationFragment();
            System.out.println("backend stand-in: http://127.0.0.1:" + backend.port() + ", sign-in stand-in: https://127.0.0.1:" + auth.port());
            System.out.println("launcher activity: " + activity.getClass().getName());
            System.out.println("destination: " + app.getResources().getResourceEntryName(host.getNavController().getCurrentDestination().getId())
                    + " (" + screen.getClass().getName() + ")");
            print(screen.requireView());
        } finally {
            auth.stop();
            backend.stop();
            ContextFunctionsKt.stopKoin();
        }
    }

    /** Every shown text, with its view id: a TextView's text, or its hint while empty (an input field). */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint() == null ? "" : "[" + text.getHint() + "]";
            if (shown.length() > 0) {
                System.out.println("  " + id + shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
