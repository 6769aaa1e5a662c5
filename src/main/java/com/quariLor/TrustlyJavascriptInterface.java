/*
 * Bridges web-page script to the host Android activity. The page calls the two annotated methods,
 * and handleTrustlyEvent wraps its strings in a TrustlySDKEventObject and routes it by type to the
 * optional TrustlyEventHandler. Without a handler, only redirects are acted on, through
 * openURLScheme, which starts a view intent pinned to the named app if it is installed and
 * enabled, or left unpinned otherwise.
 */
package com.quariLor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.webkit.JavascriptInterface;

public class TrustlyJavascriptInterface {

    public static final String NAME = "TrustlyAndroid";

    Activity activity;
    /**
     * Null when built with the one-argument constructor, which switches handleTrustlyEvent to its
     * built-in redirect handling.
     */
    TrustlyEventHandler eventHandler;

    public TrustlyJavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    public TrustlyJavascriptInterface(Activity activity, TrustlyEventHandler eventHandler) {
        this.activity = activity;
        this.eventHandler = eventHandler;
    }

    /**
     * Method that's called by JS
     */
    @JavascriptInterface
    public boolean openURLScheme(String packageName, String url) {
        // Check if app is installed or not
        if (isPackageInstalledAndEnabled(packageName, activity)) {
            // App installed
            Intent mIntent = new Intent();
            // Pinning the package sends the URL straight to that app instead of letting the system
            // choose a handler.
            mIntent.setPackage(packageName);
            mIntent.setAction(Intent.ACTION_VIEW);
            mIntent.addCategory(Intent.CATEGORY_BROWSABLE);
            mIntent.setData(Uri.parse(url));
            activity.startActivityForResult(mIntent, 0);
            return true;
        } else {
            // App not installed, fallback to browser.
            Intent goToMarket = new Intent(Intent.ACTION_VIEW);
            goToMarket.addCategory(Intent.CATEGORY_BROWSABLE);
            goToMarket.setData(Uri.parse(url));
            activity.startActivityForResult(goToMarket, 0);
        }
        // Returning false tells the calling script the named app was not used, though a view
        // intent was still started.
        return false;
    }

    /**
     * Method that's called by JS
     */
    @JavascriptInterface
    public void handleTrustlyEvent(String type, String errorMessage, String redirectionUrl) {
        TrustlySDKEventObject event = new TrustlySDKEventObject(type, errorMessage, redirectionUrl, activity);

        // With no handler, success, error and abort events are dropped silently.
        if (eventHandler == null) {
            if (event.getType() == TrustlySDKEventObject.TrustlyEventType.REDIRECT)
                openURLScheme(event.getPackageName(), event.getUrl());
        } else {
            switch (event.getType()) {
                case SUCCESS:
                    eventHandler.onTrustlyCheckoutSuccess(event);
                    break;
                case REDIRECT:
                    eventHandler.onTrustlyCheckoutRedirect(event);
                    break;
                case ERROR:
                    eventHandler.onTrustlyCheckoutError(event);
                    break;
                case ABORT:
                    eventHandler.onTrustlyCheckoutAbort(event);
                    break;
                default:
                    // Reached only for a type outside the four handled cases.
                    throw new UnsupportedOperationException(String.format("Unsupported event type: %s", event.getType()));
            }
        }
    }

    private boolean isPackageInstalledAndEnabled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Check if package exists
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            // Check if package is enabled or not
            return (context.getPackageManager()
                    .getApplicationInfo(packagename, 0)
                    .enabled);
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package counts as not installed, which sends openURLScheme to its unpinned
            // fallback.
            return false;
        }
    }
}
