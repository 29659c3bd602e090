/*
 * Describes, as Apollo compiled selections, the fields a chat-user query asks for. The query makes
 * one user lookup by both the userId and login variables, plus a second user lookup under the
 * alias channel that reads that user's subscription products. The nested lists are built
 * bottom-up, each private list feeding the selections of its parent field, and only __root is
 * public. Apollo walks __root to read and write normalized cache records, so each field name,
 * argument and nesting here shapes how response data is keyed.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledCondition
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StandardGiftSubscriptionProductFragmentSelections
import tv.twitch.gql.fragment.selections.UserModelFragmentSelections
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.User

public object ChatUserQuerySelections {
  /**
   * Selections inside the first user field. __typename is fetched so the User fragment's type
   * condition can be checked against the returned type before the fragment's fields are applied.
   */
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "User",
      possibleTypes = listOf("User")
    ).selections(
      selections = UserModelFragmentSelections.__root
    ).build()
  )

  private val __subscriptionProducts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SubscriptionProduct",
      possibleTypes = listOf("SubscriptionProduct")
    ).selections(
      selections = StandardGiftSubscriptionProductFragmentSelections.__root
    ).build()
  )

  /**
   * Selections for the aliased channel lookup. subscriptionProducts is a nullable list of nullable
   * items, and each item is read through __subscriptionProducts and its fragment.
   */
  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionProducts",
      type = SubscriptionProduct.type.list()
    ).selections(
      selections = __subscriptionProducts
    ).build()
  )

  /**
   * Both root fields query user, so the second carries the alias channel to keep its response key
   * apart from the first. It is included only when the giftSubEnabled variable is true, since the
   * condition is not inverted. It takes channelId rather than userId, so it can name a different
   * user than the first lookup.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("userId")
      ).build(),
      CompiledArgument.Builder(
        name = "login",
        value = CompiledVariable("login")
      ).build()
    )).selections(
      selections = __user
    ).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias("channel").condition(listOf(
      CompiledCondition(
        "giftSubEnabled",
        false
      )
    )).arguments(listOf(
      CompiledArgument.Builder(
        name = "id",
        value = CompiledVariable("channelId")
      ).build()
    )).selections(
      selections = __user1
    ).build()
  )
}
