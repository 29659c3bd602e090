/*
 * Holds a tier's minimum bits amount and its bits-card visibility flag.
 */
package tv.twitch.android.models.bits

data class CheermoteTier(val minBitsAmount: Int, val canShowInBitsCard: Boolean)
