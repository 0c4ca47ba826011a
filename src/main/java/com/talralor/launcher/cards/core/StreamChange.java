/*
 * Notice that the card stream changed, holding a source label and its creation time in
 * milliseconds, both shown by toString.
 */
package com.talralor.launcher.cards.core;

public class StreamChange {
    private final String source;
    private final long timestamp;

    public StreamChange(String source) {
        this.source = source;
        this.timestamp = System.currentTimeMillis();
    }

    public String toString() {
        return "StreamChange{" +
                "source='" + source + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }
}
