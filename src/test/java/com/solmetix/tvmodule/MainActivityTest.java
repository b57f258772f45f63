/*
 * Launches MainActivity under Robolectric and checks two things: that the manifest's application
 * was built as MainApp, and that textInfo shows the expected version text.
 */
package com.solmetix.tvmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsFromManifestAndShowsVersion() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        // setupActivity runs the application before it creates the activity, so the application is
        // already in place when this check runs.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MainApp);
        TextView textInfo = activity.findViewById(R.id.textInfo);
        assertEquals("当前版本:1.03", textInfo.getText().toString());
    }
}
