/*
 * Converts a nested restriction object between JSON and typed values in both directions. The outer
 * adapter reads an optional restriction, which holds an optional list of exemptions, and each
 * exemption has two optional time strings and a required type. Each fromJson fills local variables
 * from whatever keys selectName matches and builds the value only after the loop ends, so keys may
 * arrive in any order. toJson writes the keys back in list order and relies on obj() at each
 * nesting level to open and close the surrounding JSON object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ResourceRestrictionExemptionType
import tv.twitch.gql.type.Time
import tv.twitch.gql.type.adapter.ResourceRestrictionExemptionType_ResponseAdapter

object AllAccessPassChannelRestrictionFragmentImpl_ResponseAdapter {
  object AllAccessPassChannelRestrictionFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment> {
    /**
     * Each name's position is the index selectName returns, so the order here must stay in step
     * with the when branches in fromJson.
     */
    val RESPONSE_NAMES: List<String> = listOf("restriction")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment {
      var _restriction: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Restriction? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() handles the braces of the nested object, and nullable() turns a JSON null into a
          // null restriction; a missing key also leaves it null, and a repeated key overwrites the
          // earlier value.
          0 -> _restriction = Restriction.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment(
        restriction = _restriction
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment
    ) {
      writer.name("restriction")
      // A null restriction is written as an explicit JSON null, so the key is present in the
      // output either way.
      Restriction.obj().nullable().toJson(writer, customScalarAdapters, value.restriction)
    }
  }

  object Restriction : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Restriction> {
    val RESPONSE_NAMES: List<String> = listOf("exemptions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Restriction {
      var _exemptions: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Exemption>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list adapter reads a JSON array element by element; an empty array gives an empty
          // list, while null or an absent key gives null, and the two cases stay distinct.
          0 -> _exemptions = Exemption.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Restriction(
        exemptions = _exemptions
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Restriction
    ) {
      writer.name("exemptions")
      Exemption.obj().list().nullable().toJson(writer, customScalarAdapters, value.exemptions)
    }
  }

  object Exemption : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Exemption> {
    val RESPONSE_NAMES: List<String> = listOf("startsAt", "endsAt", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Exemption {
      var _startsAt: String? = null
      var _endsAt: String? = null
      var _type: ResourceRestrictionExemptionType? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Time is a custom scalar, so its adapter is looked up in the supplied
          // customScalarAdapters and the value is kept as a String.
          0 -> _startsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          1 -> _endsAt = customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().fromJson(reader, customScalarAdapters)
          2 -> _type = ResourceRestrictionExemptionType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // type is the only required field here: an exemption without a type key leaves _type null,
      // and the !! throws NullPointerException, which fails the whole read.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Exemption(
        startsAt = _startsAt,
        endsAt = _endsAt,
        type = _type!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.AllAccessPassChannelRestrictionFragment.Exemption
    ) {
      writer.name("startsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.startsAt)
      writer.name("endsAt")
      customScalarAdapters.responseAdapterFor<String>(Time.type).nullable().toJson(writer, customScalarAdapters, value.endsAt)
      writer.name("type")
      ResourceRestrictionExemptionType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }
}
