/*
 * Callback contract that receives a checkout event object, with one method per outcome: success,
 * redirect, error or abort.
 */
package com.quariLor;

public interface TrustlyEventHandler {
    void onTrustlyCheckoutSuccess(TrustlySDKEventObject obj);

    void onTrustlyCheckoutRedirect(TrustlySDKEventObject obj);

    void onTrustlyCheckoutError(TrustlySDKEventObject obj);

    void onTrustlyCheckoutAbort(TrustlySDKEventObject obj);
}
