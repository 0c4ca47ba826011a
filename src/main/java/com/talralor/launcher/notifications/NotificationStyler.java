/*
 * Recolors a notification's view tree to the launcher's theme. Framework view ids are looked up
 * once at class load, and colors and drawables once in the constructor. style marks the root so it
 * is styled at most once. It then either paints a gray background or clears backgrounds and walks
 * the tree, with styleSubtree passing each child to styleNode. styleNode applies id-specific
 * styling, remaps TextView colors through getReplacementColor, rewrites color spans with the same
 * mapping, and recurses into child groups.
 */
package com.talralor.launcher.notifications;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talralor.launcher.R;
import com.talralor.launcher.util.Utils;

public class NotificationStyler {

    /**
     * getIdentifier returns 0 when the platform has no id of that name.
     */
    private static final int MAIN_ICON_ID = android.content.res.Resources.getSystem().getIdentifier("icon", "id", "android");
    private static final int RIGHT_ICON_ID = android.content.res.Resources.getSystem().getIdentifier("right_icon", "id", "android");
    private static final int TITLE_ID = android.content.res.Resources.getSystem().getIdentifier("title", "id", "android");
    private static final int ACTIONS_ID = android.content.res.Resources.getSystem().getIdentifier("actions", "id", "android");
    private static final int OVERFLOW_DIVIDER_ID = android.content.res.Resources.getSystem().getIdentifier("overflow_divider", "id", "android");
    private static final int ACTION_DIVIDER_ID = android.content.res.Resources.getSystem().getIdentifier("action_divider", "id", "android");


    private final int notificationGrayBackgroundColor;

    /**
     * The secondary and tertiary values here are the thresholds used by getReplacementColor.
     */
    private final int kitkatPrimaryTextColor;
    private final int kitkatSecondaryTextColor;
    private final int kitkatTertiaryTextColor;

    /**
     * Target colors that remapped text ends up with.
     */
    private final int primaryTextColor;
    private final int secondaryTextColor;
    private final int tertiaryTextColor;

    private final int mainIconBackgroundColor;
    private final PorterDuffColorFilter colorTinter;

    private final Drawable circleBackground;
    private final Drawable actionDivider;
    private final Drawable overflowDivider;

    public NotificationStyler(Resources resources) {
        kitkatPrimaryTextColor = resources.getColor(R.color.notif_theme_pre_L_primary_text);
        kitkatSecondaryTextColor = resources.getColor(R.color.notif_theme_pre_L_secondary_text);
        kitkatTertiaryTextColor = resources.getColor(R.color.notif_theme_pre_L_tertiary_text);

        primaryTextColor = resources.getColor(R.color.notif_theme_primary_text);
        secondaryTextColor = resources.getColor(R.color.notif_theme_secondary_text);
        tertiaryTextColor = resources.getColor(R.color.notif_theme_tertiary_text);

        mainIconBackgroundColor = resources.getColor(Utils.isLollipop()
                ? R.color.notif_theme_icon_color_lollipop
                : R.color.notif_theme_non_lollipop_icon_color);
        // SRC_ATOP paints the icon color only over a drawable's existing pixels, keeping its
        // shape.
        colorTinter = new PorterDuffColorFilter(mainIconBackgroundColor, PorterDuff.Mode.SRC_ATOP);

        circleBackground = resources.getDrawable(R.drawable.notification_circle);
        actionDivider = resources.getDrawable(R.drawable.action_divider);
        overflowDivider = resources.getDrawable(R.drawable.action_divider);

        notificationGrayBackgroundColor = resources.getColor(R.color.notif_theme_gray_background);
    }

    public void style(View root, boolean hasGrayBackground) {
        // Only style a tree once; skip views that were already styled
        if (root.getTag(R.id.styling_check) != null) {
            return;
        }

        // The gray path recolors only the root and leaves its children untouched.
        if (hasGrayBackground) {
            root.setBackgroundColor(notificationGrayBackgroundColor);
            // The tag is set in both branches, so a second call on the same view returns at once.
            root.setTag(R.id.styling_check, true);
        } else {
            root.setBackground(null);
            root.setTag(R.id.styling_check, true);

            if (root instanceof ViewGroup) {
                styleSubtree((ViewGroup) root);
            }
        }
    }

    void styleSubtree(ViewGroup parent) {
        // Only restyle and strip the background when it is missing or opaque
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT ||
                parent.getBackground() == null ||
                parent.getBackground().getAlpha() >= 254) {

            // Drawable.getAlpha needs API 19, so older versions always descend. On newer ones, a
            // background with alpha below 254 leaves this group and all its descendants unstyled
            // and keeps that background.
            for (int i = 0; i < parent.getChildCount(); i++) {
                styleNode(parent.getChildAt(i), parent);
            }
            // The background is cleared only after the children are styled, and only for groups
            // that passed the check.
            parent.setBackground(null);
        }
    }

    void styleNode(View view, View parent) {
        int id = view.getId();
        // Only the actions container turns this off, since styleActions handles its direct
        // children.
        boolean traverseSubtree = true;

        if (id == MAIN_ICON_ID) {
            styleMainIcon(view);
        } else if (id == RIGHT_ICON_ID) {
            styleRightIcon(view);
        } else if (id == TITLE_ID) {
            styleTitle(view);
        } else if (id == ACTIONS_ID) {
            traverseSubtree = false; // Actions are handled by styleActions
            styleActions(view, parent);
        } else if (id == ACTION_DIVIDER_ID) {
            styleActionDivider(view);
        } else if (id == OVERFLOW_DIVIDER_ID) {
            styleOverflowDivider(view);
        }

        // This runs after the id-specific step, so a title already set to the primary color is
        // remapped again when it has no visible background.
        if (view instanceof TextView) {
            styleDefaultTextView((TextView) view);
        }

        if (traverseSubtree && view instanceof ViewGroup) {
            styleSubtree((ViewGroup) view);
        }
    }

    void styleDefaultTextView(TextView view) {
        // Recolor text only where the view has no visible background
        if (view.getBackground() == null
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && view.getBackground().getAlpha() <= 0)) {
            // Only the default color is read, so every state-specific color in the list is
            // replaced by a single color.
            int currentColor = view.getTextColors().getDefaultColor();
            int replaceColor = getReplacementColor(currentColor);
            view.setTextColor(replaceColor);

            if (view.getLinkTextColors() != null) {
                view.setLinkTextColor(replaceColor);
            }

            // Colors inside spans are not affected by setTextColor, so the spans are rewritten
            // separately.
            if (view.getText() instanceof Spanned) {
                Spanned restyled = styleSpans((Spanned) view.getText());
                view.setText(restyled);
            }
        }
    }

    void styleMainIcon(View view) {
        view.setBackground(circleBackground);
    }

    void styleRightIcon(View view) {
        // ImageView.setColorFilter(int) uses SRC_ATOP, tinting the icon's pixels with the icon
        // background color.
        if (view instanceof ImageView) {
            ((ImageView) view).setColorFilter(mainIconBackgroundColor);
        }
    }

    void styleActions(View actions, View parent) {
        if (actions instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) actions;

            // Only tint the action buttons when the parent has no background
            if (parent.getBackground() == null) {
                // Only direct TextView children get the primary color and tinted compound
                // drawables; other children and deeper views are not visited.
                for (int i = 0; i < group.getChildCount(); i++) {
                    View child = group.getChildAt(i);
                    if (child instanceof TextView) {
                        TextView button = (TextView) child;
                        button.setTextColor(primaryTextColor);

                        final Drawable[] compoundDrawables = button.getCompoundDrawables();

                        for (Drawable d : compoundDrawables) {
                            if (d != null) {
                                d.setColorFilter(colorTinter);
                            }
                        }
                    }
                }
            }
        }
    }

    void styleTitle(View view) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(primaryTextColor);
        }
    }

    void styleActionDivider(View divider) {
        divider.setBackground(actionDivider);
    }

    void styleOverflowDivider(View divider) {
        divider.setBackground(overflowDivider);
    }

    private Spanned styleSpans(Spanned spanned) {
        // Works on a new SpannableString, leaving the passed Spanned unchanged, and returns it for
        // setText.
        SpannableString spannable = new SpannableString(spanned);
        updateForegroundColorSpans(spannable);
        updateTextAppearanceSpans(spannable);
        return spannable;
    }

    private void updateForegroundColorSpans(SpannableString spannable) {
        int end;
        // Steps from one ForegroundColorSpan boundary to the next, replacing only the spans that
        // begin at the current boundary, so each span is rewritten once. For example, spans [0,5)
        // and [3,8) are replaced at starts 0 and 3 and skipped at 5.
        for (int start = 0; start < spannable.length(); start = end) {
            end = spannable.nextSpanTransition(start, spannable.length(), ForegroundColorSpan.class);
            ForegroundColorSpan[] spans = spannable.getSpans(start, end, ForegroundColorSpan.class);
            for (ForegroundColorSpan span : spans) {
                if (spannable.getSpanStart(span) != start) {
                    continue;
                }
                int spanEnd = spannable.getSpanEnd(span);
                int flags = spannable.getSpanFlags(span);
                // The old span is removed before its replacement is added, so each range keeps one
                // color span. The replacement reuses the original end and flags.
                spannable.removeSpan(span);
                int replacementColor = getReplacementColor(span.getForegroundColor());
                spannable.setSpan(new ForegroundColorSpan(replacementColor), start, spanEnd, flags);
            }
        }
    }

    private void updateTextAppearanceSpans(SpannableString spannable) {
        int end;
        for (int start = 0; start < spannable.length(); start = end) {
            end = spannable.nextSpanTransition(start, spannable.length(), TextAppearanceSpan.class);

            TextAppearanceSpan[] spans = spannable.getSpans(start, end, TextAppearanceSpan.class);
            for (TextAppearanceSpan span : spans) {
                if (spannable.getSpanStart(span) != start) {
                    continue;
                }
                int spanEnd = spannable.getSpanEnd(span);
                int flags = spannable.getSpanFlags(span);
                spannable.removeSpan(span);

                // A null color list stays null, and a non-null one collapses to its remapped
                // default color.
                ColorStateList textColor = null;
                if (span.getTextColor() != null) {
                    int replacementColor = getReplacementColor(span.getTextColor().getDefaultColor());
                    textColor = ColorStateList.valueOf(replacementColor);
                }

                ColorStateList linkTextColor = null;
                if (span.getLinkTextColor() != null) {
                    int replacementColor = getReplacementColor(span.getLinkTextColor().getDefaultColor());
                    linkTextColor = ColorStateList.valueOf(replacementColor);
                }

                // Font family, style and size carry over unchanged.
                TextAppearanceSpan newSpan = new TextAppearanceSpan(
                        span.getFamily(), span.getTextStyle(), span.getTextSize(), textColor, linkTextColor);

                spannable.setSpan(newSpan, start, spanEnd, flags);
            }
        }
    }

    private int getReplacementColor(int originalColor) {
        // Compares raw signed ARGB ints, so opaque colors order by red, then green, then blue; for
        // example, 0xFF202020 sorts below 0xFF808080. Values up to the secondary reference become
        // the secondary color, values up to the tertiary reference become tertiary, and anything
        // higher becomes primary.
        return (originalColor <= kitkatSecondaryTextColor) ? secondaryTextColor :
                (originalColor <= kitkatTertiaryTextColor) ? tertiaryTextColor : primaryTextColor;
    }
}
