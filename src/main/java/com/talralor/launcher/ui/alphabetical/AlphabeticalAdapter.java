/*
 * Outer RecyclerView adapter for an alphabetical app list. setLauncherAppLists splits a list of
 * apps into runs that share the same leading character, wraps each run in its own AppAdapter, and
 * binds every run into a nested grid RecyclerView row. Sticky headers use the same leading
 * character, so the header and the row at a position both come from the same AppAdapter. A
 * parallel index list records each run's key, which lets a fast-scroll caller map a letter to a
 * row through getIndexForSection. All nested grids share one recycled view pool, so icon views are
 * reused across sections.
 */
package com.talralor.launcher.ui.alphabetical;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.data.api.model.HasIntent;
import com.talralor.launcher.data.api.model.LauncherApp;
import com.talralor.launcher.data.launcher.infos.LauncherAppState;
import com.talralor.launcher.notifications.NotificationCountProvider;
import com.talralor.launcher.widget.OnItemClickListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.text.Collator;
import java.util.ArrayList;
import java.util.List;

import rx.subjects.PublishSubject;

import timber.log.Timber;

public class AlphabeticalAdapter extends RecyclerView.Adapter<AlphabeticalAdapter.ItemHolder>
    implements
    StickyRecyclerHeadersAdapter<AlphabeticalAdapter.HeaderHolder> {

  /**
   * One AppAdapter per section, in display order; its index in this list is the outer adapter
   * position.
   */
  private final List<AppAdapter> appAdapterList = new ArrayList<>();
  /**
   * Compares section keys using the default locale's rules, so keys the collator considers equal
   * are placed in the same section.
   */
  private final Collator collator = Collator.getInstance();
  /**
   * Shared by every nested grid, so icon views scrapped in one section can be reused in another.
   */
  private final RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
  /**
   * Section keys kept parallel to appAdapterList: indexList.get(i) is the leading-character key of
   * section i.
   */
  private final List<String> indexList = new ArrayList<>();
  private final OnItemClickListener<HasIntent> appOnItemClickListener;
  private final PublishSubject<Boolean> dragSubject;
  private final NotificationCountProvider countProvider;

  public AlphabeticalAdapter(final OnItemClickListener<HasIntent> appOnItemClickListener,
      PublishSubject<Boolean> dragSubject, NotificationCountProvider countProvider) {
    this.appOnItemClickListener = appOnItemClickListener;
    this.dragSubject = dragSubject;
    this.countProvider = countProvider;
    // Allows up to 40 spare views of view type 0 in the shared pool.
    this.pool.setMaxRecycledViews(0, 40);
  }

  /**
   * The header id is the hash of the first app's key, so the sticky-header library puts one header
   * over consecutive positions with equal ids; an empty section and the logged position -1 both
   * get id 0.
   */
  @Override
  public long getHeaderId(final int position) {
    long id = 0;
    if (position == -1) {
      Timber.e(new IllegalStateException("shouldn't have position == -1"), "");
    } else {
      final List<LauncherApp> item = appAdapterList.get(position).getLauncherAppList();
      if (item.size() > 0) {
        id = getFirstChar(item.get(0)).hashCode();
      }
    }
    return id;
  }

  @Override
  public HeaderHolder onCreateHeaderViewHolder(final ViewGroup parent) {
    final Context context = parent.getContext();
    View view =
        LayoutInflater.from(context).inflate(R.layout.list_item_alphabetical_header, parent, false);
    return new HeaderHolder(view);
  }

  /**
   * Obtains adapters at this position and updates header text with first char of contents.
   */
  @Override public void onBindHeaderViewHolder(final HeaderHolder appHolder, final int position) {
    if (position == -1) {
      Timber.e(new IllegalStateException("shouldn't have position == -1"), "");
    } else {
      final AppAdapter adapter = appAdapterList.get(position);
      final List<LauncherApp> item = adapter.getLauncherAppList();
      if (item.size() > 0) {
        appHolder.textView.setText(getFirstChar(item.get(0)));
      }
    }
  }

  @Override public ItemHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
    Context context = parent.getContext();
    View appRecyclerView =
        LayoutInflater.from(context).inflate(R.layout.list_item_alphabetical, parent, false);
    ItemHolder itemHolder = new ItemHolder(appRecyclerView);
    // Each row is a nested grid whose column count comes from LauncherAppState, and it draws its
    // item views from the shared pool.
    itemHolder.recyclerView.setLayoutManager(
        new GridLayoutManager(null, LauncherAppState.getNumColumns()));
    itemHolder.recyclerView.setRecycledViewPool(this.pool);

    return itemHolder;
  }

  /**
   * Grabbed and set the adapter to a recyclerview.
   */
  @Override public void onBindViewHolder(final ItemHolder holder, final int position) {
    // A recycled row gets this position's AppAdapter swapped in, then its height is set to
    // whatever that section's calculateHeight returns.
    holder.recyclerView.setAdapter(appAdapterList.get(position));
    ViewGroup.LayoutParams lp = holder.recyclerView.getLayoutParams();
    lp.height = appAdapterList.get(position).calculateHeight(holder.recyclerView.getContext());
    holder.recyclerView.setLayoutParams(lp);
  }

  @Override
  public int getItemCount() {
    return appAdapterList.size();
  }

  /**
   * Organizes a list of LauncherApp by their first character (such as A, B, etc). Exclusively
   * assigned items of the same letter to an AppAdapter.
   */
  public void setLauncherAppLists(final List<? extends LauncherApp> launcherAppList) {
    appAdapterList.clear();
    indexList.clear();
    // Key of the section currently being filled; null means no section has started yet.
    String prevChar = null;
    List<LauncherApp> sectionList = new ArrayList<>();

    // Only adjacent apps with equal keys are grouped: for titles Apple, avocado, Books the
    // sections are A with two apps and B with one, and indexList becomes A, B. A key that appears
    // again later starts a new section, and getIndexForSection finds only the first one.
    for (int x = 0, size = launcherAppList.size(); x < size; x++) {
      LauncherApp launcherApp = launcherAppList.get(x);
      if (launcherApp == null) {
        // A null entry aborts the rebuild after both lists have already been cleared.
        throw new NullPointerException("List of apps is " + launcherAppList.toString());
      } else {
        String thisFirstChar = getFirstChar(launcherApp);
        if (areEqual(thisFirstChar, prevChar)) {
          sectionList.add(launcherApp);
        } else {
          // A key change closes the previous section; the null check skips this for the very first
          // app.
          if (prevChar != null) {
            indexList.add(prevChar);
            appAdapterList.add(
                new AppAdapter(sectionList, appOnItemClickListener, dragSubject, countProvider));
          }
          prevChar = thisFirstChar;
          sectionList = new ArrayList<>();
          sectionList.add(launcherApp);
        }
      }
    }

    // Closes the last open section; with an empty input this still adds one section that has a
    // null key and no apps.
    indexList.add(prevChar);
    appAdapterList.add(
        new AppAdapter(sectionList, appOnItemClickListener, dragSubject, countProvider));
    // Every row and header is rebound, since section boundaries may have shifted.
    notifyDataSetChanged();
  }

  private boolean areEqual(final String first, final String second) {
    boolean isEqual;
    if (first == null) {
      isEqual = second == null;
    } else {
      // Null only equals null, so the first app never matches the initial null prevChar.
      isEqual = second != null && this.collator.compare(first, second) == 0;
    }
    return isEqual;
  }

  /**
   * Returns the first char of the item's title.  Attempts to normalize letters for sorting
   * purpose.
   */
  private static String getFirstChar(final LauncherApp app) {
    String firstUpperLetter;
    // A null or empty title gives the key "", a leading digit gives "#", any other non-letter
    // gives "*", and a letter gives its upper-case form: "7zip" keys as #, "(app)" as * and "maps"
    // as M.
    if (app.getTitle() == null || app.getTitle().length() < 1) {
      firstUpperLetter = "";
      Timber.w("App name is null for %s", app);
    } else {
      final char firstLetter = app.getTitle().subSequence(0, 1).charAt(0);
      if (Character.isDigit(firstLetter)) {
        firstUpperLetter = "#";
      } else if (!Character.isLetter(firstLetter)) {
        firstUpperLetter = "*";
      } else {
        firstUpperLetter = app.getTitle().subSequence(0, 1).toString().toUpperCase();
      }
    }
    return firstUpperLetter;
  }

  /**
   * Finds the index of the passed in letter.
   *
   * @return -1 if not found
   */
  public int getIndexForSection(final String firstLetter) {
    // The lookup uses String.equals rather than the collator, and returns the position of the
    // first section with that key.
    return indexList.contains(firstLetter) ? indexList.indexOf(firstLetter) : -1;
  }

  public String getSectionAtIndex(final int i) {
    // An out-of-range index returns null instead of throwing.
    return i >= 0 && i < indexList.size() ? indexList.get(i) : null;
  }

  static class HeaderHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public HeaderHolder(final View itemView) {
      super(itemView);
      // The header layout's root view has to be a TextView, or this cast fails.
      this.textView = (TextView) itemView;
    }
  }

  static class ItemHolder extends RecyclerView.ViewHolder {
    public final RecyclerView recyclerView;

    public ItemHolder(final View itemView) {
      super(itemView);
      // The row layout's root view has to be a RecyclerView, or this cast fails.
      this.recyclerView = (RecyclerView) itemView;
    }
  }
}
