/*
 * Describes the selection tree of a query that reads a user chosen by the userID variable, with
 * its id, display name, a profile image URL and the chat rules from its chat settings.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.type.ChatSettings
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User

public object ChatRulesQuerySelections {
  /**
   * rules is non-null at both levels, so when chatSettings is present it holds a list, possibly
   * empty, with no null entries.
   */
  private val __chatSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "rules",
      type = GraphQLString.type.notNull().list().notNull()
    ).build()
  )

  /**
   * width is the fixed literal 150, so every request asks for the same image size; the returned
   * URL itself may be null.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
          value = 150
      ).build()
    )).build(),
    CompiledField.Builder(
      name = "chatSettings",
      type = ChatSettings.type
    ).selections(__chatSettings).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
          value = CompiledVariable("userID")
      ).build()
    )).selections(__user).build()
  )

}
