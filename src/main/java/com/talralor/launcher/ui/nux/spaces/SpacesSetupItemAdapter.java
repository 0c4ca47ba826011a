/*
 * Binds SpaceFolder rows for the spaces setup lists. Each row shows the folder title, up to as
 * many app icons as its icon grid has children, and a switch. Switch state is kept per folder in
 * checkedStates and falls back to defaultStatus. Each toggle is reported to the presenter through
 * addFolder or removeFolder, so the presenter's selection follows the switches.
 */
package com.talralor.launcher.ui.nux.spaces;

import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talralor.launcher.R;
import com.talralor.launcher.data.launcher.SpaceFolder;
import com.talralor.launcher.data.launcher.infos.ShortcutInfo;
import com.talralor.launcher.util.OldLauncherUtils;
import com.talralor.launcher.widget.BindableAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpacesSetupItemAdapter extends BindableAdapter<SpaceFolder> {

  private final SpacesSetupScreen.Presenter parentPresenter;
  private final List<SpaceFolder> folders = new ArrayList<>();
  /**
   * Holds toggled states keyed by folder, so a row rebound after scrolling shows the user's choice
   * rather than the default. A folder that was never toggled has no entry here.
   */
  private final Map<SpaceFolder, Boolean> checkedStates = new HashMap<>();
  /**
   * Sets the switch state for folders the user has not toggled. When true, it also makes bindView
   * tag each row with its position.
   */
  private final boolean defaultStatus;

  public SpacesSetupItemAdapter(final SpacesSetupScreen.Presenter parentPresenter, boolean defaultStatus) {
    this.parentPresenter = parentPresenter;
    this.defaultStatus = defaultStatus;
  }

  public void setFolders(List<SpaceFolder> folders) {
    this.folders.clear();
    this.folders.addAll(folders);
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return folders.size();
  }

  @Override
  public SpaceFolder getItem(int position) {
    return folders.get(position);
  }

  @Override
  public long getItemId(int position) {
    // The id comes from the folder's hashCode rather than the position, so it follows the folder
    // when setFolders changes the list order.
    return getItem(position).hashCode();
  }

  @Override
  public boolean hasStableIds() {
    return true;
  }

  @Override
  public View newView(final LayoutInflater inflater, int position,
          ViewGroup container) {
    return inflater.inflate(2130968669, container, false);
  }

  @Override
  public void bindView(final SpaceFolder folder, int position, final View view) {
    final GridLayout iconGrid = ButterKnife.findById(view, R.id.space_item_apps);
    final TextView title = ButterKnife.findById(view, R.id.space_item_title);
    final SwitchCompat switchCompat = ButterKnife.findById(view, R.id.space_item_switch);

    // Each tag is a string resource followed by the position, so the row at position 2 gets that
    // prefix plus "2". When defaultStatus is false, both tags are cleared on every bind.
    if(defaultStatus) {
      String recommendedItemPrefix = view.getContext().getResources().getString(2131296552);
      view.setTag(recommendedItemPrefix + String.valueOf(position));
      String switchPrefix = view.getContext().getResources().getString(2131296553);
      switchCompat.setTag(switchPrefix + String.valueOf(position));
    } else {
      view.setTag(null);
      switchCompat.setTag(null);
    }

    // Reset any switch listeners first.
    switchCompat.setOnCheckedChangeListener(null);

    for (int i = 0; i < folder.getAppsList().size(); i++) {
      ShortcutInfo launcherApp = (ShortcutInfo) folder.getItemInfoAt(i);
      // Icons stop at the grid's child count. A folder with 6 apps in a grid of 4 image views
      // shows only its first 4 apps.
      if (i >= iconGrid.getChildCount()) {
        break;
      }
      ImageView imageView = (ImageView) iconGrid.getChildAt(i);
      imageView.setImageDrawable(OldLauncherUtils
              .createIconDrawable(launcherApp.getIcon(parentPresenter.getIconsCache())));
    }

    title.setText(folder.getTitle());
    Boolean checkedState = checkedStates.get(folder);
    // The listener was removed before this call, so restoring a recycled row's state does not fire
    // the previous folder's listener and add or remove the wrong folder.
    switchCompat.setChecked(checkedState != null ? checkedState : defaultStatus);
    switchCompat.setOnCheckedChangeListener(
            new CompoundButton.OnCheckedChangeListener() {
              @Override
              public void onCheckedChanged(CompoundButton buttonView,
                      boolean isChecked) {
                // The choice is recorded before the presenter is told, so a later rebind shows it.
                checkedStates.put(folder, isChecked);
                if (isChecked) {
                  parentPresenter.addFolder(folder);
                } else {
                  parentPresenter.removeFolder(folder);
                }
              }
            });
  }
}
