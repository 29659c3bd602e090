/*
 * Defines a GraphQL query for the current user's followed videos as an Apollo Query. The request
 * side is the four optional variables: serializeVariables passes them to
 * FollowedVodsQuery_VariablesAdapter, and document() and id() identify the operation text. The
 * response side is adapter(), which yields Data, holding CurrentUser, then FollowedVideos, whose
 * connection payload is kept as a VideoConnectionFragment. rootField() supplies the selection tree
 * under a field named data. Queries and their results all compare and hash by value.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import tv.twitch.gql.adapter.FollowedVodsQuery_ResponseAdapter
import tv.twitch.gql.adapter.FollowedVodsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VideoConnectionFragment
import tv.twitch.gql.selections.FollowedVodsQuerySelections
import tv.twitch.gql.type.BroadcastType

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RedundantVisibilityModifier", "RedundantUnitReturnType", "REDUNDANT_PROJECTION",
    "RemoveRedundantBackticks", "LocalVariableName")
/**
 * Every variable defaults to Optional.Absent. Absent and Optional.Present(null) are distinct
 * values, so they make two otherwise equal queries compare unequal.
 */
class FollowedVodsQuery(
  val vodCount: Optional<Int?> = Optional.Absent,
  val vodCursor: Optional<String?> = Optional.Absent,
  types: Optional<List<BroadcastType>?> = Optional.Absent,
  val includeIsParticipatingDJ: Optional<Boolean?> = Optional.Absent,
) : Query<FollowedVodsQuery.Data> {
  /**
   * Holds the types constructor argument as a property, so it takes part in equals, hashCode and
   * toString like the other variables.
   */
  val types: Optional<List<BroadcastType>?> = types

  override fun adapter(): Adapter<Data> = FollowedVodsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Fixed identifier paired with OPERATION_DOCUMENT. Editing the document text without also
   * changing this leaves the two out of step.
   */
  override fun id(): String = "da2b4cecaf638c77788a07bcdb7087136d0cb8bed487d2b0c1ff23ea390aca7b"

  override fun name(): String = "FollowedVodsQuery"

  override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters): Unit =
      FollowedVodsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Builds a new CompiledField on each call, rooted at the schema's Query type. The selection tree
   * from FollowedVodsQuerySelections has to describe the same fields that OPERATION_DOCUMENT
   * requests.
   */
  override fun rootField(): CompiledField {
    val __root = CompiledField.Builder(
          name = "data",
          type = tv.twitch.gql.type.Query.type
        )
          .selections(FollowedVodsQuerySelections.__root)
          .build()
    return __root
  }

  /**
   * Top of the parsed response. currentUser is nullable, so a caller must handle null before it
   * can reach followedVideos.
   */
  class Data(
    val currentUser: CurrentUser?,
  ) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false
      return currentUser == other.currentUser
    }

    /**
     * Kotlin's Any?.hashCode() gives 0 for a null currentUser, so no explicit null check is
     * needed.
     */
    override fun hashCode(): Int = currentUser.hashCode()

    override fun toString(): String = "Data(currentUser=$currentUser)"
  }

  class CurrentUser(
    val followedVideos: FollowedVideos?,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CurrentUser) return false
      return followedVideos == other.followedVideos
    }

    override fun hashCode(): Int = followedVideos.hashCode()

    override fun toString(): String = "CurrentUser(followedVideos=$followedVideos)"
  }

  /**
   * Both fields are non-null. The query asks for __typename next to the spread of
   * VideoConnectionFragment, and that fragment's fields are held whole in videoConnectionFragment.
   */
  class FollowedVideos(
    val __typename: String,
    val videoConnectionFragment: VideoConnectionFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is FollowedVideos) return false
      return __typename == other.__typename &&
          videoConnectionFragment == other.videoConnectionFragment
    }

    /**
     * Folds the fields in order with a multiplier of 31. For example, field hashes 2 and 5 give
     * 31*2+5 = 67.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + videoConnectionFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "FollowedVideos(__typename=$__typename, videoConnectionFragment=$videoConnectionFragment)"
  }

  /**
   * Two queries are equal only when all four Optional variables match, including whether each one
   * is Absent or Present.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FollowedVodsQuery) return false
    return vodCount == other.vodCount
        && vodCursor == other.vodCursor
        && types == other.types
        && includeIsParticipatingDJ == other.includeIsParticipatingDJ
  }

  /**
   * Uses the same 31-multiplier fold as FollowedVideos over the four variables, in declaration
   * order.
   */
  override fun hashCode(): Int {
    var result = vodCount.hashCode()
    result = 31 * result + vodCursor.hashCode()
    result = 31 * result + types.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  override fun toString(): String =
      "FollowedVodsQuery(vodCount=$vodCount, vodCursor=$vodCursor, types=$types, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  companion object {
    val OPERATION_DOCUMENT: String
      get() = "query FollowedVodsQuery(${'$'}vodCount: Int, ${'$'}vodCursor: Cursor, ${'$'}types: [BroadcastType!], ${'$'}includeIsParticipatingDJ: Boolean = false ) { currentUser { followedVideos(first: ${'$'}vodCount, after: ${'$'}vodCursor, types: ${'$'}types) { __typename ...VideoConnectionFragment } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment VodModelFragment on Video { id broadcastType vodDate: createdAt owner { __typename ...ChannelModelFragment } game { id name displayName tags(tagType: CONTENT) { __typename ...TagModelFragment } } self { isRestricted viewingHistory { position } } lengthSeconds previewThumbnailURLMedium: previewThumbnailURL(width: 320, height: 180) previewThumbnailURLLarge: previewThumbnailURL(width: 640, height: 360) publishedAt vodTitle: title vodViewCount: viewCount contentTags { __typename ...TagModelFragment } resourceRestriction { type options } previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment VideoConnectionFragment on VideoConnection { edges { node { __typename ...VodModelFragment } cursor } pageInfo { hasNextPage } }"
  }
}
