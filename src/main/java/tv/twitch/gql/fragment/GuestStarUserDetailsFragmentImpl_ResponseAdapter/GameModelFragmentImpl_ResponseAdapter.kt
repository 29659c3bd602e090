/*
 * Converts GameModelFragment to and from GraphQL JSON using Apollo adapters. The game adapter
 * matches each JSON key against RESPONSE_NAMES, so keys can arrive in any order, and holds each
 * value in a local nullable variable. It then builds the data class, requiring id, name and
 * displayName. Each gameTags element goes to the GameTag adapter, which reads __typename, rewinds
 * the buffered object and lets the tag fragment adapter parse that same object again. toJson
 * mirrors this by writing each field name and then its value, with the tag fragment's fields
 * written flat beside __typename.
 */
package tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object GameModelFragmentImpl_ResponseAdapter {
  object GameModelFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment> {
    /**
     * Positions must match the when branches in fromJson, because selectName returns the index of
     * the matched name: "viewersCount" at index 3 lands in branch 3. Reordering this list without
     * the branches would put values into the wrong variables.
     */
    private val RESPONSE_NAMES: List<String> = listOf(
      "id",
      "name",
      "originalReleaseDate",
      "viewersCount",
      "followersCount",
      "displayName",
      "broadcastersCount",
      "boxArtURL",
      "gameTags",
      "coverURL"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment {
      // Every field starts as null so a missing key can be detected after the loop; nullable
      // fields simply stay null when absent.
      var _id: String? = null
      var _name: String? = null
      var _originalReleaseDate: String? = null
      var _viewersCount: Int? = null
      var _followersCount: Int? = null
      var _displayName: String? = null
      var _broadcastersCount: Int? = null
      var _boxArtURL: String? = null
      var _gameTags: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment.GameTag>? = null
      var _coverURL: String? = null
      // The loop ends through the else branch once selectName gives no index in 0..9.
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _originalReleaseDate = NullableStringAdapter.fromJson(reader,
              customScalarAdapters)
          3 -> _viewersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _followersCount = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          5 -> _displayName = StringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _broadcastersCount = NullableIntAdapter.fromJson(reader,
              customScalarAdapters)
          7 -> _boxArtURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each tag object so GameTag.fromJson can rewind it. list() reads a
          // JSON array, and nullable() lets the whole array be JSON null while its elements stay
          // non-null.
          8 -> _gameTags = GameTag.obj(true).list().nullable()
              .fromJson(reader, customScalarAdapters)
          9 -> _coverURL = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The !! on id, name and displayName throws NullPointerException if any of them was never
      // read. For example, a response with no "name" key fails here instead of producing a partial
      // object.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment(
        id = _id!!,
        name = _name!!,
        originalReleaseDate = _originalReleaseDate,
        viewersCount = _viewersCount,
        followersCount = _followersCount,
        displayName = _displayName!!,
        broadcastersCount = _broadcastersCount,
        boxArtURL = _boxArtURL,
        gameTags = _gameTags,
        coverURL = _coverURL
      )
    }

    /**
     * Writes only name/value pairs and never begins or ends an object, so the caller must already
     * have an object open on the writer.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
      writer.name("originalReleaseDate")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.originalReleaseDate)
      writer.name("viewersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.viewersCount)
      writer.name("followersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.followersCount)
      writer.name("displayName")
      StringAdapter.toJson(writer, customScalarAdapters, value.displayName)
      writer.name("broadcastersCount")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.broadcastersCount)
      writer.name("boxArtURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.boxArtURL)
      writer.name("gameTags")
      GameTag.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.gameTags)
      writer.name("coverURL")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.coverURL)
    }
  }

  object GameTag : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment.GameTag> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment.GameTag {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Returns to the start of the object so the tag fragment adapter can read all its fields,
      // including any the loop above passed over. This depends on the obj(true) buffering set up
      // where GameTag is used.
      reader.rewind()
      val tagModelFragment = TagModelFragmentImpl_ResponseAdapter.TagModelFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment.GameTag(
        __typename = __typename!!,
        tagModelFragment = tagModelFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.GameModelFragment.GameTag
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The tag fragment's fields go into the same JSON object right after __typename, giving one
      // flat object rather than a nested one.
      TagModelFragmentImpl_ResponseAdapter.TagModelFragment.toJson(writer, customScalarAdapters,
          value.tagModelFragment)
    }
  }
}
