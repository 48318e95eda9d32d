/*
 * Drives CropActivity under Robolectric, passing a file path as the imageuri extra. The tests
 * check the following: the image loads; the nine-item crop menu opens with its first row marked;
 * taps reshape the crop and centre the tapped row; the rotate buttons turn the image; Save hands
 * the crop through BaseActivity to EditActivity; Close, and Save without an image, only finish;
 * resuming clears EditActivity's static bitmaps. The helpers idle the main looper after acting, so
 * posted work such as layout and scrolling has run before any assert.
 */
package com.zaldezo.editor.photolab.effects.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zaldezo.editor.photolab.effects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs create, start and resume, and idling then runs posted work. A path with no file
     * behind it still opens the screen, which the no-image tests depend on.
     */
    private ActivityController<CropActivity> start(String path) {
        Intent intent = new Intent(app, CropActivity.class).putExtra("imageuri", path);
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Opens the crop screen on a 400x300 PNG. */
    private CropActivity startOnImage() throws Exception {
        // A landscape 400x300 image lets each ratio cut either the width or the height, as traced
        // in the crop tests.
        File file = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return start(file.getPath()).get();
    }

    /** Taps a menu item, checks that it is marked and returns it. */
    private View tap(RecyclerView menu, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the row
        // is scrolled into view first.
        menu.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is looked up again because the click calls setSel, whose notifyDataSetChanged
        // rebinds the rows.
        View item = menu.findViewHolderForAdapterPosition(position).itemView;
        assertTrue(item.isSelected());
        return item;
    }

    private static void assertCrop(int width, int height, CropActivity activity) {
        Bitmap crop = activity.iv_cropimage.getCroppedBitmap();
        // Comparing "WxH" strings means a failure shows both sides at once.
        assertEquals(width + "x" + height, crop.getWidth() + "x" + crop.getHeight());
    }

    @Test
    public void opensImageWithNineCropChoicesFirstMarked() throws Exception {
        CropActivity activity = startOnImage();
        assertEquals(400, activity.iv_cropimage.getDrawable().getIntrinsicWidth());
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        assertEquals(9, menu.getAdapter().getItemCount());
        // On opening, the first row is expected to be marked and the others unmarked.
        assertTrue(menu.getChildAt(0).isSelected());
        assertFalse(menu.getChildAt(1).isSelected());
    }

    @Test
    public void tappedCropChoiceIsCentredAndShapesTheCrop() throws Exception {
        CropActivity activity = startOnImage();
        RecyclerView menu = activity.findViewById(R.id.BottomMenuRecycleView);
        tap(menu, 1);
        // Row 1 gives a square: 400 > 300, so width becomes 300, giving 300x300.
        assertCrop(300, 300, activity);
        View item = tap(menu, 5);
        // The tapped row's centre must be within one pixel of the menu's centre.
        assertEquals(menu.getWidth() / 2, (item.getLeft() + item.getRight()) / 2, 1);
        // 168x300 is what a 9:16 frame gives: 400*16 > 300*9, so width = 300*9/16 = 168.
        assertCrop(168, 300, activity);
        tap(menu, 7);
        // 400x200 fits a 2:1 frame: 400*1 is not above 300*2, so height = 400*1/2 = 200.
        assertCrop(400, 200, activity);
        tap(menu, 2);
        // Row 2 returns the crop to the whole 400x300 image.
        assertCrop(400, 300, activity);
    }

    @Test
    public void rotateButtonsTurnTheImage() throws Exception {
        CropActivity activity = startOnImage();
        activity.buttonRotateRight.performClick();
        // With the opening choice covering the whole image, the crop follows the rotated 300x400
        // size.
        assertCrop(300, 400, activity);
        activity.buttonRotateLeft.performClick();
        // Turning left after turning right restores 400x300.
        assertCrop(400, 300, activity);
    }

    @Test
    public void saveHandsTheCropToTheEditScreen() throws Exception {
        CropActivity activity = startOnImage();
        activity.btnSave.performClick();
        // The crop is handed over through BaseActivity's static field. A width of 400 means the
        // opening choice kept the full width.
        assertEquals(400, BaseActivity.getFinalCropedImage().getWidth());
        assertEquals(EditActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void editScreenShowsTheSavedCrop() throws Exception {
        startOnImage().btnSave.performClick();
        // Built from the intent that Save started, so EditActivity reads the same static bitmap.
        EditActivity edit = Robolectric.buildActivity(EditActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertSame(BaseActivity.getFinalCropedImage(), EditActivity.origBitmap);
        // EditActivity's content view is a single ImageView, so it is the first child of
        // android.R.id.content.
        ImageView shown = (ImageView) ((ViewGroup) edit.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(EditActivity.origBitmap, ((BitmapDrawable) shown.getDrawable()).getBitmap());
    }

    @Test
    public void saveWithoutImageOnlyCloses() {
        // Loading fails for this path, so no bitmap is set, and Save is expected to finish the
        // screen without starting the edit screen.
        CropActivity activity = start("/no/such/image.png").get();
        activity.btnSave.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void closeFinishesAndStartsNothing() throws Exception {
        CropActivity activity = startOnImage();
        activity.btnClose.performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void resumeClearsEditBitmaps() {
        ActivityController<CropActivity> controller = start("/no/such/image.png");
        // The static fields are set by hand so the test does not depend on a loaded image.
        EditActivity.origBitmap = EditActivity.updateBitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // Pausing and then resuming runs onResume again, which is what should clear both fields.
        controller.pause().resume();
        assertNull(EditActivity.origBitmap);
        assertNull(EditActivity.updateBitmap);
    }
}
