/*
 * Immutable Apollo Executable.Data holding a user's preroll-free seconds and nested flags for
 * disabling prerolls.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable

data class UserAdPropertiesFragment(
  val prerollFreeTimeSeconds: Int?,
  val adProperties: AdProperties?,
) : Executable.Data {
  data class AdProperties(
    val disablePrerollsAbility: DisablePrerollsAbility?,
  )

  /**
   * Access and enablement are separate nullable flags.
   */
  data class DisablePrerollsAbility(
    val hasDisablePrerollsAbilityAccess: Boolean?,
    val hasDisablePrerollsAbilityEnabled: Boolean?,
  )
}
