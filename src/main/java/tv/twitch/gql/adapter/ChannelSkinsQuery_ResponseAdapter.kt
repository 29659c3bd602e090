package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import tv.twitch.gql.ChannelSkinsQuery
import tv.twitch.gql.type.SponsorshipBackgroundType
import tv.twitch.gql.type.SponsorshipLocation
import tv.twitch.gql.type.adapter.SponsorshipBackgroundType_ResponseAdapter
import tv.twitch.gql.type.adapter.SponsorshipLocation_ResponseAdapter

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
 * Maps JSON for ChannelSkinsQuery to and from its model types; each nested object has its own
 * adapter, and parents reach children through Adapters.obj so one reader or writer walks the whole
 * tree.
 */
object ChannelSkinsQuery_ResponseAdapter {
  /**
   * @link [ChannelSkinsQuery.Data]
   */
  public object Data : Adapter<ChannelSkinsQuery.Data> {
    /**
     * Index order here drives the when branches below; reordering this list without reordering the
     * branches would route values into the wrong fields.
     */
    private val RESPONSE_NAMES: List<String> = listOf("channel", "user", "currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Data {
      // All three fields start null and stay null when absent from the JSON, since each is read
      // through a nullable adapter.
      var channel: ChannelSkinsQuery.Channel? = null
      var user: ChannelSkinsQuery.User? = null
      var currentUser: ChannelSkinsQuery.CurrentUser? = null

      while (true) {
        // selectName returns the index of the next field in RESPONSE_NAMES, or a value outside
        // 0..2 when no field matches, which ends the loop; the order of RESPONSE_NAMES must
        // therefore match the when branches.
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null here yields a null channel instead of throwing, because the object adapter
          // is wrapped with nullable().
          0 -> channel = Adapters.obj(Channel).nullable().fromJson(reader, customScalarAdapters)
          1 -> user = Adapters.obj(User).nullable().fromJson(reader, customScalarAdapters)
          2 -> currentUser = Adapters.obj(CurrentUser).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return ChannelSkinsQuery.Data(
        channel = channel,
        user = user,
        currentUser = currentUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.Data,
    ) {
      
      // Every field is written even when null, so the output always carries all three keys, in the
      // same order as RESPONSE_NAMES.
      writer.name("channel")
      Adapters.obj(Channel).nullable().toJson(writer, customScalarAdapters, value.channel)

      writer.name("user")
      Adapters.obj(User).nullable().toJson(writer, customScalarAdapters, value.user)

      writer.name("currentUser")
      Adapters.obj(CurrentUser).nullable().toJson(writer, customScalarAdapters, value.currentUser)
    }
  }

  /**
   * @link [ChannelSkinsQuery.ImageAsset]
   */
  public object ImageAsset : Adapter<ChannelSkinsQuery.ImageAsset> {
    private val RESPONSE_NAMES: List<String> = listOf("lightModeURL", "darkModeURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.ImageAsset {
      var lightModeURL: String? = null
      var darkModeURL: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // StringAdapter is non-nullable, so a JSON null for this field fails during reading
          // rather than at the !! below.
          0 -> lightModeURL = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> darkModeURL = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Both URLs are required: if either key is missing, the !! throws a NullPointerException and
      // the whole response fails to parse.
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
      
      writer.name("lightModeURL")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.lightModeURL)

      writer.name("darkModeURL")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.darkModeURL)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Placement]
   */
  public object Placement : Adapter<ChannelSkinsQuery.Placement> {
    private val RESPONSE_NAMES: List<String> = listOf("location", "backgroundType", "colorHexCode")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Placement {
      var location: SponsorshipLocation? = null
      var backgroundType: SponsorshipBackgroundType? = null
      var colorHexCode: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Enum values are decoded by their own type adapters; what an unrecognised value becomes
          // is decided there.
          0 -> location = SponsorshipLocation_ResponseAdapter.fromJson(reader, customScalarAdapters)
          1 -> backgroundType = SponsorshipBackgroundType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          2 -> colorHexCode = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // location and backgroundType are mandatory and throw when absent; colorHexCode may be null
      // and passes through unchanged.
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
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.colorHexCode)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Product]
   */
  public object Product : Adapter<ChannelSkinsQuery.Product> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "hasAdFree")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Product {
      var id: String? = null
      var hasAdFree: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> hasAdFree = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A Product needs both id and hasAdFree; a response omitting either throws here.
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("hasAdFree")
      Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAdFree)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Self]
   */
  public object Self : Adapter<ChannelSkinsQuery.Self> {
    private val RESPONSE_NAMES: List<String> = listOf("subscriptionBenefit")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Self {
      var subscriptionBenefit: ChannelSkinsQuery.SubscriptionBenefit? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A null or absent subscriptionBenefit leaves Self with a null benefit; no error is
          // raised.
          0 -> subscriptionBenefit = Adapters.obj(SubscriptionBenefit).nullable().fromJson(reader, customScalarAdapters)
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
      Adapters.obj(SubscriptionBenefit).nullable().toJson(writer, customScalarAdapters, value.subscriptionBenefit)
    }
  }

  /**
   * @link [ChannelSkinsQuery.Sponsorships]
   */
  public object Sponsorships : Adapter<ChannelSkinsQuery.Sponsorships> {
    private val RESPONSE_NAMES: List<String> = listOf("channelSkin")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.Sponsorships {
      var channelSkin: ChannelSkinsQuery.ChannelSkin? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> channelSkin = Adapters.obj(ChannelSkin).nullable().fromJson(reader, customScalarAdapters)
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
      Adapters.obj(ChannelSkin).nullable().toJson(writer, customScalarAdapters, value.channelSkin)
    }
  }

  /**
   * @link [ChannelSkinsQuery.SubscriptionBenefit]
   */
  public object SubscriptionBenefit : Adapter<ChannelSkinsQuery.SubscriptionBenefit> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "product")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.SubscriptionBenefit {
      var id: String? = null
      var product: ChannelSkinsQuery.Product? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> product = Adapters.obj(Product).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // id is mandatory, while product may be null, so callers must handle a benefit without a
      // product.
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
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("product")
      Adapters.obj(Product).nullable().toJson(writer, customScalarAdapters, value.product)
    }
  }

  /**
   * @link [ChannelSkinsQuery.User]
   */
  public object User : Adapter<ChannelSkinsQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "profileImageURL", "self")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ChannelSkinsQuery.User {
      var id: String? = null
      var profileImageURL: String? = null
      var self: ChannelSkinsQuery.Self? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null here, unlike the id field above.
          1 -> profileImageURL = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> self = Adapters.obj(Self).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only id is required for a User; profileImageURL and self are kept as null when missing.
      return ChannelSkinsQuery.User(
        id = id!!,
        profileImageURL = profileImageURL,
        self = self
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: ChannelSkinsQuery.User,
    ) {
      
      writer.name("id")
      Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("profileImageURL")
      // The nullable adapter writes a JSON null for a missing image URL, so the key is always
      // present in output.
      Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.profileImageURL)

      writer.name("self")
      Adapters.obj(Self).nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }
}
