/*
 * Checks how Transitions reads a screen class's @ScreenTransition annotation. forward builds the
 * in and out animations from the first two resources, getTransitionResources returns the
 * annotation's resources so they can be stored on a screen with setTransitions, and backward
 * builds from the last two. A screen class without the annotation gives null from both forward and
 * backward.
 */
package com.talralor.launcher.core.anim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import com.talralor.launcher.core.util.TransitionScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TransitionsTest {

    /**
     * Order is forward in, forward out, backward in, backward out; the test's type and duration
     * checks tell each slot apart.
     */
    @ScreenTransition({android.R.anim.fade_in, android.R.anim.slide_out_right,
            android.R.anim.slide_in_left, android.R.anim.fade_out})
    static class AnnotatedScreen extends TransitionScreen {
        @Override
        public Object getDaggerModule() {
            return null;
        }
    }

    /**
     * Carries no annotation, so it serves both as the screen left behind and as the case with no
     * transitions.
     */
    static class PlainScreen extends TransitionScreen {
        @Override
        public Object getDaggerModule() {
            return null;
        }
    }

    @Test
    public void forwardAndBackwardUseTheScreensAnimations() {
        Context context = RuntimeEnvironment.getApplication();

        Transitions.AnimPair forward = Transitions.forward(context, new AnnotatedScreen());
        // fade_in is a 500 ms alpha, fade_out a 400 ms alpha, the slides are sets.
        assertTrue(forward.in instanceof AlphaAnimation);
        assertEquals(500, forward.in.getDuration());
        assertTrue(forward.out instanceof AnimationSet);

        // ScreenConductor stores these on the screen left behind, for the way back.
        PlainScreen below = new PlainScreen();
        below.setTransitions(Transitions.getTransitionResources(AnnotatedScreen.class));
        // Only the stored resources are used here; the screen's own class has no annotation.
        Transitions.AnimPair backward = Transitions.backward(context, below.getTransitions());
        assertTrue(backward.in instanceof AnimationSet);
        assertTrue(backward.out instanceof AlphaAnimation);
        assertEquals(400, backward.out.getDuration());
    }

    @Test
    public void screenWithoutAnnotationHasNoTransitions() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(Transitions.forward(context, new PlainScreen()));
        assertNull(Transitions.backward(context, Transitions.getTransitionResources(PlainScreen.class)));
    }
}
