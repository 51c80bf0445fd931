/*
 * Starts a local backend and sets its address as a system property before anything loads ApiUtils.
 * It then builds the welcome screen under Robolectric and prints its visible texts. Stopping the
 * server sits in finally, so it runs even if building the activity throws.
 */
package backend;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvilio.activities.Welcome_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the backend stand-in on 127.0.0.1, then the launcher activity under Robolectric
 * with ApiUtils.API_BASE_URL pointed at the stand-in, and prints the texts the screen shows. Not a
 * test (its name does not end in Test):
 * mvn -B test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        BackendServer backend = new BackendServer(0);
        try {
            // Read once, when ApiUtils is first loaded.
            System.setProperty("api.base.url", backend.baseUrl());
            System.out.println("App backend stand-in: " + backend.baseUrl());
            // setup() takes the activity through create, start and resume, so the layout is
            // inflated and attached before its views are walked.
            Welcome_Activity activity = Robolectric.buildActivity(Welcome_Activity.class).setup().get();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            printTexts(activity.getWindow().getDecorView());
        } finally {
            backend.stop();
        }
    }

    // The texts of the TextViews and Buttons that are shown and on the screen.
    private static void printTexts(View view) {
        // isShown requires this view and all its ancestors to be visible, and getGlobalVisibleRect
        // is false for a view clipped fully off screen; Buttons pass the instanceof check because
        // Button extends TextView.
        if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
