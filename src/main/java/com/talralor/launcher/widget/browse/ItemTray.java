/*
 * Shows a list of items in a panel that slides vertically: its translationY is 0 when open and the
 * tray_height dimension when closed, and open, close and the toggle click move between the two.
 * Construction injects dependencies and inflates the layout, then onFinishInflate binds the child
 * views, starts closed and applies the colours read from XML attributes. Item selection, share and
 * open-external clicks and each open or close are reported to the delegate. An animated open, once
 * finished, registers an outside-touch listener that closes the tray, and an animated close
 * removes it when it ends.
 */
package com.talralor.launcher.widget.browse;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.talralor.launcher.R;
import com.talralor.launcher.core.anim.SimpleAnimatorListener;
import com.talralor.launcher.ui.touch.OutsideTouchEventDispatcher;
import com.talralor.launcher.ui.touch.OutsideTouchListener;
import com.talralor.schemas.cards.Item;

import javax.inject.Inject;

import mortar.Mortar;

public class ItemTray extends FrameLayout {

  public interface ItemTrayDelegate {

    public void onSelectItem(Item item, int index);

    public void onShareItem(View v);

    public void onOpenItemExternally(View v);

    public void trackTray(boolean isOpening);
  }

  @Inject OutsideTouchEventDispatcher outsideTouchEventDispatcher;

  @InjectView(R.id.tray) View trayWrapper;
  @InjectView(R.id.tray_status) View statusTray;
  @InjectView(R.id.tray_list_view) ListView listView;
  @InjectView(R.id.tray_shadow) View shadow;

  @InjectView(R.id.share_button) ImageView shareButton;
  @InjectView(R.id.see_all_button) ImageView seeAllButton;
  @InjectView(R.id.open_external_button) ImageView openExternalButton;
  @InjectView(R.id.index) TextView indexTextView;

  private ItemTrayDelegate delegate;
  /**
   * -1 is opaque white as an ARGB int, and the colours stay so when no attributes are given.
   */
  private int primaryColor = -1;
  private int secondaryColor = -1;
  private int titleColor = -1;

  public ItemTray(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    if (isInEditMode()) {
      return;
    }
    Mortar.inject(context, this);
    ItemTray view = this;
    inflate(context, R.layout.view_item_tray, view);

    if (attrs != null) {
      // Indexes 0, 1 and 2 below follow the order of the ItemTray styleable; missing attributes
      // fall back to black, white and white.
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ItemTray, 0, 0);

      primaryColor = a.getColor(0, getResources().getColor(android.R.color.black));
      secondaryColor = a.getColor(1, getResources().getColor(android.R.color.white));
      titleColor = a.getColor(2, getResources().getColor(android.R.color.white));

      a.recycle();
    }
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    ButterKnife.inject(this);

    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tray closes before the delegate hears of the choice, and the cast assumes the
        // adapter supplies Item objects.
        close(true);

        Item item = (Item) parent.getAdapter().getItem(position);
        delegate.onSelectItem(item, position);
      }
    });

    close(false);
    tintTo(primaryColor, secondaryColor);
    indexTextView.setTextColor(titleColor);
  }

  public void setDelegate(ItemTrayDelegate delegate) {
    this.delegate = delegate;
  }

  public void updateIndex(int index) {
    if (listView.getAdapter() != null) {
      int totalStories = listView.getAdapter().getCount();
      // Shows a one-based position against the total, so index 2 in a five-item adapter is
      // formatted with 3 and 5.
      indexTextView.setText(getResources().getString(R.string.some_index_format, index + 1, totalStories));

      // Only an index inside the adapter is checked and scrolled to; without an adapter nothing
      // changes.
      if (index < listView.getAdapter().getCount()) {
        listView.setItemChecked(index, true);
        listView.setSelection(index);
      }
    }
  }

  public void populateStories(ListAdapter adapter) {
    listView.setAdapter(adapter);
    // A new adapter always resets the display to its first item.
    updateIndex(0);
  }

  public void tintTo(int primaryColor, int secondaryColor) {
    this.primaryColor = primaryColor;
    this.secondaryColor = secondaryColor;

    statusTray.setBackgroundColor(primaryColor);
    tintIcon(shareButton, secondaryColor);
    tintIcon(seeAllButton, secondaryColor);
    tintIcon(openExternalButton, secondaryColor);
  }

  private static void tintIcon(ImageView image, int color) {
    // mutate gives this view its own drawable state, so the tint does not spread to other users of
    // the same resource; SRC_IN keeps the icon's shape and alpha and replaces its colour.
    Drawable drawable = image.getDrawable().mutate();
    drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
    image.setImageDrawable(drawable);
  }

  void open(boolean animated) {
    // The overlay background and visible shadow mark the open state, and close reverses both.
    setBackgroundColor(getResources().getColor(R.color.overlay_end));
    shadow.setTranslationY(0);
    shadow.setVisibility(VISIBLE);

    if (animated) {
      ValueAnimator valueAnimator = buildShiftAnimator(trayWrapper, 0);
      // Outside touches are only watched once the slide-in ends, so an unanimated open registers
      // no listener.
      valueAnimator.addListener(new SimpleAnimatorListener() {
        @Override public void onAnimationEnd(Animator animator) {
          startListeningForOutsideTouchEvents();
        }
      });
      valueAnimator.start();
    } else {
      trayWrapper.setTranslationY(0);
    }

    if (delegate != null) {
      delegate.trackTray(true);
    }
  }

  void close(boolean animated) {
    setBackgroundColor(getResources().getColor(android.R.color.transparent));
    // Moves the shadow down by its own height, which is 0 before the first layout.
    shadow.setTranslationY(shadow.getHeight());
    shadow.setVisibility(INVISIBLE);

    if (animated) {
      // Shifts the panel down by tray_height, which getDimension returns in pixels.
      ValueAnimator valueAnimator = buildShiftAnimator(trayWrapper, getItemListHeightDp());
      valueAnimator.addListener(new SimpleAnimatorListener() {
        @Override public void onAnimationEnd(Animator animator) {
          stopListeningForOutsideTouchEvents();
        }
      });
      valueAnimator.start();
    } else {
      trayWrapper.setTranslationY(getItemListHeightDp());
    }

    if (delegate != null) {
      delegate.trackTray(false);
    }
  }

  boolean isOpen() {
    // The exact comparison means a panel still mid-slide counts as closed, so the toggle click
    // then opens it from where it stands.
    return trayWrapper.getTranslationY() == 0;
  }

  private float getItemListHeightDp() {
    return getResources().getDimension(R.dimen.tray_height);
  }

  private ValueAnimator buildShiftAnimator(View view, float finalShift) {
    // Starting from the view's current translationY lets a new slide take over from an interrupted
    // one without a jump; the duration is the platform's short animation time.
    ObjectAnimator animator = ObjectAnimator
        .ofFloat(view, "translationY", view.getTranslationY(), finalShift)
        .setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
    animator.setInterpolator(new AccelerateDecelerateInterpolator());
    return animator;
  }

  @OnClick(R.id.share_button) void onShareClick(View v) {
    delegate.onShareItem(v);
  }

  @OnClick(R.id.open_external_button) void onOpenExternalClick(View v) {
    delegate.onOpenItemExternally(v);
  }

  @OnClick(R.id.tray) void onSeeAllClick() {
    if (isOpen()) {
      close(true);
    } else {
      open(true);
    }
  }

  private void startListeningForOutsideTouchEvents() {
    outsideTouchEventDispatcher.registerListener(trayWrapper, new OutsideTouchListener() {
      @Override public boolean onTouchOutsideOfView(MotionEvent event) {
        // Any touch outside the panel closes it with animation, and the listener returns false.
        close(true);
        return false;
      }
    }, 20, 0);
  }

  private void stopListeningForOutsideTouchEvents() {
    outsideTouchEventDispatcher.removeListeners(trayWrapper);
  }
}
