/*
 * Describes one user context (home, work, out, their variants and a few activity types) with an
 * optional end time and a last-update time, and ranks contexts against each other. Two static
 * tables are filled once when the class loads and shared by every instance: a priority per type,
 * read by compareTo through getPriority, and the types each type excludes, read by
 * getContextsExcludedBy. A null validUntil means the context never expires, and extendUpto,
 * extendForever and isExpired all follow that rule.
 */
package com.talralor.context;

import com.talralor.schemas.context.BentoContextType;
import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public class UserInterestContext implements Comparable {

    /**
     * Smaller numbers sort first in compareTo; a type with no entry here has a null priority.
     */
    private static Map<BentoContextType, Integer> contextPriority = Maps.newHashMap();
    private final BentoContextType type;
    private Long validUntil = null; /* null == forever */
    private Long lastUpdate = null; /* time of last update */
    private static Multimap<BentoContextType, BentoContextType> contextExclusions;

    /**
     * Leaves validUntil null, so a context built this way never expires; extendUpto cannot give it
     * an end time.
     */
    public UserInterestContext(BentoContextType bentoContextType, Long lastUpdate) {
        this.type = bentoContextType;
        this.lastUpdate = lastUpdate;
    }


    public UserInterestContext(BentoContextType bentoContextType, Long validUntil, Long lastUpdate) {
        this.type = bentoContextType;
        this.validUntil = validUntil;
        this.lastUpdate = lastUpdate;
    }


    public Long getValidUntil() {
        return validUntil;
    }


    public boolean isForever() {
        return validUntil == null;
    }


    public void extendUpto(Long endTime) {

        // if endTime is longer than current, then extend
        if (validUntil != null && validUntil < endTime) {
            validUntil = endTime;
        }
    }

    public void extendForever() {
        validUntil = null;
    }


    public Long getLastUpdateTime() {
        return lastUpdate;
    }


    public void setLastUpdateTime(Long updateTime) {
        lastUpdate = updateTime;
    }


    /**
     * The bound is exclusive: validUntil 100 is not expired at curTime 100 but is at 101.
     */
    public boolean isExpired(Long curTime) {
        return validUntil != null && validUntil < curTime;
    }


    public BentoContextType getType() {
        return type;
    }


    /*
     * Implements Comparable
     *
     */
    @Override
    public int compareTo(Object rhs) {

        // Orders by priority number first and last update second, so an ascending sort gives HOME
        // (1) before HOME_WAKEUP (2), and two HOME entries updated at 5 and 9 sort as 5 then 9; an
        // argument that is not a UserInterestContext compares as equal.
        int result = 0;
        if (rhs instanceof UserInterestContext) {
            UserInterestContext context2 = (UserInterestContext) rhs;
            if (getPriority(this.type) != getPriority(context2.getType())) {
                result = Integer.compare(getPriority(this.type), getPriority(context2.getType()));
            } else {
                result = Long.compare(this.lastUpdate, context2.getLastUpdateTime());
            }
        }
        return result;
    }


    /**
     * A null type gives false here and in the two checks below, because equals on a constant is
     * false for null.
     */
    public static boolean isHomeContext(BentoContextType type) {
        return BentoContextType.HOME.equals(type)
                || BentoContextType.HOME_WAKEUP.equals(type) || BentoContextType.HOME_EVENING.equals(type)
                || BentoContextType.HOME_WEEKEND.equals(type);
    }


    public static boolean isOutContext(BentoContextType type) {
        return BentoContextType.OUT.equals(type) || BentoContextType.OUT_COMMUTE_HOME.equals(type)
                || BentoContextType.OUT_COMMUTE_WORK.equals(type) || BentoContextType.OUT_NIGHT.equals(type)
                || BentoContextType.OUT_WEEKEND.equals(type)
                || BentoContextType.OUT_OF_TOWN.equals(type)
                || BentoContextType.OUT_DRIVING.equals(type);
    }


    public static boolean isWorkContext(BentoContextType type) {
        return BentoContextType.WORK.equals(type);
    }


    /**
     * A type with no entry gets a fresh empty list; for a listed type the result is Guava's live
     * view, so changing it changes the shared table. HOME_WAKEUP gives [HOME] and WORK gives an
     * empty list.
     */
    public static Collection<BentoContextType> getContextsExcludedBy(BentoContextType excluder) {
        return contextExclusions.containsKey(excluder) ? contextExclusions.get(excluder)
                : new ArrayList<BentoContextType>();
    }


    public static Integer getPriority(BentoContextType context) {
        return contextPriority.get(context);
    }

    // Loading context priorities
    static {
        contextPriority.put(BentoContextType.HOME, 1);
        contextPriority.put(BentoContextType.HOME_WAKEUP, 2);
        contextPriority.put(BentoContextType.HOME_EVENING, 2);
        contextPriority.put(BentoContextType.HOME_WEEKEND, 2);
        contextPriority.put(BentoContextType.WORK, 1);
        contextPriority.put(BentoContextType.OUT, 1);
        contextPriority.put(BentoContextType.OUT_COMMUTE_WORK, 2);
        contextPriority.put(BentoContextType.OUT_COMMUTE_HOME, 2);
        contextPriority.put(BentoContextType.OUT_NIGHT, 2);
        contextPriority.put(BentoContextType.OUT_WEEKEND, 2);
        contextPriority.put(BentoContextType.OUT_OF_TOWN, 3);
        contextPriority.put(BentoContextType.OUT_DRIVING, 5);
        contextPriority.put(BentoContextType.MUSIC, 6);
        contextPriority.put(BentoContextType.GAMES, 6);
        contextPriority.put(BentoContextType.FOOD, 6);
    }

    // Listing out the exclusions imposed by a context
    static {
        // Each variant excludes its base context, and FOOD excludes OUT; WORK, MUSIC, GAMES, HOME
        // and OUT exclude nothing.
        contextExclusions = ArrayListMultimap.create();
        contextExclusions.put(BentoContextType.HOME_WAKEUP, BentoContextType.HOME);
        contextExclusions.put(BentoContextType.HOME_EVENING, BentoContextType.HOME);
        contextExclusions.put(BentoContextType.HOME_WEEKEND, BentoContextType.HOME);
        contextExclusions.put(BentoContextType.OUT_COMMUTE_HOME, BentoContextType.OUT);
        contextExclusions.put(BentoContextType.OUT_COMMUTE_WORK, BentoContextType.OUT);
        contextExclusions.put(BentoContextType.OUT_NIGHT, BentoContextType.OUT);
        contextExclusions.put(BentoContextType.OUT_WEEKEND, BentoContextType.OUT);
        contextExclusions.put(BentoContextType.OUT_OF_TOWN, BentoContextType.OUT);
        contextExclusions.put(BentoContextType.OUT_DRIVING, BentoContextType.OUT);
        contextExclusions.put(BentoContextType.FOOD, BentoContextType.OUT);
    }


}
