package tv.twitch.android.app.core

import android.webkit.WebSettings

object WebSettingsUtil {
    /**
     * Closes what a page needs no access to: local files and content providers, scripts opening
     * windows by themselves, and mixed (http on https) content. Callers enable what they need after.
     */
    @JvmStatic
    fun securityHarden(settings: WebSettings) {
        settings.allowFileAccess = false
        settings.allowContentAccess = false
        settings.javaScriptCanOpenWindowsAutomatically = false
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
    }
}
