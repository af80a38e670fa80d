/*
 * Robolectric tests of the launch screen, each building it fresh through Start.launch. They check
 * that five image buttons are shown with images, and that three buttons hand the system an
 * ACTION_VIEW intent with a fixed address. They also check the permission flow: with either
 * permission missing, request 101 asks for both. Granting both shows a chooser whose items start
 * the camera (103) or the gallery (104), while any denial or empty answer starts nothing.
 */
package com.example.winbox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Order matters: assertArrayEquals compares the requested array element by element, and the
     * result arrays below line up with it by index.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void launcherStartsMainActivityWithItsFiveButtons() throws Exception {
        Activity activity = Start.launch();

        assertEquals(MainActivity.class, activity.getClass());
        for (int id : new int[]{R.id.btnsignup, R.id.btnsignin, R.id.btnweb, R.id.btnsupp, R.id.btnupdated}) {
            ImageView button = activity.findViewById(id);
            assertTrue(button.isShown());
            // A positive intrinsic width shows that an image is set, not just that an empty view
            // is visible.
            assertTrue(button.getDrawable().getIntrinsicWidth() > 0);
        }
    }

    @Test
    public void linkButtonsViewTheirPages() throws Exception {
        Activity activity = Start.launch();

        assertViews(activity, R.id.btnweb, "https://site.example/?lang=en");
        // The support and update buttons are both expected to lead to this same link.
        assertViews(activity, R.id.btnsupp, "https://wa.link/exampleapp");
        assertViews(activity, R.id.btnupdated, "https://wa.link/exampleapp");
    }

    /**
     * All calls click on the same activity and take the next intent from its shadow's queue, so
     * the intents are read in click order. A click that starts nothing gives null, and the next
     * line then throws.
     */
    private static void assertViews(Activity activity, int button, String page) {
        activity.findViewById(button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(page, started.getDataString());
    }

    @Test
    public void asksForBothPermissionsOnlyWhileOneIsMissing() throws Exception {
        // Only storage is missing here, yet the request must carry both permissions, not just the
        // missing one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowActivity.PermissionsRequest request = shadowOf(Start.launch()).getLastRequestedPermission();
        assertEquals(101, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        // Grants made on the application hold for the rest of this test, so this launch finds both
        // granted and must not ask.
        assertNull(shadowOf(Start.launch()).getLastRequestedPermission());
    }

    @Test
    public void grantingBothLetsTheUserChooseTheCameraOrTheGallery() throws Exception {
        ShadowActivity.IntentForResult camera = choose(0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(103, camera.requestCode);
        ShadowActivity.IntentForResult gallery = choose(1);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        assertEquals(104, gallery.requestCode);
    }

    /** Grants both permissions, checks that nothing opens before the user chooses, and picks item. */
    private static ShadowActivity.IntentForResult choose(int item) throws Exception {
        Activity activity = Start.launch();
        // Launch may already have queued intents; clearing them lets the null check below see only
        // what the permission answer starts.
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{GRANTED, GRANTED});
        // Nothing may start until the user picks from the chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Position 0 is expected to be the camera and position 1 the gallery, as the test above
        // checks.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(item);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // Exactly one activity for result must start per choice.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        return started;
    }

    @Test
    public void aDenialOrAnEmptyAnswerOpensNothing() throws Exception {
        Activity activity = Start.launch();
        shadowOf(activity).clearNextStartedActivities();
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{GRANTED, DENIED});
        activity.onRequestPermissionsResult(101, PERMISSIONS, new int[]{DENIED, GRANTED});
        // An empty answer is what the system passes when the prompt is cancelled; it must neither
        // crash nor start anything.
        activity.onRequestPermissionsResult(101, new String[0], new int[0]);

        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
