/*
 * Describes the query that reads the same callout flag through currentUser.chatUISettings,
 * together with the user's id.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.ChatUISettings
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.User

public object AnimatedEmotesSettingCalloutQuerySelections {
  private val __chatUISettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isEmoteAnimationsSettingCalloutDismissed",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * id is non-null, so every returned user carries it even when chatUISettings is null.
   * chatUISettings and the flag inside it are both nullable, so the flag can be absent at either
   * level.
   */
  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "chatUISettings",
      type = ChatUISettings.type
    ).selections(
      __chatUISettings
    ).build()
  )

  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      __currentUser
    ).build()
  )
}
