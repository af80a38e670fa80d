package com.example.winbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void launcherStartsMainActivityWithItsFiveButtons() throws Exception {
        Activity activity = Start.launch();

        assertEquals(MainActivity.class, activity.getClass());
        for (int id : new int[]{R.id.btnsignup, R.id.btnsignin, R.id.btnweb, R.id.btnsupp, R.id.btnupdated}) {
            ImageView button = activity.findViewById(id);
            assertTrue(button.isShown());
            assertTrue(button.getDrawable().getIntrinsicWidth() > 0);
        }
    }
}
