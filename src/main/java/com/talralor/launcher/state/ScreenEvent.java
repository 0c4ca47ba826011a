/*
 * Screen state changes; the scheduler acts only on USER_PRESENT and SCREEN_OFF.
 */
package com.talralor.launcher.state;

public enum ScreenEvent {
  SCREEN_ON,
  SCREEN_OFF,
  USER_PRESENT
}
