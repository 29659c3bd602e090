/*
 * Describes a GraphQL query that looks up a user by channelId and reads its ad properties. Through
 * a chain of fragments it also reads the user's live stream, with broadcaster, game, tags and
 * preview images. The caller supplies channelId and may set includeIsParticipatingDJ, which gates
 * one field inside the document. serializeVariables passes the query to its variables adapter, and
 * adapter() parses the reply into Data, whose User keeps __typename next to the two parsed
 * fragment objects. Equality and hashing use both constructor values.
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
import tv.twitch.gql.adapter.ActiveStreamByIdQuery_ResponseAdapter
import tv.twitch.gql.adapter.ActiveStreamByIdQuery_VariablesAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ActiveStreamResponseModelFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
import tv.twitch.gql.selections.ActiveStreamByIdQuerySelections

/**
 * includeIsParticipatingDJ defaults to Optional.Absent, which keeps an unset value apart from an
 * explicit true or false. The document declares the variable with a default of false.
 */
class ActiveStreamByIdQuery(
  val channelId: String,
  val includeIsParticipatingDJ: Optional<Boolean> = Optional.Absent,
) : Query<ActiveStreamByIdQuery.Data> {
  override fun adapter(): Adapter<Data> = ActiveStreamByIdQuery_ResponseAdapter.Data.obj()

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * includeIsParticipatingDJ is compared as an Optional value rather than as a bare boolean, so it
   * counts in equality along with channelId.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (!(other is ActiveStreamByIdQuery)) return false
    if (channelId != other.channelId) return false
    if (includeIsParticipatingDJ != other.includeIsParticipatingDJ) return false
    return true
  }

  /**
   * For a channelId hash h1 and an Optional hash h2, the result is 31*h1+h2. channelId is
   * non-null, so its part comes from the string itself.
   */
  override fun hashCode(): Int {
    var result = channelId.hashCode()
    result = 31 * result + includeIsParticipatingDJ.hashCode()
    return result
  }

  override fun id(): String = "6141f565242c4e2125eeff903777e8c06b7a3a0f3e096009c6b4fb55f9dda260"

  override fun name(): String = "ActiveStreamByIdQuery"

  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
      ).selections(ActiveStreamByIdQuerySelections.__root)
      .build()

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = ActiveStreamByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  override fun toString(): String =
      "ActiveStreamByIdQuery(channelId=$channelId, includeIsParticipatingDJ=$includeIsParticipatingDJ)"

  companion object {
    /**
     * Each fragment is defined once and spread where it is used. ActiveStreamResponseModelFragment
     * reaches StreamModelFragment, which spreads ChannelModelFragment on the aliased broadcaster
     * and also spreads StreamModelWithoutChannelModelFragment; that fragment in turn spreads
     * TagModelFragment and PreviewThumbnailPropertiesFragment. Aliases such as channelId: id,
     * streamDate: createdAt and the four previewImageURL variants request one field several times
     * under distinct keys. isParticipatingDJ is selected only when $includeIsParticipatingDJ is
     * true.
     */
    val OPERATION_DOCUMENT: String
      get() = "query ActiveStreamByIdQuery(\$channelId: ID!, \$includeIsParticipatingDJ: Boolean = false ) { user(id: \$channelId) { __typename ...AdPropertiesFragment ...ActiveStreamResponseModelFragment } }  fragment AdPropertiesFragment on User { adProperties { adServerDefault hasTurboDisabled hasVodAdsEnabled hasPrerollsDisabled requiredAge vodArchiveMidrolls vodArchiveMidrollsBreakLength vodArchiveMidrollsFrequency } }  fragment ChannelModelWithoutStreamModelFragment on User { channelId: id followers { totalCount } description login displayName profileImageURL(width: 300) bannerImageURL roles { isPartner isAffiliate isParticipatingDJ @include(if: \$includeIsParticipatingDJ) } lastBroadcast { startedAt } broadcastSettings { isMature } }  fragment ChannelModelFragment on User { __typename stream { id game { id name } } ...ChannelModelWithoutStreamModelFragment }  fragment TagModelFragment on Tag { id localizedName tagName isAutomated isLanguageTag localizedDescription scope }  fragment PreviewThumbnailPropertiesFragment on PreviewThumbnailProperties { blurReason }  fragment StreamModelWithoutChannelModelFragment on Stream { id averageFPS streamDate: createdAt game { id name displayName tags(tagType: CONTENT) { tagName } } height previewImageURLSmall: previewImageURL(width: 80, height: 45) previewImageURLMedium: previewImageURL(width: 320, height: 180) previewImageURLLarge: previewImageURL(width: 640, height: 360) previewImageURLTemplate: previewImageURL restrictionType restrictionOptions self { canWatch } streamTitle: title type streamViewCount: viewersCount streamTags: tags { __typename ...TagModelFragment } isEncrypted broadcasterSoftware previewThumbnailProperties { __typename ...PreviewThumbnailPropertiesFragment } }  fragment StreamModelFragment on Stream { __typename streamBroadcaster: broadcaster { __typename ...ChannelModelFragment } ...StreamModelWithoutChannelModelFragment }  fragment ActiveStreamResponseModelFragment on User { stream { __typename ...StreamModelFragment } }"
  }

  /**
   * user is nullable, so a lookup that returns no user yields Data(user=null), which hashes to 0.
   */
  class Data(val user: User?) : Query.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is ActiveStreamByIdQuery.Data)) return false
      if (user != other.user) return false
      return true
    }

    override fun hashCode(): Int = user.hashCode()

    override fun toString(): String = "Data(user=$user)"
  }

  /**
   * Both fragment fields are non-null and stored next to __typename, which the document selects
   * before spreading AdPropertiesFragment and ActiveStreamResponseModelFragment.
   */
  class User(
    val __typename: String,
    val adPropertiesFragment: AdPropertiesFragment,
    val activeStreamResponseModelFragment: ActiveStreamResponseModelFragment,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (!(other is ActiveStreamByIdQuery.User)) return false
      if (__typename != other.__typename) return false
      if (adPropertiesFragment != other.adPropertiesFragment) return false
      if (activeStreamResponseModelFragment != other.activeStreamResponseModelFragment) return false
      return true
    }

    /**
     * Folds the three field hashes with the 31 multiplier, in the same order that equals compares
     * them.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + adPropertiesFragment.hashCode()
      result = 31 * result + activeStreamResponseModelFragment.hashCode()
      return result
    }

    override fun toString(): String =
        "User(__typename=$__typename, adPropertiesFragment=$adPropertiesFragment, activeStreamResponseModelFragment=$activeStreamResponseModelFragment)"
  }
}
