/*
 * Bundles a chat message's link settings: clickable or not, web view source, optional click
 * listener, optional dismiss URL.
 */
package tv.twitch.android.shared.chat.messages.refactor

import tv.twitch.android.models.webview.WebViewSource
import tv.twitch.android.shared.ui.elements.span.TwitchUrlSpanClickListener

data class ChatMessageUrlOptions(
    val hasClickableLinks: Boolean,
    val webViewSource: WebViewSource?,
    val urlClickListener: TwitchUrlSpanClickListener?,
    val dismissUrl: String?,
)
