/*
 * Rewrites reddit comment links on the www host to the mobile host, keeping protocol, port, path
 * and query; anything else, or any exception while parsing, returns the input unchanged after
 * logging.
 */
package com.talralor.launcher.util;

import java.net.URL;

import timber.log.Timber;

/**
 * Class that will perform transformations on a browse url when appropriate.
 */
public class BrowseUrlTransformer {

    public static String maybeTransformUrl(String url) {
        String result = url;

        try {
            URL urlObject = new URL(url);

            if ("www.reddit.com".equals(urlObject.getHost()) && url.contains("/comments/")) {
                // getFile leaves out any fragment, so it is dropped.
                URL transformed = new URL(urlObject.getProtocol(),
                        "m.reddit.com",
                        urlObject.getPort(),
                        urlObject.getFile());
                result = transformed.toString();
            }
        } catch (Exception e) {
            Timber.i(e, "Error transforming url %s", url);
        }

        return result;
    }
}
