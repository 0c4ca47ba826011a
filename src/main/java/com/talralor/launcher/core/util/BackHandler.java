/*
 * Routes a back press: a view implementing HandlesBack may consume it first, otherwise the Flow
 * goes back. The static helper polls a container's children in index order and stops at the first
 * one that consumes it.
 */
package com.talralor.launcher.core.util;

import android.view.View;
import android.view.ViewGroup;

import flow.Flow;

public class BackHandler {

    private final Flow flow;

    public BackHandler(Flow flow) {
        this.flow = flow;
    }

    public boolean onBackPressed(View v) {
        if(v instanceof HandlesBack && ((HandlesBack) v).onBackPressed()) {
            return true;
        }

        // The boolean from goBack lets the caller fall through to default handling when Flow has
        // nowhere to go back to.
        return flow.goBack();
    }

    public static boolean handleBackPress(ViewGroup viewGroup) {
        boolean isBackEventHandled = false;

        for(int i = 0; i < viewGroup.getChildCount(); ++i) {
            if(viewGroup.getChildAt(i) instanceof HandlesBack) {
                if(((HandlesBack) viewGroup.getChildAt(i)).onBackPressed()) {
                    isBackEventHandled = true;
                    break;
                }
            }
        }

        return isBackEventHandled;
    }
}
