package tv.twitch.android.shared.chat

import android.text.style.ClickableSpan

/**
 * Gives the click span for an image shown from a url in a chat line.
 */
interface UrlImageClickableProvider {
    fun getClickableForUrl(url: String): ClickableSpan
}
