/*
 * Describes the selection tree of a query that reads one user's chatSettings, picking the user by
 * the channelId variable and taking the settings fields from the ChatModerationSettings fragment.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChatModerationSettingsFragmentSelections
import tv.twitch.gql.type.ChatSettings
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object ChatModerationSettingsQuerySelections {
  /**
   * __typename travels with the fragment so the ChatSettings type condition can be matched; the
   * fragment's fields live in ChatModerationSettingsFragmentSelections.__root.
   */
  private val __chatSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChatSettings",
      possibleTypes = listOf("ChatSettings")
    ).selections(ChatModerationSettingsFragmentSelections.__root
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chatSettings",
      type = ChatSettings.type
    ).selections(__chatSettings).build()
  )

  /**
   * Variable names match case-sensitively, so channelId here must be spelled exactly as the
   * operation declares it, unlike the channelID used by other queries.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
          value = CompiledVariable("channelId")
      ).build()
    )).selections(__user).build()
  )

}
