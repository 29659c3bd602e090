/*
 * Pairs a default alert media entry's display name with its URL.
 */
package tv.twitch.android.models

data class ViewerAlertDefaultMedia(
    val name: String,
    val url: String
)
