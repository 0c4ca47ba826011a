package com.talralor.launcher.data.launcher.convert;

/**
 * A shortcut of the legacy folder table: its intent URI, title and icon (PNG bytes).
 */
public class SpaceShortcut {

    /**
     * Stored as a URI string, so the Gson form holds no Intent object.
     */
    public String intent;
    public String title;
    public byte[] bitmap;
}
