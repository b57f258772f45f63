/*
 * The class has no assertions, so it fails only if the activity cannot be built or has no textInfo
 * view.
 */
package com.solmetix.tvmodule;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part under Robolectric, which creates MainApp from the manifest,
 * launches MainActivity and prints what textInfo shows. The test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        TextView textInfo = activity.findViewById(R.id.textInfo);
        // println takes a CharSequence, so this prints its string form, which is the text the view
        // currently holds.
        System.out.println(textInfo.getText());
    }
}
