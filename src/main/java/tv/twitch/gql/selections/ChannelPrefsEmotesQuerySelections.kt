/*
 * Lays out a query on the current user that reads subscription products, roles, good standing,
 * subscriber score limits and an emoticon prefix. The tree takes no variables. __root selects
 * currentUser, and __currentUser references each nested list. Those lists must be declared above
 * it, because object properties are initialized top to bottom. Emote data and prefix data come
 * through fragments, each guarded by a __typename selection.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.EmoteFragmentSelections
import tv.twitch.gql.fragment.selections.EmotePrefixFragmentSelections
import tv.twitch.gql.type.Emote
import tv.twitch.gql.type.EmoteModifier
import tv.twitch.gql.type.EmoticonPrefix
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PermanentEmoteModifier
import tv.twitch.gql.type.SubscriberScore
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.User
import tv.twitch.gql.type.UserRoles

object ChannelPrefsEmotesQuerySelections {
  /**
   * Each emote is read through the Emote fragment. __typename lets the type condition be checked
   * before the fragment's fields are used.
   */
  private val __emotes: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "Emote",
      possibleTypes = listOf("Emote")
    ).selections(EmoteFragmentSelections.__root).build()
  )

  /**
   * Both modifier fields are required. name is typed as the PermanentEmoteModifier enum, while
   * code is a plain string.
   */
  private val __emoteModifiers: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "code",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "name",
      type = PermanentEmoteModifier.type.notNull()
    ).build()
  )

  /**
   * Nullability differs per field. emotes is a nullable list with nullable items, tier is a
   * non-null string, and emoteModifiers is a nullable list with non-null items. So parsed data may
   * hold a null emote entry but never a null modifier entry.
   */
  private val __subscriptionProducts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "emotes",
      type = Emote.type.list()
    ).selections(__emotes).build(),
    CompiledField.Builder(
      name = "tier",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "emoteModifiers",
      type = EmoteModifier.type.notNull().list()
    ).selections(__emoteModifiers).build()
  )

  /**
   * Both role flags are nullable booleans, so a missing value has to be handled apart from false.
   */
  private val __roles: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isPartner",
      type = GraphQLBoolean.type
    ).build(),
    CompiledField.Builder(
      name = "isAffiliate",
      type = GraphQLBoolean.type
    ).build()
  )

  /**
   * current and currentEmoteLimit are required ints. next and nextEmoteLimit are nullable, so code
   * reading them must allow those values to be missing.
   */
  private val __subscriberScore: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "current",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "next",
      type = GraphQLInt.type
    ).build(),
    CompiledField.Builder(
      name = "currentEmoteLimit",
      type = GraphQLInt.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "nextEmoteLimit",
      type = GraphQLInt.type
    ).build()
  )

  /**
   * The prefix is read through the EmoticonPrefix fragment, with __typename selected so its type
   * condition can be matched.
   */
  private val __emoticonPrefix: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "EmoticonPrefix",
      possibleTypes = listOf("EmoticonPrefix")
    ).selections(EmotePrefixFragmentSelections.__root).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionProducts",
      type = SubscriptionProduct.type.list()
    ).selections(__subscriptionProducts).build(),
    CompiledField.Builder(
      name = "roles",
      type = UserRoles.type
    ).selections(__roles).build(),
    CompiledField.Builder(
      name = "isInGoodStanding",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subscriberScore",
      type = SubscriberScore.type
    ).selections(__subscriberScore).build(),
    CompiledField.Builder(
      name = "emoticonPrefix",
      type = EmoticonPrefix.type
    ).selections(__emoticonPrefix).build()
  )

  /**
   * currentUser takes no arguments, so nothing in this tree refers to an operation variable.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(__currentUser).build()
  )
}
