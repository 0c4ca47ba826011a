package com.talralor.launcher.util.override;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ContextThemeWrapper;

import com.talralor.launcher.R;

/**
 * A context whose scrolling views draw no over-scroll edge effect: from API 21 its theme makes the
 * edge colour transparent; before that its resources hand out a transparent drawable for the
 * platform's edge and glow drawables.
 */
public class ContextWrapperRemoveEdgeEffect extends ContextThemeWrapper {
    private Resources resources;

    public ContextWrapperRemoveEdgeEffect(Context base) {
        super(base, R.style.NoEdgeEffect);
    }

    @Override
    public Resources getResources() {
        // From API 21 the NoEdgeEffect theme removes the effect, so the base resources are enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return super.getResources();
        }
        if (resources == null) {
            // Created once and reused for every later call on older versions.
            resources = new NoEdgeEffectResources(getBaseContext().getResources());
        }
        return resources;
    }

    private static class NoEdgeEffectResources extends Resources {
        private final int edgeId;
        private final int glowId;

        @SuppressWarnings("deprecation")
        NoEdgeEffectResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
            // getIdentifier returns 0 when the platform has no drawable of that name.
            edgeId = base.getIdentifier("overscroll_edge", "drawable", "android");
            glowId = base.getIdentifier("overscroll_glow", "drawable", "android");
        }

        @SuppressWarnings("deprecation")
        @Override
        public Drawable getDrawable(int id) throws NotFoundException {
            // The 0 check stops a request for id 0 from matching a drawable the platform lacks.
            if (id != 0 && (id == edgeId || id == glowId)) {
                return new ColorDrawable(Color.TRANSPARENT);
            }
            // Only getDrawable(int) is replaced. Every other lookup comes from these resources
            // unchanged.
            return super.getDrawable(id);
        }
    }
}
