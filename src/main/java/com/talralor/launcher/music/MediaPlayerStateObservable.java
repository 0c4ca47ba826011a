package com.talralor.launcher.music;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * The stream of MediaPlayerState changes of the music service.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface MediaPlayerStateObservable {
}
