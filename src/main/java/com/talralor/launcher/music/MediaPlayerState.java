package com.talralor.launcher.music;

/**
 * States of the music service's player. SERVICE_CREATE is only announced, when the service is
 * (re)created.
 */
public enum MediaPlayerState {
    SERVICE_CREATE,
    PREPARING,
    PLAYING,
    PAUSED,
    STOPPED
}
