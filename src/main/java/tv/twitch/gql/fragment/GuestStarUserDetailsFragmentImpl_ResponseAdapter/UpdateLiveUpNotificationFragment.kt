/*
 * Holds the result of a live-up notification update: optional broadcast settings whose
 * notification info carries a __typename and a LiveUpNotificationFragment, plus an optional error
 * whose code is always present.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.UpdateLiveUpNotificationValidationErrorCode

data class UpdateLiveUpNotificationFragment(
  val broadcastSettings: BroadcastSettings?,
  val error: Error?
) : Executable.Data {
  data class BroadcastSettings(
    val liveUpNotificationInfo: LiveUpNotificationInfo?
  )

  data class LiveUpNotificationInfo(
    val __typename: String,
    val liveUpNotificationFragment: LiveUpNotificationFragment
  )

  data class Error(
    val code: UpdateLiveUpNotificationValidationErrorCode
  )
}
