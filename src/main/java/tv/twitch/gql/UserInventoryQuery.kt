/*
 * Defines an Apollo GraphQL query with no variables that fetches the current user's drop
 * inventory: rewards already earned and drop campaigns in progress, each with its time-based
 * drops. The Apollo runtime sends the text from document() together with id() and name().
 * serializeVariables writes nothing, and adapter() decodes the JSON response into the nested Data
 * classes below. rootField() supplies the generated selection tree from
 * UserInventoryQuerySelections. Reward, campaign and drop fields live in fragment types imported
 * from GuestStarUserDetailsFragmentImpl_ResponseAdapter, so the classes here hold only __typename,
 * the user id, the lists and those fragment objects.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.UserInventoryQuery_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.InventoryUserDropReward
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment
import tv.twitch.gql.selections.UserInventoryQuerySelections

class UserInventoryQuery : Query<UserInventoryQuery.Data> {
  // The query has no variables, so all instances are equal.
  override fun equals(other: Any?): Boolean = other != null && other::class == UserInventoryQuery::class

  /**
   * Depends only on the class, matching equals, so every instance gives the same hash.
   */
  override fun hashCode(): Int = UserInventoryQuery::class.hashCode()

  override fun document(): String = OPERATION_DOCUMENT

  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  /**
   * Empty because the document declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  override fun adapter(): Adapter<Data> = UserInventoryQuery_ResponseAdapter.Data.obj()

  /**
   * The root is named "data" and typed as the schema's Query type, with the generated selections
   * attached.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(UserInventoryQuerySelections.__root)
    .build()

  /**
   * A null currentUser in the response decodes to Data(null) rather than failing.
   */
  data class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data

  data class CurrentUser(
    val id: String,
    val inventory: Inventory?,
  )

  /**
   * Both lists may be null and gameEventDrops may also hold null elements, so callers must check
   * both levels; dropCampaignsInProgress elements are never null.
   */
  data class Inventory(
    val gameEventDrops: List<GameEventDrop?>?,
    val dropCampaignsInProgress: List<DropCampaignsInProgress>?,
  )

  data class GameEventDrop(
    val __typename: String,
    val inventoryUserDropReward: InventoryUserDropReward,
  )

  data class DropCampaignsInProgress(
    val __typename: String,
    val timeBasedDrops: List<TimeBasedDrop>?,
    val dropCampaignModelFragment: DropCampaignModelFragment,
  )

  /**
   * Two fragments cover the same TimeBasedDrop: one with the drop definition (required minutes and
   * subs, dates, benefits) and one with the user's self progress (minutes watched, claim state).
   */
  data class TimeBasedDrop(
    val __typename: String,
    val timeBasedDropModelFragment: TimeBasedDropModelFragment,
    val timeBasedDropSelfEdgeFragment: TimeBasedDropSelfEdgeFragment,
  )

  companion object {
    /**
     * Fixed identifier returned by id() alongside the text from document().
     */
    const val OPERATION_ID: String = "252c7324d87fafc1978f1593ef394612025fab4d17fdc83e0781bf4e6e5c7088"

    /**
     * DropBenefitEdgeFragment is included because TimeBasedDropModelFragment spreads it inside
     * benefitEdges; box art is requested at a fixed 285 by 380 size.
     */
    val OPERATION_DOCUMENT: String
      get() = "query UserInventoryQuery { currentUser { id inventory { gameEventDrops { __typename ...inventoryUserDropReward } dropCampaignsInProgress { __typename ...DropCampaignModelFragment timeBasedDrops { __typename ...TimeBasedDropModelFragment ...TimeBasedDropSelfEdgeFragment } } } } }  fragment inventoryUserDropReward on UserDropReward { isConnected lastAwardedAt totalCount benefit { id name game { id name } imageAssetURL accountLinkURL } }  fragment DropCampaignModelFragment on DropCampaign { id name game { id name boxArtURL(width: 285, height: 380) } owner { name } imageURL accountLinkURL detailsURL startAt endAt status self { isAccountConnected } summary { isPermanentlyDismissible } }  fragment DropBenefitEdgeFragment on DropBenefitEdge { benefit { id game { name } imageAssetURL name entitlementLimit } entitlementLimit }  fragment TimeBasedDropModelFragment on TimeBasedDrop { id name requiredMinutesWatched requiredSubs startAt endAt preconditionDrops { id } benefitEdges { __typename ...DropBenefitEdgeFragment } }  fragment TimeBasedDropSelfEdgeFragment on TimeBasedDrop { self { currentMinutesWatched currentSubs hasPreconditionsMet isClaimed dropInstanceID } }"

    const val OPERATION_NAME: String = "UserInventoryQuery"
  }
}
