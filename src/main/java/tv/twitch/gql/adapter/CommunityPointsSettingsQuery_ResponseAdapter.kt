/*
 * Converts the JSON response of CommunityPointsSettingsQuery into its Kotlin model classes and
 * back, using one Apollo Adapter object per nested response type. Reading starts at Data and goes
 * down through user and channel. From there it splits into communityPointsSettings (images, emote
 * variants, earning rules) and self.communityPoints (balance, claim, multipliers, limited
 * earnings). Each fromJson fills nullable locals from the keys selectName matches, then builds the
 * model and throws on any required field that never arrived; toJson walks the same tree, writing
 * keys in RESPONSE_NAMES order. Types that embed a fragment read __typename, rewind the reader and
 * pass the same object to the fragment adapter, so their callers wrap them with obj(true).
 */
@file:Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST")

package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.DoubleAdapter
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.CommunityPointsSettingsQuery
import tv.twitch.gql.type.CommunityPointsMultiplierReason
import tv.twitch.gql.type.adapter.CommunityPointsMultiplierReason_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsImageFragmentImpl_ResponseAdapter
import tv.twitch.gql.type.Time
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragmentImpl_ResponseAdapter
/**
 * Holds every adapter as a nested object. They refer to each other by simple name, so Data, User,
 * Channel and the rest resolve to the adapter objects below, while the model classes are always
 * written with the CommunityPointsSettingsQuery prefix.
 */
object CommunityPointsSettingsQuery_ResponseAdapter {
  /**
   * Adapter for [CommunityPointsSettingsQuery.ActiveMultiplier]
   */
  object ActiveMultiplier : Adapter<CommunityPointsSettingsQuery.ActiveMultiplier> {
    /**
     * The position of each name fixes the index matched in fromJson: 0 is factor and 1 is
     * reasonCode, so inserting a name shifts every branch after it.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "factor",
      "reasonCode"
    )

    /**
     * Keys may arrive in any order. Each matched key assigns its local, and a key seen twice keeps
     * the later value.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.ActiveMultiplier {
      var factor: Double? = null
      var reasonCode: CommunityPointsMultiplierReason? = null
      while(true) {
        // selectName returns the index of the next key found in RESPONSE_NAMES and skips keys not
        // in the list; once the object has no more keys its result falls to else, which ends the
        // loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> factor = DoubleAdapter.fromJson(reader, customScalarAdapters)
          // reasonCode is decoded by the CommunityPointsMultiplierReason enum adapter rather than
          // read as a plain string.
          1 -> reasonCode = CommunityPointsMultiplierReason_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Both fields are required: if either key was absent, the !! throws a NullPointerException
      // instead of building a partial multiplier.
      return CommunityPointsSettingsQuery.ActiveMultiplier(
        factor = factor!!,
        reasonCode = reasonCode!!
      )
    }

    /**
     * Writes only the name/value pairs. The surrounding beginObject and endObject come from the
     * obj() wrapper the caller uses, here ActiveMultiplier.obj().list() in CommunityPoints.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.ActiveMultiplier) {
      writer.name("factor")
      DoubleAdapter.toJson(writer, customScalarAdapters, value.factor)
      writer.name("reasonCode")
      CommunityPointsMultiplierReason_ResponseAdapter.toJson(writer, customScalarAdapters, value.reasonCode)
    }
  }

  /**
   * Adapter for [CommunityPointsSettingsQuery.AvailableClaim]
   */
  object AvailableClaim : Adapter<CommunityPointsSettingsQuery.AvailableClaim> {
    /**
     * Indices 0 to 3 map to id, pointsEarnedTotal, pointsEarnedBaseline and multipliers in the
     * when below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "pointsEarnedTotal",
      "pointsEarnedBaseline",
      "multipliers"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.AvailableClaim {
      var id: String? = null
      var pointsEarnedTotal: Int? = null
      var pointsEarnedBaseline: Int? = null
      // The element type is Multiplier1, a separate copy of the factor/reasonCode shape. Earning
      // uses Multiplier and CommunityPoints uses ActiveMultiplier for the same two fields.
      var multipliers: List<CommunityPointsSettingsQuery.Multiplier1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pointsEarnedTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> pointsEarnedBaseline = IntAdapter.fromJson(reader, customScalarAdapters)
          // obj() reads one JSON object per element and list() reads the enclosing array. There is
          // no nullable() wrapper, so the result is typed non-null, and a missing key is caught by
          // the !! below.
          3 -> multipliers = Multiplier1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four claim fields are required. For example, a claim with id, pointsEarnedTotal and
      // pointsEarnedBaseline but no multipliers key throws at multipliers!!, while an empty
      // multipliers array would be accepted.
      return CommunityPointsSettingsQuery.AvailableClaim(
        id = id!!,
        pointsEarnedTotal = pointsEarnedTotal!!,
        pointsEarnedBaseline = pointsEarnedBaseline!!,
        multipliers = multipliers!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.AvailableClaim) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("pointsEarnedTotal")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsEarnedTotal)
      writer.name("pointsEarnedBaseline")
      IntAdapter.toJson(writer, customScalarAdapters, value.pointsEarnedBaseline)
      writer.name("multipliers")
      // Writes the list through the same obj().list() chain used for reading, so the output can be
      // read back by fromJson.
      Multiplier1.obj().list().toJson(writer, customScalarAdapters, value.multipliers)
    }
  }

  /**
   * Adapter for [CommunityPointsSettingsQuery.Channel]
   */
  object Channel : Adapter<CommunityPointsSettingsQuery.Channel> {
    /**
     * Two keys, each read as a nullable object.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "communityPointsSettings",
      "self"
    )

    /**
     * No !! appears here, so an empty channel object yields a Channel with both fields null rather
     * than an exception.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Channel {
      var communityPointsSettings: CommunityPointsSettingsQuery.CommunityPointsSettings? = null
      var self: CommunityPointsSettingsQuery.Self? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() turns a JSON null into Kotlin null before obj() would try to open an
          // object.
          0 -> communityPointsSettings = CommunityPointsSettings.obj().nullable().fromJson(reader, customScalarAdapters)
          1 -> self = Self.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CommunityPointsSettingsQuery.Channel(
        communityPointsSettings = communityPointsSettings,
        self = self
      )
    }

    /**
     * The nullable() wrapper writes a null field as an explicit JSON null rather than leaving the
     * key out, so the same keys appear on every write.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.Channel) {
      writer.name("communityPointsSettings")
      CommunityPointsSettings.obj().nullable().toJson(writer, customScalarAdapters, value.communityPointsSettings)
      writer.name("self")
      Self.obj().nullable().toJson(writer, customScalarAdapters, value.self)
    }
  }

  /**
   * Adapter for [CommunityPointsSettingsQuery.CommunityPoints]
   */
  object CommunityPoints : Adapter<CommunityPointsSettingsQuery.CommunityPoints> {
    /**
     * Five keys. balance (0) and canRedeemRewardsForFree (4) are required, and the three keys
     * between them may be null.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "balance",
      "availableClaim",
      "activeMultipliers",
      "limitedEarnings",
      "canRedeemRewardsForFree"
    )

    /**
     * Only the scalar fields use the plain Int and Boolean adapters; the three object fields each
     * go through an obj().nullable() chain, with activeMultipliers also wrapped in list().
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.CommunityPoints {
      var balance: Int? = null
      var availableClaim: CommunityPointsSettingsQuery.AvailableClaim? = null
      var activeMultipliers: List<CommunityPointsSettingsQuery.ActiveMultiplier>? = null
      var limitedEarnings: CommunityPointsSettingsQuery.LimitedEarnings? = null
      var canRedeemRewardsForFree: Boolean? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> balance = IntAdapter.fromJson(reader, customScalarAdapters)
          1 -> availableClaim = AvailableClaim.obj().nullable().fromJson(reader, customScalarAdapters)
          // list().nullable() makes the array itself optional, while every element inside it must
          // still be a non-null ActiveMultiplier object. Writing nullable().list() instead would
          // allow null elements in a required array.
          2 -> activeMultipliers = ActiveMultiplier.obj().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> limitedEarnings = LimitedEarnings.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> canRedeemRewardsForFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only balance and canRedeemRewardsForFree are forced with !!. For example, {"balance": 120,
      // "canRedeemRewardsForFree": false} alone yields balance 120, false for the flag and null
      // for the other three fields.
      return CommunityPointsSettingsQuery.CommunityPoints(
        balance = balance!!,
        availableClaim = availableClaim,
        activeMultipliers = activeMultipliers,
        limitedEarnings = limitedEarnings,
        canRedeemRewardsForFree = canRedeemRewardsForFree!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.CommunityPoints) {
      writer.name("balance")
      IntAdapter.toJson(writer, customScalarAdapters, value.balance)
      writer.name("availableClaim")
      // availableClaim, activeMultipliers and limitedEarnings are written as JSON null when
      // absent, so all five keys are present in the output.
      AvailableClaim.obj().nullable().toJson(writer, customScalarAdapters, value.availableClaim)
      writer.name("activeMultipliers")
      ActiveMultiplier.obj().list().nullable().toJson(writer, customScalarAdapters, value.activeMultipliers)
      writer.name("limitedEarnings")
      LimitedEarnings.obj().nullable().toJson(writer, customScalarAdapters, value.limitedEarnings)
      writer.name("canRedeemRewardsForFree")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.canRedeemRewardsForFree)
    }
  }

  /**
   * Adapter for [CommunityPointsSettingsQuery.CommunityPointsSettings]
   */
  object CommunityPointsSettings : Adapter<CommunityPointsSettingsQuery.CommunityPointsSettings> {
    /**
     * Seven keys. isEnabled, isAvailable and defaultImage must be present; name, image,
     * emoteVariants and earning may be null or missing.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "isEnabled",
      "isAvailable",
      "name",
      "defaultImage",
      "image",
      "emoteVariants",
      "earning"
    )

    /**
     * defaultImage and image go through the fragment-backed adapters below, which need a reader
     * they can rewind.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.CommunityPointsSettings {
      var isEnabled: Boolean? = null
      var isAvailable: Boolean? = null
      var name: String? = null
      var defaultImage: CommunityPointsSettingsQuery.DefaultImage? = null
      var image: CommunityPointsSettingsQuery.Image? = null
      var emoteVariants: List<CommunityPointsSettingsQuery.EmoteVariant>? = null
      var earning: CommunityPointsSettingsQuery.Earning? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> isEnabled = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> isAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // NullableStringAdapter accepts a JSON null for name, unlike the StringAdapter used for
          // ids and __typename elsewhere in this file.
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the image object so DefaultImage.fromJson can call reader.rewind()
          // and parse it a second time through the image fragment. That rewind depends on this
          // buffering.
          3 -> defaultImage = DefaultImage.obj(true).fromJson(reader, customScalarAdapters)
          // Same buffering as defaultImage, with nullable() on the outside, so a JSON null returns
          // null before any buffering or fragment parsing happens.
          4 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // An optional array of required objects. Each element's emote field is itself buffered
          // inside EmoteVariant.
          5 -> emoteVariants = EmoteVariant.obj().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> earning = Earning.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Throws if isEnabled, isAvailable or defaultImage was never read. The other four fields may
      // stay null.
      return CommunityPointsSettingsQuery.CommunityPointsSettings(
        isEnabled = isEnabled!!,
        isAvailable = isAvailable!!,
        name = name,
        defaultImage = defaultImage!!,
        image = image,
        emoteVariants = emoteVariants,
        earning = earning
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.CommunityPointsSettings) {
      writer.name("isEnabled")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isEnabled)
      writer.name("isAvailable")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.isAvailable)
      writer.name("name")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("defaultImage")
      // The image fields use the same obj(true) wrappers here as in fromJson.
      DefaultImage.obj(true).toJson(writer, customScalarAdapters, value.defaultImage)
      writer.name("image")
      Image.obj(true).nullable().toJson(writer, customScalarAdapters, value.image)
      writer.name("emoteVariants")
      EmoteVariant.obj().list().nullable().toJson(writer, customScalarAdapters, value.emoteVariants)
      writer.name("earning")
      Earning.obj().nullable().toJson(writer, customScalarAdapters, value.earning)
    }
  }

  /**
   * Adapter for [CommunityPointsSettingsQuery.Data]
   */
  object Data : Adapter<CommunityPointsSettingsQuery.Data> {
    /**
     * The root of the response has a single key, user.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    /**
     * Entry point for parsing. Each level's fromJson calls the child adapter inside its own loop,
     * so user, channel, settings and self are all read in one nested pass.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Data {
      var user: CommunityPointsSettingsQuery.User? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing or null user gives Data with user null; nothing at this level is required.
      return CommunityPointsSettingsQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }

/**
 * Reads a modifier's light icon: __typename plus the image fragment's fields, both taken from one
 * JSON object.
 */
object IconLight :
    Adapter<CommunityPointsSettingsQuery.IconLight> {
  /**
   * Only __typename is listed. The loop skips every other key, and the fragment adapter reads them
   * after the rewind.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.IconLight {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    // The fragment is parsed from the same JSON object, so IconLight holds two views of it: the
    // __typename string and the parsed CommunityPointsImageFragment.
    val communityPointsImageFragment: CommunityPointsImageFragment =
        CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader,
            customScalarAdapters)

    // __typename is required; an icon object without it throws here even though the fragment was
    // already parsed.
    return CommunityPointsSettingsQuery.IconLight(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.IconLight
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment writes its fields straight after __typename into the same object, so the output
    // is one flat object with no nested fragment key.
    CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer,
        customScalarAdapters, value.communityPointsImageFragment)
  }
}

/**
 * Same two-pass read as IconLight, used for the optional image in CommunityPointsSettings; its own
 * result type keeps this position separate from the icon and default-image positions.
 */
object Image :
    Adapter<CommunityPointsSettingsQuery.Image> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Image {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Rewind so the fragment adapter reads the same object from the start
    reader.rewind()
    val communityPointsImageFragment: CommunityPointsImageFragment =
        CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader,
            customScalarAdapters)

    // As in IconLight, __typename is required.
    return CommunityPointsSettingsQuery.Image(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Image
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer,
        customScalarAdapters, value.communityPointsImageFragment)
  }
}

/**
 * Reads two required availability flags, each paired with an optional Time value.
 */
object LimitedEarnings :
    Adapter<CommunityPointsSettingsQuery.LimitedEarnings> {
  /**
   * Indices alternate between flag and time: 0 and 2 are Boolean, 1 and 3 are Time scalars.
   */
  private val RESPONSE_NAMES: List<String> = listOf("isCheerAvailable", "cheerAvailableAt",
      "isSubscriptionGiftAvailable", "subscriptionGiftAvailableAt")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.LimitedEarnings {
    var isCheerAvailable: Boolean? = null
    var cheerAvailableAt: String? = null
    var isSubscriptionGiftAvailable: Boolean? = null
    var subscriptionGiftAvailableAt: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> isCheerAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // Time is a custom scalar. responseAdapterFor looks up the adapter registered for
        // Time.type in customScalarAdapters and treats the value as a String, and nullable()
        // allows a JSON null.
        1 -> cheerAvailableAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        2 -> isSubscriptionGiftAvailable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> subscriptionGiftAvailableAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Only the two flags are required. For example, {"isCheerAvailable": true,
    // "isSubscriptionGiftAvailable": false} leaves both timestamps null.
    return CommunityPointsSettingsQuery.LimitedEarnings(
      isCheerAvailable = isCheerAvailable!!,
      cheerAvailableAt = cheerAvailableAt,
      isSubscriptionGiftAvailable = isSubscriptionGiftAvailable!!,
      subscriptionGiftAvailableAt = subscriptionGiftAvailableAt
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.LimitedEarnings
  ) {
    writer.name("isCheerAvailable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isCheerAvailable)
    writer.name("cheerAvailableAt")
    // Writing looks up the same registered Time adapter as reading, so both directions convert the
    // value the same way.
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.cheerAvailableAt)
    writer.name("isSubscriptionGiftAvailable")
    BooleanAdapter.toJson(writer, customScalarAdapters,
        value.isSubscriptionGiftAvailable)
    writer.name("subscriptionGiftAvailableAt")
    customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.subscriptionGiftAvailableAt)
  }
}

/**
 * Reads one entry of an emote variant's modifications: a buffered emote, its id and a required
 * Modifier.
 */
object Modification :
    Adapter<CommunityPointsSettingsQuery.Modification> {
  private val RESPONSE_NAMES: List<String> = listOf("emote", "id", "modifier")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Modification {
    var emote: CommunityPointsSettingsQuery.Emote1? = null
    var id: String? = null
    var modifier: CommunityPointsSettingsQuery.Modifier? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Emote1 rewinds like Emote, hence obj(true). Modifier below needs only obj() because it
        // reads plain keys and does not rewind.
        0 -> emote = Emote1.obj(true).fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> modifier = Modifier.obj().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // All three fields are required.
    return CommunityPointsSettingsQuery.Modification(
      emote = emote!!,
      id = id!!,
      modifier = modifier!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Modification
  ) {
    writer.name("emote")
    Emote1.obj(true).toJson(writer, customScalarAdapters, value.emote)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("modifier")
    Modifier.obj().toJson(writer,
        customScalarAdapters, value.modifier)
  }
}

/**
 * Holds a modifier's two icons and its title, all required.
 */
object Modifier :
    Adapter<CommunityPointsSettingsQuery.Modifier> {
  private val RESPONSE_NAMES: List<String> = listOf("iconLight", "iconDark", "title")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Modifier {
    var iconLight: CommunityPointsSettingsQuery.IconLight? = null
    var iconDark: CommunityPointsSettingsQuery.IconDark? = null
    var title: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Both icons are buffered with obj(true) because IconLight and IconDark each rewind to
        // feed the image fragment.
        0 -> iconLight = IconLight.obj(true).fromJson(reader, customScalarAdapters)
        1 -> iconDark = IconDark.obj(true).fromJson(reader, customScalarAdapters)
        2 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Missing iconLight, iconDark or title throws at its !!.
    return CommunityPointsSettingsQuery.Modifier(
      iconLight = iconLight!!,
      iconDark = iconDark!!,
      title = title!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Modifier
  ) {
    writer.name("iconLight")
    IconLight.obj(true).toJson(writer, customScalarAdapters, value.iconLight)
    writer.name("iconDark")
    IconDark.obj(true).toJson(writer, customScalarAdapters, value.iconDark)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
  }
}

/**
 * Reads the multipliers listed under Earning. It has the same shape as ActiveMultiplier and
 * Multiplier1 but builds CommunityPointsSettingsQuery.Multiplier, so the three cannot be swapped
 * in the obj().list() calls.
 */
object Multiplier :
    Adapter<CommunityPointsSettingsQuery.Multiplier> {
  private val RESPONSE_NAMES: List<String> = listOf("factor", "reasonCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Multiplier {
    var factor: Double? = null
    var reasonCode: CommunityPointsMultiplierReason? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> factor = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> reasonCode = CommunityPointsMultiplierReason_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // factor and reasonCode are both required.
    return CommunityPointsSettingsQuery.Multiplier(
      factor = factor!!,
      reasonCode = reasonCode!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Multiplier
  ) {
    writer.name("factor")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.factor)
    writer.name("reasonCode")
    CommunityPointsMultiplierReason_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.reasonCode)
  }
}

/**
 * Used only for AvailableClaim.multipliers; it reads factor and reasonCode exactly as Multiplier
 * does.
 */
object Multiplier1 :
    Adapter<CommunityPointsSettingsQuery.Multiplier1> {
  private val RESPONSE_NAMES: List<String> = listOf("factor", "reasonCode")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      CommunityPointsSettingsQuery.Multiplier1 {
    var factor: Double? = null
    var reasonCode: CommunityPointsMultiplierReason? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> factor = DoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> reasonCode = CommunityPointsMultiplierReason_ResponseAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CommunityPointsSettingsQuery.Multiplier1(
      factor = factor!!,
      reasonCode = reasonCode!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    value: CommunityPointsSettingsQuery.Multiplier1
  ) {
    writer.name("factor")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.factor)
    writer.name("reasonCode")
    CommunityPointsMultiplierReason_ResponseAdapter.toJson(writer, customScalarAdapters,
        value.reasonCode)
  }
}

/**
 * Reads the required settings image with the same two-pass pattern as Image: __typename first,
 * then the image fragment over the whole object.
 */
public object DefaultImage : Adapter<CommunityPointsSettingsQuery.DefaultImage> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.DefaultImage {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // This rewind depends on the buffered reader that obj(true) in CommunityPointsSettings
    // provides.
    reader.rewind()
    // The fragment sees every key of the image object, including those the loop above skipped.
    val communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)

    return CommunityPointsSettingsQuery.DefaultImage(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.DefaultImage,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
  }
}

/**
 * Reads the earning rules: nine required Int amounts and periods plus two required lists.
 */
public object Earning : Adapter<CommunityPointsSettingsQuery.Earning> {
  /**
   * Eleven keys. Indices 0 to 8 are Int values, and 9 and 10 are the two lists, matching the when
   * branches in fromJson.
   */
  private val RESPONSE_NAMES: List<String> = listOf(
    "averagePointsPerHour", "cheerPoints", "claimPeriodMinutes", "claimPoints",
        "followPoints", "passiveWatchPeriodMinutes", "passiveWatchPoints", "raidPoints",
        "subscriptionGiftPoints", "watchStreakPoints", "multipliers"
  )

  /**
   * Every field here is required, so a single missing key, such as raidPoints, throws at its !!
   * after the whole object has been read.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Earning {
    var averagePointsPerHour: Int? = null
    var cheerPoints: Int? = null
    var claimPeriodMinutes: Int? = null
    var claimPoints: Int? = null
    var followPoints: Int? = null
    var passiveWatchPeriodMinutes: Int? = null
    var passiveWatchPoints: Int? = null
    var raidPoints: Int? = null
    var subscriptionGiftPoints: Int? = null
    var watchStreakPoints: List<CommunityPointsSettingsQuery.WatchStreakPoint>? = null
    var multipliers: List<CommunityPointsSettingsQuery.Multiplier>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> averagePointsPerHour = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> cheerPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        2 -> claimPeriodMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
        3 -> claimPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        4 -> followPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        5 -> passiveWatchPeriodMinutes = IntAdapter.fromJson(reader, customScalarAdapters)
        6 -> passiveWatchPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        7 -> raidPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        8 -> subscriptionGiftPoints = IntAdapter.fromJson(reader, customScalarAdapters)
        // Each list element is read as a nested object by the CommunityPointsSettingsQuery.WatchStreakPoint adapter.
        9 -> watchStreakPoints = WatchStreakPoint.obj().list().fromJson(reader,
            customScalarAdapters)
        // Multiplier, not ActiveMultiplier or Multiplier1, is the element adapter for this list.
        10 -> multipliers = Multiplier.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // Example: an object with all nine Int keys and watchStreakPoints: [] but no multipliers key
    // fails at multipliers!!, while an empty multipliers array would pass.
    return CommunityPointsSettingsQuery.Earning(
      averagePointsPerHour = averagePointsPerHour!!,
      cheerPoints = cheerPoints!!,
      claimPeriodMinutes = claimPeriodMinutes!!,
      claimPoints = claimPoints!!,
      followPoints = followPoints!!,
      passiveWatchPeriodMinutes = passiveWatchPeriodMinutes!!,
      passiveWatchPoints = passiveWatchPoints!!,
      raidPoints = raidPoints!!,
      subscriptionGiftPoints = subscriptionGiftPoints!!,
      watchStreakPoints = watchStreakPoints!!,
      multipliers = multipliers!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.Earning,
  ) {
    // Keys are written in RESPONSE_NAMES order, so the i-th write here matches index i in
    // fromJson.
    writer.name("averagePointsPerHour")
    IntAdapter.toJson(writer, customScalarAdapters, value.averagePointsPerHour)
    writer.name("cheerPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.cheerPoints)
    writer.name("claimPeriodMinutes")
    IntAdapter.toJson(writer, customScalarAdapters, value.claimPeriodMinutes)
    writer.name("claimPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.claimPoints)
    writer.name("followPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.followPoints)
    writer.name("passiveWatchPeriodMinutes")
    IntAdapter.toJson(writer, customScalarAdapters, value.passiveWatchPeriodMinutes)
    writer.name("passiveWatchPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.passiveWatchPoints)
    writer.name("raidPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.raidPoints)
    writer.name("subscriptionGiftPoints")
    IntAdapter.toJson(writer, customScalarAdapters, value.subscriptionGiftPoints)
    writer.name("watchStreakPoints")
    WatchStreakPoint.obj().list().toJson(writer, customScalarAdapters,
        value.watchStreakPoints)
    writer.name("multipliers")
    Multiplier.obj().list().toJson(writer, customScalarAdapters, value.multipliers)
  }
}

/**
 * Reads a variant's base emote with the two-pass pattern, passing the rewound object to the
 * community points emote fragment rather than the image fragment.
 */
public object Emote : Adapter<CommunityPointsSettingsQuery.Emote> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Emote {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Relies on the buffering from Emote.obj(true) in EmoteVariant.
    reader.rewind()
    val communityPointsEmoteFragment = CommunityPointsEmoteFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment.fromJson(reader, customScalarAdapters)

    // __typename is required, as in the image-backed adapters.
    return CommunityPointsSettingsQuery.Emote(
      __typename = __typename!!,
      communityPointsEmoteFragment = communityPointsEmoteFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.Emote,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CommunityPointsEmoteFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment.toJson(writer, customScalarAdapters, value.communityPointsEmoteFragment)
  }
}

/**
 * Same reading as Emote, but used for the emote inside a Modification; the separate class keeps
 * the two positions apart.
 */
public object Emote1 : Adapter<CommunityPointsSettingsQuery.Emote1> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Emote1 {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Relies on Emote1.obj(true) in Modification for the rewind.
    reader.rewind()
    val communityPointsEmoteFragment = CommunityPointsEmoteFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment.fromJson(reader, customScalarAdapters)

    return CommunityPointsSettingsQuery.Emote1(
      __typename = __typename!!,
      communityPointsEmoteFragment = communityPointsEmoteFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.Emote1,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CommunityPointsEmoteFragmentImpl_ResponseAdapter.CommunityPointsEmoteFragment.toJson(writer, customScalarAdapters, value.communityPointsEmoteFragment)
  }
}

public object EmoteVariant : Adapter<CommunityPointsSettingsQuery.EmoteVariant> {
  /**
   * Four keys, all required: emote, id, isUnlockable and modifications.
   */
  private val RESPONSE_NAMES: List<String> = listOf("emote", "id", "isUnlockable", "modifications")

  /**
   * Reads one element of emoteVariants. modifications is a required array whose elements each
   * bring in an Emote1 and a Modifier with two icons.
   */
  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.EmoteVariant {
    var emote: CommunityPointsSettingsQuery.Emote? = null
    var id: String? = null
    var isUnlockable: Boolean? = null
    var modifications: List<CommunityPointsSettingsQuery.Modification>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the emote so Emote can rewind.
        0 -> emote = Emote.obj(true).fromJson(reader, customScalarAdapters)
        1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> isUnlockable = BooleanAdapter.fromJson(reader, customScalarAdapters)
        3 -> modifications = Modification.obj().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }

    // A variant must still send modifications, at least as an empty array, or modifications!!
    // throws.
    return CommunityPointsSettingsQuery.EmoteVariant(
      emote = emote!!,
      id = id!!,
      isUnlockable = isUnlockable!!,
      modifications = modifications!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.EmoteVariant,
  ) {
    writer.name("emote")
    Emote.obj(true).toJson(writer, customScalarAdapters, value.emote)
    writer.name("id")
    StringAdapter.toJson(writer, customScalarAdapters, value.id)
    writer.name("isUnlockable")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.isUnlockable)
    writer.name("modifications")
    Modification.obj().list().toJson(writer, customScalarAdapters, value.modifications)
  }
}

/**
 * Reads a modifier's dark icon with the same steps as IconLight, producing
 * CommunityPointsSettingsQuery.IconDark.
 */
public object IconDark : Adapter<CommunityPointsSettingsQuery.IconDark> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.IconDark {
    var __typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Relies on IconDark.obj(true) in Modifier.
    reader.rewind()
    val communityPointsImageFragment = CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.fromJson(reader, customScalarAdapters)

    return CommunityPointsSettingsQuery.IconDark(
      __typename = __typename!!,
      communityPointsImageFragment = communityPointsImageFragment
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.IconDark,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    CommunityPointsImageFragmentImpl_ResponseAdapter.CommunityPointsImageFragment.toJson(writer, customScalarAdapters, value.communityPointsImageFragment)
  }
}

/**
 * Adapter for the CommunityPointsSettingsQuery.Self object, which has one nullable field, communityPoints.
 */
public object Self : Adapter<CommunityPointsSettingsQuery.Self> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "communityPoints"
  )

  /**
   * An absent or null communityPoints leaves the field null, and Self is built either way.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Self {
    var communityPoints: CommunityPointsSettingsQuery.CommunityPoints? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> communityPoints =
            CommunityPoints.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CommunityPointsSettingsQuery.Self(
      communityPoints = communityPoints
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.Self,
  ) {
    writer.name("communityPoints")
    CommunityPoints.obj().nullable().toJson(writer, customScalarAdapters, value.communityPoints)
  }
}

/**
 * Adapter for the CommunityPointsSettingsQuery.User object, which has one nullable channel field.
 */
public object User : Adapter<CommunityPointsSettingsQuery.User> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "channel"
  )

  /**
   * Because channel is optional, a response without a channel gives null here instead of throwing.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.User {
    var channel: CommunityPointsSettingsQuery.Channel? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> channel =
            Channel.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return CommunityPointsSettingsQuery.User(
      channel = channel
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.User,
  ) {
    writer.name("channel")
    Channel.obj().nullable().toJson(writer, customScalarAdapters, value.channel)
  }
}

/**
 * Reads one watch streak entry with two required Ints, points and streakLength.
 */
public object WatchStreakPoint : Adapter<CommunityPointsSettingsQuery.WatchStreakPoint> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "points",
    "streakLength"
  )

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.WatchStreakPoint {
    var points: Int? = null
    var streakLength: Int? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> points = IntAdapter.fromJson(reader, customScalarAdapters)
        1 -> streakLength = IntAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Throws if either field is absent. For example, {"points": 300} alone fails at
    // streakLength!!.
    return CommunityPointsSettingsQuery.WatchStreakPoint(
      points = points!!,
      streakLength = streakLength!!
    )
  }

  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: CommunityPointsSettingsQuery.WatchStreakPoint,
  ) {
    writer.name("points")
    IntAdapter.toJson(writer, customScalarAdapters, value.points)

    writer.name("streakLength")
    IntAdapter.toJson(writer, customScalarAdapters, value.streakLength)
  }
}
}
