/*
 * Feeds a RecyclerView with rows holding a label, an object and an image, each shown in a
 * WidgetShortcutView inflated from widget_shortcut_view. The adapter registers itself as the
 * click, long-click and short-press listener on its views and forwards each event to the listener
 * given to its constructor, so callers receive the view that was pressed. Short presses are wired
 * only for rows whose object is an AppWidgetProviderInfo.
 */
package com.talralor.launcher.ui.widgets;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talralor.launcher.R;

import java.util.ArrayList;
import java.util.List;

class SimpleWidgetPreviewAdapter
        extends RecyclerView.Adapter<SimpleWidgetPreviewAdapter.ViewHolder>
        implements View.OnClickListener, View.OnLongClickListener, ShortPressListener {

  private List<ItemHolder> widgetsAndShortcutsList = new ArrayList<>();
  private final View.OnClickListener onClickListener;
  private final View.OnLongClickListener onLongClickListener;
  private final ShortPressListener shortPressListener;

  SimpleWidgetPreviewAdapter(View.OnClickListener onClickListener,
                             View.OnLongClickListener onLongClickListener,
                             ShortPressListener shortPressListener) {
    this.onClickListener = onClickListener;
    this.onLongClickListener = onLongClickListener;
    this.shortPressListener = shortPressListener;
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.widget_shortcut_view, parent, false);
    // Set once for each created view; since the adapter is the listener for every row, rebinding
    // never needs to change these.
    v.setOnClickListener(this);
    v.setOnLongClickListener(this);
    ViewHolder viewHolder = new ViewHolder(v);

    return viewHolder;
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    ItemHolder itemHolder = widgetsAndShortcutsList.get(position);

    Object o = itemHolder.o;
    // A holder can be reused for a different row, so the listener is cleared explicitly for
    // non-widget rows rather than left over from an earlier bind.
    if (o instanceof AppWidgetProviderInfo) {
      holder.setShortPressListener(this);
    } else {
      holder.setShortPressListener(null);
    }

    holder.bind(itemHolder);

  }

  @Override
  public int getItemCount() {
    return widgetsAndShortcutsList.size();
  }

  public void setList(List<ItemHolder> widgetsAndShortcutsList) {
    // Items are appended to those already held, then every row is redrawn.
    this.widgetsAndShortcutsList.addAll(widgetsAndShortcutsList);
    notifyDataSetChanged();
  }

  @Override
  public void onClick(final View v) {
    onClickListener.onClick(v);
  }

  @Override
  public boolean onLongClick(final View v) {
    return onLongClickListener.onLongClick(v);
  }

  @Override
  public void onShortPress(final View v) {
    shortPressListener.onShortPress(v);
  }

  @Override
  public void cleanUpShortPress(final View v) {
    shortPressListener.cleanUpShortPress(v);
  }

  static final class ViewHolder extends RecyclerView.ViewHolder {

    private final WidgetShortcutView textView;

    public ViewHolder(View itemView) {
      super(itemView);
      // The layout's root view must be a WidgetShortcutView, or this cast throws.
      textView = (WidgetShortcutView) itemView;
    }

    public void setShortPressListener(ShortPressListener listener) {
      textView.setShortPressListener(listener);
    }

    public void bind(ItemHolder itemHolder) {
      textView.apply(itemHolder);
    }
  }

  static final class ItemHolder {

    final CharSequence label;
    /**
     * Can be any object; only an AppWidgetProviderInfo instance turns on short presses in
     * onBindViewHolder.
     */
    final Object o;
    final Drawable image;

    public ItemHolder(CharSequence label, Object o, Drawable image) {
      this.label = label;
      this.o = o;
      this.image = image;
    }

  }
}
