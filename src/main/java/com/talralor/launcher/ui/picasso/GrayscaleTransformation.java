/*
 * A Picasso transformation that redraws an image through a zero-saturation colour matrix into a
 * new bitmap, dropping its colour. One shared instance serves every request.
 */
package com.talralor.launcher.ui.picasso;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

/**
 * Draws an image without colour.
 */
public class GrayscaleTransformation implements Transformation {
    private static final GrayscaleTransformation INSTANCE = new GrayscaleTransformation();

    public static GrayscaleTransformation instance() {
        return INSTANCE;
    }

    private GrayscaleTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0f);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));

        // A fresh ARGB_8888 bitmap of the same size is drawn into, rather than the source, which
        // may be immutable.
        Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(output).drawBitmap(source, 0, 0, paint);
        // The source is recycled because a different bitmap is returned.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key in the cache key, so grayscale results are cached apart from the
        // plain image.
        return "grayscale";
    }
}
