package tv.twitch.gql.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import tv.twitch.gql.type.VerticalShelfType
import tv.twitch.gql.type.adapter.VerticalShelfType_ResponseAdapter

public object VerticalShelfFragmentImpl_ResponseAdapter {
  /**
   * Parses and writes the vertical shelf object; the result type is the VerticalShelfFragment
   * model nested under GuestStarUserDetailsFragmentImpl_ResponseAdapter.
   */
  public object VerticalShelfFragment : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment> {
    private val RESPONSE_NAMES: List<String> = listOf("content", "contentContext", "id",
        "trackingID", "title", "subtitle", "type")

    /**
     * Fields may arrive in any order, and a repeated key overwrites the earlier value. Missing
     * "content", "id", "trackingID" or "type" throws at the non-null assertions; "contentContext",
     * "title" and "subtitle" may stay null.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment {
      var content: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Content? = null
      var contentContext: List<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.ContentContext>? = null
      var id: String? = null
      var trackingID: String? = null
      var title: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1? = null
      var subtitle: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1? = null
      var type: VerticalShelfType? = null

      while (true) {
        // selectName returns the index of the key in RESPONSE_NAMES; any other value, including
        // the end of the object, falls through to the else branch that builds the result.
        when (reader.selectName(RESPONSE_NAMES)) {
          // Not wrapped in nullable(), so a JSON null here fails instead of being stored.
          0 -> content =
              VerticalShelfFragmentImpl_ResponseAdapter.Content.obj().fromJson(reader,
              customScalarAdapters)
          // Wrapped as nullable list of non-null objects: a JSON null yields null, while each
          // element must be an object.
          1 -> contentContext =
              VerticalShelfFragmentImpl_ResponseAdapter.ContentContext.obj(true).list().nullable().fromJson(reader,
              customScalarAdapters)
          2 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          4 -> title =
              VerticalShelfFragmentImpl_ResponseAdapter.Title1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          5 -> subtitle =
              VerticalShelfFragmentImpl_ResponseAdapter.Subtitle1.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          6 -> type = VerticalShelfType_ResponseAdapter.fromJson(reader, customScalarAdapters)
          else ->
            return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment(content = content!!, contentContext =
                contentContext, id = id!!, trackingID = trackingID!!, title = title, subtitle =
                subtitle, type = type!!)
        }
      }
    }

    /**
     * Writes the keys in the same order as RESPONSE_NAMES, so output read back by fromJson maps
     * each key to the same index.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment,
    ) {
      writer.name("content")
      VerticalShelfFragmentImpl_ResponseAdapter.Content.obj().toJson(writer,
          customScalarAdapters, value.content)
      writer.name("contentContext")
      VerticalShelfFragmentImpl_ResponseAdapter.ContentContext.obj(true).list().nullable().toJson(writer,
          customScalarAdapters, value.contentContext)
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("title")
      VerticalShelfFragmentImpl_ResponseAdapter.Title1.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.title)
      writer.name("subtitle")
      VerticalShelfFragmentImpl_ResponseAdapter.Subtitle1.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.subtitle)
      writer.name("type")
      VerticalShelfType_ResponseAdapter.toJson(writer, customScalarAdapters, value.type)
    }
  }

  /**
   * Reads "__typename" first, then re-reads the whole object as a ShelfTitleFragment; the result
   * holds both.
   */
  public object Title : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The loop above consumed the object up to the first unknown key, so the reader is rewound
      // to the object's start; the fragment adapter then reads the same fields again from the
      // beginning.
      reader.rewind()
      val shelfTitleFragment =
          ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      // Throws if the object carried no "__typename" key, since the loop leaves it null in that
      // case.
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title(__typename!!, shelfTitleFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields are written into the same object after "__typename", with no nested
      // key, so fromJson can recover them by rewinding over one flat object.
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }

  /**
   * Same two-pass reading as Title, producing the Subtitle1 model used for the "subtitle" field.
   */
  public object Subtitle1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val shelfTitleFragment =
          ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1(__typename!!, shelfTitleFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Subtitle1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }

  /**
   * Same two-pass reading as Title, producing the Title1 model used for the "title" field.
   */
  public object Title1 : Adapter<tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1 {
      var __typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      reader.rewind()
      val shelfTitleFragment =
          ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      return tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1(__typename!!, shelfTitleFragment)
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      `value`: tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfFragment.Title1,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }
}
