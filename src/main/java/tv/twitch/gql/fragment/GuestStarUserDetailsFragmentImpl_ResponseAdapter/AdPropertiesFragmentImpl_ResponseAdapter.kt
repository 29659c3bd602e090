/*
 * Converts the ad-settings response between JSON and the data classes of the same name, in both
 * directions. The outer adapter reads or writes the single adProperties key. It hands that key's
 * value to the inner adapter, wrapped with obj() so the nested object's braces are consumed or
 * emitted around it, and with nullable() so a JSON null yields a null field. The inner adapter
 * matches each key to a slot by its position in its name list and keeps every value in a local.
 * Once the object ends, it builds the result in one step. Neither fromJson opens or closes the
 * object it works in; the caller or the obj() wrapper does that.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AdPropertiesFragmentImpl_ResponseAdapter {
  object AdPropertiesFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment> {
    /**
     * Position matters here: selectName returns an index into this list, and the when branches in
     * fromJson are keyed to those indexes.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "adProperties"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment {
      // This starts as null, so a response without the adProperties key yields a fragment whose
      // adProperties is null.
      var _adProperties: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment.AdProperties? = null

      while (true) {
        // Keys may arrive in any order. Any result other than 0 ends the loop, and a repeated key
        // simply overwrites the earlier value.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            _adProperties =
                AdProperties.obj().nullable().fromJson(reader,
                    customScalarAdapters)

          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment(
        adProperties = _adProperties
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment
    ) {
      // The key is always written, even when the value is null, so the output carries an explicit
      // null instead of leaving the key out.
      writer.name("adProperties")
      AdProperties.obj().nullable().toJson(writer, customScalarAdapters,
          value.adProperties)
    }
  }

  object AdProperties : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment.AdProperties> {
    /**
     * The order must match the when branches in fromJson. For example, requiredAge sits at index
     * 4, so its value lands in _requiredAge through branch 4.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "adServerDefault",
      "hasTurboDisabled",
      "hasVodAdsEnabled",
      "hasPrerollsDisabled",
      "requiredAge",
      "vodArchiveMidrolls",
      "vodArchiveMidrollsBreakLength",
      "vodArchiveMidrollsFrequency"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment.AdProperties {
      // Each local starts as null, so any of the eight keys missing from the object leaves that
      // property null in the result.
      var _adServerDefault: String? = null
      var _hasTurboDisabled: Boolean? = null
      var _hasVodAdsEnabled: Boolean? = null
      var _hasPrerollsDisabled: Boolean? = null
      var _requiredAge: Int? = null
      var _vodArchiveMidrolls: String? = null
      var _vodArchiveMidrollsBreakLength: Int? = null
      var _vodArchiveMidrollsFrequency: Int? = null

      while (true) {
        // Only the eight listed names map to a branch. Any other return value breaks out, and the
        // object is built from whatever was read so far.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 ->
            _adServerDefault = NullableStringAdapter.fromJson(reader,
                customScalarAdapters)

          1 ->
            _hasTurboDisabled = NullableBooleanAdapter.fromJson(reader,
                customScalarAdapters)

          2 ->
            _hasVodAdsEnabled = NullableBooleanAdapter.fromJson(reader,
                customScalarAdapters)

          3 ->
            _hasPrerollsDisabled = NullableBooleanAdapter.fromJson(reader,
                customScalarAdapters)

          4 -> _requiredAge = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 ->
            _vodArchiveMidrolls = NullableStringAdapter.fromJson(reader,
                customScalarAdapters)

          6 ->
            _vodArchiveMidrollsBreakLength =
                NullableIntAdapter.fromJson(reader, customScalarAdapters)

          7 ->
            _vodArchiveMidrollsFrequency =
                NullableIntAdapter.fromJson(reader, customScalarAdapters)

          else -> break
        }
      }
      // The object is built once after the loop, because the data class is immutable and the
      // fields can arrive in any order.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment.AdProperties(
        adServerDefault = _adServerDefault,
        hasTurboDisabled = _hasTurboDisabled,
        hasVodAdsEnabled = _hasVodAdsEnabled,
        hasPrerollsDisabled = _hasPrerollsDisabled,
        requiredAge = _requiredAge,
        vodArchiveMidrolls = _vodArchiveMidrolls,
        vodArchiveMidrollsBreakLength = _vodArchiveMidrollsBreakLength,
        vodArchiveMidrollsFrequency = _vodArchiveMidrollsFrequency
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AdPropertiesFragment.AdProperties
    ) {
      // Fields are written in the fixed list order whatever order they were read in, and null
      // values are written as JSON null.
      writer.name("adServerDefault")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adServerDefault)
      writer.name("hasTurboDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasTurboDisabled)
      writer.name("hasVodAdsEnabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasVodAdsEnabled)
      writer.name("hasPrerollsDisabled")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters,
          value.hasPrerollsDisabled)
      writer.name("requiredAge")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.requiredAge)
      writer.name("vodArchiveMidrolls")
      NullableStringAdapter.toJson(writer, customScalarAdapters,
          value.vodArchiveMidrolls)
      writer.name("vodArchiveMidrollsBreakLength")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.vodArchiveMidrollsBreakLength)
      writer.name("vodArchiveMidrollsFrequency")
      NullableIntAdapter.toJson(writer, customScalarAdapters,
          value.vodArchiveMidrollsFrequency)
    }
  }
}
