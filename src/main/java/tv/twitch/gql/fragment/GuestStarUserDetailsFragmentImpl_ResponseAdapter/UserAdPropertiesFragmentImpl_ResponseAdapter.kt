/*
 * Converts the ad-properties fragment between JSON and its model through three nested adapter
 * objects. The top-level adapter reads a nullable integer and hands the adProperties object to
 * AdProperties, which hands disablePrerollsAbility to DisablePrerollsAbility, which reads two
 * nullable booleans. Each fromJson starts every field at null and fills the fields it matches by
 * name, in any order. It builds the model once selectName stops returning a known index, so a
 * field absent from the JSON stays null. Each toJson writes the same fields back in list order.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object UserAdPropertiesFragmentImpl_ResponseAdapter {
  object UserAdPropertiesFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment> {
    /**
     * The position in this list is the value selectName returns, so entry 0 must stay
     * prerollFreeTimeSeconds and entry 1 adProperties to match the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
        "prerollFreeTimeSeconds",
        "adProperties"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment {
      var prerollFreeTimeSeconds: Int? = null
      var adProperties: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.AdProperties? = null

      // Fields may arrive in any order, and a repeated name overwrites the earlier value; for
      // example {"prerollFreeTimeSeconds": 30} ends with prerollFreeTimeSeconds = 30 and
      // adProperties = null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> prerollFreeTimeSeconds = NullableIntAdapter.fromJson(reader, customScalarAdapters)

          // obj() reads the braces around the nested fields, and nullable() turns a JSON null into
          // null without entering AdProperties.fromJson.
          1 -> adProperties = AdProperties.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment(prerollFreeTimeSeconds = prerollFreeTimeSeconds,
          adProperties = adProperties)
    }

    /**
     * Writes only name/value pairs with no begin or end of object, so the caller must already have
     * opened the enclosing JSON object.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment,
    ) {
      writer.name("prerollFreeTimeSeconds")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.prerollFreeTimeSeconds)

      writer.name("adProperties")
      // A null adProperties is written as JSON null by the nullable wrapper rather than being left
      // out, so the key always appears in the output.
      AdProperties.obj().nullable().toJson(writer, customScalarAdapters,
          value.adProperties)
    }
  }

  /**
   * Middle level, holding the single nested disablePrerollsAbility object and passing both its
   * reading and its writing on to DisablePrerollsAbility.
   */
  object AdProperties : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.AdProperties> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "disablePrerollsAbility"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.AdProperties {
      var disablePrerollsAbility: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.DisablePrerollsAbility? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Same obj().nullable() wrapping as above, so a JSON null here yields a null
          // disablePrerollsAbility instead of an object with two null flags.
          0 -> disablePrerollsAbility = DisablePrerollsAbility.obj().nullable().fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.AdProperties(disablePrerollsAbility = disablePrerollsAbility)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.AdProperties,
    ) {
      writer.name("disablePrerollsAbility")
      DisablePrerollsAbility.obj().nullable().toJson(writer, customScalarAdapters,
          value.disablePrerollsAbility)
    }
  }

  /**
   * Innermost level: both fields use NullableBooleanAdapter, so a flag missing from the JSON and a
   * flag sent as null both end as null and can't be told apart afterwards.
   */
  object DisablePrerollsAbility : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.DisablePrerollsAbility> {
    private val RESPONSE_NAMES: List<String> = listOf(
        "hasDisablePrerollsAbilityAccess",
        "hasDisablePrerollsAbilityEnabled"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.DisablePrerollsAbility {
      var hasDisablePrerollsAbilityAccess: Boolean? = null
      var hasDisablePrerollsAbilityEnabled: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> hasDisablePrerollsAbilityAccess = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          1 -> hasDisablePrerollsAbilityEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.DisablePrerollsAbility(hasDisablePrerollsAbilityAccess =
          hasDisablePrerollsAbilityAccess, hasDisablePrerollsAbilityEnabled =
          hasDisablePrerollsAbilityEnabled)
    }

    /**
     * Writes both flags even when they are null, so the output always names both fields.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.UserAdPropertiesFragment.DisablePrerollsAbility,
    ) {
      writer.name("hasDisablePrerollsAbilityAccess")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasDisablePrerollsAbilityAccess)

      writer.name("hasDisablePrerollsAbilityEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasDisablePrerollsAbilityEnabled)
    }
  }
}
