/*
 * Marks a screen class with an int array of transition values that stays readable through
 * reflection at runtime.
 */
package com.talralor.launcher.core.anim;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Transition animation values for the annotated screen.
 */
@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME)
public @interface ScreenTransition {
    int[] value();
}
