/*
 * Shows one space folder as a grid of cells under a title bar, and forwards user actions and
 * layout changes to the injected presenter. Construction injects the presenter and creates both
 * popups, and onFinishInflate binds the child views. Attaching to and detaching from the window
 * then take and drop the view on the presenter. After a drag or drop, the view scans its grid to
 * build the app and widget lists that the presenter stores in the folder.
 */
package com.talralor.launcher.ui.spaces.single;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.infos.ItemInfo;
import com.talralor.launcher.data.launcher.infos.LauncherAppWidgetInfo;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.ui.spaces.BackgroundLongClickPopup;
import com.talralor.launcher.ui.spaces.CreateFolderPopup;
import com.talralor.launcher.ui.spaces.DialogParcelable;
import com.talralor.launcher.widget.launcher.CellLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mortar.Mortar;
import mortar.Popup;

public class SingleView extends LinearLayout {
    /**
     * Filled by Mortar.inject in init, so it is already set when onFinishInflate calls it.
     */
    @Inject
    protected SingleSpace.Presenter presenter;

    private CreateFolderPopup createFolderPopup;
    private BackgroundLongClickPopup backgroundLongClickPopup;

    @InjectView(R.id.folder_title_container)
    protected View spaceTitleContainer;

    @InjectView(R.id.folder_title)
    protected TextView spaceTitle;

    @InjectView(R.id.folder_view)
    protected CellLayout spaceView;

    public SingleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SingleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        Mortar.inject(context, this);

        // Each view creates its own popups; the presenter takes them in onLoad and drops them in
        // dropView.
        createFolderPopup = new CreateFolderPopup(context);
        backgroundLongClickPopup = new BackgroundLongClickPopup(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The child fields are bound here and are null before this call, so every use of them
        // below depends on it.
        ButterKnife.inject(this);

        // INVISIBLE hides the title bar but keeps its space in the layout, unlike GONE.
        if (presenter.shouldShowSearchInSpaces()) {
            spaceTitleContainer.setVisibility(INVISIBLE);
        } else {
            spaceTitleContainer.setVisibility(VISIBLE);
        }

        spaceView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                presenter.showOnBackgroundLongClick();
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Taking the view lets the presenter load, which reads this view's popups and shows the
        // title.
        presenter.takeView(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dropping the view before super releases the popups the presenter attached to it.
        presenter.dropView(this);
        super.onDetachedFromWindow();
    }

    @OnLongClick(R.id.folder_title)
    boolean onTitleLongClick() {
        presenter.showOnBackgroundLongClick();
        return true;
    }

    @OnClick(R.id.launcher_settings_button)
    public void onSettingsButtonClick() {
        presenter.showOnBackgroundLongClick();
    }

    @Override
    public void cancelLongPress() {
        super.cancelLongPress();
        // A pending long press on the grid is cancelled as well, since the grid's long-click opens
        // the background popup.
        getCellLayout().cancelLongPress();
    }

    public void clearAllApps() {
        spaceView.removeAllViews();
    }

    public void setSpaceTitle(CharSequence title) {
        spaceTitle.setText(title);
    }

    public Popup<DialogParcelable, String> getCreateFolderPopup() {
        return createFolderPopup;
    }

    public BackgroundLongClickPopup getBackgroundLongClickPopup() {
        return backgroundLongClickPopup;
    }

    public CellLayout getCellLayout() {
        return spaceView;
    }

    public List<ItemInfo> getAppsList() {
        List<ItemInfo> launcherAppList = new ArrayList<ItemInfo>();
        // Scans every cell column by column and writes each shortcut's found coordinates back into
        // it; a shortcut at column 1, row 2 gets cellX 1 and cellY 2.
        for (int x = 0; x < spaceView.getCountX(); x++) {
            for (int y = 0; y < spaceView.getCountY(); y++) {
                View view = spaceView.getChildAt(x, y);
                if (view != null) {
                    Object object = view.getTag();
                    if (object instanceof ShortcutInfo) {
                        ShortcutInfo info = (ShortcutInfo) object;
                        info.cellX = x;
                        info.cellY = y;
                        launcherAppList.add(info);
                    }
                }
            }
        }

        return launcherAppList;
    }

    public List<ItemInfo> getWidgetList() {
        List<ItemInfo> widgetsList = new ArrayList<ItemInfo>();
        for (int x = 0; x < spaceView.getCountX(); x++) {
            for (int y = 0; y < spaceView.getCountY(); y++) {
                View view = spaceView.getChildAt(x, y);
                if (view != null) {
                    Object object = view.getTag();
                    if (object instanceof LauncherAppWidgetInfo) {
                        LauncherAppWidgetInfo info = (LauncherAppWidgetInfo) object;
                        // A widget may be found at more than one cell, so contains() keeps only
                        // its first hit. With x as the outer loop, that is the lowest column and
                        // then the lowest row within it.
                        if (!widgetsList.contains(info)) {
                            info.cellX = x;
                            info.cellY = y;
                            widgetsList.add(info);
                        }
                    }
                }
            }
        }
        return widgetsList;
    }

    public void onDragExit() {
        // Leaving a drag saves the grid into the folder without notifying other spaces.
        presenter.updateAppsInFolder();
    }

    public void notifyAppDropChange() {
        // The grid is saved first, so updateAllApps pushes the updated folder and then signals the
        // end of the drag.
        presenter.updateAppsInFolder();
        presenter.updateAllApps();
    }

}
