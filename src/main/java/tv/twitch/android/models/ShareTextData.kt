/*
 * Holds a URL to share plus optional body text.
 */
package tv.twitch.android.models

data class ShareTextData(
    val url: String,
    val body: String?
)
