/*
 * Holds the VIP entries of a response as a list of strings.
 */
package tv.twitch.android.models.channel

data class GetVipsResponse(val vips: List<String>)
