/*
 * Describes a query that loads two users at once for a gift subscription: the recipient, found by
 * the login variable, with id, login, display name, a 300-wide profile image and a banner image,
 * and the channel, found by channelId, with id, login, display name and subscription products.
 * Product fields come from a shared fragment selection rather than being listed here.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import tv.twitch.gql.fragment.selections.StandardGiftSubscriptionProductFragmentSelections
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.User

object StandardGiftSubscriptionQuerySelections {
  private val __user: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "profileImageURL",
      type = GraphQLString.type
    ).arguments(listOf(
      CompiledArgument.Builder("width", 300).build()
    )).build(),
    CompiledField.Builder(
      name = "bannerImageURL",
      type = GraphQLString.type
    ).build()
  )

  /**
   * __typename is requested next to the fragment so the response reader can check each product's
   * concrete type against the typeCondition before applying the fragment's fields; possibleTypes
   * names only SubscriptionProduct.
   */
  private val __subscriptionProducts: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "__typename",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledFragment.Builder(
      typeCondition = "SubscriptionProduct",
      possibleTypes = listOf("SubscriptionProduct")
    ).selections(StandardGiftSubscriptionProductFragmentSelections.__root).build()
  )

  private val __user1: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "login",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subscriptionProducts",
      type = SubscriptionProduct.type.list()
    ).selections(__subscriptionProducts).build()
  )

  /**
   * Both root fields query user, so the aliases recipient and channel are what keep their results
   * under separate keys; without them the two results would collide under one response name.
   */
  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias("recipient")
        .arguments(listOf(
      CompiledArgument.Builder("login", CompiledVariable("login")).build()
    )).selections(__user).build(),
    CompiledField.Builder(
      name = "user",
      type = User.type
    ).alias("channel")
        .arguments(listOf(
      CompiledArgument.Builder("id", CompiledVariable("channelId")).build()
    )).selections(__user1).build()
  )
}
