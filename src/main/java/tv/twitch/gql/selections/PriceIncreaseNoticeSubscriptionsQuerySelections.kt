/*
 * Describes a paged query on currentUser's subscription benefits. Each edge yields a benefit node
 * plus its cursor, and pageInfo reports whether pages exist before or after. The after argument
 * reads the cursor variable, first reads first, and criteria is passed through from its own
 * variable. Each node carries timing, gift, interval, platform and product data, and the product
 * owner's avatar width comes from avatarSize. The lists are declared inner to outer because each
 * initialiser reads the ones above it.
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
import tv.twitch.gql.type.GraphQLInt
import tv.twitch.gql.type.GraphQLString
import tv.twitch.gql.type.PageInfo
import tv.twitch.gql.type.SubscriptionBenefit
import tv.twitch.gql.type.SubscriptionBenefitConnection
import tv.twitch.gql.type.SubscriptionBenefitEdge
import tv.twitch.gql.type.SubscriptionGift
import tv.twitch.gql.type.SubscriptionInterval
import tv.twitch.gql.type.SubscriptionIntervalUnit
import tv.twitch.gql.type.SubscriptionPlatform
import tv.twitch.gql.type.SubscriptionProduct
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.User

public object PriceIncreaseNoticeSubscriptionsQuerySelections {
  /**
   * gift is nullable at the node level, but when it is present, isGift is non-null.
   */
  private val __gift: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "isGift",
      type = GraphQLBoolean.type.notNull()
    ).build()
  )

  /**
   * Both fields are non-null, and the enclosing interval field is non-null too, so every returned
   * node carries a unit and a duration.
   */
  private val __interval: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "unit",
      type = SubscriptionIntervalUnit.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "duration",
      type = GraphQLInt.type.notNull()
    ).build()
  )

  /**
   * profileImageURL takes its width argument from avatarSize, so the same query text can ask for
   * different image sizes, and the URL itself may be null.
   */
  private val __owner: List<CompiledSelection> = listOf(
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
        value = CompiledVariable("avatarSize")
      ).build()
    )).build()
  )

  private val __product: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "owner",
      type = User.type
    ).selections(
      selections = __owner
    ).build()
  )

  /**
   * Only id, interval, isDNRd, platform and purchasedWithPrime are non-null. The three Time
   * fields, gift and product may each be null, so readers must handle null for them.
   */
  private val __node: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "id",
      type = GraphQLID.type.notNull()
    ).build(),
    CompiledField.Builder(
      name = "renewsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "startsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "endsAt",
      type = Time.type
    ).build(),
    CompiledField.Builder(
      name = "gift",
      type = SubscriptionGift.type
    ).selections(
      selections = __gift
    ).build(),
    CompiledField.Builder(
      name = "interval",
      type = SubscriptionInterval.type.notNull()
    ).selections(
      selections = __interval
    ).build(),
    CompiledField.Builder(
      name = "isDNRd",
      type = GraphQLBoolean.type.notNull()
    ).build(),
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
    ).selections(
      selections = __product
    ).build()
  )

  /**
   * node is nullable while cursor is non-null, so an edge can carry a cursor even when its benefit
   * is null.
   */
  private val __edges: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "node",
      type = SubscriptionBenefit.type
    ).selections(
      selections = __node
    ).build(),
    CompiledField.Builder(
      name = "cursor",
      type = Cursor.type.notNull()
    ).build()
  )

  /**
   * Only the two booleans are selected, with no start or end cursor, so any cursor for further
   * paging must come from the edges.
   */
  private val __pageInfo: List<CompiledSelection> = listOf(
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
   * Wrapping order matters here: notNull() and then list() gives [SubscriptionBenefitEdge!], a
   * list that may itself be null but whose entries never are. pageInfo is non-null.
   */
  private val __subscriptionBenefits: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "edges",
      type =
          SubscriptionBenefitEdge.type.notNull().list()
    ).selections(
      selections = __edges
    ).build(),
    CompiledField.Builder(
      name = "pageInfo",
      type = PageInfo.type.notNull()
    ).selections(
      selections = __pageInfo
    ).build()
  )

  private val __currentUser: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "subscriptionBenefits",
      type = SubscriptionBenefitConnection.type
    ).arguments(listOf(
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
    )).selections(
      selections = __subscriptionBenefits
    ).build()
  )

  /**
   * currentUser takes no arguments and the whole tree hangs from it, so a null currentUser leaves
   * no benefits to read.
   */
  public val __root: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "currentUser",
      type = User.type
    ).selections(
      selections = __currentUser
    ).build()
  )
}
