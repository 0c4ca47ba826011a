/*
 * Outcomes of the feedback popup: its two buttons, or cancelling it.
 */
package com.talralor.launcher.cards.feedback;

public enum FeedbackModalResult {
    YES, NO, CANCEL
}
