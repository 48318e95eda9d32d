/*
 * Robolectric tests for AISPreference. A bitmap's size survives a round trip through
 * serializeBitmap and deserializeBitmap, while null or non-image bytes give null. getInstance
 * returns the same object each time. remove deletes only the matching file in the aisPreferece
 * folder under the external files dir, and clear empties that folder.
 */
package com.zaldezo.editor.photolab.effects.Preferences;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real PNG coding, so bytes that are no image decode to null
public class AISPreferenceTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Shared by both tests; the second test checks that another getInstance call returns this same
     * object.
     */
    private final AISPreference preference = AISPreference.getInstance(context);

    @Test
    public void bitmapTurnsIntoBytesAndBack() {
        // A blank 5x7 bitmap is enough, since only the decoded width and height are compared.
        Bitmap bitmap = preference.deserializeBitmap(
                preference.serializeBitmap(Bitmap.createBitmap(5, 7, Bitmap.Config.ARGB_8888)));
        assertEquals(5, bitmap.getWidth());
        assertEquals(7, bitmap.getHeight());
        assertNull(preference.deserializeBitmap(null));
        assertNull(preference.deserializeBitmap("no image".getBytes()));
    }

    @Test
    public void removeDeletesOnlyNamedKeysAndClearEmptiesTheFolder() throws Exception {
        assertSame(preference, AISPreference.getInstance(context));
        File folder = new File(context.getExternalFilesDir(null), "aisPreferece");
        // The files are created directly, so the check is only that key "a" maps to the file
        // a.txt.
        assertTrue(new File(folder, "a.txt").createNewFile());
        assertTrue(new File(folder, "b.txt").createNewFile());
        preference.remove("a");
        // Only b.txt is left, so remove touched the named key and nothing else.
        assertArrayEquals(new String[]{"b.txt"}, folder.list());
        preference.clear();
        assertEquals(0, folder.list().length);
    }
}
