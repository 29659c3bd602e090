/*
 * Describes a GraphQL query that looks up a user by login name. It asks for that user's ad
 * settings and current stream, or for a key when the user does not exist or the lookup fails. An
 * instance carries the two variables, and serializeVariables writes them into the request. The
 * adapter turns the JSON response into the nested Data classes, whose shape follows the selections
 * given by rootField. Equality, hashing and toString depend only on the variables, so two
 * instances with the same values stand for the same request.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.adapter.ActiveStreamByNameQuery_ResponseAdapter
import tv.twitch.gql.adapter.ActiveStreamByNameQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.selections.ActiveStreamByNameQuerySelections
import com.apollographql.apollo3.api.obj

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER")
class ActiveStreamByNameQuery(
  val channelName: String,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent,
) : Query<ActiveStreamByNameQuery.Data> {
  /**
   * Parses the response into Data; obj() wraps the Data adapter so that it reads a JSON object.
   */
  public override fun adapter(): Adapter<Data> = ActiveStreamByNameQuery_ResponseAdapter.Data.obj()

  public override fun document(): String = OPERATION_DOCUMENT

  /**
   * Optional.Absent and Optional.Present(false) compare unequal here even though the query text
   * defaults the flag to false, so those two instances count as different requests.
   */
  override fun equals(other: Any?): Boolean {
    if(this === other) return true
    if (other !is ActiveStreamByNameQuery) return false
    if (channelName != other.channelName) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  /**
   * Hashes the same two variables that equals compares, so equal instances always get equal
   * hashes; the multiply by 31 may overflow and wrap, which does no harm to a hash.
   */
  override fun hashCode(): Int = 
        channelName.hashCode() * 31 + includeIsParticipatingDJ.hashCode()

  public override fun id(): String = "8f363766814dd74818d91a5236be888cea5d5388c1abc834dbebe183d1e99c21"

  public override fun name(): String = "ActiveStreamByNameQuery"

  /**
   * Returns a compiled field named data of the schema's Query type, carrying this query's
   * selection tree so responses are read against the same fields the query text asks for.
   */
  public override fun rootField(): CompiledField {
    return CompiledField.Builder(
      name = "data",
      type = tv.twitch.gql.type.Query.type
    )
    .selections(ActiveStreamByNameQuerySelections.__root)
    .build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    ActiveStreamByNameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun toString(): String = "ActiveStreamByNameQuery(channelName=$channelName, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  data class Data(
    val userResultByLogin: UserResultByLogin?,
  ) : Query.Data

  /**
   * The query selects inline fragments on User, UserDoesNotExist and UserError; __typename names
   * the type the server returned, and the three nullable fields below mirror those fragments.
   */
  data class UserResultByLogin(
    val __typename: String,
    val onUser: OnUser?,
    val onUserDoesNotExist: OnUserDoesNotExist?,
    val onUserError: OnUserError?,
  )

  /**
   * Both fragments apply to User, so once this type has matched, their parsed results are held as
   * non-null values.
   */
  data class OnUser(
    val __typename: String,
    val adPropertiesFragment: AdPropertiesFragment,
    val activeStreamResponseModelFragment: ActiveStreamResponseModelFragment,
  )

  data class OnUserDoesNotExist(
    val key: String,
  )

  data class OnUserError(
    val key: String,
  )

  companion object {
    val OPERATION_DOCUMENT: String =
        "query ActiveStreamByNameQuery(${'$'}channelName: String!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { userResultByLogin(login: ${'$'}channelName) { __typename ... on User { __typename ...AdPropertiesFragment ...ActiveStreamResponseModelFragment } ... on UserDoesNotExist { key } ... on UserError { key } } }  fragment AdPropertiesFragment on User { adProperties { adServerDefault hasTurboDisabled hasVodAdsEnabled hasPrerollsDisabled requiredAge vodArchiveMidrolls vodArchiveMidrollsBreakLength vodArchiveMidrollsFrequency } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment ActiveStreamResponseModelFragment on User { stream { __typename ...StreamModelFragment } }"
  }
}
