/*
 * Fetches the signed-in user's recently watched videos, each paired with the saved playback
 * position and update time, for a resume-watching list. The client writes the variables through
 * serializeVariables and sends the query text from document() or the fixed identifier from id().
 * The JSON reply is parsed by adapter() into the nested chain Data → CurrentUser → ViewedVideos →
 * Edge → History and Node. rootField() attaches the same selection tree to the Query root type so
 * fields can be located when the response is read.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.ResumeWatchingVideosQuery_ResponseAdapter
import tv.twitch.gql.adapter.ResumeWatchingVideosQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VodModelFragment
import tv.twitch.gql.selections.ResumeWatchingVideosQuerySelections

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST"
)
/**
 * limit fills viewedVideos(first: $limit) and caps how many edges return, so a limit of 5 yields
 * at most 5 edges. includeIsParticipatingDJ starts as Optional.Absent, so by default the variable
 * is not sent and the document's default of false applies. That drops roles.isParticipatingDJ from
 * each video owner.
 */
public data class ResumeWatchingVideosQuery(
  public val limit: Int,
  public val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent,
) : Query<ResumeWatchingVideosQuery.Data> {
  /**
   * obj() wraps the Data object adapter so it can read the whole nested response object and build
   * a Data instance from it.
   */
  public override fun adapter(): Adapter<Data> = ResumeWatchingVideosQuery_ResponseAdapter.Data.obj()

  public override fun document(): String = OPERATION_DOCUMENT

  public override fun id(): String = "4f18b03972e82fdea5e42ad9b0bb106c057ac2cf314533ca52e2295349b57ff4"

  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  ).selections(selections = ResumeWatchingVideosQuerySelections.__root).build()

  public override fun name(): String = "ResumeWatchingVideosQuery"

  /**
   * Variable writing is delegated to the variables adapter, which reads limit and
   * includeIsParticipatingDJ from this instance.
   */
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ResumeWatchingVideosQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  public data class Data(
    public val currentUser: CurrentUser?,
  ) : Query.Data

  public data class CurrentUser(
    public val viewedVideos: ViewedVideos?,
  )

  public data class ViewedVideos(
    public val edges: List<Edge?>?,
  )

  /**
   * The edges list and its entries may be null, but a non-null edge must carry both history and
   * node.
   */
  public data class Edge(
    public val history: History,
    public val node: Node,
  )

  public data class History(
    public val position: Int?,
    public val updatedAt: String?,
  )

  /**
   * __typename sits beside the fragment data because the query selects it next to
   * ...VodModelFragment, and the fragment's fields are grouped into one object.
   */
  public data class Node(
    public val __typename: String,
    public val vodModelFragment: VodModelFragment,
  )

  public companion object {
    /**
     * The getter rebuilds the string on every access. ${'$'} places a literal dollar sign so
     * GraphQL variables are not read as Kotlin templates. Every fragment that VodModelFragment
     * uses is appended after the operation so the text is self-contained.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query ResumeWatchingVideosQuery(${'$'}limit: Int!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { currentUser { viewedVideos(first: ${'$'}limit) { edges { history { position updatedAt } node { __typename ...VodModelFragment } } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }"
  }
}
