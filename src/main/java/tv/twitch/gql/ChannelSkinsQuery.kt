/*
 * Describes one GraphQL read that, for a single channel login, fetches the channel's sponsorship
 * skin, the matching user's profile image and subscription benefit, and the current user's Turbo
 * flag. The document, id and name identify the request. serializeVariables writes channelLogin
 * through the variables adapter, and adapter() reads the JSON reply into the nested Data classes
 * below. Each nullable level may be absent from the reply.
 */
package tv.twitch.gql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.io.IOException
import tv.twitch.gql.adapter.ChannelSkinsQuery_ResponseAdapter
import tv.twitch.gql.adapter.ChannelSkinsQuery_VariablesAdapter
import tv.twitch.gql.selections.ChannelSkinsQuerySelections
import tv.twitch.gql.type.SponsorshipBackgroundType
import tv.twitch.gql.type.SponsorshipLocation

// Apollo query class for the `ChannelSkins` operation.
@Suppress("NAME_SHADOWING", "unused", "RedundantVisibilityModifier", "CanBeVal", "DataClassCopyVisibility", "MemberVisibilityCanBePrivate", "UnusedPrivateDataClass", "UNUSED_ANONYMOUS_PARAMETER", "RedundantSetter")
@OptIn(com.apollographql.apollo3.annotations.ApolloInternal::class, com.apollographql.apollo3.annotations.ApolloExperimental::class)
public class ChannelSkinsQuery(
  public val channelLogin: String,
) : Query<ChannelSkinsQuery.Data> {
  /**
   * Constant operation id that is the same for every channelLogin.
   */
  public override fun id(): String = "3f5a0e5f3f1ab204b93c70efe7ce700cff9d4ac303f8be3190d0d794fde142d4"

  /**
   * Returns the companion's text, so the fields requested there and the classes modeled here must
   * change together.
   */
  public override fun document(): String = OPERATION_DOCUMENT

  public override fun name(): String = "ChannelSkins"

  /**
   * Builds a new root field named data, of the schema's Query type, on each call. Its selections
   * come from ChannelSkinsQuerySelections.__root and must match OPERATION_DOCUMENT.
   */
  public override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = tv.twitch.gql.type.Query.type
  )
  .selections(
    selections = ChannelSkinsQuerySelections.__root
  )
  .build()

  /**
   * Replies are parsed by the generated Data response adapter, wrapped with obj().
   */
  public override fun adapter(): Adapter<Data> = ChannelSkinsQuery_ResponseAdapter.Data.obj()

  /**
   * Writes the only variable, channelLogin, by delegating to the variables adapter. Writer
   * failures surface as IOException.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
      ChannelSkinsQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * Equality looks only at channelLogin, and hashCode uses the same field, so the two stay
   * consistent. For example, ChannelSkinsQuery("abc") equals any other ChannelSkinsQuery("abc").
   */
  public override fun equals(`other`: Any?): Boolean = this === other || other is ChannelSkinsQuery && channelLogin == other.channelLogin

  public override fun hashCode(): Int = channelLogin.hashCode()

  public override fun toString(): String = "ChannelSkinsQuery(channelLogin=$channelLogin)"

  /**
   * channel and user are both looked up by the same login, while currentUser takes no argument.
   * Each of the three can be null independently of the others.
   */
  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Data(
    public val channel: Channel?,
    public val user: User?,
    public val currentUser: CurrentUser?,
  ) : Query.Data

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Channel(
    public val id: String,
    public val sponsorships: Sponsorships?,
  )

  /**
   * A null channelSkin means the reply carries no skin for this channel.
   */
  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Sponsorships(
    public val channelSkin: ChannelSkin?,
  )

  /**
   * Once a skin is present, every field is non-null, placements' entries included.
   */
  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class ChannelSkin(
    public val activationProgression: String,
    public val activation: Activation,
    public val campaign: String,
    public val campaignInstance: CampaignInstance,
    public val adsAudiencePolicy: AdsAudiencePolicy,
    public val advertiser: Advertiser,
    public val placements: List<Placement>,
  )

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Activation(
    public val id: String,
  )

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class CampaignInstance(
    public val id: String,
  )

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class AdsAudiencePolicy(
    public val shouldShowToTurbo: Boolean,
    public val shouldShowToChannelSubscriber: Boolean,
  )

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Advertiser(
    public val name: String,
    public val ctaMessage: String,
    public val ctaURL: String,
    public val imageAsset: ImageAsset,
  )

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class ImageAsset(
    public val lightModeURL: String,
    public val darkModeURL: String,
  )

  /**
   * colorHexCode is the only nullable field in a placement, so a missing color must be handled
   * even when the skin exists.
   */
  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Placement(
    public val location: SponsorshipLocation,
    public val backgroundType: SponsorshipBackgroundType,
    public val colorHexCode: String?,
  )

  /**
   * profileImageURL is requested at width 70 in the document, so a different size means editing
   * OPERATION_DOCUMENT.
   */
  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class User(
    public val id: String,
    public val profileImageURL: String?,
    public val self: Self?,
  )

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Self(
    public val subscriptionBenefit: SubscriptionBenefit?,
  )

  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class SubscriptionBenefit(
    public val id: String,
    public val product: Product?,
  )

  /**
   * A missing benefit or product leaves no hasAdFree value at all.
   */
  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class Product(
    public val id: String,
    public val hasAdFree: Boolean,
  )

  /**
   * hasTurbo arrives in the same reply as the skin's shouldShowToTurbo policy.
   */
  @Suppress("UNUSED_ANONYMOUS_PARAMETER")
  public data class CurrentUser(
    public val id: String,
    public val hasTurbo: Boolean,
  )

  public companion object {
    // This is a getter, so the string is produced on each access. ${'$'} emits a literal dollar
    // sign for the GraphQL variable.
    public val OPERATION_DOCUMENT: String
      get() = "query ChannelSkins(${'$'}channelLogin: String!) { channel(name: ${'$'}channelLogin) { id sponsorships { channelSkin { activationProgression activation { id } campaign campaignInstance { id } adsAudiencePolicy { shouldShowToTurbo shouldShowToChannelSubscriber } advertiser { name ctaMessage ctaURL imageAsset { lightModeURL darkModeURL } } placements { location backgroundType colorHexCode } } } } user(login: ${'$'}channelLogin) { id profileImageURL(width: 70) self { subscriptionBenefit { id product { id hasAdFree } } } } currentUser { id hasTurbo } }"
  }
}
