package com.zaldezo.editor.photolab.effects.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * The edit screen that Save opens: it takes the cropped image from BaseActivity and shows it.
 */
public class EditActivity extends BaseActivity {
    public static Bitmap origBitmap;
    public static Bitmap updateBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        origBitmap = getFinalCropedImage();
        updateBitmap = origBitmap;
        ImageView imageView = new ImageView(this);
        imageView.setImageBitmap(updateBitmap);
        setContentView(imageView);
    }
}
