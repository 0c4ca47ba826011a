/*
 * Two View callbacks that SimpleWidgetPreviewAdapter implements and forwards onward.
 */
package com.talralor.launcher.ui.widgets;

import android.view.View;

interface ShortPressListener {

  void onShortPress(View v);

  void cleanUpShortPress(View v);
}
