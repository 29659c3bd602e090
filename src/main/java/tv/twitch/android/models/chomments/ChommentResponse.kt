/*
 * Holds a list of comments plus an optional next string.
 */
package tv.twitch.android.models.chomments

data class ChommentResponse(
    val comments: List<ChommentModel>,
    val next: String?
)
