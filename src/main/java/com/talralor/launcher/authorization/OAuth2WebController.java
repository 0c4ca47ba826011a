/*
 * Runs an OAuth2 authorization inside a WebView. setupWebView installs clients that report page
 * progress and catch navigations to the redirect URL, and start builds the authorize URL with a
 * state value and loads it. When the redirect arrives, its query and fragment are parsed and its
 * state is compared with the one sent. The code or tokens found go to the AuthorizationListener as
 * success; otherwise it gets an error message. setupWebView should run before start so the
 * redirect is already trapped, and start must run before any redirect because it sets the state to
 * compare.
 */
package com.talralor.launcher.authorization;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talralor.launcher.util.StringUtil;
import com.talralor.launcher.widget.BentoWebChromeClient;
import com.talralor.launcher.widget.BentoWebViewClient;
import com.talralor.schemas.auth.AuthorizationInfo;
import com.talralor.schemas.auth.AuthorizedResponse;
import com.talralor.schemas.auth.OAuth2AuthorizationParams;
import com.talralor.schemas.auth.OAuth2AuthorizedResponse;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

import timber.log.Timber;

/**
 * Logic to start a custom authorization web flow, and intercept redirects to
 * harvest the necessary parameters.  Interactions with UI are controlled by the callbacks
 * we have defined, which in turn make calls to Android WebView.
 *
 */
public class OAuth2WebController {

    private final OAuth2AuthorizationParams authParams;
    private final AuthorizationInfo authorizationInfo;
    /**
     * Both listeners are optional; with none set, results and progress are dropped silently.
     */
    private WebProgressListener webProgressListener;
    /**
     * Holds the state sent in the last authorize URL; buildAuthorizeUrl sets it and
     * handleOAuthRedirect checks the redirect's state against it.
     */
    private String stateParamToConfirm;
    private AuthorizationListener authorizationListener;

    public OAuth2WebController(AuthorizationInfo authorizationInfo) {
        this.authorizationInfo = authorizationInfo;
        this.authParams = authorizationInfo.getParams();
    }

    public void setAuthorizationListener(AuthorizationListener authorizationListener) {
        this.authorizationListener = authorizationListener;
    }

    public void setWebProgressListener(WebProgressListener webProgressListener) {
        this.webProgressListener = webProgressListener;
    }

    /** Initialize the specified WebView with a series of redirects that will ultimately
     * authorize the user against the OAuth2 endpoint.  This will invoke the
     * callbacks when authorized or when errors occur.
     */
    public void start(WebView webView) {
        try {
            String authorizeUrl = buildAuthorizeUrl();
            webView.loadUrl(authorizeUrl);
        } catch (MalformedURLException e) {
            // The checked exception is rethrown unchecked, so a bad URL reaches the caller of
            // start and no listener is told.
            throw new IllegalStateException(e);
        }
    }

    private String buildAuthorizeUrl() throws MalformedURLException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();

        // Cleared first so each start call picks a fresh state instead of reusing one from an
        // earlier attempt.
        stateParamToConfirm = null;
        //add any additional params, if desired
        if (authParams.getAdditionalParameters() != null) {
            for (Map.Entry<String, String> kv : authParams.getAdditionalParameters().entrySet()) {
                params.add(new BasicNameValuePair(kv.getKey(), kv.getValue()));
                // The key match ignores case, so a caller-supplied STATE counts too; the pair is
                // still sent exactly as given.
                if (kv.getKey().equalsIgnoreCase("state")) {
                    //client has set their own state param - we shall copy that rather than add our own.
                    stateParamToConfirm = kv.getValue();
                }
            }
        }

        params.add(new BasicNameValuePair("redirect_uri", authParams.getRedirectUrl()));
        params.add(new BasicNameValuePair("client_id", authParams.getClientId()));
        params.add(new BasicNameValuePair("response_type", authParams.getResponseType()));
        params.add(new BasicNameValuePair("scope", authParams.getScope()));

        // A state is made and added only when the caller supplied none, so a caller-supplied state
        // is not duplicated.
        if (stateParamToConfirm == null) {
            //client has not set their own state param - we shall add our own.
            stateParamToConfirm = StringUtil.generateRandomString(10);
            params.add(new BasicNameValuePair("state", stateParamToConfirm));
        }

        String queryParams = URLEncodedUtils.format(params, "UTF-8");
        // Pairs are appended to any query the authorize URL already has: a base that contains '?'
        // gets '&' before them, and one without gets '?'.
        char separator = authParams.getAuthorizeUrl().contains("?") ? '&' : '?';
        return authParams.getAuthorizeUrl() + separator + queryParams;
    }

    public void setupWebView(WebView webView) {
        //disable caching
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        //trap changes to URLs
        webView.setWebViewClient(buildWebViewClient());
        webView.setWebChromeClient(buildWebChromeClient());
    }

    private WebViewClient buildWebViewClient() {
        return new BentoWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each new page resets progress to 0 and each finished page sets it to 100; the
                // chrome client reports the values between.
                setProgress(0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setProgress(100);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled;
                // Any URL that starts with the redirect URL counts as the callback, including ones
                // with extra path or query; returning true keeps the WebView from loading it.
                if (url.startsWith(authParams.getRedirectUrl())) {
                    handleOAuthRedirect(url);
                    handled = true;
                } else {
                    handled = super.shouldOverrideUrlLoading(view, url);
                }
                return handled;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Platform WebViewClient error codes are negative, so those are forwarded to the
                // listener, with the description text as the message.
                if (errorCode < 0) {
                    //TODO use web error code vs oauth error code constants
                    //TODO create error message codes and use R.string for i18n
                    onError(description);
                }
            }
        };
    }

    private WebChromeClient buildWebChromeClient() {
        return new BentoWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                setProgress(newProgress);
            }
        };
    }

    private void setProgress(int newProgress) {
        if (this.webProgressListener != null) {
            this.webProgressListener.setProgress(newProgress);
        }
    }

    private void handleOAuthRedirect(String url) {
        List<NameValuePair> params = parseUrl(url);
        if (params == null) {
            // parseUrl returns null only when the URL is not valid URI syntax.
            onError("Could not parse redirect url");
        } else {
            String returnedState = findFirstValue(params, "state");
            // A missing state gives null, which never equals the stored value, so it fails this
            // check just like a wrong one.
            if (!stateParamToConfirm.equalsIgnoreCase(returnedState)) {
                onError("State does not match in redirect.");
            } else {
                AuthorizedResponse response = buildAndValidateResponse(params);
                if (response != null) {
                    onSuccess(response);
                } else {
                    onError("Could not find valid tokens in callback url: " + url); //TODO i18n
                }
            }
        }
    }

    private List<NameValuePair> parseUrl(String url) {
        List<NameValuePair> params;
        try {
            // The query string is parsed first, then anything after '#'.
            URI uri = new URI(url);
            // The query pairs come first in the list, so findFirstValue prefers a query value over
            // a fragment value of the same name; for example, ?code=a#code=b yields a.
            params = new ArrayList<NameValuePair>(URLEncodedUtils.parse(uri, "UTF-8"));
            String fragment = uri.getRawFragment();
            if (fragment != null) {
                // The fragment is parsed with the same name=value rules and appended, which picks
                // up tokens that implicit-grant providers return after '#'.
                URLEncodedUtils.parse(params, new Scanner(fragment), "UTF-8");
            }
        } catch (URISyntaxException e) {
            params = null;
        }
        return params;
    }

    private AuthorizedResponse buildAndValidateResponse(List<NameValuePair> params) {
        OAuth2AuthorizedResponse authResponse = OAuth2AuthorizedResponse.newBuilder()
                .setCode(findFirstValue(params, "code"))
                .setAccessToken(findFirstValue(params, "access_token"))
                .setRefreshToken(findFirstValue(params, "refresh_token"))
                .setExpiresIn(safeParseLong(findFirstValue(params, "expires_in")))
                .build();

        // A response counts as valid when it has a code or an access token; the refresh token and
        // expiry may be absent, so a redirect with only access_token=x is accepted.
        boolean valid = authResponse.getCode() != null || authResponse.getAccessToken() != null;
        return valid ?
            AuthorizedResponse.newBuilder().setAuthResponse(authResponse).setService(authorizationInfo.getService()).build()
            : null;
    }

    private void onSuccess(AuthorizedResponse authorizedResponse) {
        if (authorizationListener != null) {
            authorizationListener.onAuthorized(authorizedResponse);
        }
    }

    private void onError(String message) {
        if (authorizationListener != null) {
            authorizationListener.onAuthorizeError(message);
        }
    }

    /**
     * Names match case-sensitively, unlike the state value check, and the method returns null when
     * the name is absent.
     */
    private static String findFirstValue(List<NameValuePair> params, String name) {
        for (NameValuePair nvp : params) {
            if (nvp.getName().equals(name)) {
                return nvp.getValue();
            }
        }
        return null;
    }

    /**
     * Turns the expires_in text into a Long and gives null for a missing or non-numeric value:
     * "3600" becomes 3600, while "soon" is logged and becomes null.
     */
    private static Long safeParseLong(String value) {
        Long result;
        if (value == null) {
            result = null;
        } else {
            try {
                result = Long.valueOf(value);
            } catch (NumberFormatException e) {
                Timber.e(e, "error parsing long");
                result = null;
            }
        }
        return result;
    }
}
