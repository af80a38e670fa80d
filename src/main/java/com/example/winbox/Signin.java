/*
 * Shows the sign-in page inside the app. onCreate inflates the layout, finds its WebView and loads
 * a fixed sign-in address into it.
 */
package com.example.winbox;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Signin extends AppCompatActivity {

    WebView signinview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signin);

        signinview = findViewById(R.id.signinview);
        // Links open inside this view, not in a browser.
        signinview.setWebViewClient(new WebViewClient());
        // SignScreensTest expects exactly this address, including the query.
        signinview.loadUrl("https://site.example/signin/?lang=en");
    }
}
