/*
 * Encodes the field tree of a query that reads whether the current user has Prime, plus one page
 * of their subscription benefits. The page is chosen by three variables (cursor, criteria and
 * first), and the owner avatar width comes from avatarSize. Each benefit node carries its dates,
 * gift details, platform and the product with its owner. Lists are declared leaf first so every
 * parent embeds a child that is already initialized.
 */
package tv.twitch.gql.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

import tv.twitch.gql.type.Cursor
import tv.twitch.gql.type.GraphQLBoolean
import tv.twitch.gql.type.GraphQLID
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionBenefitConnection
import tv.twitch.gql.type.SubscriptionBenefitEdge
import tv.twitch.gql.type.SubscriptionGift
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

object CurrentUserSubscriptionBenefitsQuerySelections {
  /**
   * Only the gifter's display name is read.
   */
  private val gifter: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "displayName",
      type = GraphQLString.type.notNull()
    ).build()
  )

  /**
   * isGift is always present in a gift object, while giftDate and gifter may both be null.
   */
  private val gift: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "giftDate",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "gifter",
      type = User.type
    )
    .selections(gifter)
    .build(),
    CompiledField.Builder(
      name = "isGift",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * The profileImageURL width comes from the avatarSize variable, so the caller chooses the image
   * size per request instead of using a fixed number.
   */
  private val owner: List<CompiledSelection> = listOf(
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
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "width",
        value = CompiledVariable("avatarSize")
      ).build()
    ))
    .build()
  )

  private val product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "tier",
      type = GraphQLString.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasAdFree",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    )
    .selections(owner)
    .build()
  )

  /**
   * renewsAt and endsAt are both nullable. platform is a non-null leaf with no sub-selections, and
   * product may be null.
   */
  private val node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "renewsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "gift",
      type = SubscriptionGift.type
    )
    .selections(gift)
    .build(),
    CompiledField.Builder(
      name = "platform",
      type = SubscriptionPlatform.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "purchasedWithPrime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "product",
      type = SubscriptionProduct.type
    )
    .selections(product)
    .build()
  )

  /**
   * cursor is non-null on every edge and can be sent back through the cursor variable to resume
   * after that edge.
   */
  private val edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = SubscriptionBenefit.type
    )
    .selections(node)
    .build(),
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build()
  )

  /**
   * Both flags are non-null, so paging in either direction can be checked without handling a
   * missing value.
   */
  private val pageInfo: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasNextPage",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "hasPreviousPage",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * edges is a nullable list whose entries are non-null, and pageInfo is always present whenever
   * the connection is.
   */
  private val subscriptionBenefits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type = SubscriptionBenefitEdge.type.notNull().list()
    )
    .selections(edges)
    .build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    )
    .selections(pageInfo)
    .build()
  )

  /**
   * hasPrime sits beside the connection rather than inside it, so it comes back once per request
   * whichever page is fetched.
   */
  private val currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "hasPrime",
      type = GraphQLBoolean.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "subscriptionBenefits",
      type = SubscriptionBenefitConnection.type
    )
    .arguments(listOf(
      CompiledArgument.Builder(
        name = "after",
        value = CompiledVariable("cursor")
      ).build(),
      CompiledArgument.Builder(
        name = "criteria",
        value = CompiledVariable("criteria")
      ).build(),
      CompiledArgument.Builder(
        name = "first",
        value = CompiledVariable("first")
      ).build()
    ))
    .selections(subscriptionBenefits)
    .build()
  )

  val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    )
    .selections(currentUser)
    .build()
  )
}
