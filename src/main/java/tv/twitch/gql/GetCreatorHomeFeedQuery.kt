/*
 * Describes one GraphQL query that fetches the creator home feed for a single channel ID, as an
 * Apollo Query whose methods give the Apollo runtime what it needs to send the request and parse
 * the reply. The runtime sends the document text or its identifier, with the channelId variable
 * written by the variables adapter. It then parses the JSON response through the response adapter
 * into the nested Data, CreatorHome, Panel and Card classes. Each card keeps its concrete GraphQL
 * type name next to a shared fragment model, which carries the fields of whichever card kind the
 * server returned. The companion object holds the constant strings that the accessor methods
 * return.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.GetCreatorHomeFeedQuery_ResponseAdapter
import tv.twitch.gql.adapter.GetCreatorHomeFeedQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CreatorHomeCardsFragment
import tv.twitch.gql.selections.GetCreatorHomeFeedQuerySelections
import tv.twitch.gql.type.CreatorHomePanelType

/**
 * Retrieves cards for the broadcaster home
 */
data class GetCreatorHomeFeedQuery(
  val channelId: String
) : Query<GetCreatorHomeFeedQuery.Data> {
  /**
   * Returns the fixed identifier from the companion object, which Apollo uses when an operation is
   * sent by identifier rather than by its full text.
   */
  override fun id(): String = OPERATION_ID

  /**
   * Returns the full query text with every fragment it spreads; the variable name declared here
   * has to match the one the variables adapter writes.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * obj() wraps the generated adapter so that it reads a JSON object; the shape of Data mirrors
   * the field selection in the document, so the two must change together.
   */
  override fun adapter(): Adapter<Data> = GetCreatorHomeFeedQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root of the selection set for Apollo's normalized cache: a field named data of
   * the schema's Query type, with the selections generated from the same document.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(GetCreatorHomeFeedQuerySelections.__root).build()

  /**
   * Writes this instance's channelId as the query variables; the runtime calls this while it
   * builds the request body.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetCreatorHomeFeedQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * creatorHome is nullable, so a response whose creatorHome is null still parses, and callers
   * must check for it.
   */
  data class Data(
    val creatorHome: CreatorHome?
  ) : Query.Data

  /**
   * clusters and panels are each nullable, and a null list is not the same as an empty one, so
   * readers have to handle both cases.
   */
  data class CreatorHome(
    val id: String,
    val clusters: List<Cluster>?,
    val panels: List<Panel>?
  )

  /**
   * Only the cluster id is selected, so a cluster carries no other data.
   */
  data class Cluster(
    val id: String
  )

  /**
   * Unlike the lists on CreatorHome, cards is never null; type is the schema's panel enum.
   */
  data class Panel(
    val type: CreatorHomePanelType,
    val cards: List<Card>
  )

  /**
   * __typename holds the concrete card kind, such as StatCreatorHomeCard, and shows which
   * type-specific part of the fragment model holds data.
   */
  data class Card(
    val __typename: String,
    val creatorHomeCardsFragment: CreatorHomeCardsFragment
  )

  companion object {
    /**
     * Fixed identifier returned by id(); it is paired with this exact document text.
     */
    const val OPERATION_ID: String = "f658853905706fdcc199b840488c97a2bf70f14620b6fdb84c0554d39f3795bf"

    /**
     * Each \$ escape keeps Kotlin from reading \$channelId as a string template, so the literal
     * holds the GraphQL variable. Every fragment after the query body is reached from
     * creatorHomeCardsFragment, which spreads one fragment per card type. Image sizes such as
     * height 60 and width 90 are fixed in the text, not passed as variables.
     */
    val OPERATION_DOCUMENT: String = "query GetCreatorHomeFeedQuery(\$channelId: ID!) { creatorHome(channelID: \$channelId) { id clusters { id } panels { type cards { __typename ...creatorHomeCardsFragment } } } }  fragment InsightCreatorHomeCardFragment on InsightCreatorHomeCard { type currentValue }  fragment StatCreatorHomeCardFragment on StatCreatorHomeCard { type currentValue targetValue }  fragment subEmoteFragment on Emote { id token setID modifiers { code name } type assetType }  fragment CommunityPointsImageFragment on CommunityPointsImage { url url2x url4x }  fragment customRewardFragment on CommunityPointsCustomReward { id backgroundColor cooldownExpiresAt cost defaultImage { __typename ...CommunityPointsImageFragment } image { __typename ...CommunityPointsImageFragment } maxPerStreamSetting { isEnabled maxPerStream } maxPerUserPerStreamSetting { isEnabled maxPerUserPerStream } globalCooldownSetting { isEnabled globalCooldownSeconds } isEnabled isInStock isPaused isSubOnly isUserInputRequired shouldRedemptionsSkipRequestQueue redemptionsRedeemedCurrentStream prompt title updatedForIndicatorAt }  fragment CommunityGoalItemFragment on CommunityPointsCommunityGoal { id status backgroundColor durationDays title description image { __typename ...CommunityPointsImageFragment } defaultImage { __typename ...CommunityPointsImageFragment } amountNeeded pointsContributed smallContribution perStreamUserMaximumContribution isInStock startedAt endedAt type }  fragment FeatureCreatorHomeCardFragment on FeatureCreatorHomeCard { type featureCompletionState emoteAssets { __typename ...subEmoteFragment } badgeAsset { id imageURL } loyaltyBadgeAsset { id image4xURL } videoAsset { id previewThumbnailURL(height: 60, width: 90) } communityPointsSettingsAsset { image { url2x } } customRewardAsset { __typename ...customRewardFragment } communityGoalAsset { __typename ...CommunityGoalItemFragment } streamScheduleAsset { id isCancelled endAt startAt title firstOccurrenceDate repeatEndsAfterCount categories { id displayName boxArtURL(width: 144, height: 192) name } cancelledUntil reminderCount } availableEmoteSlots error { code } }  fragment GenericCreatorHomeCardFragment on GenericCreatorHomeCard { type display error { code } }  fragment insightsUserFragment on User { id login displayName profileImageURL(width: 70) isPartner followers { totalCount } }  fragment ViewerProgressCreatorHomeCardFragment on ViewerProgressCreatorHomeCard { type previousValue currentValue delta users { __typename ...insightsUserFragment } startAt endAt error { code } }  fragment ProgressCreatorHomeCardFragment on ProgressCreatorHomeCard { type previousValue currentValue delta startAt endAt error { code } }  fragment StreamSummaryCreatorHomeCardFragment on StreamSummaryCreatorHomeCard { type cards { __typename ...ViewerProgressCreatorHomeCardFragment ...ProgressCreatorHomeCardFragment } error { code } }  fragment yourCommunityUserFragment on User { displayName login id profileImageURL(width: 300) followers { totalCount } }  fragment yourCommunityGameFragment on Game { name id boxArtURL(width: 200, height: 300) viewersCount }  fragment CommunityCreatorHomeCardFragment on CommunityCreatorHomeCard { type asset { __typename ...yourCommunityUserFragment ...yourCommunityGameFragment } similarity relationshipToChannel isLive error { code } }  fragment creatorHomeCardsFragment on CreatorHomeCard { __typename ...InsightCreatorHomeCardFragment ...StatCreatorHomeCardFragment ...FeatureCreatorHomeCardFragment ...GenericCreatorHomeCardFragment ...StreamSummaryCreatorHomeCardFragment ...ViewerProgressCreatorHomeCardFragment ...ProgressCreatorHomeCardFragment ...CommunityCreatorHomeCardFragment }"

    /**
     * Returned by name(); it matches the operation name declared in the document.
     */
    const val OPERATION_NAME: String = "GetCreatorHomeFeedQuery"
  }
}
