package com.talralor.launcher.widget.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The root layer of the home screen that drags pass over. Widget resize frames are added on top
 * of it and cleared by back or by a touch elsewhere.
 */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * True while at least one resize frame is a direct child.
     */
    public boolean hasResizeFrames() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppWidgetResizeFrame) {
                return true;
            }
        }
        return false;
    }

    public void clearAllResizeFrames() {
        // Walks backwards so removing a child does not shift the ones still to be checked.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof AppWidgetResizeFrame) {
                removeViewAt(i);
            }
        }
    }
}
