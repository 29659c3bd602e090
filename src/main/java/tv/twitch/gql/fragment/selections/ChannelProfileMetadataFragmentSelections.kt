/*
 * Lists the selections of a channel profile fragment: __typename, the fields of the social media
 * fragment applied on Channel, and home.preferences.heroPreset. __preferences nests inside __home,
 * which nests inside __root, so each list is declared before the list that uses it.
 */
package tv.twitch.gql.fragment.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.ChannelHome
import tv.twitch.gql.type.ChannelHomePreferences
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.HeroPreset

public object ChannelProfileMetadataFragmentSelections {
  private val __preferences: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "heroPreset",
      type = HeroPreset.type.notNull()
    ).build()
  )

  private val __home: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "preferences",
      type = ChannelHomePreferences.type
    ).selections(__preferences)
    .build()
  )

  /**
   * __typename is selected so that the inline fragment, whose only possible type is Channel, can
   * be matched against the object's actual type before its social media fields are read.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Channel",
      possibleTypes = listOf("Channel")
    ).selections(SocialMediasFragmentSelections.__root)
    .build(),
    CompiledField.Builder(
      name = "home",
      type = ChannelHome.type
    ).selections(__home)
    .build()
  )
}
