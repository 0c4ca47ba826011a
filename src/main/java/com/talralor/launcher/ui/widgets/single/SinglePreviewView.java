/*
 * Shows the title and item count of the space at a fixed position. sync subscribes to the list of
 * all spaces, delivered on the main thread, and rewrites the text on each emission. The presenter
 * holds the view only while it is attached. A subscription made by sync lasts until the next sync
 * or until the view is detached.
 */
package com.talralor.launcher.ui.widgets.single;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talralor.launcher.data.launcher.FolderDataSource;
import com.talralor.launcher.data.launcher.SpaceFolder;

import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One page of the widget picker's strip of spaces: the name of the space at a position and how
 * many items it holds.
 */
public class SinglePreviewView extends TextView {
    @Inject SinglePreviewScreen.Presenter presenter;
    @Inject FolderDataSource dataSource;

    /**
     * At most one subscription is live: each sync replaces it, and detaching ends it.
     */
    private Subscription subscription;

    public SinglePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Mortar.inject(context, this);
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.takeView(this);
    }

    @Override protected void onDetachedFromWindow() {
        presenter.dropView(this);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onDetachedFromWindow();
    }

    void sync(final int whichScreen) {
        // Ending the previous subscription first stops updates for an older position from
        // overwriting the text.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = dataSource.getAllSpaces().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SpaceFolder>>() {
                    @Override public void call(List<SpaceFolder> spaces) {
                        // A position past the end leaves the text unchanged, e.g. position 3 when
                        // there are 3 spaces.
                        if (whichScreen < spaces.size()) {
                            SpaceFolder space = spaces.get(whichScreen);
                            // The count adds apps and widgets, so a space with 4 apps and 2
                            // widgets shows 6.
                            setText(getResources().getString(com.talralor.launcher.R.string.screens_space_preview_format,
                                    space.getTitle(), space.getAppsList().size() + space.getWidgetList().size()));
                        }
                    }
                });
    }
}
