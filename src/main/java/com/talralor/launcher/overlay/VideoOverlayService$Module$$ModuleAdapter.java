package com.talralor.launcher.overlay;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

/**
 * The module of the mini player's scope: no provider methods, one entry point, the player's web
 * view.
 */
public final class VideoOverlayService$Module$$ModuleAdapter extends ModuleAdapter<VideoOverlayService.Module> {
  /**
   * The key for members injection of YoutubeOverlayWebView, the module's one entry point.
   */
  private static final String[] INJECTS = { "members/com.talralor.launcher.overlay.YoutubeOverlayWebView", };

  private static final Class<?>[] STATIC_INJECTIONS = {
  };

  private static final Class<?>[] INCLUDES = {
  };

  public VideoOverlayService$Module$$ModuleAdapter() {
    // Module class, injects, static injections, overrides, includes, complete, library.
    super(VideoOverlayService.Module.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
  }

  @Override
  public VideoOverlayService.Module newModule() {
    return new VideoOverlayService.Module();
  }

  /**
   * Empty because the module has no provider methods. Its injections resolve in the graph it is
   * added to.
   */
  @Override
  public void getBindings(BindingsGroup map, VideoOverlayService.Module module) {
  }
}
