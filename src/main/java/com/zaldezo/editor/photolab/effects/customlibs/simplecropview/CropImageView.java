/*
 * Shows a bitmap read from a URI and draws a white outline over it whose shape comes from ratioX
 * and ratioY. load(uri).execute decodes the image and installs it. setCropMode and setCustomRatio
 * change the ratio and redraw. rotateImage swaps in a rotated copy of the bitmap, and
 * getCroppedBitmap cuts the framed area out of it. Drawing and cropping both use getFrame, so the
 * outline on screen is exactly the area that gets cut. Until an image loads, no frame is drawn and
 * getCroppedBitmap returns null.
 */
package com.zaldezo.editor.photolab.effects.customlibs.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.zaldezo.editor.photolab.effects.customlibs.simplecropview.callback.LoadCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * Shows an image with a crop frame drawn over it. The frame is the largest frame of the chosen
 * ratio centred on the image; a ratio of 0:0 frames the whole image.
 */
public class CropImageView extends ImageView {
    private final Paint framePaint = new Paint();
    /**
     * Kept apart from the drawable so that framing, cropping and rotating all work in the bitmap's
     * own pixels.
     */
    private Bitmap bitmap;
    /**
     * If either ratio field is zero or below, the frame covers the whole image.
     */
    private int ratioX;
    private int ratioY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
    }

    public LoadRequest load(Uri uri) {
        return new LoadRequest(uri);
    }

    public void setCropMode(CropMode mode) {
        setCustomRatio(mode.ratioX, mode.ratioY);
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        invalidate();
    }

    public void rotateImage(RotateDegrees degrees) {
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees.value);
        // A turn of ±90 swaps the sides, so 400x300 becomes 300x400. The ratio is kept and the
        // frame is worked out again for the new size.
        setImage(Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true));
    }

    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        Rect frame = getFrame();
        // getFrame always lies inside the bitmap, so these bounds are valid for createBitmap.
        return Bitmap.createBitmap(bitmap, frame.left, frame.top, frame.width(), frame.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        RectF frame = new RectF(getFrame());
        // The image matrix turns image pixels into view coordinates but leaves out padding, so
        // padding is added on the next line.
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }

    private void setImage(Bitmap image) {
        bitmap = image;
        setImageBitmap(image);
    }

    /** The frame in the image's own pixels. */
    private Rect getFrame() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (ratioX > 0 && ratioY > 0) {
            // Cross-multiplying compares the two aspect ratios without division. For 400x300 at
            // 9:16, 6400 > 2700, so width becomes 300*9/16, which integer division turns into 168.
            if (width * ratioY > height * ratioX) {
                width = height * ratioX / ratioY;
            } else {
                height = width * ratioY / ratioX;
            }
        }
        // Centring example: a 300-wide frame on a 400-wide image gives left = 50. An odd
        // difference loses its half pixel.
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        return new Rect(left, top, left + width, top + height);
    }

    public enum CropMode {
        /**
         * FREE and FIT_IMAGE carry the same 0:0, so both frame the whole image.
         */
        FREE(0, 0), SQUARE(1, 1), FIT_IMAGE(0, 0), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int ratioX;
        final int ratioY;

        CropMode(int ratioX, int ratioY) {
            this.ratioX = ratioX;
            this.ratioY = ratioY;
        }
    }

    public enum RotateDegrees {
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int value;

        RotateDegrees(int value) {
            this.value = value;
        }
    }

    /** Reads an image through the content resolver (file: and content: URIs) and shows it. */
    public class LoadRequest {
        private final Uri uri;

        LoadRequest(Uri uri) {
            this.uri = uri;
        }

        public void execute(LoadCallback callback) {
            // The stream is closed even if decoding fails. A missing file surfaces as
            // FileNotFoundException, which is an IOException.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                Bitmap image = BitmapFactory.decodeStream(in);
                // decodeStream returns null for data that is not an image. Throwing here sends
                // that case to onError instead of leaving the old image on screen.
                if (image == null) throw new IOException("Not an image: " + uri);
                setImage(image);
                callback.onSuccess();
            } catch (IOException | RuntimeException e) {
                callback.onError(e);
            }
        }
    }
}
