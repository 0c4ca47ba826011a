package com.talralor.launcher.ui.spaces;

import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.core.util.Screen;

import mortar.ScreenPagerAdapter;

/**
 * screen pager for the spaces screens; tags each page view with its position
 */
public class SpacesScreenPagerAdapter extends ScreenPagerAdapter<Screen> {

    @Override public Object instantiateItem(ViewGroup container, int position) {
        View v = (View) super.instantiateItem(container, position);
        // The Integer position tag lets a page's view be found later by its position.
        v.setTag(position);
        return v;
    }
}
