/*
 * Holds the parsed profile fragment: a required typename, an optional home whose optional
 * preferences carry a required hero preset, plus embedded social-media fragment data.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Executable
import tv.twitch.gql.type.HeroPreset

data class ChannelProfileMetadataFragment(
  val __typename: String,
  val home: Home?,
  val socialMediasFragment: SocialMediasFragment
) : Executable.Data {
  data class Home(
    val preferences: Preferences?
  )

  data class Preferences(
    val heroPreset: HeroPreset
  )
}
