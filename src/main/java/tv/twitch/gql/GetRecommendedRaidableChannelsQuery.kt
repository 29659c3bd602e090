/*
 * Describes a GraphQL query that looks up a user by login name and returns the streams listed in
 * its hostRecommendations. It also gives Apollo the operation text, id, variable writer and
 * response adapter. Two flags drive @include directives in the document: includesFreeformTags is
 * required, while includeIsParticipatingDJ defaults to Optional.Absent in Kotlin and to false in
 * the document. The generated adapters handle both serializing these variables and parsing the
 * nested Data → User → HostRecommendation → Stream reply.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

import java.io.IOException

import tv.twitch.gql.adapter.GetRecommendedRaidableChannelsQuery_ResponseAdapter
import tv.twitch.gql.adapter.GetRecommendedRaidableChannelsQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.StreamModelWithFreeformTagsFragment
import tv.twitch.gql.selections.GetRecommendedRaidableChannelsQuerySelections

class GetRecommendedRaidableChannelsQuery(
  val channelName: String,
  val includesFreeformTags: Boolean,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent,
) : Query<GetRecommendedRaidableChannelsQuery.Data> {
  override fun adapter(): Adapter<Data> = GetRecommendedRaidableChannelsQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Optional.Absent and Optional.Present(false) are different values, so two queries that differ
   * only that way compare unequal even though the document default makes both request the same
   * fields.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetRecommendedRaidableChannelsQuery) return false
    if (channelName != other.channelName) return false
    if (includesFreeformTags != other.includesFreeformTags) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  /**
   * Fields are combined with the usual 31-multiplier scheme: with name hash h, flag hash b and
   * optional hash o, the result is (h*31 + b)*31 + o; Int overflow simply wraps.
   */
  override fun hashCode(): Int {
    var result = channelName.hashCode()
    result = 31 * result + includesFreeformTags.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  /**
   * Returned verbatim; it is not derived from OPERATION_DOCUMENT at run time.
   */
  override fun id(): String = "22c5ccdb239c80875b50675cbe40e19d9b2222b0adcb444d03dcd818207ec3d3"

  override fun name(): String = "GetRecommendedRaidableChannels"

  override fun rootField(): CompiledField = CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(GetRecommendedRaidableChannelsQuerySelections.__root)
    .build()

  /**
   * The variables adapter reads all three properties from this instance; writer IOExceptions reach
   * the caller.
   */
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      GetRecommendedRaidableChannelsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * The optional flag is printed through Optional's own toString, so Absent and Present values
   * read differently.
   */
  override fun toString(): String =
      "GetRecommendedRaidableChannelsQuery(channelName=$channelName, includesFreeformTags=$includesFreeformTags, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  companion object {
    /**
     * freeformTags is selected only when includesFreeformTags is true, and roles.isParticipatingDJ
     * only when includeIsParticipatingDJ is true. Aliases such as streamDate for createdAt and the
     * four previewImageURL sizes mean the keys in the reply differ from schema field names.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetRecommendedRaidableChannels(\$channelName: String!, \$includesFreeformTags: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { user(login: \$channelName) { id hostRecommendations { stream { __typename ...StreamModelWithFreeformTagsFragment } } } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment FreeformTagFragment on FreeformTag { name }  fragment StreamModelWithFreeformTagsFragment on Stream { __typename ...StreamModelFragment freeformTags @include(if: \$includesFreeformTags) { __typename ...FreeformTagFragment } }"
  }

  /**
   * user is nullable, so a login that resolves to no user still yields a Data value.
   */
  data class Data(
    val user: User?,
  ) : Query.Data

  /**
   * Both the recommendation list and each entry's stream are nullable, so callers must filter out
   * nulls at two levels.
   */
  data class User(
    val id: String,
    val hostRecommendations: List<HostRecommendation>?,
  )

  data class HostRecommendation(
    val stream: Stream?,
  )

  /**
   * __typename carries the concrete type from the reply; the fragment field holds the stream data
   * parsed for the spread StreamModelWithFreeformTagsFragment.
   */
  data class Stream(
    val __typename: String,
    val streamModelWithFreeformTagsFragment: StreamModelWithFreeformTagsFragment,
  )
}
