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

object CommunityPointsSettingsQuery_ResponseAdapter {
  /**
   * Adapter for [CommunityPointsSettingsQuery.ActiveMultiplier]
   */
  object ActiveMultiplier : Adapter<CommunityPointsSettingsQuery.ActiveMultiplier> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "factor",
      "reasonCode"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.ActiveMultiplier {
      var factor: Double? = null
      var reasonCode: CommunityPointsMultiplierReason? = null
      while(true) {
        // selectName returns the index of the next key in RESPONSE_NAMES, so the when-branches
        // must stay in the same order as that list. Keys not in the list are skipped, and -1 at
        // the end of the object ends the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> factor = DoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> reasonCode = CommunityPointsMultiplierReason_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // factor and reasonCode are non-null in the model. A response missing either key makes the
      // !! throw a NullPointerException instead of building a partial object. Key order in the
      // JSON does not matter, only presence.
      return CommunityPointsSettingsQuery.ActiveMultiplier(
        factor = factor!!,
        reasonCode = reasonCode!!
      )
    }

    /**
     * Fields are written in the same order as RESPONSE_NAMES. That order is not needed for
     * reading, since fromJson accepts keys in any order, but it keeps the output stable. The
     * caller is expected to have opened the enclosing object.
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
      var multipliers: List<CommunityPointsSettingsQuery.Multiplier1>? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> pointsEarnedTotal = IntAdapter.fromJson(reader, customScalarAdapters)
          2 -> pointsEarnedBaseline = IntAdapter.fromJson(reader, customScalarAdapters)
          // multipliers is a non-null list of non-null objects. An empty JSON array gives an empty
          // list, while a null array or null element fails during parsing.
          3 -> multipliers = Multiplier1.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // All four fields are required. pointsEarnedTotal and pointsEarnedBaseline are read as Int,
      // so values outside the 32-bit range fail in IntAdapter rather than wrapping.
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
      Multiplier1.obj().list().toJson(writer, customScalarAdapters, value.multipliers)
    }
  }

  /**
   * Adapter for [CommunityPointsSettingsQuery.Channel]
   */
  object Channel : Adapter<CommunityPointsSettingsQuery.Channel> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "communityPointsSettings",
      "self"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Channel {
      var communityPointsSettings: CommunityPointsSettingsQuery.CommunityPointsSettings? = null
      var self: CommunityPointsSettingsQuery.Self? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Both fields may be null here, so an explicit JSON null and an absent key both leave
          // them null. Nothing in this adapter tells the two cases apart.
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
    private val RESPONSE_NAMES: List<String> = listOf(
      "balance",
      "availableClaim",
      "activeMultipliers",
      "limitedEarnings",
      "canRedeemRewardsForFree"
    )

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
          // The nullable() wrapper goes outside list(), so the list as a whole may be null but its
          // elements may not. Swapping the order would change which of the two is allowed to be
          // null.
          2 -> activeMultipliers = ActiveMultiplier.obj().list().nullable().fromJson(reader, customScalarAdapters)
          3 -> limitedEarnings = LimitedEarnings.obj().nullable().fromJson(reader, customScalarAdapters)
          4 -> canRedeemRewardsForFree = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Only balance and canRedeemRewardsForFree are required. The three nested values stay null
      // when the server omits them or sends null.
      return CommunityPointsSettingsQuery.CommunityPoints(
        balance = balance!!,
        availableClaim = availableClaim,
        activeMultipliers = activeMultipliers,
        limitedEarnings = limitedEarnings,
        canRedeemRewardsForFree = canRedeemRewardsForFree!!
      )
    }

    /**
     * Nullable fields are still written, as JSON null, so serialized output always contains every
     * key.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.CommunityPoints) {
      writer.name("balance")
      IntAdapter.toJson(writer, customScalarAdapters, value.balance)
      writer.name("availableClaim")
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
    private val RESPONSE_NAMES: List<String> = listOf(
      "isEnabled",
      "isAvailable",
      "name",
      "defaultImage",
      "image",
      "emoteVariants",
      "earning"
    )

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
          // name uses NullableStringAdapter, so it is the only string in this file that may be
          // null without failing.
          2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Passing true to obj() marks defaultImage as a merged fragment object: its fields are
          // read from the same JSON object rather than a nested one. Image uses the same flag.
          // Changing it would make the reader expect a different shape.
          3 -> defaultImage = DefaultImage.obj(true).fromJson(reader, customScalarAdapters)
          4 -> image = Image.obj(true).nullable().fromJson(reader, customScalarAdapters)
          5 -> emoteVariants = EmoteVariant.obj().list().nullable().fromJson(reader, customScalarAdapters)
          6 -> earning = Earning.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // isEnabled, isAvailable and defaultImage must be present. defaultImage has no nullable()
      // wrapper, unlike image, so a null there throws while parsing.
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
      // toJson must use the same fragment flag as fromJson, so that written output can be read
      // back by this adapter.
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
     * Data is the root of the response, and user is its only field. A null user yields a Data
     * whose user is null rather than an error.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "user"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CommunityPointsSettingsQuery.Data {
      var user: CommunityPointsSettingsQuery.User? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> user = User.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return CommunityPointsSettingsQuery.Data(
        user = user
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CommunityPointsSettingsQuery.Data) {
      writer.name("user")
      User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
    }
  }
}
