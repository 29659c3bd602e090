/*
 * Wraps a list of Cheermote values.
 */
package tv.twitch.android.models.bits

data class CheerInfoModel(val cheermotes: List<Cheermote>)
