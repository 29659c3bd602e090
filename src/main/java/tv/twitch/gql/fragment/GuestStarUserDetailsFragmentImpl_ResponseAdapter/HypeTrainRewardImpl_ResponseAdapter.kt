/*
 * Converts a hype train reward between JSON and the fragment's model classes.
 * HypeTrainReward.fromJson reads the shared fields first. It then uses __typename to decide
 * whether to rewind the reader and hand the same object to the emote or badge inline-fragment
 * adapter, and those adapters pass nested objects on to Emote or Badge. toJson runs the other way:
 * it writes the shared fields, then lets each non-null inline fragment add its own fields to the
 * same JSON object. The rewind step needs a reader that can go back to the start of the current
 * object.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import tv.twitch.gql.type.HypeTrainRewardType
import tv.twitch.gql.type.adapter.HypeTrainRewardType_ResponseAdapter

object HypeTrainRewardImpl_ResponseAdapter {
  object HypeTrainReward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward> {
    /**
     * Order matters because selectName returns a position in this list, so indexes 0, 1 and 2 in
     * fromJson stand for __typename, id and type.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename", "id", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward {
      // Every field starts as null so that a missing key can still be detected after the loop;
      // keys not in RESPONSE_NAMES are not stored.
      var __typename: String? = null
      var id: String? = null
      var type: HypeTrainRewardType? = null
      var onHypeTrainEmoteReward: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainEmoteReward? = null
      var onHypeTrainBadgeReward: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainBadgeReward? = null
      // Keys are read in whatever order the JSON has them; the loop ends once selectName reports
      // no further matching name.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> type = HypeTrainRewardType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // __typename must be known before the type tests below; if the key was absent, an
      // IllegalStateException with this message is thrown.
      check(__typename != null) {
        "__typename was not found"
      }

      // Example: __typename "HypeTrainEmoteReward" makes this test true and the badge test below
      // false, so only onHypeTrainEmoteReward is filled and onHypeTrainBadgeReward stays null; a
      // typename matching neither leaves both null.
      if (possibleTypes("HypeTrainEmoteReward").evaluate(customScalarAdapters.adapterContext.variables(),
              __typename, customScalarAdapters.adapterContext, null)) {
        // The loop above has already consumed this object's fields, so the reader goes back to the
        // object's start; without this the fragment adapter would find no fields left and return a
        // null emote.
        reader.rewind()
        onHypeTrainEmoteReward = OnHypeTrainEmoteReward.fromJson(reader, customScalarAdapters)
      }

      // This is tested on its own rather than as an else branch, so each inline fragment is
      // decided independently from __typename.
      if (possibleTypes("HypeTrainBadgeReward").evaluate(customScalarAdapters.adapterContext.variables(),
              __typename, customScalarAdapters.adapterContext, null)) {
        reader.rewind()
        onHypeTrainBadgeReward = OnHypeTrainBadgeReward.fromJson(reader, customScalarAdapters)
      }

      // id and type are non-null in the model; if either key was absent, !! throws a
      // NullPointerException here.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward(
        __typename = __typename!!,
        id = id!!,
        type = type!!,
        onHypeTrainEmoteReward = onHypeTrainEmoteReward,
        onHypeTrainBadgeReward = onHypeTrainBadgeReward
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward
    ) {
      // The shared fields are written first, in the same order as RESPONSE_NAMES.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("type")
      HypeTrainRewardType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)

      // Inline fragments add their fields to the same JSON object rather than under a key of their
      // own, because their toJson writes no object braces; a null fragment adds nothing.
      if (value.onHypeTrainEmoteReward != null) {
        OnHypeTrainEmoteReward.toJson(writer, customScalarAdapters,
            value.onHypeTrainEmoteReward)
      }

      if (value.onHypeTrainBadgeReward != null) {
        OnHypeTrainBadgeReward.toJson(writer, customScalarAdapters,
            value.onHypeTrainBadgeReward)
      }
    }
  }

  /**
   * Reads and writes the fields that only apply when the reward is an emote reward; its reader has
   * been rewound to the start of the enclosing reward object.
   */
  object OnHypeTrainEmoteReward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainEmoteReward> {
    private val RESPONSE_NAMES: List<String> = listOf("emote")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainEmoteReward {
      var emote: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Emote? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() parses the nested JSON object with Emote, and nullable() turns a JSON null into
          // a null emote instead of failing.
          0 -> emote = Emote.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // A missing emote key also gives a null emote, since nothing here requires it.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainEmoteReward(
        emote = emote
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainEmoteReward
    ) {
      writer.name("emote")
      // A null emote is written as a JSON null, so the key is still present in the output.
      Emote.obj().nullable().toJson(writer, customScalarAdapters,
          value.emote)
    }
  }

  /**
   * Maps the nested emote object, whose id and token may each be absent or null.
   */
  object Emote : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Emote> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "token")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Emote {
      var id: String? = null
      var token: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableStringAdapter accepts a JSON null, and the result is built without !!, so id
          // and token simply stay null when missing.
          0 -> id = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> token = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Emote(
        id = id,
        token = token
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Emote
    ) {
      writer.name("id")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("token")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.token)
    }
  }

  /**
   * Counterpart of OnHypeTrainEmoteReward for badge rewards; it reads only the badge key from the
   * rewound reward object.
   */
  object OnHypeTrainBadgeReward : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainBadgeReward> {
    private val RESPONSE_NAMES: List<String> = listOf("badge")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainBadgeReward {
      var badge: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Badge? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null badge becomes null, while a non-null one is parsed by Badge, which
          // requires all of its fields.
          0 -> badge = Badge.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainBadgeReward(
        badge = badge
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.OnHypeTrainBadgeReward
    ) {
      writer.name("badge")
      Badge.obj().nullable().toJson(writer, customScalarAdapters,
          value.badge)
    }
  }

  /**
   * Maps the nested badge object; unlike Emote, every field here is required.
   */
  object Badge : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Badge> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "setID", "imageURL")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Badge {
      var id: String? = null
      var setID: String? = null
      var imageURL: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> setID = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> imageURL = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // If id, setID or imageURL was absent, !! throws a NullPointerException, and that exception
      // ends the enclosing reward parse as well.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Badge(
        id = id!!,
        setID = setID!!,
        imageURL = imageURL!!
      )
    }

    /**
     * Writes the three fields in RESPONSE_NAMES order with no object braces; the braces come from
     * the obj() wrapper used by OnHypeTrainBadgeReward.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.HypeTrainReward.Badge
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("setID")
      StringAdapter.toJson(writer, customScalarAdapters, value.setID)

      writer.name("imageURL")
      StringAdapter.toJson(writer, customScalarAdapters, value.imageURL)
    }
  }
}
