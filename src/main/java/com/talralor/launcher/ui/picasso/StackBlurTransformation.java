package com.talralor.launcher.ui.picasso;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Blurs an image with three passes of a moving-average (box) blur in each direction, which comes
 * close to a Gaussian blur of the given radius in pixels.
 */
public class StackBlurTransformation implements Transformation {
    private static final int PASSES = 3;
    private final int radius;

    public StackBlurTransformation(int radius) {
        this.radius = radius;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int w = source.getWidth();
        int h = source.getHeight();
        // Two int arrays of width*height each: a 1000x1000 image needs 4 MB per array.
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);

        // The radius is spread over the passes. Radius 9 gives r = 3, a 7-pixel window per pass.
        // Any radius below 6 gives r = 1.
        int r = Math.max(1, radius / PASSES);
        // Each call writes its output transposed. The second call therefore reads the buffer as h
        // wide and writes back into pixels in the original layout, so after each pair pixels holds
        // the result.
        int[] buffer = new int[w * h];
        for (int i = 0; i < PASSES; i++) {
            blur(pixels, buffer, w, h, r);   // rows, written transposed
            blur(buffer, pixels, h, w, r);   // columns, transposed back
        }

        Bitmap output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, w, 0, 0, w, h);
        // A new bitmap is returned, so the source is recycled as Picasso expects.
        source.recycle();
        return output;
    }

    /**
     * Averages each row of in (width w, height h) over a window of 2r+1 pixels, clamped at the
     * edges, and writes the result transposed into out (width h, height w).
     */
    private static void blur(int[] in, int[] out, int w, int h, int r) {
        // The window always holds 2r+1 samples, because clamping repeats the edge pixels. The
        // largest channel sum, 255 * window, fits easily in an int.
        int window = 2 * r + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, red = 0, g = 0, b = 0;
            // The starting window for x = 0: taps left of the row edge read pixel 0 again.
            for (int i = -r; i <= r; i++) {
                int p = in[row + clamp(i, w)];
                a += p >>> 24; red += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                // Each channel is divided before it is shifted, so no channel spills into its
                // neighbour. An alpha of 255 setting the sign bit is intended as a bit pattern.
                out[x * h + y] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                // Slides the window one step: the pixel entering at x+r+1 is added and the one
                // leaving at x-r is dropped.
                int add = in[row + clamp(x + r + 1, w)];
                int sub = in[row + clamp(x - r, w)];
                a += (add >>> 24) - (sub >>> 24);
                red += ((add >> 16) & 0xff) - ((sub >> 16) & 0xff);
                g += ((add >> 8) & 0xff) - ((sub >> 8) & 0xff);
                b += (add & 0xff) - (sub & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }

    @Override
    public String key() {
        // The radius is in the key, so differently blurred copies are cached apart.
        return "blur(radius=" + radius + ")";
    }
}
