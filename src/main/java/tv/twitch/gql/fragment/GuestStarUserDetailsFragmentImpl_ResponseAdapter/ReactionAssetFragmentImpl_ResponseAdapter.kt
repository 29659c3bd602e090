/*
 * Converts the reaction-asset selection between JSON and its model classes, choosing the shape by
 * __typename. ReactionAssetFragment reads __typename first, and only when it is Emote does it
 * rewind the reader and hand the same object to OnEmote. OnEmote reads __typename again, rewinds
 * once more and lets the emote fragment adapter parse the whole object. Each rewind needs a reader
 * that can return to the object's start, so callers must pass a buffered reader. Writing mirrors
 * reading: fields go into the current object and no new object is opened.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

object ReactionAssetFragmentImpl_ResponseAdapter {
  /**
   * Generated from inline fragment of type Emote
   */
  object OnEmote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment.OnEmote> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment.OnEmote {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop has already read past the fields, so rewinding lets the emote fragment adapter
      // see the whole object, __typename included.
      reader.rewind()
      val emoteFragment = EmoteFragmentImpl_ResponseAdapter.EmoteFragment.fromJson(reader, customScalarAdapters)

      // __typename!! throws a NullPointerException when the JSON object had no __typename field.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment.OnEmote(
        __typename!!,
        emoteFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment.OnEmote) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No beginObject is written, so the emote fragment's fields land in the same object as
      // __typename.
      EmoteFragmentImpl_ResponseAdapter.EmoteFragment.toJson(writer, customScalarAdapters, value.emoteFragment)
    }
  }

  object ReactionAssetFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment {
      var __typename: String? = null
      var onEmote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment.OnEmote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      val __typename_ = __typename
      // A missing __typename fails here with an IllegalStateException carrying this message,
      // before any type test runs.
      check(__typename_ != null) {
        "__typename was not found"
      }

      // Example: __typename "Emote" makes this test true and fills onEmote. Any other typename
      // skips the branch, so onEmote stays null while __typename is still kept.
      if (possibleTypes(
              "Emote"
            ).evaluate(
                      customScalarAdapters.adapterContext.variables(), __typename_, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onEmote = OnEmote.fromJson(reader, customScalarAdapters)
      }

      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment(
        __typename_,
        onEmote
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ReactionAssetFragment) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // A null onEmote writes only __typename, which matches what a non-Emote object yields on
      // read.
      if (value.onEmote != null) {
        OnEmote.toJson(writer, customScalarAdapters, value.onEmote)
      }
    }
  }
}
