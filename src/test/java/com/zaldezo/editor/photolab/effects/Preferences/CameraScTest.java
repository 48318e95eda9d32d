/*
 * Checks that CameraSc.cameraAllowed finishes the activity it is given, using a plain Activity
 * that Robolectric runs under the test app's own package.
 */
package com.zaldezo.editor.photolab.effects.Preferences;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraScTest {

    @Test
    public void finishesTheActivityUnderThisAppsPackage() {
        // setup() runs create, start and resume, so the activity is live before the call.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
