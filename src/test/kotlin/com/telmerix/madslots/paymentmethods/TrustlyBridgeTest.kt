/*
 * Tests the JavaScript bridge on a bare Robolectric activity by calling handleTrustlyEvent
 * directly. With a handler, each event type reaches its own handler method, matched regardless of
 * case as "ERROR" shows. Redirects carry the package name and the https URL parsed from the intent
 * URI. With no handler, a redirect starts a plain ACTION_VIEW of the https URL when the named
 * package is not installed, and an intent aimed at that package once it is.
 */
package com.telmerix.madslots.paymentmethods

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import com.quariLor.TrustlyEventHandler
import com.quariLor.TrustlyJavascriptInterface
import com.quariLor.TrustlySDKEventObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TrustlyBridgeTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val redirect = "intent://bank.example/authorise#Intent;scheme=https;package=com.example.bankapp;end"

    @Test
    fun eachEventReachesItsHandlerMethod() {
        val seen = mutableListOf<String>()
        val bridge = TrustlyJavascriptInterface(activity, object : TrustlyEventHandler {
            override fun onTrustlyCheckoutSuccess(obj: TrustlySDKEventObject) { seen += "success" }
            override fun onTrustlyCheckoutRedirect(obj: TrustlySDKEventObject) { seen += "redirect ${obj.packageName} ${obj.url}" }
            override fun onTrustlyCheckoutError(obj: TrustlySDKEventObject) { seen += "error ${obj.errorMessage}" }
            override fun onTrustlyCheckoutAbort(obj: TrustlySDKEventObject) { seen += "abort" }
        })
        bridge.handleTrustlyEvent("success", null, null)
        bridge.handleTrustlyEvent("ERROR", "The bank declined", null)
        bridge.handleTrustlyEvent("abort", null, null)
        bridge.handleTrustlyEvent("redirect", null, redirect)
        assertEquals(listOf("success", "error The bank declined", "abort", "redirect com.example.bankapp https://bank.example/authorise"), seen)
        assertNull(shadowOf(activity).nextStartedActivity) // with a handler, the handler decides
    }

    @Test
    fun aRedirectWithoutAHandlerOpensTheInstalledAppElseTheBrowser() {
        val bridge = TrustlyJavascriptInterface(activity)
        bridge.handleTrustlyEvent("redirect", null, redirect)
        var intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, null, "https://bank.example/authorise"), listOf(intent.action, intent.`package`, intent.dataString))

        // Installing the package in the shadow package manager makes the next redirect target the
        // app instead of the browser.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.bankapp"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.bankapp"; enabled = true }
        })
        bridge.handleTrustlyEvent("redirect", null, redirect)
        intent = shadowOf(activity).nextStartedActivity
        assertEquals(listOf("com.example.bankapp", "https://bank.example/authorise"), listOf(intent.`package`, intent.dataString))
        // Without a handler, success starts no activity.
        bridge.handleTrustlyEvent("success", null, null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
