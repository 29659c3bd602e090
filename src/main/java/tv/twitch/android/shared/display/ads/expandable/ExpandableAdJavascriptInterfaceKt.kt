/*
 * Registers a new ExpandableAdJavascriptInterface on a WebView, so page script can reach it under
 * the global name TwitchMobileExpandableAdInterface.
 */
@file:JvmName("ExpandableAdJavascriptInterfaceKt")

package tv.twitch.android.shared.display.ads.expandable

import android.webkit.WebView

fun WebView.addExpandableAdJavascriptInterface(isModalView: Boolean, onEvent: (ExpandableAdWebViewEvent) -> Unit) {
    addJavascriptInterface(
        ExpandableAdJavascriptInterface(
            isModalView = isModalView,
            onEvent = onEvent
        ),
        "TwitchMobileExpandableAdInterface"
    )
}
