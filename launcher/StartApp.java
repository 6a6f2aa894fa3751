/*
 * Drives the app from the host under Robolectric. It resolves the launcher intent the manifest
 * declares and builds that activity through its full setup. It then idles the main looper again
 * and again, sampling a one-line description of chosen views and any open dialog, and prints it
 * once it stops changing. When both login properties are set, it types them into the form, clicks
 * the sign-in view, settles again and reports the latest toast. The helpers share no state beyond
 * the activity passed in, and every view is looked up by resource name at call time.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The host part of the start command (start.sh): Robolectric creates the application from the
 * manifest, this starts the manifest's launcher activity, runs the main looper until the screen
 * settles and prints what it shows. Given -Dlogin.user and -Dlogin.password it signs in through the
 * form and prints what follows. It finds the app's views by their resource names.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Pairs a view's resource id name with the label printed for it; describe walks the pairs in
     * this order, so shown views are printed in this order too.
     */
    private static final String[][] PARTS = {{"loginUserLayout", "form"}, {"loginLoadingView", "spinner"},
            {"tv_reTray", "retry text"}, {"progressText", "progress text"}, {"video_view", "video view"}};

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Reads the launcher entry from the manifest; an app with no launcher activity gets null
        // here and the next line fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first settle sees a laid-out screen.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + activity.getClass().getSimpleName() + " (" + app.getClass().getSimpleName() + ")");
        settle(activity);
        String user = System.getProperty("login.user"), password = System.getProperty("login.password");
        // Both properties are required; with only one of them set the sign-in is skipped and only
        // the start screen is printed.
        if (user != null && password != null) {
            ((TextView) view(activity, "ed_userName")).setText(user);
            ((TextView) view(activity, "ed_Password")).setText(password);
            System.out.println("signing in as " + user);
            // What is reported next is whatever the screen settles to after this click, including
            // any activity it starts.
            view(activity, "tv_Login_user").performClick();
            settle(activity);
            // Robolectric keeps the latest toast for the whole run, so a toast shown earlier than
            // the sign-in would be reported here as well.
            if (ShadowToast.getLatestToast() != null) {
                System.out.println("error shown: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    /**
     * getIdentifier gives 0 for an unknown name; describe tolerates a null view, while the sign-in
     * branch needs the form's names to exist.
     */
    private static View view(Activity activity, String name) {
        return activity.findViewById(activity.getResources().getIdentifier(name, "id", activity.getPackageName()));
    }

    /** Runs the main looper until the screen stays the same for a second, then prints it. */
    private static void settle(Activity activity) throws InterruptedException {
        String shown = "", last = null;
        // Stops after 10 samples in a row that equal the previous one, roughly a second at 100 ms
        // each, or after 300 rounds, about 30 seconds, whichever comes first; the sleep gives
        // worker threads time to post back to the main looper.
        for (int same = 0, i = 0; same < 10 && i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            shown = describe(activity);
            // A changed sample resets the streak: samples A, A, B, B count 0, 1, 0, 1.
            same = shown.equals(last) ? same + 1 : 0;
            last = shown;
        }
        System.out.println(shown);
        // Robolectric hands out each started intent once, so an activity started during this
        // settle is reported here and not again.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            // An explicit intent prints its target class; an implicit one, such as a settings or
            // install request, prints its action, data and type.
            System.out.println("opened next: " + (next.getComponent() != null ? next.getComponent().getClassName()
                    : next.getAction() + " " + next.getData() + " " + next.getType()));
        }
    }

    private static String describe(Activity activity) {
        StringBuilder screen = new StringBuilder("screen:");
        for (String[] part : PARTS) {
            View view = view(activity, part[0]);
            // isShown also needs every ancestor to be visible, so a view inside a hidden container
            // is left out.
            if (view != null && view.isShown()) {
                screen.append(" [").append(part[1]).append(view instanceof TextView
                        ? ": " + ((TextView) view).getText() : "").append("]");
            }
        }
        // Only the most recent dialog is inspected; an older one still open behind it is not
        // described.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            List<String> texts = new ArrayList<>();
            collectTexts(dialog.getWindow().getDecorView(), texts);
            screen.append("\ndialog: ").append(String.join(" | ", texts));
        }
        return screen.toString();
    }

    private static void collectTexts(View view, List<String> texts) {
        // Buttons and edit fields are TextViews too, so their labels and typed text are collected;
        // empty or hidden ones are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
