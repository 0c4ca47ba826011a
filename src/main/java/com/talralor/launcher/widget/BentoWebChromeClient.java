/*
 * Forwards JavaScript console messages to the debug log, each prefixed with its line number and
 * its source (cut to 100 characters, or ??? when absent); returning true marks the message as
 * handled.
 */
package com.talralor.launcher.widget;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

import com.talralor.launcher.util.Strings;

import timber.log.Timber;

public class BentoWebChromeClient extends WebChromeClient {

    @Override
    public boolean onConsoleMessage(ConsoleMessage cm) {
        if (cm != null) {
            Timber.d("Line " + cm.lineNumber() + " of " + (cm.sourceId() != null ?
                    Strings.truncateAt(cm.sourceId(), 100) : "???") + ": " + cm.message());
        }
        return true;
    }

}
