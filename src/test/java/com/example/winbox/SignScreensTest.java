/*
 * Checks that the sign-up and sign-in buttons on the launch screen each start this app's matching
 * screen. The screen is then built from that same intent, and its WebView must have loaded the
 * expected page.
 */
package com.example.winbox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignScreensTest {

    @Test
    public void signUpAndSignInButtonsOpenTheirPagesInTheApp() throws Exception {
        assertOpens(R.id.btnsignup, Signup.class, R.id.signupview, "https://site.example/signup/?lang=en");
        assertOpens(R.id.btnsignin, Signin.class, R.id.signinview, "https://site.example/signin/?lang=en");
    }

    private static void assertOpens(int button, Class<?> screen, int view, String page) throws Exception {
        Activity home = Start.launch();
        home.findViewById(button).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());

        // Building from the captured intent, rather than a fresh one, checks the screen exactly as
        // the button opens it.
        WebView webView = Start.show(started).findViewById(view);
        assertEquals(page, shadowOf(webView).getLastLoadedUrl());
    }
}
