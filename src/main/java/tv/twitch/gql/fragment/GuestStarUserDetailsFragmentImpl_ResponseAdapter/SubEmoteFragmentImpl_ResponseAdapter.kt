/*
 * Converts the JSON for a sub emote fragment into the SubEmoteFragment model and back, including
 * its list of emote modifiers. SubEmoteFragment reads its six fields, hands the modifier list to
 * the Modifier adapter, and hands type and assetType to the enum adapters. Modifier converts one
 * modifier object of two fields. Neither toJson opens or closes a JSON object itself: the caller
 * does that for the outer value, and obj() does it for each modifier.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.EmoteAssetType
import tv.twitch.gql.type.EmoteType
import tv.twitch.gql.type.PermanentEmoteModifier
import tv.twitch.gql.type.adapter.EmoteAssetType_ResponseAdapter
import tv.twitch.gql.type.adapter.EmoteType_ResponseAdapter
import tv.twitch.gql.type.adapter.PermanentEmoteModifier_ResponseAdapter

object SubEmoteFragmentImpl_ResponseAdapter {
  object SubEmoteFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment> {
    /**
     * The position of each name is the index that selectName returns, so this list and the when
     * branches below must stay in the same order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "token", "setID", "modifiers", "type",
        "assetType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment {
      // Each field starts as null and stays null if its key is absent, because the model takes a
      // null for every field.
      var id: String? = null
      var token: String? = null
      var setID: String? = null
      var modifiers: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment.Modifier>? = null
      var type: EmoteType? = null
      var assetType: EmoteAssetType? = null
      while (true) {
        // Any result from selectName other than 0 to 5 ends the loop, and the fields read so far
        // go into the model.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> setID = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Read from the outside in: nullable() lets the whole list be null, list() reads the
          // array, and obj() reads each element as a JSON object through Modifier. A null element
          // inside the array is not allowed.
          3 -> modifiers =
              SubEmoteFragmentImpl_ResponseAdapter.Modifier.obj().list().nullable().fromJson(reader, customScalarAdapters)
          4 -> type = EmoteType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          5 -> assetType = EmoteAssetType_ResponseAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment(
        id = id,
        token = token,
        setID = setID,
        modifiers = modifiers,
        type = type,
        assetType = assetType
      )
    }

    /**
     * Always writes all six names in this fixed order and writes null values explicitly, so a
     * round trip keeps keys whose values are null.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment,
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
      writer.name("setID")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.setID)
      writer.name("modifiers")
      SubEmoteFragmentImpl_ResponseAdapter.Modifier.obj().list().nullable().toJson(writer, customScalarAdapters,
          value.modifiers)
      writer.name("type")
      EmoteType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.type)
      writer.name("assetType")
      EmoteAssetType_ResponseAdapter.nullable().toJson(writer, customScalarAdapters,
          value.assetType)
    }
  }

  object Modifier : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment.Modifier> {
    private val RESPONSE_NAMES: List<String> = listOf("code", "name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment.Modifier {
      // Unlike the outer fragment, both fields are required: StringAdapter and the enum adapter
      // are not wrapped in nullable().
      var code: String? = null
      var name: PermanentEmoteModifier? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> code = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> name = PermanentEmoteModifier_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If code or name was missing from the object, !! throws a NullPointerException here, so a
      // partial modifier fails the whole parse.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment.Modifier(
        code = code!!,
        name = name!!
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.SubEmoteFragment.Modifier,
    ) {
      writer.name("code")
      // No object braces are written here, because obj() in the outer adapter wraps each modifier
      // in them.
      StringAdapter.toJson(writer, customScalarAdapters, value.code)
      writer.name("name")
      PermanentEmoteModifier_ResponseAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
