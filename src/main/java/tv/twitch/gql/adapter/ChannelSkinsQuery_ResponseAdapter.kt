/*
 * Converts the JSON response of ChannelSkinsQuery to and from the query's Kotlin data classes,
 * with one stateless Adapter object per selected type. Data is the entry point: it reads the
 * top-level channel, user and currentUser keys and hands each nested object to the matching
 * adapter. Parsing descends Channel → Sponsorships → ChannelSkin → Activation, CampaignInstance,
 * AdsAudiencePolicy, Advertiser → ImageAsset and Placement, and User → Self → SubscriptionBenefit
 * → Product. Each fromJson fills local nullable vars in a selectName loop, then builds the result,
 * forcing required fields with !!. Each toJson writes the same keys in list order, leaving the
 * enclosing braces to obj() or the caller.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelSkinsQuery
import tv.twitch.gql.type.SponsorshipBackgroundType
import tv.twitch.gql.type.SponsorshipLocation
import tv.twitch.gql.type.adapter.SponsorshipBackgroundType_ResponseAdapter
import tv.twitch.gql.type.adapter.SponsorshipLocation_ResponseAdapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable

/**
 * Silences style warnings that the repeated adapter pattern triggers, such as the backtick-quoted
 * value parameter and explicit type arguments. It has no effect at runtime.
 */
@Suppress(
  "NAME_SHADOWING",
  "UNUSED_ANONYMOUS_PARAMETER",
  "LocalVariableName",
  "RemoveExplicitTypeArguments",
  "NestedLambdaShadowedImplicitParameter",
  "PropertyName",
  "RedundantExplicitType",
  "LocalVariableTypeInference",
  "RedundantVisibilityModifier"
)
/**
 * Adapters here refer to one another directly by name, so renaming or removing one breaks every
 * parent adapter that selects it.
 */
object ChannelSkinsQuery_ResponseAdapter {
  /**
   * @link [ChannelSkinsQuery.Data]
   */
  public object Data : Adapter<ChannelSkinsQuery.Data> {
    /**
     * A key's position in this list is the index that selectName returns. The when branches depend
     * on this exact order: "channel" is 0, "user" is 1 and "currentUser" is 2.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "user", "currentUser")

    /**
     * Expects the reader to be positioned inside the data object already. selectName skips keys
     * missing from RESPONSE_NAMES and returns -1 at the end of the object, which ends the loop.
     * All three fields are optional, so a missing key or a JSON null leaves that field null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Data {
      var channel: ChannelSkinsQuery.Channel? = null
      var user: ChannelSkinsQuery.User? = null
      var currentUser: ChannelSkinsQuery.CurrentUser? = null

      // Keys may arrive in any order. If a key repeats, its value is read again, and the later
      // value overwrites the earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() opens and closes the nested object's braces, and nullable() turns a JSON null
          // into a Kotlin null. An exception thrown inside a present but malformed channel object
          // still propagates, so the whole parse fails rather than yielding a null channel.
          0 -> channel = Channel.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          2 -> currentUser = CurrentUser.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Data(
        channel = channel,
        user = user,
        currentUser = currentUser
      )
    }

    /**
     * Writes only names and values and never calls beginObject or endObject, so the caller must
     * already have opened the enclosing object. Null fields are written as explicit JSON nulls
     * rather than left out.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.Data,
    ) {
      
      writer.name("channel")
      Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)

      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)

      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  /**
   * @link [ChannelSkinsQuery.ImageAsset]
   */
  public object ImageAsset : Adapter<ChannelSkinsQuery.ImageAsset> {
    private val RESPONSE_NAMES: List<String> = listOf("lightModeURL", "darkModeURL")

    /**
     * Both URLs are required. For example, {"lightModeURL":"a"} loops through index 0, then gets
     * -1, leaving darkModeURL null. The !! below then throws a NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.ImageAsset {
      var lightModeURL: String? = null
      var darkModeURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> lightModeURL = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> darkModeURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.ImageAsset(
        lightModeURL = lightModeURL!!,
        darkModeURL = darkModeURL!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.ImageAsset,
    ) {
      
      // Keys are written in RESPONSE_NAMES order, so the output can be read back by fromJson
      // without skipping any key.
      writer.name("lightModeURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.lightModeURL)

      writer.name("darkModeURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.darkModeURL)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Placement]
   */
  public object Placement : Adapter<ChannelSkinsQuery.Placement> {
    private val RESPONSE_NAMES: List<String> = listOf("location", "backgroundType", "colorHexCode")

    /**
     * location and backgroundType are parsed by the separate enum adapters, and the !! below makes
     * both of them required. colorHexCode goes through NullableStringAdapter, so it is the only
     * field here that may be absent or null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Placement {
      var location: SponsorshipLocation? = null
      var backgroundType: SponsorshipBackgroundType? = null
      var colorHexCode: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> location = SponsorshipLocation_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> backgroundType = SponsorshipBackgroundType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> colorHexCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only colorHexCode may be null in the result. A placement without location or
      // backgroundType throws here, and the exception takes down the whole list that contains it.
      return ChannelSkinsQuery.Placement(
        location = location!!,
        backgroundType = backgroundType!!,
        colorHexCode = colorHexCode
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.Placement,
    ) {
      
      writer.name("location")
      SponsorshipLocation_ResponseAdapter.toJson(writer, customScalarAdapters, value.location)

      writer.name("backgroundType")
      SponsorshipBackgroundType_ResponseAdapter.toJson(writer, customScalarAdapters, value.backgroundType)

      writer.name("colorHexCode")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorHexCode)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Product]
   */
  public object Product : Adapter<ChannelSkinsQuery.Product> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "hasAdFree")

    /**
     * Both fields are required. For example, {"id":"p"} with no hasAdFree key exits the loop with
     * hasAdFree still null and throws at hasAdFree!!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Product {
      var id: String? = null
      var hasAdFree: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasAdFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Product(
        id = id!!,
        hasAdFree = hasAdFree!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.Product,
    ) {
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("hasAdFree")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Self]
   */
  public object Self : Adapter<ChannelSkinsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionBenefit")

    /**
     * Returns a Self whose subscriptionBenefit is null when the key is absent, explicitly null, or
     * when the object is empty ({}).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Self {
      var subscriptionBenefit: ChannelSkinsQuery.SubscriptionBenefit? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() and nullable() let a JSON null benefit through as null. A present benefit object
          // is parsed strictly, and its required id is enforced inside SubscriptionBenefit.
          0 -> subscriptionBenefit = SubscriptionBenefit.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Self(
        subscriptionBenefit = subscriptionBenefit
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.Self,
    ) {
      
      writer.name("subscriptionBenefit")
      SubscriptionBenefit.obj().nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefit)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Sponsorships]
   */
  public object Sponsorships : Adapter<ChannelSkinsQuery.Sponsorships> {
    private val RESPONSE_NAMES: List<String> = listOf("channelSkin")

    /**
     * channelSkin is optional here, but ChannelSkin itself requires every one of its seven fields.
     * A partial skin object therefore fails the parse instead of becoming null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Sponsorships {
      var channelSkin: ChannelSkinsQuery.ChannelSkin? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channelSkin = ChannelSkin.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Sponsorships(
        channelSkin = channelSkin
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.Sponsorships,
    ) {
      
      writer.name("channelSkin")
      ChannelSkin.obj().nullable().toJson(writer, customScalarAdapters, value.channelSkin)
    }
  }

  /**
   * @link [ChannelSkinsQuery.SubscriptionBenefit]
   */
  public object SubscriptionBenefit : Adapter<ChannelSkinsQuery.SubscriptionBenefit> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "product")

    /**
     * id is required through !!, while product is wrapped in nullable() and may be absent or null.
     * A product object that is present must still carry both id and hasAdFree.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.SubscriptionBenefit {
      var id: String? = null
      var product: ChannelSkinsQuery.Product? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Product.obj() supplies the braces that Product.toJson and Product.fromJson do not
          // handle themselves.
          1 -> product = Product.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.SubscriptionBenefit(
        id = id!!,
        product = product
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.SubscriptionBenefit,
    ) {
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("product")
      Product.obj().nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * @link [ChannelSkinsQuery.User]
   */
  public object User : Adapter<ChannelSkinsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "profileImageURL", "self")

    /**
     * id is the only required field. profileImageURL uses the nullable string adapter and self is
     * nullable-wrapped, so either may be missing. For example, {"id":"u"} yields User(id = "u",
     * profileImageURL = null, self = null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.User {
      var id: String? = null
      var profileImageURL: String? = null
      var self: ChannelSkinsQuery.Self? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> profileImageURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.User(
        id = id!!,
        profileImageURL = profileImageURL,
        self = self
      )
    }

    /**
     * Writes all three keys even when profileImageURL or self is null, emitting explicit nulls
     * that fromJson reads back to the same values.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.User,
    ) {
      
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("profileImageURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)

      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  /**
   * Maps the channel object: id is required and sponsorships is optional. The locals carry an
   * underscore prefix, but they play the same role as the plainly named ones in the other
   * adapters.
   */
  object Channel : Adapter<ChannelSkinsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "sponsorships")

    /**
     * The loop ends when selectName returns -1. Any key other than "id" or "sponsorships" is
     * skipped, not rejected.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Channel {
      var _id: String? = null
      var _sponsorships: ChannelSkinsQuery.Sponsorships? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sponsorships = Sponsorships.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Channel(
        id = _id!!,
        sponsorships = _sponsorships
      )
    }

    /**
     * Writes id first and then sponsorships, matching the RESPONSE_NAMES order, with no braces of
     * its own.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery.Channel) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("sponsorships")
      Sponsorships.obj().nullable().toJson(writer, customScalarAdapters, value.sponsorships)
    }
  }

  /**
   * RESPONSE_NAMES holds seven keys, and the when branches use indices 0 through 6 in this exact
   * order. Inserting a key anywhere other than the end shifts every later index.
   */
  object ChannelSkin : Adapter<ChannelSkinsQuery.ChannelSkin> {
    private val RESPONSE_NAMES: List<String> = listOf("activationProgression", "activation", "campaign", "campaignInstance", "adsAudiencePolicy", "advertiser", "placements")

    /**
     * Every field is required. The nested objects use obj() without nullable(), so each must be
     * present and a real object. For example, a skin that lacks "advertiser" leaves _advertiser
     * null and throws at its !!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.ChannelSkin {
      var _activationProgression: String? = null
      var _activation: ChannelSkinsQuery.Activation? = null
      var _campaign: String? = null
      var _campaignInstance: ChannelSkinsQuery.CampaignInstance? = null
      var _adsAudiencePolicy: ChannelSkinsQuery.AdsAudiencePolicy? = null
      var _advertiser: ChannelSkinsQuery.Advertiser? = null
      var _placements: List<ChannelSkinsQuery.Placement>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _activationProgression = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _activation = Activation.obj().fromJson(reader, customScalarAdapters)
          2 -> _campaign = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _campaignInstance = CampaignInstance.obj().fromJson(reader, customScalarAdapters)
          4 -> _adsAudiencePolicy = AdsAudiencePolicy.obj().fromJson(reader, customScalarAdapters)
          5 -> _advertiser = Advertiser.obj().fromJson(reader, customScalarAdapters)
          // list() reads a JSON array and parses each element with Placement's adapter. An empty
          // array yields an empty list. Elements are not nullable-wrapped, so a placement that is
          // null or incomplete fails the whole list.
          6 -> _placements = Placement.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.ChannelSkin(
        activationProgression = _activationProgression!!,
        activation = _activation!!,
        campaign = _campaign!!,
        campaignInstance = _campaignInstance!!,
        adsAudiencePolicy = _adsAudiencePolicy!!,
        advertiser = _advertiser!!,
        placements = _placements!!
      )
    }

    /**
     * Writes the seven keys in RESPONSE_NAMES order. Activation, CampaignInstance,
     * AdsAudiencePolicy and Advertiser are written through obj() without nullable(), matching the
     * non-null properties.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery.ChannelSkin) {
      writer.name("activationProgression")
      StringAdapter.toJson(writer, customScalarAdapters, value.activationProgression)
      writer.name("activation")
      Activation.obj().toJson(writer, customScalarAdapters, value.activation)
      writer.name("campaign")
      StringAdapter.toJson(writer, customScalarAdapters, value.campaign)
      writer.name("campaignInstance")
      CampaignInstance.obj().toJson(writer, customScalarAdapters, value.campaignInstance)
      writer.name("adsAudiencePolicy")
      AdsAudiencePolicy.obj().toJson(writer, customScalarAdapters, value.adsAudiencePolicy)
      writer.name("advertiser")
      Advertiser.obj().toJson(writer, customScalarAdapters, value.advertiser)
      writer.name("placements")
      // Writes placements as a JSON array, one Placement object per element, with the array
      // brackets supplied by list().
      Placement.obj().list().toJson(writer, customScalarAdapters, value.placements)
    }
  }

  /**
   * Reads an object whose single required key is id. {} throws at _id!!, and unrecognised keys are
   * skipped.
   */
  object Activation : Adapter<ChannelSkinsQuery.Activation> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Activation {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Activation(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery.Activation) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Has the same shape as Activation: one required id, and any other key is skipped. It is a
   * separate adapter because it builds a different result type,
   * ChannelSkinsQuery.CampaignInstance.
   */
  object CampaignInstance : Adapter<ChannelSkinsQuery.CampaignInstance> {
    private val RESPONSE_NAMES: List<String> = listOf("id")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.CampaignInstance {
      var _id: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.CampaignInstance(
        id = _id!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery.CampaignInstance) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
    }
  }

  /**
   * Both booleans are required. For example, {"shouldShowToTurbo":true} ends the loop with
   * _shouldShowToChannelSubscriber null, and its !! throws. A false value counts as present and
   * passes.
   */
  object AdsAudiencePolicy : Adapter<ChannelSkinsQuery.AdsAudiencePolicy> {
    private val RESPONSE_NAMES: List<String> = listOf("shouldShowToTurbo", "shouldShowToChannelSubscriber")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.AdsAudiencePolicy {
      var _shouldShowToTurbo: Boolean? = null
      var _shouldShowToChannelSubscriber: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _shouldShowToTurbo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _shouldShowToChannelSubscriber = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.AdsAudiencePolicy(
        shouldShowToTurbo = _shouldShowToTurbo!!,
        shouldShowToChannelSubscriber = _shouldShowToChannelSubscriber!!
      )
    }

    /**
     * Writes both booleans in RESPONSE_NAMES order. Because the properties are non-null, the
     * output always contains real true or false values.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery.AdsAudiencePolicy) {
      writer.name("shouldShowToTurbo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowToTurbo)
      writer.name("shouldShowToChannelSubscriber")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.shouldShowToChannelSubscriber)
    }
  }

  /**
   * All four fields are required. imageAsset is parsed by ImageAsset, which itself requires both
   * URLs. A missing darkModeURL deep inside therefore fails Advertiser, then ChannelSkin, and
   * finally the whole Data parse.
   */
  object Advertiser : Adapter<ChannelSkinsQuery.Advertiser> {
    private val RESPONSE_NAMES: List<String> = listOf("name", "ctaMessage", "ctaURL", "imageAsset")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Advertiser {
      var _name: String? = null
      var _ctaMessage: String? = null
      var _ctaURL: String? = null
      var _imageAsset: ChannelSkinsQuery.ImageAsset? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _ctaMessage = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _ctaURL = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj() without nullable() means a JSON null for imageAsset is not turned into a Kotlin
          // null here, unlike the nullable-wrapped fields elsewhere in the file.
          3 -> _imageAsset = ImageAsset.obj().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Advertiser(
        name = _name!!,
        ctaMessage = _ctaMessage!!,
        ctaURL = _ctaURL!!,
        imageAsset = _imageAsset!!
      )
    }

    /**
     * Writes name, ctaMessage and ctaURL as strings, then nests imageAsset through
     * ImageAsset.obj(), which supplies that object's braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery.Advertiser) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("ctaMessage")
      StringAdapter.toJson(writer, customScalarAdapters, value.ctaMessage)
      writer.name("ctaURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.ctaURL)
      writer.name("imageAsset")
      ImageAsset.obj().toJson(writer, customScalarAdapters, value.imageAsset)
    }
  }

  object CurrentUser : Adapter<ChannelSkinsQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "hasTurbo")

    /**
     * id and hasTurbo are both required. Only the currentUser field in Data is optional, so a null
     * currentUser is accepted there, but a present object without hasTurbo throws at _hasTurbo!!.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.CurrentUser {
      var _id: String? = null
      var _hasTurbo: Boolean? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasTurbo = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.CurrentUser(
        id = _id!!,
        hasTurbo = _hasTurbo!!
      )
    }

    /**
     * Writes id and then hasTurbo in RESPONSE_NAMES order, leaving the braces to the obj() wrapper
     * used in Data.toJson.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ChannelSkinsQuery.CurrentUser) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("hasTurbo")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasTurbo)
    }
  }
}
