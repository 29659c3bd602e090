/*
 * Converts the JSON of a user-emotes GraphQL response into typed objects and back. Data holds an
 * optional currentUser, and CurrentUser holds a required id and an optional list of emote sets.
 * Each EmoteSet carries its __typename plus an emote-set fragment parsed from the same JSON
 * object. Reading runs top-down, with each adapter matching its own keys and handing nested
 * objects to the next adapter, and writing follows the same nesting and key order.
 */
package tv.twitch.gql.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.UserEmotesQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.EmoteSetFragmentImpl_ResponseAdapter
object UserEmotesQuery_ResponseAdapter {
  object CurrentUser : Adapter<UserEmotesQuery.CurrentUser> {
    private val RESPONSE_NAMES: List<String> = listOf("id", "emoteSets")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserEmotesQuery.CurrentUser {
      // Fields start as null so the loop can accept keys in any order; if id never arrives, the !!
      // below throws instead of building a partial object.
      var id: String? = null
      var emoteSets: List<UserEmotesQuery.EmoteSet>? = null

      while(true) {
        // selectName gives the index of the next known key in RESPONSE_NAMES and skips unknown
        // keys. It returns a negative value once the object ends, which stops the loop.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          // Each set is read through a buffered obj(true) because EmoteSet.fromJson rewinds the
          // reader and reads the same object twice. The list as a whole may be null, but its
          // entries may not.
          1 -> emoteSets = EmoteSet.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UserEmotesQuery.CurrentUser(
        id = id!!,
        emoteSets = emoteSets
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserEmotesQuery.CurrentUser,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)

      writer.name("emoteSets")
      EmoteSet.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.emoteSets)
    }
  }

  object Data : Adapter<UserEmotesQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("currentUser")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserEmotesQuery.Data {
      var currentUser: UserEmotesQuery.CurrentUser? = null

      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> currentUser = CurrentUser.obj().nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }

      return UserEmotesQuery.Data(
        currentUser = currentUser
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserEmotesQuery.Data,
    ) {
      writer.name("currentUser")
      CurrentUser.obj().nullable().toJson(writer, customScalarAdapters,
          value.currentUser)
    }
  }

  object EmoteSet : Adapter<UserEmotesQuery.EmoteSet> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        UserEmotesQuery.EmoteSet {
      var __typename: String? = null

      // Only __typename is picked out on this pass; every other key is skipped here and left for
      // the fragment to read after the rewind.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Going back to the start of the buffered object lets the fragment adapter read its fields
      // from the same data that was just scanned.
      reader.rewind()
      val emoteSetFragment = EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.fromJson(reader,
          customScalarAdapters)

      return UserEmotesQuery.EmoteSet(
        __typename = __typename!!,
        emoteSetFragment = emoteSetFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: UserEmotesQuery.EmoteSet,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      // No writer.name comes before this call, so the fragment's fields are written into the same
      // JSON object as __typename rather than nested under a key.
      EmoteSetFragmentImpl_ResponseAdapter.EmoteSetFragment.toJson(writer, customScalarAdapters,
          value.emoteSetFragment)
    }
  }
}
