/*
 * Describes one GraphQL query to the Apollo runtime by carrying three variables, the operation
 * text and its id, and the adapters that write those variables as JSON and parse the reply into
 * the nested Data classes. Apollo calls serializeVariables while building the request and
 * adapter() when reading the response, while rootField gives the selection tree for cache reads
 * and writes. The query fetches the same user twice by channelId: once for profile and channel
 * metadata, and once, under the activeStreamResponse alias, for the live stream and ad settings.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.adapter.ProfileFromChannelIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.ProfileFromChannelIdQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.selections.ProfileFromChannelIdQuerySelections

/**
 * includeIsParticipatingDJ is an Optional because the operation declares it with a default of
 * false, so the server treats it as false when no value is sent.
 */
public data class ProfileFromChannelIdQuery(
  public val channelId: String,
  public val includeActiveStream: Boolean,
  public val includeIsParticipatingDJ: Optional<Boolean?>,
) : Query<ProfileFromChannelIdQuery.Data> {
  /**
   * Fixed operation id that Apollo can send in place of the full document, so it has to stay
   * paired with OPERATION_DOCUMENT.
   */
  override fun id(): String = "922508396958622aaeca0535b64f13d6ba1eb173c73787333bc1a6a204185be2"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ProfileFromChannelIdQuery"

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
    // The generated variables adapter writes channelId, includeActiveStream and
    // includeIsParticipatingDJ under the names the document declares.
    ProfileFromChannelIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> =
      ProfileFromChannelIdQuery_ResponseAdapter.Data.obj()

  /**
   * The root is the Query type named data, and its children come from the generated selection tree
   * for this operation.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type,
  ).selections(ProfileFromChannelIdQuerySelections.__root).build()

  public data class Data(
    public val user: User?,
    public val activeStreamResponse: ActiveStreamResponse?,
  ) : Query.Data

  /**
   * channelModelFragment is non-null because its fragment targets User, the same type as this
   * field, so it applies to every returned user.
   */
  public data class User(
    public val __typename: String,
    public val channelMetadata: ChannelMetadata?,
    public val primaryColorHex: String?,
    public val channelModelFragment: ChannelModelFragment,
  )

  /**
   * Filled from the channel field, which the document requests under the alias channelMetadata.
   */
  public data class ChannelMetadata(
    public val __typename: String,
    public val channelProfileMetadataFragment: ChannelProfileMetadataFragment,
  )

  /**
   * Both fragments are declared on User, so each is present whenever this object is.
   */
  public data class ActiveStreamResponse(
    public val __typename: String,
    public val activeStreamResponseModelFragment: ActiveStreamResponseModelFragment,
    public val adPropertiesFragment: AdPropertiesFragment,
  )

  public companion object {
    /**
     * The getter builds the string on each access, with the fragments following the query.
     * StreamModelFragment nests ChannelModelFragment for the broadcaster, so
     * includeIsParticipatingDJ also controls the broadcaster's roles.
     */
    public val OPERATION_DOCUMENT: String
      get() = "query ProfileFromChannelIdQuery(${'$'}channelId: ID!, ${'$'}includeActiveStream: Boolean!, ${'$'}includeIsParticipatingDJ: Boolean = false ) { user(id: ${'$'}channelId) { __typename ...ChannelModelFragment channelMetadata: channel { __typename ...ChannelProfileMetadataFragment } primaryColorHex } activeStreamResponse: user(id: ${'$'}channelId) @include(if: ${'$'}includeActiveStream) { __typename ...ActiveStreamResponseModelFragment ...AdPropertiesFragment } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: ${'$'}includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }  fragment ChannelProfileMetadataFragment on Channel { __typename ...SocialMediasFragment home { preferences { heroPreset } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment ActiveStreamResponseModelFragment on User { stream { __typename ...StreamModelFragment } }  fragment AdPropertiesFragment on User { adProperties { adServerDefault hasTurboDisabled hasVodAdsEnabled hasPrerollsDisabled requiredAge vodArchiveMidrolls vodArchiveMidrollsBreakLength vodArchiveMidrollsFrequency } }"
  }
}
