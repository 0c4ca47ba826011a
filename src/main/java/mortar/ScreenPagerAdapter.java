package mortar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import flow.Layouts;

/**
 * Pages of screens: each page's view is made in a child scope of the pager's scope, named by the
 * screen, and that scope is destroyed with the page.
 */
public class ScreenPagerAdapter<S extends Blueprint> extends PagerAdapter {
    private final List<S> screens = new ArrayList<>();

    /**
     * New pages go after the current ones.
     */
    public void addScreen(S... newScreens) {
        Collections.addAll(screens, newScreens);
        notifyDataSetChanged();
    }

    /** Replaces all pages; their views are made anew. */
    public void setScreens(List<S> newScreens) {
        screens.clear();
        screens.addAll(newScreens);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return screens.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        S screen = screens.get(position);
        Context context = container.getContext();
        MortarScope childScope = Mortar.getScope(context).requireChild(screen);
        // The view gets a context of the child scope; destroyItem finds the scope again through
        // that context.
        View view = Layouts.createView(childScope.createContext(context), screen);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        // Read from the view's own context before the view is removed.
        MortarScope childScope = Mortar.getScope(view.getContext());
        container.removeView(view);
        // The child is destroyed only after its view has left the container.
        Mortar.getScope(container.getContext()).destroyChild(childScope);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem hands back the view itself as the page's key.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are not matched to the new list: after setScreens every page is made again.
        return POSITION_NONE;
    }
}
