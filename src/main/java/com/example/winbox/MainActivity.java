/*
 * Builds the start screen, where five image buttons either open the Signup or Signin activities or
 * hand a web address to whatever app handles ACTION_VIEW. At startup it checks the camera and
 * storage-read permissions and asks for both if either is missing. Only when the system reports
 * both granted in onRequestPermissionsResult does it show a chooser dialog. The chooser launches
 * the camera or the gallery with its own request code, so onActivityResult can tell the replies
 * apart. If both permissions were already held, no request is made and the chooser is not shown.
 */
package com.example.winbox;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class MainActivity extends AppCompatActivity {

    ImageView signup, signin, website, support, updated;
    /**
     * The system echoes request codes back, so each must differ for callbacks to match their
     * request: 101 for permissions, 103 for camera, 104 for gallery.
     */
    private static final int REQUEST_CAMERA_AND_GALLERY_PERMISSION = 101;
    private static final int REQUEST_CAMERA = 103;
    private static final int REQUEST_GALLERY = 104;

    private static final String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    private static final String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    /**
     * Order matters, because onRequestPermissionsResult reads grantResults by index: camera must
     * stay at 0 and storage at 1.
     */
    private static final String[] PERMISSIONS = {
            CAMERA_PERMISSION,
            READ_EXTERNAL_STORAGE
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, otherwise they return
        // null and setting listeners fails.
        setContentView(R.layout.activity_main);

        signup = findViewById(R.id.btnsignup);
        signin = findViewById(R.id.btnsignin);
        website = findViewById(R.id.btnweb);
        support = findViewById(R.id.btnsupp);
        updated = findViewById(R.id.btnupdated);

        signup.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, Signup.class);
            startActivity(intent);
        });

        signin.setOnClickListener(view -> {
            Intent intent = new Intent(MainActivity.this, Signin.class);
            startActivity(intent);
        });

        website.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://site.example/?lang=en"));
            startActivity(intent);
        });

        support.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://wa.link/exampleapp"));
            startActivity(intent);
        });

        // Opens the same address as the support button.
        updated.setOnClickListener(view -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://wa.link/exampleapp"));
            startActivity(intent);
        });

        // Runs on every onCreate, so a recreated activity, for example after rotation, checks the
        // permissions again.
        requestCameraAndGalleryPermissions();
    }

    private void requestCameraAndGalleryPermissions() {
        boolean cameraPermissionGranted = ContextCompat.checkSelfPermission(this, CAMERA_PERMISSION) == PackageManager.PERMISSION_GRANTED;
        boolean galleryPermissionGranted = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // Both are requested together even if only one is missing, so the reply carries results in
        // PERMISSIONS order.
        if (!cameraPermissionGranted || !galleryPermissionGranted) {
            ActivityCompat.requestPermissions(this, PERMISSIONS,
                    REQUEST_CAMERA_AND_GALLERY_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == REQUEST_CAMERA_AND_GALLERY_PERMISSION) {
            boolean cameraPermissionGranted = false;
            boolean galleryPermissionGranted = false;

            // The length checks guard against an empty result, which arrives when the request is
            // cancelled; both flags then stay false and no chooser opens.
            if (grantResults.length > 0) {
                cameraPermissionGranted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            }
            if (grantResults.length > 1) {
                galleryPermissionGranted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            }
            // For example, camera granted and storage denied gives true and false, so nothing
            // opens until a later request grants both.
            if (cameraPermissionGranted && galleryPermissionGranted) {
                openCameraOrGallery();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful replies with a matching code are handled; a cancelled capture or pick
        // returns RESULT_CANCELED and falls through both branches.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle extras = data.getExtras();
            }
        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            // A gallery pick returns the chosen image as the reply intent's data URI.
            if (data != null && data.getData() != null) {
                Uri selectedImageUri = data.getData();
            }
        }
    }

    private void openCameraOrGallery() {
        Log.d("TAG", "Trying to open camera or gallery");
        // The user picks one of the two: item 0 opens the camera, item 1 the gallery.
        new AlertDialog.Builder(this).setItems(new CharSequence[]{"Camera", "Gallery"}, (dialog, which) -> {
            // startActivityForResult throws ActivityNotFoundException when no app handles the
            // intent; catching it keeps the dialog click from crashing the activity.
            try {
                if (which == 0) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(cameraIntent, REQUEST_CAMERA);
                } else {
                    Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    galleryIntent.setType("image/*");
                    startActivityForResult(galleryIntent, REQUEST_GALLERY);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("TAG", "Error opening camera or gallery: " + e.getMessage());
            }
        }).show();
    }
}
