/*
 * Result of fetching a residence: either the residence, or Unavailable with no data.
 */
package tv.twitch.android.shared.api.pub.billing

sealed class UserResidenceResponse {
    data class Available(val userResidence: UserResidence) : UserResidenceResponse()

    object Unavailable : UserResidenceResponse()
}
