/*
 * Evaluates a card's predicate tree against LocalState and reports both the boolean outcome and
 * which predicate type decided it. Every record is dispatched by its exact runtime class to one
 * matcher in a static immutable table. The composite matcher recurses through the same dispatch
 * for its children. Record classes missing from the table evaluate to true. In refresh mode the
 * time and location matchers shrink their upper bounds by the predicate's refresh margin, so a
 * card can stop matching before its window actually ends.
 */
package com.talralor.launcher.cards.core;

import com.talralor.launcher.state.LocalState;
import com.talralor.launcher.util.StringUtil;
import com.talralor.schemas.cards.CompositePredicate;
import com.talralor.schemas.cards.ContextChangePredicate;
import com.talralor.schemas.cards.ContextMatchPredicate;
import com.talralor.schemas.cards.LocationPredicate;
import com.talralor.schemas.cards.MusicPlayPredicate;
import com.talralor.schemas.cards.PredicateEvalResult;
import com.talralor.schemas.cards.TimePredicate;
import com.talralor.schemas.context.BentoContextType;
import com.talralor.schemas.generic.LocationMeasurement;
import com.talralor.util.LocationUtils;
import com.google.common.collect.ImmutableMap;

import java.util.Map;

import org.apache.avro.specific.SpecificRecord;

import timber.log.Timber;

/**
 * Match predicates in client card objects.
 */
public class PredicateMatcher {
    /**
     * Lookup uses getClass(), so only these exact classes are found; a subclass would take the
     * unknown-type path in evalPredicateInternal.
     */
    private static final Map<Class, SpecificPredicateMatcher> predicateClass2matcher;
    
    static {
        predicateClass2matcher = ImmutableMap.<Class, SpecificPredicateMatcher>builder()
            .put(CompositePredicate.class, new CompositePredicateMatcher())
            .put(TimePredicate.class, new TimePredicateMatcher())
            .put(LocationPredicate.class, new LocationPredicateMatcher())
            .put(MusicPlayPredicate.class, new MusicPlayPredicateMatcher())
            .put(ContextMatchPredicate.class, new ContextMatchPredicateMatcher())
            .put(ContextChangePredicate.class, new ContextChangePredicateMatcher())
            .build();
    }
    
    private PredicateMatcher() {
    }
    
    /**
     * Plain evaluation, with no refresh margins applied.
     */
    public static PredicateEvalResult evalPredicate(LocalState state, CompositePredicate predicate) {
        return evalPredicate(state, predicate, false);
    }
    
    public static PredicateEvalResult evalPredicate(LocalState state, CompositePredicate predicate, boolean refreshMode) {
        return evalPredicateInternal(state, predicate, refreshMode);
    }

    /**
     * Composite children arrive as Object and are cast to SpecificRecord before reaching here, so
     * every node in the tree goes through this one dispatch.
     */
    private static PredicateEvalResult evalPredicateInternal(LocalState state, SpecificRecord predicate, boolean refreshMode) {
        SpecificPredicateMatcher predicateMatcher = predicateClass2matcher.get(predicate.getClass());
        if (predicateMatcher == null) {
            // unknown predicate types evaluate to true
            return newEvalResult(true, predicate);
        }

        return predicateMatcher.matches(state, predicate, refreshMode);
    }
    
    /**
     * The type is the predicate's simple class name, for example "TimePredicate" for a time
     * predicate.
     */
    private static PredicateEvalResult newEvalResult(boolean value, SpecificRecord predicate) {
        return PredicateEvalResult.newBuilder()
            .setValue(value)
            .setPredicateType(predicate.getClass().getSimpleName())
            .build();
    }
    
    interface SpecificPredicateMatcher {
        PredicateEvalResult matches(LocalState state, SpecificRecord predicate, boolean refreshMode);
    }
    
    /**
     * Short-circuits over children in order and returns the deciding child's own result, so the
     * reported type names that child rather than the composite. For example, AND(time true,
     * location false) yields false with type "LocationPredicate". With no children, AND yields
     * true and OR yields false, both typed as CompositePredicate.
     */
    private static class CompositePredicateMatcher implements SpecificPredicateMatcher {
        @Override
        public PredicateEvalResult matches(LocalState state, SpecificRecord predProto, boolean refreshMode) {
            CompositePredicate predicate = (CompositePredicate)predProto;
            PredicateEvalResult evalResult;
            switch (predicate.getType()) {
            case AND:
                // first false child result, or true for the composite
                evalResult = newEvalResult(true, predProto);
                for (Object andPred : predicate.getChildren()) {
                    PredicateEvalResult childResult = evalPredicateInternal(state, (SpecificRecord)andPred, refreshMode);
                    if (!childResult.getValue()) {
                        evalResult = childResult;
                        break;
                    }
                }
                break;
            case OR:
                // first true child result, or false for the composite
                evalResult = newEvalResult(false, predProto);
                for (Object orPred : predicate.getChildren()) {
                    PredicateEvalResult childResult = evalPredicateInternal(state, (SpecificRecord)orPred, refreshMode);
                    if (childResult.getValue()) {
                        evalResult = childResult;
                        break;
                    }
                }
                break;
            default:
                // Any type other than AND or OR is logged and treated as false.
                Timber.e("Invalid predicate type " + predicate.getType().toString());
                evalResult = newEvalResult(false, predProto);
                break;
            }
        
            return evalResult;
        }
    }
    
    /**
     * A null minimum or maximum leaves that side unbounded, and both bounds are inclusive.
     */
    private static class TimePredicateMatcher implements SpecificPredicateMatcher {
        @Override
        public PredicateEvalResult matches(LocalState state, SpecificRecord predProto, boolean refreshMode) {
            TimePredicate predicate = (TimePredicate)predProto;
            // The margin only lowers the maximum. With maxTime 1000, margin 100 and current time
            // 950, normal evaluation is true, but refresh evaluation is false because 950 exceeds
            // 900.
            long refreshMargin = refreshMode ? predicate.getMaxTimeRefreshMargin() : 0;
            return newEvalResult(((predicate.getMinTime() == null || state.getCurrentTime() >= predicate.getMinTime()) &&
                                 (predicate.getMaxTime() == null || state.getCurrentTime() <= predicate.getMaxTime() - refreshMargin)), predProto);
        }
    }
    
    /**
     * Fails when no location measurement exists. Otherwise the distance from LocationUtils must
     * not exceed maxDistance minus the refresh margin.
     */
    private static class LocationPredicateMatcher implements SpecificPredicateMatcher {
    	
        @Override
        public PredicateEvalResult matches(LocalState state, SpecificRecord predProto, boolean refreshMode) {
            LocationPredicate predicate = (LocationPredicate)predProto;
            PredicateEvalResult evalResult;
            LocationMeasurement lastCoordinate = state.getLastLocationMeasurement();
            if (lastCoordinate == null) {
                evalResult = newEvalResult(false, predProto);
            } else {
                // For example, maxDistance 500, margin 50 and distance 470 match normally but not
                // in refresh mode, because 470 exceeds 450. Both the maximum and the margin are
                // read through floatValue.
                final double refreshMargin = refreshMode ? predicate.getDistanceRefreshMargin().floatValue() : 0.0;
                evalResult = newEvalResult(LocationUtils.calcDistanceInMeters(predicate.getLocation(), lastCoordinate.getLocation()) <= predicate.getMaxDistance().floatValue() - refreshMargin, predProto);
            }
            
            return evalResult;
        }
    }
    
    /**
     * Fails when nothing is playing. Otherwise each non-null predicate field adds a condition, and
     * all conditions must hold; with every field null, any current playback matches.
     */
    private static class MusicPlayPredicateMatcher implements SpecificPredicateMatcher {
        @Override
        public PredicateEvalResult matches(LocalState state, SpecificRecord predProto, boolean refreshMode) {
            MusicPlayPredicate predicate = (MusicPlayPredicate)predProto;
            PredicateEvalResult evalResult;
            LocalState.MusicPlay musicPlay = state.getMusicPlay();
            if (!musicPlay.isCurrentlyPlaying()) {
                evalResult = newEvalResult(false, predProto);
            } else {
                boolean matches = true;
                if (predicate.getArtist() != null) {
                    // Artist and title compare case-insensitively through StringUtil.
                    matches &= StringUtil.equalsIgnoreCase(predicate.getArtist(), musicPlay.getLastArtist());
                }
                
                if (predicate.getTitle() != null) {
                    matches &= StringUtil.equalsIgnoreCase(predicate.getTitle(), musicPlay.getLastTitle());
                }
                
                if (predicate.getPackageName() != null) {
                    // The playing package is the first argument and the predicate's value is the
                    // prefix. For example, "com.music" matches a playing package
                    // "com.music.player".
                    matches &= StringUtil.startsWith(musicPlay.getPackageName(), predicate.getPackageName());
                }
                
                if (predicate.getCardTemplateType() != null) {
                    // Template type needs exact equality with the current playback's type.
                    matches &= predicate.getCardTemplateType().equals(musicPlay.getCardTemplateType());
                }
                
                evalResult = newEvalResult(matches, predProto);
            }
            
            return evalResult;
        }
    }
    
    /**
     * True only when a current context exists and appears in the predicate's context list.
     */
    private static class ContextMatchPredicateMatcher implements SpecificPredicateMatcher {
        @Override
        public PredicateEvalResult matches(LocalState state, SpecificRecord predProto, boolean refreshMode) {
            ContextMatchPredicate predicate = (ContextMatchPredicate)predProto;
            PredicateEvalResult evalResult;
            BentoContextType currentContext = state.getCurrentContext();
            if (currentContext == null) {
                evalResult = newEvalResult(false, predProto);
            } else {
                evalResult = newEvalResult(predicate.getContexts().contains(currentContext), predProto);
            }
            
            return evalResult;
        }
    }
    
    /**
     * Requires the current context to be listed and the switch into it to be recent. With current
     * time 10000, switch time 9000 and duration 2000, the elapsed 1000 is below 2000, so it
     * matches. At current time 11000 the elapsed time equals the duration and the strict
     * comparison fails.
     */
    private static class ContextChangePredicateMatcher implements SpecificPredicateMatcher {
        @Override
        public PredicateEvalResult matches(LocalState state, SpecificRecord predProto, boolean refreshMode) {
            ContextChangePredicate predicate = (ContextChangePredicate)predProto;
            PredicateEvalResult evalResult;
            BentoContextType currentContext = state.getCurrentContext();
            long contextSwitchTime = state.getCurrentContextSwitchTime();
            if (currentContext == null) {
                evalResult = newEvalResult(false, predProto);
            } else {
                boolean result = (state.getCurrentTime() - contextSwitchTime < predicate.getDuration().longValue()) && 
                        predicate.getContexts().contains(currentContext);
                evalResult = newEvalResult(result, predProto);
            }
            
            return evalResult;
        }
    }
}
