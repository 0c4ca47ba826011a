/*
 * Describes each onboarding page as fixed resource ids plus a skip flag, with NUX_PAGES listing
 * the five pages in display order. NuxBaseView reads these fields in set and animateTo, and the
 * private constructor limits instances to the constants declared here.
 */
package com.talralor.launcher.ui.nux.main;

import com.talralor.launcher.R;

import java.util.Arrays;
import java.util.List;

final class NuxPageContent {
  private static final NuxPageContent FIRST =
      new NuxPageContent(R.drawable.white_on_cyan, R.string.nux_title_main, R.string.nux_body_main,
          R.string.nux_button_next, 0, false);
  private static final NuxPageContent LOGIN =
      new NuxPageContent(R.drawable.dash_samples_logo_center, R.string.nux_title_login,
          R.string.nux_body_login, R.string.nux_button_login, 0, true);
  private static final NuxPageContent SPOTS =
      new NuxPageContent(R.drawable.sylvan_signature, R.string.nux_title_locations, R.string.nux_body_locations,
          R.string.nux_button_allow_locations, R.string.nux_disclaimer_locations, true);
  private static final NuxPageContent SPACES =
      new NuxPageContent(R.drawable.space_signature, R.string.nux_title_spaces, R.string.nux_body_spaces,
          R.string.nux_button_enable_spaces, 0, false);
  private static final NuxPageContent LAST =
      new NuxPageContent(R.drawable.white_on_cyan, R.string.welcome_finish_title, 0,
          R.string.welcome_finish_button, 0, false);
  /**
   * List position is the page index; Arrays.asList gives a fixed-size list, so adding or removing
   * pages at run time throws UnsupportedOperationException.
   */
  static final List<NuxPageContent> NUX_PAGES = Arrays.asList(FIRST, LOGIN, SPOTS, SPACES, LAST);

  final int mainImage;
  final int title;
  /**
   * A value of 0 means no resource: bodyRes 0 clears the body text, as on LAST, and disclaimerRes
   * 0 hides the disclaimer, which every page except SPOTS does.
   */
  final int bodyRes;
  final int buttonRes;
  final int disclaimerRes;
  /**
   * True only for LOGIN and SPOTS, which show and enable the skip button.
   */
  final boolean canSkip;

  private NuxPageContent(
      final int mainImage,
      final int title,
      final int bodyRes,
      final int buttonRes,
      final int disclaimerRes,
      final boolean canSkip) {
    this.mainImage = mainImage;
    this.title = title;
    this.bodyRes = bodyRes;
    this.buttonRes = buttonRes;
    this.disclaimerRes = disclaimerRes;
    this.canSkip = canSkip;
  }
}
