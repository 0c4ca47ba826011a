package com.talralor.launcher.ui.picasso;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.squareup.picasso.Transformation;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Leaves the image as it is and works out its colour palette on Picasso's background thread, so
 * the image's callback can read it with getPalette.
 */
public class PaletteTransformation implements Transformation {
    private static final PaletteTransformation INSTANCE = new PaletteTransformation();
    /**
     * Weak keys let an entry go once the bitmap is no longer referenced. Access is synchronized
     * because transform runs on Picasso's worker thread while getPalette runs on the caller's.
     */
    private static final Map<Bitmap, Palette> PALETTES = new WeakHashMap<>();

    public static PaletteTransformation instance() {
        return INSTANCE;
    }

    /** The palette of a bitmap that went through this transformation, or null. */
    public static Palette getPalette(Bitmap bitmap) {
        synchronized (PALETTES) {
            return PALETTES.get(bitmap);
        }
    }

    private PaletteTransformation() {
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // generate() works synchronously, here on Picasso's background thread.
        Palette palette = Palette.from(source).generate();
        synchronized (PALETTES) {
            PALETTES.put(source, palette);
        }
        // Returns the input itself, so it must not be recycled. The bitmap the callback receives
        // is the same object stored as the key.
        return source;
    }

    @Override
    public String key() {
        return "palette";
    }
}
