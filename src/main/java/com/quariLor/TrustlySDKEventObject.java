/*
 * Wraps one event reported by the payment web page. The type string becomes an enum value. A
 * redirect URL that uses the intent: scheme is split into a target package and a URL. All fields
 * are fixed at construction and read through getters, and the Activity is kept as passed.
 */
package com.quariLor;

import android.app.Activity;
import android.content.Intent;

import java.net.URISyntaxException;

/**
 * One event that the Trustly page reports through the JavaScript bridge. A redirect given as an
 * intent: URL names the app to open (its package) and the URL to hand it.
 */
public class TrustlySDKEventObject {

    public enum TrustlyEventType {
        SUCCESS,
        REDIRECT,
        ERROR,
        ABORT
    }

    private final TrustlyEventType type;
    private final String errorMessage;
    private final String packageName;
    private final String url;
    private final Activity activity;

    public TrustlySDKEventObject(String type, String errorMessage, String redirectionUrl, Activity activity) {
        // An unknown or null type string leaves type null, so getType can return null.
        this.type = typeOf(type);
        this.errorMessage = errorMessage;
        this.activity = activity;
        Intent intent = null;
        if (redirectionUrl != null && redirectionUrl.startsWith("intent:")) {
            try {
                // URI_INTENT_SCHEME parses the full intent: syntax, including the package and
                // scheme carried in the fragment.
                intent = Intent.parseUri(redirectionUrl, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException ignored) {
                // not an intent URL after all: it is handed on as it is
            }
        }
        this.packageName = intent == null ? null : intent.getPackage();
        this.url = intent == null ? redirectionUrl : intent.getDataString();
    }

    /** The event type for the page's type string (case-insensitive); null for any other string. */
    private static TrustlyEventType typeOf(String type) {
        for (TrustlyEventType t : TrustlyEventType.values()) {
            if (t.name().equalsIgnoreCase(type)) return t;
        }
        return null;
    }

    public TrustlyEventType getType() {
        return type;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public Activity getActivity() {
        return activity;
    }
}
