/*
 * Outcome of a channel cheermote fetch: either the built helper or the failure, both tagged with
 * the channel id.
 */
package tv.twitch.android.shared.bits.cheermote

sealed class CheermotesResponse {
    data class Success(
        val channelId: Int,
        val cheermotesHelper: CheermotesHelper,
    ) : CheermotesResponse()

    data class Error(
        val channelId: Int,
        val throwable: Throwable,
    ) : CheermotesResponse()
}
