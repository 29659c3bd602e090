/*
 * Forwards each WebChromeClient callback to the superclass, so the WebView keeps its default
 * chrome behaviour, and logs the event first. Each logging override uses its own fixed code with
 * the same first argument, so entries can be told apart by callback. onProgressChanged is the only
 * override that logs nothing. Only the ConsoleMessage overload sends details with its entry; the
 * others pass null. Results from super are returned unchanged, so nothing here answers a dialog,
 * grants a permission or opens a window beyond what the default does.
 */
package org.lanmelix.runtime

import android.graphics.Bitmap
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import android.webkit.WebStorage
import android.webkit.WebView

import io.norvomex.sdk.logger.Logger

class LoggingChromeClient : WebChromeClient() {

    /**
     * Progress goes straight to the superclass with no log entry, so loading a page leaves no
     * per-percent trail.
     */
    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView, title: String) {
        Logger.log(16, 2500L, null)
        super.onReceivedTitle(view, title)
    }

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        Logger.log(16, 2501L, null)
        super.onReceivedIcon(view, icon)
    }

    override fun onReceivedTouchIconUrl(view: WebView, url: String, precomposed: Boolean) {
        Logger.log(16, 2502L, null)
        super.onReceivedTouchIconUrl(view, url, precomposed)
    }

    /**
     * Going fullscreen is only logged; the default implementation handles or ignores the view and
     * its callback.
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        Logger.log(16, 2503L, null)
        super.onShowCustomView(view, callback)
    }

    /**
     * This overload also takes an orientation and is logged under a separate code, so the two
     * entry points stay distinct.
     */
    override fun onShowCustomView(view: View, requestedOrientation: Int, callback: CustomViewCallback) {
        Logger.log(16, 2504L, null)
        super.onShowCustomView(view, requestedOrientation, callback)
    }

    override fun onHideCustomView() {
        Logger.log(16, 2505L, null)
        super.onHideCustomView()
    }

    /**
     * Returns the superclass decision unchanged; with the default false, no child window is
     * created and resultMsg is never sent.
     */
    override fun onCreateWindow(view: WebView
                                , isDialog: Boolean
                                , isUserGesture: Boolean
                                , resultMsg: Message
    ): Boolean {
        Logger.log(16, 2506L, null)
        return super.onCreateWindow(view,isDialog,isUserGesture,resultMsg)
    }

    override fun onRequestFocus(view: WebView) {
        Logger.log(16, 2507L, null)
        super.onRequestFocus(view)
    }

    override fun onCloseWindow(window: WebView) {
        Logger.log(16, 2508L, null)
        super.onCloseWindow(window)
    }

    /**
     * Returning the superclass result leaves the alert to the WebView's own handling; the JsResult
     * is neither confirmed nor cancelled here.
     */
    override fun onJsAlert(view: WebView
                           , url: String
                           , message: String
                           , result: JsResult): Boolean {

        Logger.log(16, 2509L, null)
        return super.onJsAlert(view,url,message,result)
    }

    override fun onJsConfirm(view: WebView,
                             url: String,
                             message: String,
                             result: JsResult): Boolean {
        Logger.log(16, 2510L, null)
        return super.onJsConfirm(view,url,message,result)
    }

    /**
     * The prompt's default value is passed through untouched; the superclass decides what, if
     * anything, is written into result.
     */
    override fun onJsPrompt(view: WebView
                            , url: String
                            , message: String
                            , defaultValue: String
                            , result: JsPromptResult): Boolean {
        Logger.log(16, 2511L, null)
        return super.onJsPrompt(view,url,message,defaultValue,result)
    }

    override fun onJsBeforeUnload(view: WebView
                                  , url: String
                                  , message: String
                                  , result: JsResult): Boolean {
        Logger.log(16, 2512L, null)
        return super.onJsBeforeUnload(view,url,message,result)
    }

    /**
     * None of the quota figures are inspected here; deciding the new quota is left to the
     * superclass and quotaUpdater.
     */
    override fun onExceededDatabaseQuota(url: String,
                                         databaseIdentifier: String,
                                         currentQuota: Long,
                                         estimatedSize: Long,
                                         totalQuota: Long,
                                         quotaUpdater: WebStorage.QuotaUpdater) {
        Logger.log(16, 2513L, null)
        super.onExceededDatabaseQuota(url,
            databaseIdentifier,
            currentQuota,
            estimatedSize,
            totalQuota,
            quotaUpdater)
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
        Logger.log(16, 2515L, null)
        super.onGeolocationPermissionsShowPrompt(origin, callback)
    }

    override fun onGeolocationPermissionsHidePrompt() {
        Logger.log(16, 2516L, null)
        super.onGeolocationPermissionsHidePrompt()
    }

    /**
     * Nothing is read from the request or granted here; the outcome is whatever the superclass
     * does.
     */
    override fun onPermissionRequest(request: PermissionRequest) {
        Logger.log(16, 2517L, null)
        super.onPermissionRequest(request)
    }

    override fun onPermissionRequestCanceled(request: PermissionRequest) {
        Logger.log(16, 2518L, null)
        super.onPermissionRequestCanceled(request)
    }

    override fun onJsTimeout(): kotlin.Boolean {
        Logger.log(16, 2519L, null)
        return super.onJsTimeout()
    }

    /**
     * This older three-argument console overload is logged under its own code, without the message
     * text.
     */
    override fun onConsoleMessage(message: String
                                  , lineNumber: Int
                                  , sourceID: String) {
        Logger.log(16, 2520L, null)
        super.onConsoleMessage(message, lineNumber, sourceID)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): kotlin.Boolean {
        Logger.log(16, 2521L, "${
                        consoleMessage.message().orEmpty()
                    }- ${
                        consoleMessage.lineNumber()
                    } of ${
                        consoleMessage.sourceId().orEmpty()
                    }"
        )
        return super.onConsoleMessage(consoleMessage)
    }
}
