/*
 * Crop screen for one image. The path arrives in the "imageuri" intent extra and is loaded
 * asynchronously into a CropImageView. A horizontal bottom menu sets the crop mode or ratio, and
 * two buttons rotate the image by 90 degrees. On save, the cropped bitmap goes into BaseActivity's
 * static holder and an EditActivity intent is handed to Ads before this screen finishes. Each time
 * the screen resumes, it clears EditActivity's static bitmaps.
 */
package com.zaldezo.editor.photolab.effects.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.zaldezo.editor.photolab.effects.Interface.bottomMenuItemClickListener;
import com.zaldezo.editor.photolab.effects.R;
import com.zaldezo.editor.photolab.effects.activity.utils.MenuLoad;
import com.zaldezo.editor.photolab.effects.adapter.BottomMenuAdapter;
import com.zaldezo.editor.photolab.effects.app.Ads;
import com.zaldezo.editor.photolab.effects.constants.Constants;
import com.zaldezo.editor.photolab.effects.customlibs.simplecropview.CropImageView;
import com.zaldezo.editor.photolab.effects.customlibs.simplecropview.callback.LoadCallback;
import com.zaldezo.editor.photolab.effects.model.BottomMenuModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {
    ImageView btnClose, btnSave;
    CropImageView iv_cropimage;
    ImageButton buttonRotateLeft, buttonRotateRight;
    RelativeLayout main_layout;
    private Ads ads;
    private RelativeLayout ratio_1_1, ratio_3_2, ratio_9_16, ratio_16_9, ratio_free;
    private ImageLoader imageLoader;
    public DisplayImageOptions options = Constants.options;
    /**
     * Stays null until onCreate parses the incoming path, so the null check there always parses on
     * first creation.
     */
    private Uri mSourceUri = null;

    /**
     * Load success is ignored; a failed load is reported and closes the screen.
     */
    private final LoadCallback mLoadCallback = new LoadCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable e) {
            Toast.makeText(CropActivity.this, R.string.load_failed, Toast.LENGTH_SHORT).show();
            finish();
        }
    };


    /**
     * Serves both rotate buttons and picks the direction from the view id. Left rotates by -90
     * degrees and right by +90. Other ids do nothing.
     */
    View.OnClickListener RotateListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.buttonRotateLeft:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                    break;
                case R.id.buttonRotateRight:
                    iv_cropimage.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                    break;

                default:
                    break;
            }


        }
    };
    /**
     * initCrop must run first, because it binds the views and assigns imageLoader. Without it, the
     * init call and setOnClickListener calls would hit null fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        initCrop();
        ads = new Ads(getApplicationContext());
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If there is no crop result, the screen closes without going to the editor.
                if (iv_cropimage.getCroppedBitmap() == null) {
                    finish();
                    return;
                }
            // The crop travels through a static setter, not as an intent extra.
            BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedBitmap());
            Intent editIntent = new Intent(CropActivity.this, EditActivity.class);
            editIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The editor intent is given to Ads, and this screen finishes right after.
            ads.showInterstitial(editIntent);
            finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

        finish();
            }
        });

        String selectImagePath = getIntent().getStringExtra("imageuri");
        if (!selectImagePath.contains("content")) {
            selectImagePath = "file://" + selectImagePath;
        }
        if (mSourceUri == null) {
        mSourceUri = Uri.parse(selectImagePath);
        }
        // The load completes asynchronously. A failure shows a toast and closes the screen through
        // mLoadCallback.
        iv_cropimage.load(mSourceUri).execute(mLoadCallback);
        buttonRotateLeft.setOnClickListener(RotateListener);
        buttonRotateRight.setOnClickListener(RotateListener);
    }

    /**
     * loadMenu runs before the other views are looked up, because it binds and fills the menu
     * RecyclerView itself.
     */
    public void initCrop() {
        loadMenu();
        buttonRotateLeft = findViewById(R.id.buttonRotateLeft);
        buttonRotateRight = findViewById(R.id.buttonRotateRight);
        imageLoader = ImageLoader.getInstance();

        iv_cropimage = findViewById(R.id.iv_cropview);
        main_layout = findViewById(R.id.main_layout);
        btnClose = findViewById(R.id.closeBtn);
        btnSave = findViewById(R.id.saveBtn);
    }

    /**
     * The adapter holds this same list, so items added later appear only after
     * notifyDataSetChanged.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private BottomMenuAdapter mbottomMenuAdapter;
    private RecyclerView BottomMenuRecyclerView;
    LinearLayoutManager horizontalLayoutManager;

    /**
     * Centers the tapped item. For example, a 1080 px list and a 200 px item give an offset of 540
     * - 100 = 440, placing the item's left edge at 440. The mode comes from the item id, not the
     * position. Ids 8 and 9 set custom ratios of 2:1 and 2:3, and unknown ids leave the mode
     * unchanged.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            int index = BottomMenuRecyclerView.getChildPosition(view);
            int offset = (BottomMenuRecyclerView.getWidth() / 2) - (view.getWidth() / 2);
        horizontalLayoutManager.scrollToPositionWithOffset(index, offset);
            switch (BottomMenuList.get(position).getItemId()) {
                case 1:
                    iv_cropimage.setCropMode(CropImageView.CropMode.FREE);
                    break;
                case 2:
                    iv_cropimage.setCropMode(CropImageView.CropMode.SQUARE);
                    break;
                case 3:
                    iv_cropimage.setCropMode(CropImageView.CropMode.FIT_IMAGE);
                    break;
                case 4:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_3_4);
                    break;
                case 5:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_4_3);
                    break;
                case 6:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_9_16);
                    break;
                case 7:
                    iv_cropimage.setCropMode(CropImageView.CropMode.RATIO_16_9);
                    break;
                case 8:
                    iv_cropimage.setCustomRatio(2, 1);
                    break;
                case 9:
                    iv_cropimage.setCustomRatio(2, 3);
                    break;
            }
        }
    };
    private void loadMenu(){
        MenuLoad menuLoad = new MenuLoad(this);
        BottomMenuRecyclerView = findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        // Uses a horizontal layout with no reversed order.
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        // The adapter is attached while the list is still empty and is filled afterward, so it
        // must be notified. setSel(0) then marks the first item as selected.
        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());
    mbottomMenuAdapter.notifyDataSetChanged();
    mbottomMenuAdapter.setSel(0);
    }
    /**
     * Inserts the bitmap into MediaStore with the fixed title "Title" and parses the returned
     * string as a Uri.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title",
                null);
        return Uri.parse(path);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears EditActivity's cached bitmaps whenever this screen comes to the front, so the
        // editor does not keep bitmaps from an earlier image.
        EditActivity.origBitmap = null;
        EditActivity.updateBitmap = null;
    }

}
