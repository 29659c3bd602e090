/*
 * Defines a GraphQL query that takes one channel ID and fetches the drop campaigns that channel's
 * user has, with each campaign's time-based drops and the viewer's progress on them. The query's
 * own variable is serialized through serializeVariables, the reply is parsed by adapter() into
 * Data, and rootField() supplies the compiled selection tree for the same shape. Parsed results
 * nest as Data, then User, then Channel, then a list of ViewerDropCampaign, each holding a list of
 * TimeBasedDrop. Most campaign and drop fields live in the fragment objects rather than in these
 * classes.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.ViewerDropsCampaignsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ViewerDropsCampaignsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.DropCampaignModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.TimeBasedDropSelfEdgeFragment
import tv.twitch.gql.selections.ViewerDropsCampaignsQuerySelections

data class ViewerDropsCampaignsQuery(
  val channelID: String,
) : Query<ViewerDropsCampaignsQuery.Data> {
  /**
   * Constant for the operation, the same for every channelID, so it identifies the query text
   * rather than a particular request.
   */
  override fun id(): String = "29f6998f5276c029fa2350bcd9bfdffa130ec97ec5a443d096afc94616088505"

  override fun name(): String = "ViewerDropsCampaignsQuery"

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * obj() wraps the generated object adapter so it reads the whole JSON data object into Data.
   */
  override fun adapter(): Adapter<Data> = ViewerDropsCampaignsQuery_ResponseAdapter.Data.obj()

  /**
   * Pairs the root name data and the Query type with the generated selections, giving the runtime
   * the field tree without parsing OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(ViewerDropsCampaignsQuerySelections.__root)
    .build()
  }

  /**
   * Writes channelID as the $channelID variable; any IOException from the writer passes straight
   * to the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(`writer`: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit
      = ViewerDropsCampaignsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * user, channel and viewerDropCampaigns are all nullable, so each level must be checked before
   * reaching the campaign list.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  data class User(
    val id: String,
    val channel: Channel?,
  )

  data class Channel(
    val viewerDropCampaigns: List<ViewerDropCampaign>?,
  )

  /**
   * The fragment field is non-null because the document spreads DropCampaignModelFragment on every
   * campaign without a type condition.
   */
  data class ViewerDropCampaign(
    val __typename: String,
    val timeBasedDrops: List<TimeBasedDrop>?,
    val dropCampaignModelFragment: DropCampaignModelFragment,
  )

  /**
   * Both fragments are spread on every drop, so each TimeBasedDrop always holds the drop's model
   * data and the viewer's self-progress data together.
   */
  data class TimeBasedDrop(
    val __typename: String,
    val timeBasedDropModelFragment: TimeBasedDropModelFragment,
    val timeBasedDropSelfEdgeFragment: TimeBasedDropSelfEdgeFragment,
  )

  companion object {
    /**
     * channelID is passed as the user id argument, and box art is always requested at a fixed 285
     * by 380 size.
     */
    val OPERATION_DOCUMENT: String =
        "query ViewerDropsCampaignsQuery(\$channelID: ID!) { user(id: \$channelID) { id channel { viewerDropCampaigns { __typename ...DropCampaignModelFragment timeBasedDrops { __typename ...TimeBasedDropModelFragment ...TimeBasedDropSelfEdgeFragment } } } } }  fragment DropCampaignModelFragment on DropCampaign { id name game { id name boxArtURL(width: 285, height: 380) } owner { name } imageURL accountLinkURL detailsURL startAt endAt status self { isAccountConnected } summary { isPermanentlyDismissible } }  fragment DropBenefitEdgeFragment on DropBenefitEdge { benefit { id game { name } imageAssetURL name entitlementLimit } entitlementLimit }  fragment TimeBasedDropModelFragment on TimeBasedDrop { id name requiredMinutesWatched requiredSubs startAt endAt preconditionDrops { id } benefitEdges { __typename ...DropBenefitEdgeFragment } }  fragment TimeBasedDropSelfEdgeFragment on TimeBasedDrop { self { currentMinutesWatched currentSubs hasPreconditionsMet isClaimed dropInstanceID } }"
  }
}
