/*
 * Non-instantiable holder for a static timing hook taking start and end times.
 */
package com.talralor.launcher.cards.perf;

public class PerfTiming {

    private PerfTiming() {}

    public static void logIfSlow(long start, long end, String type, String op) {
    }
}
