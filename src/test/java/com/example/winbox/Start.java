/*
 * launch and show are also the entry points the test classes use, so every screen they inspect is
 * built the same way through setup(). The start method runs its steps in a fixed order: print,
 * answer the prompt, list and pick a dialog item, tap, screenshot. Each optional step runs only
 * when its system property is set. The two print overloads walk the view tree recursively, and
 * describe turns an intent into one line.
 */
package com.example.winbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start, not a test: runs the app in Robolectric the way the launcher does, prints the screen,
 * answers the permission prompt as -Dgrant says, taps the view that -Dtap names and writes
 * target/screen.png. See README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /** Starts the activity that the manifest gives the launcher. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity from the manifest, and
        // returns null if none is declared, which then fails in show.
        return show(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static Activity show(Intent intent) throws Exception {
        // The class is loaded by the name in the intent's component, so show only works for
        // explicit intents. asSubclass throws ClassCastException if the class is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so views are laid out and
        // onCreate's work has run before the activity is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        print(activity);
        String grant = System.getProperty("grant");
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without -Dgrant, or when launch asked for nothing, the prompt stays unanswered and the
        // run goes on to the tap.
        if (grant != null && request != null) {
            // Answers the prompt as the system's dialog would, for all the permissions asked for.
            System.out.println("asked for " + Arrays.toString(request.requestedPermissions) + ", answered grant=" + grant);
            int[] results = new int[request.requestedPermissions.length];
            // Any value other than exactly yes counts as a denial; for example, -Dgrant=Yes fills
            // every slot with PERMISSION_DENIED.
            Arrays.fill(results, grant.equals("yes") ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
            if (grant.equals("yes")) {
                // Granting on the shadow as well keeps later permission checks consistent with the
                // answer passed to the callback.
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
            }
            // Clears intents queued by launch so the loop below lists only what the answer
            // started.
            shadowOf(activity).clearNextStartedActivities();
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
            // Each getNextStartedActivity call removes one intent, so this loop drains the queue
            // until null.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("started " + describe(started));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            // isShowing skips a dialog that was already dismissed.
            if (dialog instanceof AlertDialog && dialog.isShowing()) {
                // The app asks which to open; -Dchoose picks an item by its position.
                ListView items = ((AlertDialog) dialog).getListView();
                for (int i = 0; i < items.getCount(); i++) {
                    System.out.println("offers " + i + ": " + items.getItemAtPosition(i));
                }
                String choose = System.getProperty("choose");
                if (choose != null) {
                    // A value that is not a number throws NumberFormatException and ends the run.
                    int item = Integer.parseInt(choose);
                    shadowOf(items).performItemClick(item);
                    System.out.println("chose " + item + ", started " + describe(shadowOf(activity).getNextStartedActivity()));
                }
            }
        }
        String tap = System.getProperty("tap");
        if (tap != null) {
            // The -Dtap value is looked up as an id resource name, for example btnweb.
            // getIdentifier returns 0 for an unknown name.
            activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName())).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            System.out.println("tapped " + tap + ", started " + describe(started));
            // Only intents naming a component in this app are opened as a new screen; outside
            // links are just reported.
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(activity.getPackageName())) {
                activity = show(started);
                print(activity);
            }
        }
        // The screenshot shows the current activity, which is the tapped screen if one was opened.
        // NATIVE graphics mode makes draw produce real pixels.
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        // The relative path resolves against the working directory, so the target directory must
        // already exist there, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screen.png");
    }

    /**
     * Explicit intents print their class name. Implicit ones print action, data and, when set, the
     * MIME type, with null shown for missing data.
     */
    private static String describe(Intent intent) {
        if (intent == null) {
            return "nothing";
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getClassName();
        }
        return intent.getAction() + " " + intent.getData() + (intent.getType() == null ? "" : " " + intent.getType());
    }

    private static void print(Activity activity) {
        System.out.println("screen " + activity.getClass().getSimpleName() + ":");
        // Starting from the content frame skips the window decor's own views.
        print(activity.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Views without a positive id are not printed, but their children still are. The content
        // frame is skipped because print(Activity) already headed the block.
        if (view.getId() > 0 && view.getId() != android.R.id.content) {
            String line = "  " + view.getResources().getResourceEntryName(view.getId()) + " (" + view.getClass().getSimpleName() + ")";
            if (view instanceof WebView) {
                line += " loads " + shadowOf((WebView) view).getLastLoadedUrl();
            }
            System.out.println(line);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
