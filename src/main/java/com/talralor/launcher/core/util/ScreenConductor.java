package com.talralor.launcher.core.util;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.talralor.launcher.core.anim.SimpleAnimationListener;
import com.talralor.launcher.core.anim.Transitions;
import com.talralor.launcher.util.Views;

import flow.Backstack;
import flow.Flow;
import flow.Layouts;

import java.util.ArrayDeque;
import java.util.Deque;

import mortar.Mortar;
import mortar.MortarScope;

/**
 * Shows screens inside a container, each in its own Mortar scope.
 */
public class ScreenConductor<S extends Screen> implements CanShowScreen<S> {

    private final Context context;
    private final ViewGroup container;

    public ScreenConductor(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;
    }

    /**
     * Destroys old screen with its scope and View, unless an overlay
     * is being added on top of it.
     */
    @Override
    public void showScreen(S newScreen, S oldScreen, Flow.Direction direction, Flow flow) {
        // The last child added is treated as the visible screen.
        final View oldChild = getTopContentView();

        // Matching is by Mortar scope name only, so a screen sharing the top view's scope changes
        // nothing.
        if(isTransitioningToSameScreen(newScreen, oldChild)) {
            // Same screen, nothing to do.
            return;
        }

        // Moving forward onto an overlay leaves the view below it alive and in place.
        boolean jumpToOverlay = isOverlay(newScreen) && direction == Flow.Direction.FORWARD;
        // When true, the overlay's view is removed without animation and no new view is added
        // if the view beneath already belongs to the new screen's scope.
        boolean returnfromOverlay = isDisplayingOverlay(flow)
                && (direction == Flow.Direction.BACKWARD || direction == Flow.Direction.REPLACE);

        // Computed before any removal, because it depends on the current top view.
        Transitions.AnimPair transitions = getTransitions(newScreen, oldScreen, direction, oldChild);

        if (!jumpToOverlay) {
            // Replace clears every child outside the new screen's scope, not only the top one, and
            // plays no out animation.
            if (direction == Flow.Direction.REPLACE) {
                destroyOldScopesAndRemoveScreens(newScreen);
            } else {
                destroyOldScope(newScreen, oldChild);
                removeOldContentScreen(oldChild, transitions, returnfromOverlay);
            }
        }

        // An overlay needs the screens beneath it. If the container is empty, they are rebuilt
        // from the backstack before the overlay is added on top.
        if(isOverlay(newScreen) && isViewStackEmpty()) {
            recreateVisibleViewStack(newScreen, flow);
        }

        if(!returnfromOverlay || !isTransitioningToSameScreen(newScreen, getTopContentView())) {
            addNewContentScreen(newScreen, transitions);
        }
    }

    /**
     * Destroys the scopes and removes the views of all children that do not
     * belong to the new screen. No transitions.
     */
    private void destroyOldScopesAndRemoveScreens(S newScreen) {
        // Get parent scope.
        MortarScope currentScope = Mortar.getScope(context);

        // Loop through all screens, destroying scopes and removing views.
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            View child = container.getChildAt(i);
            MortarScope childScope = Mortar.getScope(child.getContext());
            // Walking from the end keeps removeViewAt from shifting indexes that have not been
            // visited yet.
            if (!childScope.getName().equals(newScreen.getMortarScopeName())) {
                // Child is a different type, destroy its scope.
                currentScope.destroyChild(childScope);
                container.removeViewAt(i);
            }
        }
    }

    /**
     * Optionally destroy old scopes before creating new ones.
     */
    protected void destroyOldScope(S screen, View oldChild) {
        // Get parent scope.
        MortarScope myScope = Mortar.getScope(context);

        if (oldChild != null) {
            MortarScope oldChildScope = Mortar.getScope(oldChild.getContext());
            // Only the scope is destroyed here; the view is removed separately.
            if (!oldChildScope.getName().equals(screen.getMortarScopeName())) {
                // Child is a different type, destroy its scope.
                myScope.destroyChild(oldChildScope);
            }
        }
    }

    /**
     * Whether the current top view already belongs to the scope of the new screen.
     * @param newScreen - targeted screen
     * @param oldChild - current screen in stack (or null if no items on stack)
     *
     */
    protected boolean isTransitioningToSameScreen(S newScreen, View oldChild) {
        if (oldChild != null) {
            MortarScope oldChildScope = Mortar.getScope(oldChild.getContext());
            if (oldChildScope.getName().equals(newScreen.getMortarScopeName())) {
                // Same type as old screen, do nothing.
                return true;
            }
        }

        return false;
    }

    /**
     * Creates the new screen in it's own scope.
     */
    protected View createNewChildView(Screen screen, int viewId) {
        // Get parent scope.
        MortarScope myScope = Mortar.getScope(context);

        // If scope does not exist, create it here.
        MortarScope newChildScope = myScope.requireChild(screen);

        // Use new scope to generate new context to use for view inflation.
        Context childContext = newChildScope.createContext(context);

        // Create the new screen.
        View newChild = Layouts.createView(childContext, screen);

        // View must have an id assigned to help restore its state later.
        newChild.setId(viewId);

        return newChild;
    }

    /**
     * Remember what transitions were used to transition off this screen.
     */
    private void storeTransitions(S oldScreen, S newScreen) {
        if (oldScreen == null || !(oldScreen instanceof TransitionScreen)) {
            return;
        }
        TransitionScreen transitionScreen = ((TransitionScreen) oldScreen);
        // Stored on the outgoing screen so that a later backward move to it can replay these
        // transitions.
        transitionScreen.setTransitions(Transitions.getTransitionResources(newScreen.getClass()));
    }

    private void addNewContentScreen(Screen newScreen, Transitions.AnimPair transitions) {
        // Create the new screen.
        final View newChild = createNewChildView(newScreen, generateNewViewId());

        // Pick animation.
        if (transitions != null) {
            newChild.setAnimation(transitions.in);
        }

        // And display new screen.
        container.addView(newChild);
        ViewCompat.requestApplyInsets(container);
    }

    private void removeOldContentScreen(final View oldChild, final Transitions.AnimPair transitions, final boolean removeImmediately) {
        // If there already is a screen, try to transition it off.
        if (oldChild == null) {
            // Very first view to be shown.
            return;
        }

        // Play transition animation
        if (transitions != null) {
            // The view stays until the out animation ends. Removal is posted to a Handler so it
            // runs after the animation callback returns.
            if(!removeImmediately) {
                transitions.out.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                // The listener is cleared so the same animation object cannot
                                // trigger this removal again.
                                transitions.out.setAnimationListener(null);
                                oldChild.setAnimation(null);
                                container.removeView(oldChild);
                                ViewCompat.requestApplyInsets(container);
                            }
                        });
                    }
                });
            }

            oldChild.setAnimation(transitions.out);
        }

        // Remove child.
        if(removeImmediately || transitions == null) {
            if(transitions != null) {
                transitions.out.setAnimationListener(null);
            }

            container.removeView(oldChild);
            ViewCompat.requestApplyInsets(container);
        }
    }

    private void recreateVisibleViewStack(S newScreen, Flow flow) {
        // Loop through backstack until a non Overlay screen is found.
        // Add them to a new stack.
        Deque<Screen> visibleStack = new ArrayDeque<>(flow.getBackstack().size());
        // Collects screens from the backstack, stopping after the first non-overlay, which is
        // included.
        for(Backstack.Entry e : flow.getBackstack()) {
            if(!(e.getScreen() instanceof Screen)) {
                continue;
            }

            Screen screen = ((Screen) e.getScreen());

            // Don't add the screen that's being added.
            if(!screen.equals(newScreen)) {
                visibleStack.push(screen);
            }

            // Added to stack so break if top level screen.
            if(!isOverlay(screen)) {
                break;
            }
        }

        // Add screens top-bottom.
        while(visibleStack.isEmpty() == false) {
            addNewContentScreen(visibleStack.pop(), null);
        }
    }

    //region private utils

    private Transitions.AnimPair getTransitions(S newScreen, S oldScreen, Flow.Direction direction, View oldChild) {
        Transitions.AnimPair transitions = null;

        // The very first view appears without animation.
        if (oldChild == null) {
            return null;
        }

        switch (direction) {
            case FORWARD:
                storeTransitions(oldScreen, newScreen);
                transitions = Transitions.forward(context, newScreen);
                break;
            case BACKWARD:
                // Backward moves reuse the transitions stored when this screen was left; a screen
                // that is not a TransitionScreen gets none.
                if (newScreen instanceof TransitionScreen) {
                    int[] transitionIds = ((TransitionScreen) newScreen).getTransitions();
                    transitions = Transitions.backward(context, transitionIds);
                }
                break;
            case REPLACE:
                transitions = Transitions.forward(context, newScreen);
                break;
        }

        return transitions;
    }

    private int generateNewViewId() {
        return Views.generateViewId();
    }

    private boolean isDisplayingOverlay(Flow flow) {
        return isOverlay((Screen) flow.getBackstack().current().getScreen());
    }

    private boolean isOverlay(Screen screen) {
        return screen instanceof Overlay;
    }

    private boolean isViewStackEmpty() {
        return container.getChildCount() == 0;
    }

    private View getTopContentView() {
        int childCount = container.getChildCount();
        // Null when the container is empty.
        return childCount > 0 ? container.getChildAt(childCount - 1) : null;
    }

    //endregion

}
