/*
 * Describes one preview screen chosen by an integer index: the screen builds a module carrying
 * that index, Dagger hands it to the presenter, and the presenter passes it to its view once
 * loaded.
 */
package com.talralor.launcher.ui.widgets.single;

import android.os.Bundle;

import com.talralor.launcher.R;
import com.talralor.launcher.core.util.Screen;

import flow.Layout;

import javax.inject.Inject;
import javax.inject.Singleton;

import mortar.ViewPresenter;

@Layout(R.layout.screen_single_preview)
public class SinglePreviewScreen extends Screen {
    private final int whichScreen;

    public SinglePreviewScreen(int whichScreen) {
        this.whichScreen = whichScreen;
    }

    @Override
    public Object getDaggerModule() {
        return new Module(whichScreen);
    }

    @Override
    public String getName() {
        // The index is part of the name so screens for different positions get distinct names,
        // e.g. position 2 ends in _position_2.
        return super.getName() + "_position_" + whichScreen;
    }

    static class Module {
        private final int whichScreen;

        public Module(int whichScreen) {
            this.whichScreen = whichScreen;
        }

        int provideWhichScreen() {
            return whichScreen;
        }
    }

    @Singleton
    static class Presenter extends ViewPresenter<SinglePreviewView> {
        private final int whichScreen;

        @Inject
        public Presenter(int whichScreen) {
            this.whichScreen = whichScreen;
        }

        @Override
        protected void onLoad(Bundle savedInstanceState) {
            super.onLoad(savedInstanceState);

            // Pushes the injected index to the view each time a view is loaded.
            getView().sync(whichScreen);
        }
    }
}
