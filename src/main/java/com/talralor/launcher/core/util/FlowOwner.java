/*
 * Owns a Flow and relays each backstack change to its attached view as a showScreen call. The
 * first onLoad builds the Flow and its BackHandler, either from the saved bundle or from
 * getFirstScreen, so getFlow and getBackHandler return null before that. onSave writes the
 * backstack under the key onLoad reads, cut off at the first screen marked IsNotPersistableScreen.
 */
package com.talralor.launcher.core.util;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.google.common.collect.Lists;

import flow.Backstack;
import flow.Flow;
import flow.Parcer;

import java.util.Iterator;
import java.util.List;

import mortar.LeakCheckPresenter;

import timber.log.Timber;

/**
 * Presenter that owns a {@link Flow} and forwards screen changes to its view.
 */
public abstract class FlowOwner<S extends Screen, V extends View & CanShowScreen<S>>
        extends LeakCheckPresenter<V>
        implements Flow.Listener {

    /**
     * The same parcer decodes the saved backstack in onLoad and encodes it in onSave.
     */
    private final Parcer<Object> parcer;
    private Flow flow;
    private BackHandler backHandler;

    protected FlowOwner(Parcer<Object> parcer) {
        this.parcer = parcer;
    }

    //region lifecycle

    /**
     * The flow and the back handler are created on the first load, restoring the backstack
     * from the saved state when there is one.
     */
    @Override
    public void onLoad(Bundle savedInstanceState) {
        super.onLoad(savedInstanceState);

        // Later loads reuse the existing flow and only redraw its current screen.
        if(flow == null) {
            Backstack backstack;

            if(savedInstanceState != null) {
                backstack = Backstack.from(savedInstanceState.getParcelable("FLOW_KEY"), parcer);
            } else {
                backstack = Backstack.fromUpChain(getFirstScreen());
            }

            flow = new Flow(backstack, this);
            backHandler = new BackHandler(flow);
        }

        // Passes no old screen and no direction, both of which CanShowScreen documents as
        // nullable.
        showScreen((S) flow.getBackstack().current().getScreen(), null, null);
    }


    @Override
    public void onSave(Bundle outState) {
        super.onSave(outState);
        outState.putParcelable("FLOW_KEY", getParcelableBackStack());
    }

    @Override
    public void go(Backstack backstack, Flow.Direction direction, Flow.Callback callback) {
        S newScreen = (S) backstack.current().getScreen();
        S oldScreen = null;

        // Entries run bottom to top, so for [A, B, C] index size-2 picks B, the screen just
        // covered.
        if(direction == Flow.Direction.FORWARD && backstack.size() > 1) {
            List<Backstack.Entry> entries = Lists.newArrayList(backstack.reverseIterator());
            Backstack.Entry oldEntry = entries.get(entries.size() - 2);
            oldScreen = (S) oldEntry.getScreen();
        }

        showScreen(newScreen, oldScreen, direction);
        // Completion is signalled as soon as showScreen returns, without waiting for any animation
        // the view starts.
        callback.onComplete();
    }

    protected void showScreen(S newScreen, S oldScreen, Flow.Direction flowDirection) {
        V view = getView();
        // With no view attached the change is not drawn; the next onLoad shows the current screen.
        if (view != null) {
            view.showScreen(newScreen, oldScreen, flowDirection, flow);
        }
    }

    //endregion

    protected abstract S getFirstScreen();

    public final Flow getFlow() {
        return flow;
    }

    public final BackHandler getBackHandler() {
        return backHandler;
    }

    //region private methods

    private Parcelable getParcelableBackStack() {
        Backstack backstack = flow.getBackstack();

        Object lastValidScreen = null;
        Iterator<Backstack.Entry> it = backstack.reverseIterator();
        // Walks from the bottom and stops at the first non-persistable screen, keeping the last
        // screen seen before it.
        while (it.hasNext()) {
            Object screen = it.next().getScreen();
            if (screen instanceof IsNotPersistableScreen) {
                break;
            }
            lastValidScreen = screen;
        }
        // This is logged, and the first screen is saved in its place.
        if (lastValidScreen == null) {
            // Reached when the bottom entry is itself non-persistable or there are no entries.
            Timber.e("Trying to persist an empty backstack: " + backstack);
            return Backstack.fromUpChain(getFirstScreen()).getParcelable(parcer);
        }
        Backstack.Builder builder = backstack.buildUpon();
        // Pops from the top until the kept screen, matched by identity, is on top: [A, B, X, C]
        // with X non-persistable saves [A, B].
        while (builder.peek().getScreen() != lastValidScreen) {
            builder.pop();
        }
        return builder.build().getParcelable(parcer);
    }

    //endregion

}
