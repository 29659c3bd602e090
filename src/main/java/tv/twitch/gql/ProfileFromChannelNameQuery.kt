/*
 * Defines an Apollo GraphQL query that looks up one user by login and returns profile fields,
 * channel metadata and a colour value. It can also run a second, aliased lookup of the same login
 * for stream and ad details. A caller builds it from a channel name and two flags. The Apollo
 * runtime then calls serializeVariables to send them and uses adapter() to turn the JSON reply
 * into Data, whose nested User, ChannelMetadata and ActiveStreamResponse classes hold a __typename
 * plus the fragment objects. Value-based equals and hashCode make two queries built from the same
 * arguments interchangeable.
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

import tv.twitch.gql.adapter.ProfileFromChannelNameQuery_ResponseAdapter
import tv.twitch.gql.adapter.ProfileFromChannelNameQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ChannelProfileMetadataFragment
import tv.twitch.gql.selections.ProfileFromChannelNameQuerySelections

/**
 * includeActiveStream maps to a required Boolean! variable, so the caller must always give it.
 * includeIsParticipatingDJ is wrapped in Optional so it can be left unset, and the document
 * declares it with a default of false.
 */
class ProfileFromChannelNameQuery(
  val channelName: String,
  val includeActiveStream: Boolean,
  val includeIsParticipatingDJ: Optional<Boolean>
) : Query<ProfileFromChannelNameQuery.Data> {
  /**
   * Fixed operation identifier that the runtime can send alongside or instead of
   * OPERATION_DOCUMENT. It is expected to identify exactly that document text, so the two go
   * together when either is edited.
   */
  override fun id(): String = "e83402441b2a34ca3503fe33b804c5d04d012f5d497e04c089df9ce7c9b76705"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "ProfileFromChannelNameQuery"

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The generated variables adapter reads channelName, includeActiveStream and
    // includeIsParticipatingDJ from this instance and writes them as JSON.
    ProfileFromChannelNameQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the Data adapter so it reads and writes Data as a JSON object.
   */
  override fun adapter(): Adapter<Data> = ProfileFromChannelNameQuery_ResponseAdapter.Data.obj()

  /**
   * Describes the root "data" field of type Query with the generated selection tree; Apollo's
   * normalized cache uses it to know which fields this query touches.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
    .selections(ProfileFromChannelNameQuerySelections.__root)
    .build()

  override fun toString(): String = "ProfileFromChannelNameQuery(channelName=$channelName," +
      " includeActiveStream=$includeActiveStream," +
      " includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  /**
   * Two queries are equal only when all three arguments match; the Optional field compares through
   * its own equals, so an unset value and an explicit false are not the same here.
   */
  override fun equals(o: Any?): Boolean {
    if (this === o) return true
    if (o !is ProfileFromChannelNameQuery) return false
    return channelName == o.channelName &&
        includeActiveStream == o.includeActiveStream &&
        includeIsParticipatingDJ == o.includeIsParticipatingDJ
  }

  /**
   * Standard 31-multiplier combination: result = 31*(31*h(channelName) + h(includeActiveStream)) +
   * h(includeIsParticipatingDJ). Java's Boolean hash is 1231 for true and 1237 for false, so the
   * flag changes the middle term.
   */
  override fun hashCode(): Int {
    var result = channelName.hashCode()
    result = 31 * result + includeActiveStream.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  class Data(
    val user: User?,
    val activeStreamResponse: ActiveStreamResponse?
  ) : Query.Data {
    override fun toString(): String = "Data(user=$user, activeStreamResponse=$activeStreamResponse)"

    override fun equals(o: Any?): Boolean {
      if (this === o) return true
      if (o !is Data) return false
      return user == o.user &&
          activeStreamResponse == o.activeStreamResponse
    }

    override fun hashCode(): Int {
      // hashCode on a nullable value uses Kotlin's Any?.hashCode(), which gives 0 for null, so a
      // Data with no user still hashes without throwing.
      var result = user.hashCode()
      result = 31 * result + activeStreamResponse.hashCode()
      return result
    }
  }

  /**
   * channelModelFragment is non-null because the fragment spreads on the same User type and is
   * always selected. channelMetadata and primaryColorHex stay nullable as the schema allows.
   */
  class User(
    val __typename: String,
    val channelMetadata: ChannelMetadata?,
    val primaryColorHex: String?,
    val channelModelFragment: ChannelModelFragment
  ) {
    override fun toString(): String = "User(__typename=$__typename," +
        " channelMetadata=$channelMetadata, primaryColorHex=$primaryColorHex," +
        " channelModelFragment=$channelModelFragment)"

    override fun equals(o: Any?): Boolean {
      if (this === o) return true
      if (o !is User) return false
      return __typename == o.__typename &&
          channelMetadata == o.channelMetadata &&
          primaryColorHex == o.primaryColorHex &&
          channelModelFragment == o.channelModelFragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + channelMetadata.hashCode()
      result = 31 * result + primaryColorHex.hashCode()
      result = 31 * result + channelModelFragment.hashCode()
      return result
    }
  }

  /**
   * Holds the user's channel, aliased to channelMetadata in the document, with its
   * ChannelProfileMetadataFragment fields.
   */
  class ChannelMetadata(
    val __typename: String,
    val channelProfileMetadataFragment: ChannelProfileMetadataFragment
  ) {
    override fun toString(): String = "ChannelMetadata(__typename=$__typename," +
        " channelProfileMetadataFragment=$channelProfileMetadataFragment)"

    override fun equals(o: Any?): Boolean {
      if (this === o) return true
      if (o !is ChannelMetadata) return false
      return __typename == o.__typename &&
          channelProfileMetadataFragment == o.channelProfileMetadataFragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + channelProfileMetadataFragment.hashCode()
      return result
    }
  }

  /**
   * Both fragments are read from the same aliased user object, so one reply fills both the stream
   * model and the ad properties.
   */
  class ActiveStreamResponse(
    val __typename: String,
    val activeStreamResponseModelFragment: ActiveStreamResponseModelFragment,
    val adPropertiesFragment: AdPropertiesFragment
  ) {
    override fun toString(): String = "ActiveStreamResponse(__typename=$__typename," +
        " activeStreamResponseModelFragment=$activeStreamResponseModelFragment," +
        " adPropertiesFragment=$adPropertiesFragment)"

    override fun equals(o: Any?): Boolean {
      if (this === o) return true
      if (o !is ActiveStreamResponse) return false
      return __typename == o.__typename &&
          activeStreamResponseModelFragment == o.activeStreamResponseModelFragment &&
          adPropertiesFragment == o.adPropertiesFragment
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + activeStreamResponseModelFragment.hashCode()
      result = 31 * result + adPropertiesFragment.hashCode()
      return result
    }
  }

  companion object {
    /**
     * The query text and every fragment it spreads sit in one string, since the server needs each
     * referenced fragment defined. Each $ is escaped so Kotlin does not treat it as a string
     * template. The isParticipatingDJ role field is requested only when $includeIsParticipatingDJ
     * is true.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ProfileFromChannelNameQuery(\$channelName: String!, \$includeActiveStream: Boolean!, \$includeIsParticipatingDJ: Boolean = false ) { user(login: \$channelName) { __typename ...ChannelModelFragment channelMetadata: channel { __typename ...ChannelProfileMetadataFragment } primaryColorHex } activeStreamResponse: user(login: \$channelName) @include(if: \$includeActiveStream) { __typename ...ActiveStreamResponseModelFragment ...AdPropertiesFragment } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment SocialMediasFragment on Channel { socialMedias { id name title url } }  fragment ChannelProfileMetadataFragment on Channel { __typename ...SocialMediasFragment home { preferences { heroPreset } } }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment ActiveStreamResponseModelFragment on User { stream { __typename ...StreamModelFragment } }  fragment AdPropertiesFragment on User { adProperties { adServerDefault hasTurboDisabled hasVodAdsEnabled hasPrerollsDisabled requiredAge vodArchiveMidrolls vodArchiveMidrollsBreakLength vodArchiveMidrollsFrequency } }"
  }
}
