package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

/**
 *  Chat verification configuration data
 */
data class PartialVerificationConfigFragment(
  val minimumAccountAgeInMinutes: Int,
  val minimumFollowerAgeInMinutes: Int,
  val shouldRestrictBasedOnAccountAge: Boolean,
  val shouldRestrictBasedOnFollowerAge: Boolean,
  val shouldRestrictFirstTimeChatters: Boolean
) : Executable.Data
