/*
 * Describes the selection tree of a query that reads a user chosen by the id variable. It reads
 * that user's chat settings (account verification, follower-only, subscriber-only, emote-only and
 * slow-mode values) and, through the self connection, the restriction reasons and
 * first-time-chatter flag.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.ChatAccountVerificationOptionsFragmentSelections
import tv.twitch.gql.type.ChatAccountVerificationOptions
import tv.twitch.gql.type.ChatRestrictedReason
import tv.twitch.gql.type.ChatSettings
import tv.twitch.gql.type.ChatVerificationMode
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserSelfConnection

public object ChatRestrictionsFromIdQuerySelections {
  private val __accountVerificationOptions: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emailVerificationMode",
      type = ChatVerificationMode.type.notNull()
    ).build()
  )

  /**
   * The 1 suffix separates this fragment-based list from __accountVerificationOptions; __typename
   * lets the fragment's type condition be matched.
   */
  private val __accountVerificationOptions1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "ChatAccountVerificationOptions",
      possibleTypes = listOf("ChatAccountVerificationOptions")
    ).selections(ChatAccountVerificationOptionsFragmentSelections.__root
    ).build()
  )

  /**
   * accountVerificationOptions is listed twice with the same response key and no arguments, so
   * GraphQL merges both into one object: the direct emailVerificationMode field plus whatever the
   * ChatAccountVerificationOptions fragment selects. followersOnlyDurationMinutes and
   * slowModeDurationSeconds are nullable ints, unlike the two non-null booleans, so a null must be
   * handled apart from zero.
   */
  private val __chatSettings: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "accountVerificationOptions",
      type = ChatAccountVerificationOptions.type.notNull()
    ).selections(__accountVerificationOptions).build(),
    CompiledField.Builder(
      name = "followersOnlyDurationMinutes",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "isSubscribersOnlyModeEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "isEmoteOnlyModeEnabled",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "slowModeDurationSeconds",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "accountVerificationOptions",
      type = ChatAccountVerificationOptions.type.notNull()
    ).selections(__accountVerificationOptions1).build()
  )

  /**
   * chatRestrictedReasons is a nullable list whose items are non-null enum values, and
   * isFirstTimeChatter is a nullable boolean.
   */
  private val __self: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chatRestrictedReasons",
      type = ChatRestrictedReason.type.notNull().list()
    ).build(),
    CompiledField.Builder(
      name = "isFirstTimeChatter",
      type = GraphQLBoolean.type
    ).build()
  )

  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "chatSettings",
      type = ChatSettings.type
    ).selections(__chatSettings).build(),
    CompiledField.Builder(
      name = "self",
      type = UserSelfConnection.type
    ).selections(__self).build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
          value = CompiledVariable("id")
      ).build()
    )).selections(__user).build()
  )

}
