/*
 * Holds a stream playback access token as signature and value strings plus a nested authorization
 * object whose only field is a ForbiddenReasonCode.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

import tv.twitch.gql.type.ForbiddenReasonCode

/**
 *  Playback Access Token data for a stream
 */
data class PlaybackAccessTokenFragment(
  val signature: String,
  val value: String,
  val authorization: Authorization
) : Executable.Data {
  data class Authorization(
    val forbiddenReasonCode: ForbiddenReasonCode
  )
}
