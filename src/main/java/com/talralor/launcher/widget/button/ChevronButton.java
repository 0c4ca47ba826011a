/*
 * An image button that shows a chevron, optionally tinted from an XML attribute, and turns it to
 * point down or up by animating its rotation to 0 or 180 degrees.
 */
package com.talralor.launcher.widget.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talralor.launcher.R;
import com.talralor.launcher.util.ImageUtils;

public class ChevronButton extends ImageView {

  /**
   * Starts as down, matching the unrotated drawable.
   */
  private boolean isDisplayingDown = true;

  public ChevronButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    if (attrs != null) {
      TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ChevronButton, 0, 0);

      // Without a color the drawable stays untinted.
      boolean hasColor = a.hasValue(0);
      int color = a.getColor(0, -1);
      Drawable drawable = a.getDrawable(1);

      a.recycle();

      // Without a drawable attribute the default chevron is used.
      if (drawable == null) {
        drawable = getResources().getDrawable(R.drawable.ic_chevron);
      }
      if (hasColor) {
        drawable = ImageUtils.tintIconBySrcIn(drawable, color);
      }

      setImageDrawable(drawable);
    }
  }

  public void displayDownChevron() {
    isDisplayingDown = true;
    updateDrawableDirection();
  }

  public void displayUpChevron() {
    isDisplayingDown = false;
    updateDrawableDirection();
  }

  private void updateDrawableDirection() {
    // Cancelling first stops a running turn from fighting the new one, and the absolute targets
    // make repeated calls harmless.
    animate().cancel();

    if (isDisplayingDown) {
      animate().rotation(0).start();
    } else {
      animate().rotation(180).start();
    }
  }
}
