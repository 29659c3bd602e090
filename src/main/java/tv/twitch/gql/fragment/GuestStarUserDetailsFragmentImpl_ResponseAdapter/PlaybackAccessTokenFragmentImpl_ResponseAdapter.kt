/*
 * Converts the playback access token fragment and its nested authorization object between JSON and
 * the data classes. The outer adapter reads signature and value as strings and hands the
 * authorization key to the Authorization adapter. That adapter is wrapped with obj() so that the
 * nested object's braces are opened and closed around the inner read or write. Both adapters
 * collect fields into nullable locals and throw on any missing field. The outer toJson leaves its
 * own object braces to the caller.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.ForbiddenReasonCode
import tv.twitch.gql.type.adapter.ForbiddenReasonCode_ResponseAdapter

object PlaybackAccessTokenFragmentImpl_ResponseAdapter {
  object PlaybackAccessTokenFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment> {
    /**
     * Indices into this list drive the when in fromJson: 0 is signature, 1 is value, 2 is
     * authorization.
     */
    private val RESPONSE_NAMES = listOf("signature", "value", "authorization")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment {
      var _signature: String? = null
      var _value: String? = null
      var _authorization: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment.Authorization? = null
      // Keys are accepted in any order, a repeated key keeps its last value, and the loop ends
      // once selectName gives an index outside 0 to 2.
      loop@ while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _signature = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _value = StringAdapter.fromJson(reader, customScalarAdapters)
          // Authorization does not read braces itself, so obj() wraps it to consume the nested
          // JSON object before and after its field loop.
          2 -> _authorization = Authorization.obj().fromJson(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      // A response lacking signature, value or authorization makes the matching !! throw a
      // NullPointerException.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment(
          signature = _signature!!,
          value = _value!!,
          authorization = _authorization!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment
    ) {
      writer.name("signature")
      StringAdapter.toJson(writer, customScalarAdapters, value.signature)
      writer.name("value")
      StringAdapter.toJson(writer, customScalarAdapters, value.value)
      writer.name("authorization")
      // obj() writes the nested object's braces around the single field that Authorization.toJson
      // emits.
      Authorization.obj().toJson(writer, customScalarAdapters, value.authorization)
    }
  }

  object Authorization : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment.Authorization> {
    private val RESPONSE_NAMES = listOf("forbiddenReasonCode")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment.Authorization {
      var _forbiddenReasonCode: ForbiddenReasonCode? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Decoding of the enum value is left to ForbiddenReasonCode_ResponseAdapter, and any
          // other index ends the loop.
          0 -> _forbiddenReasonCode = ForbiddenReasonCode_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // forbiddenReasonCode is required, so if it is absent the !! throws.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment.Authorization(
          forbiddenReasonCode = _forbiddenReasonCode!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PlaybackAccessTokenFragment.Authorization
    ) {
      writer.name("forbiddenReasonCode")
      ForbiddenReasonCode_ResponseAdapter.toJson(writer, customScalarAdapters, value.forbiddenReasonCode)
    }
  }
}
