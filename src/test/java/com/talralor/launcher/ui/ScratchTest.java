package com.talralor.launcher.ui;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
@RunWith(RobolectricTestRunner.class) @org.robolectric.annotation.Config(shadows = StartRun.HostContext.class)
public class ScratchTest {
  @Test public void home() {
    Screens.seeOnboarding();
    MainActivity a = Screens.start();
    System.out.println("TOP " + Screens.top(a));
  }
}
