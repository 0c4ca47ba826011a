/*
 * Chooses an accent color resource for a YouTube list row.
 */
package com.talralor.launcher.cards.youtube;

import com.talralor.schemas.cards.YoutubeListItem;

public class YoutubeUtils {

    private static final int[] accentPalette = {
        2131755301,
        2131755305,
        2131755306,
        2131755307,
        2131755308,
        2131755309,
        2131755310,
        2131755311,
        2131755312,
        2131755302,
        2131755303,
        2131755304
    };

    private YoutubeUtils() {}

    /**
     * Three fixed titles get their own colors, and any other title cycles through the palette by
     * position, so position 14 picks the third entry (14 % 12 = 2); a negative position would give
     * a negative index.
     */
    public static int getColorCode(YoutubeListItem youtubeListItem, int position) {
        int colorCode;
        if (youtubeListItem.getTitle().equals("Recommended Videos")) {
            colorCode = 2131755315;
        } else if (youtubeListItem.getTitle().equals("Liked Videos")) {
            colorCode = 2131755313;
        } else if (youtubeListItem.getTitle().startsWith("Popular in")) {
            colorCode = 2131755314;
        } else {
            int palettePosition = position % accentPalette.length;
            colorCode = accentPalette[palettePosition];
        }
        return colorCode;
    }
}
