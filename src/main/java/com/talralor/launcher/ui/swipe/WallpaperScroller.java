/*
 * Drives the wallpaper's horizontal offset from the pager's scroll position. `setNumOfSpaces` must
 * run first, since it sets the step size each offset depends on. `scrollSpaces` and
 * `streamSelected` record the current space and then move the wallpaper through `scroll`.
 */
package com.talralor.launcher.ui.swipe;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Context;
import android.os.IBinder;

import com.talralor.launcher.ui.actionbar.ActivityOwner;
import com.talralor.launcher.util.Utils;

public class WallpaperScroller
{

    private final ActivityOwner  activityOwner;
    private final WallpaperManager   wallpaperManager;
    private int              currentSpace;
    private float            stepSize;

    public WallpaperScroller(final ActivityOwner activityOwner, final Application application)
    {
        this.activityOwner = activityOwner;
        wallpaperManager = (WallpaperManager) Utils.getSystemService(application, Context.WALLPAPER_SERVICE);
    }

    public void setNumOfSpaces(final int numOfSpaces)
    {
        // Each space takes one equal step of the 0 to 1 offset range, and the wallpaper manager is
        // told about that step size.
        stepSize = 1f / numOfSpaces;
        wallpaperManager.setWallpaperOffsetSteps(stepSize, 1);
    }

    private IBinder getWindowToken()
    {
         // This gives null while no activity is attached. `scroll` then skips the update, because
         // offsets need a window token.
         return activityOwner.getActivity() != null ? activityOwner.getActivity().getWindow().getDecorView().getWindowToken() : null;
    }

    public void scrollSpaces(int position, float positionOffset)
    {
        currentSpace = position;
        scroll(positionOffset);
    }

    private void scroll(float positionOffset)
    {
        // Spaces are shifted one step to the right. For example, with 4 spaces the step is 0.25,
        // so position 1 at offset 0.5 gives 2 × 0.25 + 0.125 = 0.625, and position 0 at rest gives
        // 0.25. The vertical offset stays centred at 0.5.
        final float scrollDistance = (currentSpace + 1) * stepSize + stepSize * positionOffset;
        final IBinder windowToken = getWindowToken();
        if (windowToken != null)
        {
            wallpaperManager.setWallpaperOffsets(windowToken, scrollDistance, 0.5f);
        }
    }

    /**
     * Only position 0 resets the wallpaper. Other positions leave the offset to `scrollSpaces`.
     */
    public void streamSelected(int position)
    {
       if (position == 0)
       {
           currentSpace = 0;
           scroll(0);
       }
    }
}
