/*
 * Shows the sign-up page inside the app. onCreate inflates the layout, finds its WebView and loads
 * a fixed sign-up address into it.
 */
package com.example.winbox;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class Signup extends AppCompatActivity {

    WebView signupview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);

        signupview = findViewById(R.id.signupview);
        // Links open inside this view, not in a browser.
        signupview.setWebViewClient(new WebViewClient());
        // SignScreensTest expects exactly this address, including the query.
        signupview.loadUrl("https://site.example/signup/?lang=en");
    }
}
