/*
 * Holds chat account verification settings: email and phone modes, a partial-verification config
 * for each, and exemption flags for moderators, subscribers and VIPs.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.ChatVerificationMode

data class ChatAccountVerificationOptionsFragment(
  val emailVerificationMode: ChatVerificationMode,
  val phoneVerificationMode: ChatVerificationMode,
  val partialEmailVerificationConfig: PartialEmailVerificationConfig,
  val partialPhoneVerificationConfig: PartialPhoneVerificationConfig,
  val isModeratorExempt: Boolean,
  val isSubscriberExempt: Boolean,
  val isVIPExempt: Boolean
) : Executable.Data {
  /**
   * The email and phone configs have the same shape: a typename plus the same embedded
   * partial-verification fragment.
   */
  data class PartialEmailVerificationConfig(
    val __typename: String,
    val partialVerificationConfigFragment: PartialVerificationConfigFragment
  )

  data class PartialPhoneVerificationConfig(
    val __typename: String,
    val partialVerificationConfigFragment: PartialVerificationConfigFragment
  )
}
