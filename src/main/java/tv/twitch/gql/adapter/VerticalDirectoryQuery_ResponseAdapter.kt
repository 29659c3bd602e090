/*
 * Converts the JSON response of VerticalDirectoryQuery to and from its Kotlin model classes using
 * Apollo adapters. Data reads the optional verticalDirectory object. The VerticalDirectory adapter
 * reads its scalars and passes subtitle, title and each shelfGroups element to nested adapters.
 * Each of those three nested adapters reads __typename, then rewinds the same object so that a
 * fragment adapter can read it again. Their callers therefore wrap them with obj(true), which
 * buffers the object. Writing walks the same tree in the same field order.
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
import tv.twitch.gql.VerticalDirectoryQuery
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.ShelfTitleFragmentImpl_ResponseAdapter
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.VerticalShelfGroupFragmentImpl_ResponseAdapter
object VerticalDirectoryQuery_ResponseAdapter {
  object Data : Adapter<VerticalDirectoryQuery.Data> {
    /**
     * selectName returns the index of a name in this list, and that index picks the branch in
     * fromJson, so the list order must match the when cases.
     */
    private val RESPONSE_NAMES: List<String> = listOf("verticalDirectory")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerticalDirectoryQuery.Data {
      var _verticalDirectory: VerticalDirectoryQuery.VerticalDirectory? = null
      // The loop ends once selectName returns a value outside the list, which marks the end of the
      // object; if the key never appears, the value stays null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Plain obj() is enough here because VerticalDirectory never rewinds; nullable() turns a
          // JSON null into a null field instead of failing.
          0 -> _verticalDirectory = VerticalDirectory.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return VerticalDirectoryQuery.Data(
        verticalDirectory = _verticalDirectory
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VerticalDirectoryQuery.Data,
    ) {
      writer.name("verticalDirectory")
      VerticalDirectory.obj().nullable().toJson(writer, customScalarAdapters, value.verticalDirectory)
    }
  }

  object VerticalDirectory : Adapter<VerticalDirectoryQuery.VerticalDirectory> {
    /**
     * Indexes 0 to 4 of this list map to the when branches below, so a new field needs both a name
     * here and a branch at the matching index.
     */
    private val RESPONSE_NAMES: List<String> = listOf("id", "trackingID", "subtitle", "title",
        "shelfGroups")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerticalDirectoryQuery.VerticalDirectory {
      var _id: String? = null
      var _trackingID: String? = null
      var _subtitle: VerticalDirectoryQuery.Subtitle? = null
      var _title: VerticalDirectoryQuery.Title? = null
      var _shelfGroups: List<VerticalDirectoryQuery.ShelfGroup>? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _id = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _trackingID = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the subtitle object so that Subtitle.fromJson can rewind it after
          // reading __typename.
          2 -> _subtitle = Subtitle.obj(true).fromJson(reader, customScalarAdapters)
          3 -> _title = Title.obj(true).fromJson(reader, customScalarAdapters)
          // Each element is buffered on its own; the whole list may be null or missing, which
          // leaves shelfGroups null.
          4 -> _shelfGroups = ShelfGroup.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // id, trackingID, subtitle and title are required: if any was missing, the !! throws
      // NullPointerException and the whole parse fails. For example, a response without trackingID
      // fails here even when every other field was read.
      return VerticalDirectoryQuery.VerticalDirectory(
        id = _id!!,
        trackingID = _trackingID!!,
        subtitle = _subtitle!!,
        title = _title!!,
        shelfGroups = _shelfGroups
      )
    }

    /**
     * Only name/value pairs are written; the enclosing braces come from the obj wrapper that the
     * caller uses.
     */
    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VerticalDirectoryQuery.VerticalDirectory,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("trackingID")
      StringAdapter.toJson(writer, customScalarAdapters, value.trackingID)
      writer.name("subtitle")
      Subtitle.obj(true).toJson(writer, customScalarAdapters, value.subtitle)
      writer.name("title")
      Title.obj(true).toJson(writer, customScalarAdapters, value.title)
      writer.name("shelfGroups")
      ShelfGroup.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.shelfGroups)
    }
  }

  object ShelfGroup : Adapter<VerticalDirectoryQuery.ShelfGroup> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerticalDirectoryQuery.ShelfGroup {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // After the rewind, the fragment adapter sees the object from its start, __typename
      // included, and reads whatever fields it selects.
      val verticalShelfGroupFragment = VerticalShelfGroupFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.fromJson(reader,
          customScalarAdapters)
      // A shelf group without __typename throws here, even when the fragment itself parsed.
      return VerticalDirectoryQuery.ShelfGroup(
        __typename = __typename!!,
        verticalShelfGroupFragment = verticalShelfGroupFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VerticalDirectoryQuery.ShelfGroup,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment's fields go into the same JSON object right after __typename, matching how
      // fromJson read both from one object.
      VerticalShelfGroupFragmentImpl_ResponseAdapter.VerticalShelfGroupFragment.toJson(writer,
          customScalarAdapters, value.verticalShelfGroupFragment)
    }
  }

  object Subtitle : Adapter<VerticalDirectoryQuery.Subtitle> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerticalDirectoryQuery.Subtitle {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The rewind lets this fragment read the same subtitle object that __typename was just taken
      // from.
      val shelfTitleFragment = ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      return VerticalDirectoryQuery.Subtitle(
        __typename = __typename!!,
        shelfTitleFragment = shelfTitleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VerticalDirectoryQuery.Subtitle,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }

  object Title : Adapter<VerticalDirectoryQuery.Title> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        VerticalDirectoryQuery.Title {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      val shelfTitleFragment = ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.fromJson(reader,
          customScalarAdapters)
      // As in Subtitle, a missing __typename makes the !! throw and fails the parse.
      return VerticalDirectoryQuery.Title(
        __typename = __typename!!,
        shelfTitleFragment = shelfTitleFragment
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: VerticalDirectoryQuery.Title,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      ShelfTitleFragmentImpl_ResponseAdapter.ShelfTitleFragment.toJson(writer, customScalarAdapters,
          value.shelfTitleFragment)
    }
  }
}
